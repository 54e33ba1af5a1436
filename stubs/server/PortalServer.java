// PortalServer: a stand-in for the portal and upload servers the app posts to, for local testing.
// Own code, written from the app's calls (Fir_List_Activitylbr, ListActivitylbr, propertylbr).
// Run: java stubs/server/PortalServer.java <dataDir> <httpPort> <httpsPort> <keystore.p12> <keystorePassword>
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {
    private static final int MAX_BODY = 32 * 1024 * 1024;
    private static Path dataDir;

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: java PortalServer.java <dataDir> <httpPort> <httpsPort> <keystore.p12> <keystorePassword>");
            System.exit(2);
        }
        dataDir = Path.of(args[0]);
        char[] password = args[4].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[3])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, Integer.parseInt(args[1])), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, Integer.parseInt(args[2])), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", PortalServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("PortalServer ready");
    }

    /** Routes by method and path alone, so both ports and all host names share the endpoints. */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = ex.getRequestBody().readNBytes(MAX_BODY + 1);
            String body = new String(raw, UTF_8);
            switch (raw.length > MAX_BODY ? "" : ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
                case "" -> send(ex, 413, "text/plain", "Request too large");
                case "POST /crm/New_fir_data/Insert_whibsdata" ->
                    send(ex, 200, "application/json", "{\"Result\":\"" + saveRecord(body) + "\"}");
                case "POST /crm/New_fir_data/Insert_whibs_images", "POST /dev/UploadToServer.php" ->
                    send(ex, 200, "text/plain", saveImage(parseForm(body)) ? "UploadDone." : "Upload failed.");
                case "POST /dev/test.php" ->
                    send(ex, 200, "text/plain", saveCheckin(parseForm(body)) ? "Data uploadlbr done." : "Check-in failed.");
                default -> send(ex, 404, "text/plain", "Not found");
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("error on " + ex.getRequestURI() + ": " + e);
            if (ex.getResponseCode() == -1) send(ex, 500, "text/plain", "Server error");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code + " " + body);
    }

    /** Survey record: a JSON object with a non-empty PROPERTY_ID string and a DATA array. */
    private static String saveRecord(String body) throws IOException {
        Object parsed;
        try {
            parsed = new Json(body).parseAll();
        } catch (RuntimeException | StackOverflowError e) {
            return "Invalid";
        }
        if (!(parsed instanceof Map<?, ?> record) || !(record.get("PROPERTY_ID") instanceof String id)
                || id.isEmpty() || !(record.get("DATA") instanceof List)) return "Invalid";
        Path file = dataDir.resolve("records").resolve(fileName(id) + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, body, UTF_8);
        return "Success";
    }

    /** Photo: description, caption, image (base64 with line breaks) and, where sent, photo_type. */
    private static boolean saveImage(Map<String, String> form) throws IOException {
        String description = form.getOrDefault("description", "");
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(form.getOrDefault("image", ""));
            if (description.isEmpty() || jpeg.length == 0 || ImageIO.read(new ByteArrayInputStream(jpeg)) == null) return false;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
        Path dir = dataDir.resolve("images").resolve(fileName(description));
        String sidecar = "caption=" + oneLine(form.getOrDefault("caption", "")) + "\n"
                + (form.containsKey("photo_type") ? "photo_type=" + oneLine(form.get("photo_type")) + "\n" : "");
        synchronized (PortalServer.class) {
            Files.createDirectories(dir);
            int n = 1;
            while (Files.exists(dir.resolve(n + ".jpg"))) n++;
            Files.writeString(dir.resolve(n + ".txt"), sidecar, UTF_8);
            Files.write(dir.resolve(n + ".jpg"), jpeg);
        }
        return true;
    }

    /** Site check-in: prop_id, lattitude, longitude, checkin, accuracy as one tab-separated line. */
    private static boolean saveCheckin(Map<String, String> form) throws IOException {
        if (form.getOrDefault("prop_id", "").isEmpty()) return false;
        StringBuilder line = new StringBuilder(Instant.now().toString());
        for (String key : List.of("prop_id", "lattitude", "longitude", "checkin", "accuracy")) {
            line.append('\t').append(oneLine(form.getOrDefault(key, "")));
        }
        Path file = dataDir.resolve("checkins").resolve("checkins.tsv");
        synchronized (PortalServer.class) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, line + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return true;
    }

    /** Decodes an x-www-form-urlencoded body; a malformed body gives an empty map. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        } catch (IllegalArgumentException e) {
            form.clear();
        }
        return form;
    }

    /** Safe, one-to-one file name: keeps ASCII letters, digits, '-' and '_'; %XX-escapes other UTF-8 bytes. */
    private static String fileName(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : s.getBytes(UTF_8)) {
            char c = (char) (x & 0xff);
            boolean plain = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_';
            b.append(plain ? String.valueOf(c) : String.format("%%%02X", (int) c));
        }
        return b.toString();
    }

    private static String oneLine(String s) {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
    }

    /** Minimal strict JSON parser: objects become Maps, arrays Lists, strings Strings, numbers BigDecimals. */
    private static final class Json {
        private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");
        private static final String ESCAPES = "\"\\/bfnrt", UNESCAPED = "\"\\/\b\f\n\r\t";
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object parseAll() {
            Object value = value();
            if (skipSpace() < s.length()) throw new IllegalArgumentException("trailing data at " + i);
            return value;
        }

        private int skipSpace() {
            while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++;
            return i;
        }

        /** Returns the next non-space character, stepping past it only if it is one of {@code wanted}. */
        private char take(String wanted) {
            if (skipSpace() >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (wanted.indexOf(c) < 0) throw new IllegalArgumentException("expected one of " + wanted + " at " + i);
            i++;
            return c;
        }

        private Object value() {
            if (skipSpace() < s.length() && s.charAt(i) == '"') return string();
            if (i < s.length() && (s.charAt(i) == '{' || s.charAt(i) == '[')) {
                boolean isMap = s.charAt(i++) == '{';
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                boolean empty = skipSpace() < s.length() && s.charAt(i) == (isMap ? '}' : ']');
                for (char sep = empty ? s.charAt(i++) : ','; sep == ','; sep = take(isMap ? ",}" : ",]")) {
                    if (!isMap) {
                        list.add(value());
                        continue;
                    }
                    String key = string();
                    take(":");
                    map.put(key, value());
                }
                return isMap ? map : list;
            }
            for (String word : List.of("true", "false", "null")) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            Matcher m = NUMBER.matcher(s).region(i, s.length());
            if (!m.lookingAt()) throw new IllegalArgumentException("bad value at " + i);
            i = m.end();
            return new BigDecimal(m.group());
        }

        private String string() {
            take("\"");
            StringBuilder b = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c < 0x20) throw new IllegalArgumentException("control character at " + (i - 1));
                if (c != '\\') {
                    b.append(c);
                } else if (s.charAt(i) == 'u' && s.substring(i + 1, i + 5).matches("[0-9a-fA-F]{4}")) {
                    b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else if (ESCAPES.indexOf(s.charAt(i)) >= 0) {
                    b.append(UNESCAPED.charAt(ESCAPES.indexOf(s.charAt(i++))));
                } else {
                    throw new IllegalArgumentException("bad escape at " + i);
                }
            }
            return b.toString();
        }
    }
}
