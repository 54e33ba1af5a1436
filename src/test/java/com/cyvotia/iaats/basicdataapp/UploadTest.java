/*
 * Runs the record upload, batch upload and check-in screens against a server process that
 * StubServer starts once per class. Each test checks what arrives in the folder that server writes
 * to, and what the app keeps through DatabaseHelperlbr. recordWithPhotos and saveBatch put data in
 * place, setNetwork sets the active connection, and the screens are driven by clicks.
 * StubServer.idleUntil pumps the main looper until background work has shown its result. The
 * static server folder is shared by all tests and reassigned when the server-down test restarts
 * the process.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Written both to the 'datas' preferences and to each record's phone number.
     */
    private static final String PHONE = "9876543210";
    /**
     * Folder the server writes received records, images and check-ins into; read resolves paths
     * against it.
     */
    private static File server;
    private final DatabaseHelperlbr database = new DatabaseHelperlbr(RuntimeEnvironment.getApplication());

    @BeforeClass
    public static void startServer() throws Exception {
        // start returns only after the server prints its ready line, handing back the new data
        // folder.
        server = StubServer.start();
        // records and photos go over https alone: plain http meets a proxy that is not there
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    /**
     * The proxy properties are cleared before the server stops, so later classes in the same JVM
     * send plain http directly again.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        StubServer.stop();
    }

    /**
     * A signed-in surveyor's record as the screens leave it: first sections, two shop floors, rent,
     * and the photo review's flags saved as Data_Modified; one JPEG per colour in its photo folder.
     */
    private File recordWithPhotos(String id, String flags, Color... colours) throws Exception {
        // The phone goes into preferences before any list screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("datas", 0).edit().putString("phone", PHONE).commit();
        Contactslbr record = new Contactslbr();
        record.setLbr_id(id);
        record.setFla_insdt("2024-03-01");
        record.setPhone_number(PHONE);
        // insertFIR is called once per section number (0, 1, 199, 15) with the same record object,
        // which gains a field before each call.
        database.insertFIR(record, id, 0);
        record.setSi_areasqft("12000");
        database.insertFIR(record, id, 1);
        record.setSf_facityp("2");
        // Two status objects make the two shop floors that the upload later sends as SHOP_FLOOR.
        record.setSf_bltuparea("[{\"Status\":\"\"},{\"Status\":\"\"}]");
        database.insertFIR(record, id, 199);
        record.setCom_rent("45");
        database.insertFIR(record, id, 15);
        Contacts1lbr photos = new Contacts1lbr();
        photos.setIdd(id);
        photos.setWeeknumbr(colours.length);
        // flags is a JSON array with one entry per photo; the n-th photo is sent with the n-th
        // flag as its photo_type.
        photos.setCatog(flags);
        photos.setCaption("");
        photos.setPhotostus("Data_Modified");
        database.PhotoINS(photos);
        File folder = new File(Environment.getExternalStorageDirectory(), "Cyvotia/BWHIBS/" + id);
        for (Color colour : colours) {
            // Each photo is named after its colour's hex RGB value, so a file name tells which
            // colour it holds, while folder order decides which flag it gets.
            jpeg(new File(folder, Integer.toHexString(colour.getRGB()) + ".jpg"), colour);
        }
        return folder;
    }

    private static void jpeg(File file, Color colour) throws Exception {
        // A 60 by 40 image of one colour, so any pixel, such as (10, 10), still shows that colour
        // after JPEG compression.
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = image.createGraphics();
        paint.setColor(colour);
        paint.fillRect(0, 0, 60, 40);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
    }

    /**
     * Long-pressing a row opens a dialog whose textView26 item starts the upload.
     */
    private static void longPressUpload(Fir_List_Activitylbr list, int row) {
        ((ListView) list.findViewById(R.id.test_listView)).getChildAt(row).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView26).performClick();
    }

    private static void setNetwork(int type) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A negative type means no active network; otherwise the given type is reported as
        // connected.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static AlertDialog awaitAlert() throws InterruptedException {
        // Waits until the newest dialog is an AlertDialog that is showing, since the alert is
        // raised only after background work.
        StubServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static long showingDialogs() {
        // Counts only dialogs still showing, so a progress dialog left open raises the count.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(server, path).toPath()), "UTF-8");
    }

    private String photoStatus() {
        // Column 5 of the first row from GGEETT holds the photo status: 'Data_Modified' before
        // upload and 'Done' after.
        try (Cursor photos = database.GGEETT()) {
            photos.moveToFirst();
            return photos.getString(5);
        }
    }

    /**
     * Uploads record 481210 with two photos flagged 1 and 0, then record 592410 with no shop
     * floors. The test checks the JSON, each photo's caption file and colour, the photo status and
     * the new last-sync date.
     */
    @Test
    public void uploadSendsTheRecordThenEachPhotoWithItsFlagAndMarksTheRecordSynced() throws Exception {
        String id = "481210";
        File folder = recordWithPhotos(id, "[\"1\",\"0\"]", Color.RED, Color.BLUE);
        Contactslbr noShopFloors = new Contactslbr();
        noShopFloors.setLbr_id("592410");
        noShopFloors.setPhone_number(PHONE);
        database.insertFIR(noShopFloors, "592410", 0);
        Fir_List_Activitylbr list = RecordScreens.openList();
        longPressUpload(list, 0);
        // The upload is finished when the list starts an activity, which is the list reopening
        // itself.
        StubServer.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);

        JSONObject record = new JSONObject(read("records/" + id + ".json"));
        assertEquals(id, record.getString("PROPERTY_ID"));
        JSONObject row = record.getJSONArray("DATA").getJSONObject(0);
        assertEquals("12000", row.getString("BUILT UP AREA IN SQFT"));
        assertEquals(2, row.getJSONArray("SHOP_FLOOR").length());
        assertEquals("45", row.getString("RENT PER SQFT"));
        // the photos go in the folder's order, the n-th with the n-th flag
        File[] photos = folder.listFiles();
        String[] flags = {"1", "0"};
        for (int n = 1; n <= 2; n++) {
            // Each photo n, counting from 1, gets n.txt with an empty caption and its flag.
            assertEquals("caption=\nphoto_type=" + flags[n - 1] + "\n", read("images/" + id + "/" + n + ".txt"));
            int sent = ImageIO.read(new File(server, "images/" + id + "/" + n + ".jpg")).getRGB(10, 10);
            // A sent pixel with red above 200 means the red photo, and that must match whether the
            // folder's n-th file is the red one.
            assertEquals(photos[n - 1].getName().equals(Integer.toHexString(Color.RED.getRGB()) + ".jpg"),
                    new Color(sent).getRed() > 200);
        }
        // Only two photos exist, so no third may arrive.
        assertFalse(new File(server, "images/" + id + "/3.jpg").exists());

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals("Done", photoStatus());
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(Fir_List_Activitylbr.class.getName(), reopened.getComponent().getClassName());
        // Building the reopened list shows the synced row with today's date as yyyy-MM-dd.
        Fir_List_Activitylbr newList = Robolectric.buildActivity(Fir_List_Activitylbr.class, reopened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View synced = ((ListView) newList.findViewById(R.id.test_listView)).getChildAt(0);
        assertEquals("Last sync : " + today, ((TextView) synced.findViewById(R.id.textView5)).getText().toString());

        // then a record without shop floors goes with its own row
        ShadowToast.reset();
        // The first list object is used again for the second row.
        longPressUpload(list, 1);
        StubServer.idleUntil(() -> "Data uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject other = new JSONObject(read("records/592410.json")).getJSONArray("DATA").getJSONObject(0);
        assertEquals("592410", other.getString("LBR ID"));
        assertFalse(other.has("SHOP_FLOOR"));
    }

    /**
     * Upload with no network shows a toast, sends nothing and leaves no dialog. With mobile data
     * but a server that cannot store the photos, the record arrives, the status stays
     * Data_Modified and a retry dialog appears. Its positive button then sends the photo once.
     */
    @Test
    public void uploadWithoutNetworkWarnsAndAFailedPhotoUploadOffersRetry() throws Exception {
        String id = "592310";
        recordWithPhotos(id, "[\"1\"]", Color.RED);
        Fir_List_Activitylbr list = RecordScreens.openList();
        setNetwork(-1);
        longPressUpload(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check your Internet connectivity", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(server, "records/" + id + ".json").exists());
        assertEquals(0, showingDialogs());

        // the server cannot keep the photos: a file stands where their folder goes
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // A plain file at images/<id> keeps the server from making a folder there, so the photo
        // upload fails after the record has gone.
        File blocker = new File(server, "images/" + id);
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        longPressUpload(list, 0);
        AlertDialog retry = awaitAlert();
        assertEquals("uploading Without Photos...", message(retry).trim());
        assertEquals(1, showingDialogs());
        assertTrue(new File(server, "records/" + id + ".json").exists());
        assertEquals("Data_Modified", photoStatus());

        // Removing the file first lets the retry succeed.
        assertTrue(blocker.delete());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("Done", photoStatus());
        // the photo goes once, though Upload was pressed twice
        assertEquals(1, new File(server, "images/" + id).list((dir, name) -> name.endsWith(".jpg")).length);
    }

    /**
     * Two images in 'Large Land' form one batch. Mobile data and no network are each refused with
     * a toast. Over Wi-Fi both images go, and the batch leaves the list and the temp table.
     */
    @Test
    public void batchUploadsItsImagesOnlyOverWifiThenLeavesTheList() throws Exception {
        File first = new File(Environment.getExternalStorageDirectory(), "Large Land/gate.jpg");
        File second = new File(Environment.getExternalStorageDirectory(), "Large Land/shed.jpg");
        jpeg(first, Color.RED);
        jpeg(second, Color.BLUE);
        saveBatch("north_gate", first, second);

        ListActivitylbr list = Robolectric.buildActivity(ListActivitylbr.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.test_listView);
        assertEquals("north_gate", ((TextView) rows.getChildAt(0).findViewById(R.id.list_desc)).getText().toString());
        assertEquals("2 image(s)", ((TextView) rows.getChildAt(0).findViewById(R.id.list_count)).getText().toString());

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        rows.getChildAt(0).performLongClick();
        assertEquals("This feature can't access Via mobile-data.Please change your connection to Wi-fi.",
                ShadowToast.getTextOfLatestToast());
        setNetwork(-1);
        rows.getChildAt(0).performLongClick();
        assertEquals("please turn-on WI_FI connection..", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(server, "images/north_gate").exists());

        setNetwork(ConnectivityManager.TYPE_WIFI);
        rows.getChildAt(0).performLongClick();
        // The list empties once the upload finishes, which is the signal to read the server
        // folder.
        StubServer.idleUntil(() -> rows.getAdapter().getCount() == 0);
        assertEquals("caption=front view\n", read("images/north_gate/1.txt"));
        assertTrue(new File(server, "images/north_gate/2.jpg").exists());
        try (Cursor batches = database.getAllData()) {
            assertEquals(0, batches.getCount());
        }
    }

    /**
     * The image list is stored as Arrays.toString of the files, for example '[/sd/Large
     * Land/gate.jpg, /sd/Large Land/shed.jpg]'.
     */
    private void saveBatch(String description, File... images) {
        Contactslbr batch = new Contactslbr();
        batch.setTmpDesc(description);
        batch.setTmpCount(images.length);
        batch.setTmpImgAry(java.util.Arrays.toString(images));
        batch.setTmpAddtym("2024-03-09 10:00");
        database.insertTempTable(batch);
    }

    /**
     * Three batches share one real image, and the third also lists a missing file. The first two
     * uploads each remove a batch, taking the rows from 3 to 2 to 1, and one JPEG lands under
     * images/east_gate. The third shows an error and stays in the temp table.
     */
    @Test
    public void batchWithAnImageGoneFromThePhoneStaysAndOneWhoseImagesWereSentGoes() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a phone
        File gate = new File(Environment.getExternalStorageDirectory(), "Large Land/east.jpg");
        jpeg(gate, Color.RED);
        saveBatch("east_gate", gate);
        saveBatch("east_gate_again", gate);
        saveBatch("east_shed", new File(gate.getParentFile(), "gone.jpg"), gate);
        ListActivitylbr list = Robolectric.buildActivity(ListActivitylbr.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.test_listView);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Each pass long-presses the first row and waits for the count to drop to left: 2 after
        // the first pass, 1 after the second.
        for (int left = 2; left > 0; left--) {
            final int count = left;
            rows.getChildAt(0).performLongClick();
            StubServer.idleUntil(() -> rows.getAdapter().getCount() == count);
            // Laying the list out again rebinds its child views, so getChildAt(0) is the new first
            // row.
            rows.layout(0, 0, rows.getWidth(), rows.getHeight());
        }
        assertEquals(1, new File(server, "images/east_gate").list((dir, name) -> name.endsWith(".jpg")).length);

        rows.getChildAt(0).performLongClick();
        assertEquals("Error in uploading..", message(awaitAlert()).trim());
        try (Cursor batches = database.getAllData()) {
            assertEquals(1, batches.getCount());
        }
    }

    private static propertylbr openCheckIn() {
        return checkInScreen().get();
    }

    /**
     * Starts the check-in screen with coordinates 12.9716, 77.5946 and accuracy '8.0' in the
     * print1, print2 and A extras.
     */
    private static ActivityController<propertylbr> checkInScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), propertylbr.class)
                .putExtra("print1", "12.9716").putExtra("print2", "77.5946").putExtra("A", "8.0");
        return Robolectric.buildActivity(propertylbr.class, start).setup();
    }

    /**
     * Counts rows in demo_tbl, where each check-in is stored locally.
     */
    private int checkInRows() {
        try (Cursor rows = database.getReadableDatabase().rawQuery("select prop_id, Latitude, Longitude from demo_tbl", null)) {
            return rows.getCount();
        }
    }

    /**
     * Without a description nothing is stored. With one, the row is saved with its coordinates, a
     * tab-separated line reaches the server, and OK on the done dialog opens the list.
     */
    @Test
    public void checkInNeedsADescriptionThenSavesPostsAndOpensTheList() throws Exception {
        propertylbr checkIn = openCheckIn();
        assertEquals("12.9716,77.5946", ((TextView) checkIn.findViewById(R.id.tv_loc)).getText().toString());
        checkIn.findViewById(R.id.s_btn).performClick();
        assertEquals("please add description", ShadowToast.getTextOfLatestToast());
        assertEquals(0, checkInRows());

        ((EditText) checkIn.findViewById(R.id.edit1)).setText("Plot 7 Peenya");
        checkIn.findViewById(R.id.s_btn).performClick();
        AlertDialog done = awaitAlert();
        assertEquals("Data uploadlbr done.", message(done));
        try (Cursor row = database.getReadableDatabase().rawQuery("select prop_id, Latitude, Longitude from demo_tbl", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Plot 7 Peenya", row.getString(0));
            assertEquals(12.9716, row.getDouble(1), 1e-9);
            assertEquals(77.5946, row.getDouble(2), 1e-9);
        }
        // Posted fields: 1 description, 2 latitude, 3 longitude, 4 non-empty, 5 accuracy; field 0
        // is not checked.
        String[] posted = read("checkins/checkins.tsv").trim().split("\t");
        assertEquals("Plot 7 Peenya", posted[1]);
        assertEquals("12.9716", posted[2]);
        assertEquals("77.5946", posted[3]);
        assertFalse(posted[4].isEmpty());
        assertEquals("8.0", posted[5]);

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(Fir_List_Activitylbr.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Fir_List_Activitylbr.class, next).setup();
    }

    /**
     * Recreating the screen while the check-in is in flight must leave no alert once the post
     * finishes.
     */
    @Test
    public void checkInEndingAfterTheScreenTurnsOpensNoDialogOnTheGoneScreen() throws Exception {
        ActivityController<propertylbr> screen = checkInScreen();
        ((EditText) screen.get().findViewById(R.id.edit1)).setText("Plot 9 Peenya");
        screen.get().findViewById(R.id.s_btn).performClick();
        screen.recreate();
        StubServer.idleUntil(() -> new File(server, "checkins/checkins.tsv").exists());
        // the other check-in test reads the first line
        Files.delete(new File(server, "checkins/checkins.tsv").toPath());
        // Sleeping, then idling, gives the background task time to deliver its result for the
        // recreated screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * With the server stopped, the row is still stored locally, the error dialog closes on OK and
     * no screen starts; finally restarts the server and replaces the shared data folder for later
     * tests.
     */
    @Test
    public void checkInWithTheServerDownShowsTheErrorDialog() throws Exception {
        StubServer.stop();
        try {
            propertylbr checkIn = openCheckIn();
            ((EditText) checkIn.findViewById(R.id.edit1)).setText("Plot 7 Peenya");
            checkIn.findViewById(R.id.s_btn).performClick();
            AlertDialog error = awaitAlert();
            assertEquals(" Upload Error :: please check your Internet connection", message(error));
            assertEquals(1, checkInRows());
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(error.isShowing());
            assertEquals(null, shadowOf(checkIn).getNextStartedActivity());
        } finally {
            server = StubServer.start();
        }
    }
}
