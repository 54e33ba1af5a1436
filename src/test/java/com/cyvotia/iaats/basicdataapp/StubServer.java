package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Runs the servers' stand-in, stubs/server/PortalServer.java, as its own process on ports 80 and
 * 443 of this machine (the app's host names point here through surefire's hosts file), keeping
 * what it receives under a new folder of target/.
 */
final class StubServer {
    private static Process process;

    private StubServer() {
    }

    static File start() throws Exception {
        File data = Files.createTempDirectory(new File("target").toPath(), "stub-data").toFile();
        String tls = System.getProperty("stub.dir");
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/PortalServer.java",
                data.getPath(), "80", "443", tls + "/server.p12", "changeit").redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.contains("PortalServer ready")) {
            System.out.println(line);
        }
        assertTrue("the stand-in server did not start", line != null);
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                    // the server's log is not needed
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        drain.setDaemon(true);
        drain.start();
        return data;
    }

    static void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }

    /** Idles the main looper until the background work has delivered, as a phone's looper would. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
