/*
 * Robolectric tests of the hub's camera screen and photo review. Camera is shadowed so that a
 * capture returns prepared JPEG bytes. Each test starts from a record with its id stored and an
 * empty Photo_Tbl row, writes real JPEG files into that record's folder on external storage, and
 * drives the screens through the hub buttons. It then checks toasts, the files on disk and the
 * Photo_Tbl row. PictureCamera's static fields are shared by all tests, and startRecord resets
 * only busy.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The Config line routes every Camera call in these tests through PictureCamera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraPhotosTest.PictureCamera.class)
public class CameraPhotosTest {

    /**
     * Serves as the stored record id, the photo folder's name and the Photo_Tbl row id; the
     * screens find photos only when all three agree.
     */
    private static final String RECORD = "123410";

    /** The phone's camera: Robolectric's, whose takePicture hands the JPEG callback a real picture. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Bytes given to the JPEG callback on capture. Being static, the value stays set after the
         * test that assigns it.
         */
        static byte[] picture;
        /**
         * The camera most recently returned by open, kept so a test can reach its shadow.
         */
        static Camera opened;
        /**
         * When true, open throws as it does when another app holds the camera; startRecord clears
         * it because it is static.
         */
        static boolean busy;
        @RealObject private Camera camera;

        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            // Delegates to ShadowCamera.open, so Robolectric records the opened id and preview
            // state.
            return opened = ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once and never the shutter or raw callback, so the screen
            // saves the photo inside performClick and the toast can be checked straight after.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final File recordFolder = new File(Environment.getExternalStorageDirectory(), "Cyvotia/BWHIBS/" + RECORD);

    /** The record as the list's add area leaves it: its id stored, and an empty Photo_Tbl row. */
    @Before
    public void startRecord() {
        // Cleared before each test, since an earlier test may have left it set.
        PictureCamera.busy = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The hub reads this id in onCreate, so it must be stored before any hub is built.
        application.getSharedPreferences("whibsID", 0).edit().putString("whibs_id", RECORD).apply();
        Contacts1lbr photos = new Contacts1lbr();
        photos.setIdd(RECORD);
        photos.setWeeknumbr(0);
        photos.setCatog("");
        photos.setCaption("");
        photos.setPhotostus("");
        // Inserts the Photo_Tbl row for RECORD with week 0 and empty strings; GGEETT later reads
        // this row back.
        new DatabaseHelperlbr(application).PhotoINS(photos);
    }

    @Test
    public void cameraPreviewsCameraZeroAndCapturesAJpegIntoTheRecordFolder() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Camera 0 reports orientation 90, and the assertions below expect the preview to use that
        // value.
        ShadowCamera.addCameraInfo(0, back);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = application.getSystemService(SensorManager.class);
        // Registers an accelerometer, so the screen can listen to it and the test can send
        // readings.
        shadowOf(sensors).addSensor(accelerometer);
        // A 64x36 source; the assertions below expect the saved file at 1280x720, the size given
        // in surfaceChanged.
        PictureCamera.picture = jpeg(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        CAMERA screen = follow(Robolectric.setupActivity(firAddDatalbr.class), R.id.hub_camera, CAMERA.class);
        assertFalse(screen.isFinishing());
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // the phone creates the preview surface, then gives its size
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Each callback sees the surface created and then its size, and surfaceChanged must
            // keep the camera that surfaceCreated opened.
            callback.surfaceCreated(holder);
            Camera first = PictureCamera.opened;
            callback.surfaceChanged(holder, 0, 1280, 720);
            assertEquals(first, PictureCamera.opened);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        ShadowCamera camera = shadowOf(PictureCamera.opened);
        assertTrue(camera.isPreviewing());
        assertEquals(holder, camera.getPreviewDisplay());
        assertEquals(90, camera.getDisplayOrientation());

        // the capture button shows only while the phone is held in landscape
        View capture = screen.findViewById(R.id.button5);
        // Gravity along the y axis, phone held upright: the test expects the capture button
        // hidden.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 9.8f, 0}).build());
        assertEquals(View.GONE, capture.getVisibility());
        // Gravity along the x axis, phone on its side: the button is expected to show.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{9.8f, 0, 0}).build());
        assertEquals(View.VISIBLE, capture.getVisibility());

        capture.performClick();
        assertEquals("Image saved...", ShadowToast.getTextOfLatestToast());
        File[] saved = recordFolder.listFiles();
        assertEquals(1, saved.length);
        // Expects a name of IMG_MS_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("IMG_MS_\\d{8}_\\d{6}\\.jpg"));
        byte[] start = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 2);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, start); // a JPEG
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(1280, image.getWidth());
        assertEquals(720, image.getHeight());

        // a folder that cannot be made: the photo is not saved, and the screen says so
        saved[0].delete();
        recordFolder.delete();
        // A plain file now takes the folder's name, so the folder cannot be created and the next
        // capture must report failure.
        recordFolder.createNewFile();
        capture.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));
    }

    @Test
    public void cameraHeldByAnotherAppLeavesTheScreenWorking() {
        // Makes the camera's open throw. The test has no assertions: it passes if the surface
        // callbacks, the seek bar and a touch all run without an exception.
        PictureCamera.busy = true;
        CAMERA screen = follow(Robolectric.setupActivity(firAddDatalbr.class), R.id.hub_camera, CAMERA.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) screen.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceDestroyed(holder);
        }
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(1);
        // A down event at (1, 1) with down time and event time 0.
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void photoReviewKeepsCaptionsAndFlagsAndLongPressRemovesAPhoto() throws Exception {
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        Activity noFolder = follow(hub, R.id.hub_photos, addButtonlbr.class);
        // With no record folder yet, the photos screen toasts and starts nothing.
        assertEquals("file not exist", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noFolder).getNextStartedActivity());

        addPhotos("IMG_MS_1.jpg", "IMG_MS_2.jpg");
        New_addlbr review = openPhotoReview(hub);
        ArrayList<String> photos = review.getIntent().getStringArrayListExtra("uris");
        assertEquals(2, photos.size());
        // The pager and the thumbnail strip each expect one entry per file.
        assertEquals(2, ((ViewPager) review.findViewById(R.id.pager)).getAdapter().getCount());
        LinearLayout thumbnails = review.findViewById(R.id.onetwo);
        assertEquals(2, thumbnails.getChildCount());

        EditText caption = review.findViewById(R.id.vv);
        caption.setText("front gate");
        // The caption typed so far belongs to the first photo; tapping the second thumbnail moves
        // the caption field to that photo.
        thumbnails.getChildAt(1).findViewById(R.id.img_thumb).performClick();
        caption.setText("side");
        thumbnails.getChildAt(1).findViewById(R.id.checkBox8).performClick();
        save(review);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        try (Cursor row = new DatabaseHelperlbr(application).GGEETT()) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getCount());
            // COUNT expects 2, URIS one flag per photo as a JSON array, and CAPT the captions
            // joined by ", " in photo order. With only the second box ticked, the row is expected
            // to hold ["1","0"].
            assertEquals(2, row.getInt(row.getColumnIndex("COUNT")));
            assertEquals("[\"1\",\"0\"]", row.getString(row.getColumnIndex("URIS")));
            assertEquals("front gate, side", row.getString(row.getColumnIndex("CAPT")));
            assertEquals("Data_Modified", row.getString(row.getColumnIndex("PHOTOSTUS")));
        }

        // SAVE went back to the hub; the review opened again from there shows what was saved
        hub = Robolectric.buildActivity(firAddDatalbr.class, shadowOf(review).getNextStartedActivity()).setup().get();
        review = openPhotoReview(hub);
        // The same paths in the same order are expected.
        assertEquals(photos, review.getIntent().getStringArrayListExtra("uris"));
        caption = review.findViewById(R.id.vv);
        assertEquals("front gate", caption.getText().toString());
        thumbnails = review.findViewById(R.id.onetwo);
        thumbnails.getChildAt(1).findViewById(R.id.img_thumb).performClick();
        assertEquals("side", caption.getText().toString());
        assertFalse(((CheckBox) thumbnails.getChildAt(0).findViewById(R.id.checkBox8)).isChecked());
        assertTrue(((CheckBox) thumbnails.getChildAt(1).findViewById(R.id.checkBox8)).isChecked());

        // Long-press on the first thumbnail, then the confirming button of its dialog, deletes
        // that photo.
        thumbnails.getChildAt(0).findViewById(R.id.img_thumb).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work, so the deletion and its toast finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Photo Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(photos.get(0)).exists());
        assertTrue(new File(photos.get(1)).exists());
        // Strip and pager both shrink to one; the caption field is expected to hold the remaining
        // photo's caption.
        assertEquals(1, thumbnails.getChildCount());
        assertEquals(1, ((ViewPager) review.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("side", caption.getText().toString());
    }

    @Test
    public void photoReviewKeepsSavedCaptionsWhenAPhotoIsAdded() throws Exception {
        addPhotos("IMG_MS_1.jpg");
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        New_addlbr review = openPhotoReview(hub);
        ((EditText) review.findViewById(R.id.vv)).setText("front, gate");
        save(review);

        addPhotos("IMG_MS_2.jpg");
        review = openPhotoReview(hub);
        assertEquals(2, review.getIntent().getStringArrayListExtra("uris").size());
        assertEquals("front, gate", ((EditText) review.findViewById(R.id.vv)).getText().toString());
        save(review);
        // saved again unchanged, the captions stay as they were
        save(openPhotoReview(hub));
        // The comma inside the caption is stored as %2C, and the second photo's empty caption
        // leaves a trailing ", ": "front, gate" and "" give "front%2C gate, ".
        assertEquals("front%2C gate, ", photoRow("CAPT"));
        assertEquals("[\"1\",\"1\"]", photoRow("URIS"));
    }

    @Test
    public void photoReviewOfARowWithoutCaptionsOrReadableFlags() throws Exception {
        addPhotos("IMG_MS_1.jpg", "IMG_MS_2.jpg");
        new DatabaseHelperlbr(application).getWritableDatabase()
                .execSQL("update Photo_Tbl set URIS=?, CAPT=null", new Object[]{"1,0"});
        New_addlbr review = openPhotoReview(Robolectric.setupActivity(firAddDatalbr.class));
        // The review is expected to stay open with this row rather than start another screen.
        assertNull(shadowOf(review).getNextStartedActivity());
        ((EditText) review.findViewById(R.id.vv)).setText("gate");
        ((LinearLayout) review.findViewById(R.id.onetwo)).getChildAt(1).findViewById(R.id.img_thumb).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(review);
        // After the second photo is deleted, one caption and one flag remain.
        assertEquals("gate", photoRow("CAPT"));
        assertEquals("[\"1\"]", photoRow("URIS"));
    }

    @Test
    public void photoReviewWithoutAPhotoRowOpensTheListOnce() throws Exception {
        addPhotos("IMG_MS_1.jpg", "IMG_MS_2.jpg");
        new DatabaseHelperlbr(application).getWritableDatabase()
                .execSQL("delete from Photo_Tbl where WHIBS_ID=?", new Object[]{RECORD});
        New_addlbr review = openPhotoReview(Robolectric.setupActivity(firAddDatalbr.class));
        // With no Photo_Tbl row for the record, the review starts the list screen exactly once;
        // the second call finds nothing more.
        assertEquals(Fir_List_Activitylbr.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(review).getNextStartedActivity());
    }

    private String photoRow(String column) {
        // Reads the given column of the first row GGEETT returns; try-with-resources closes the
        // cursor.
        try (Cursor row = new DatabaseHelperlbr(application).GGEETT()) {
            assertTrue(row.moveToFirst());
            return row.getString(row.getColumnIndex(column));
        }
    }

    private void addPhotos(String... names) throws Exception {
        recordFolder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(recordFolder, name))) {
                // Each file holds a real 40x30 JPEG, so the screens can decode it.
                out.write(jpeg(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** Back on the photo review, then SAVE in its dialog. */
    private static void save(New_addlbr review) {
        // Pressing back opens a dialog whose positive button is SAVE; idling afterwards lets the
        // save and its toast complete.
        review.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a hub button and opens the screen it starts. */
    private static <T extends Activity> T follow(firAddDatalbr hub, int button, Class<T> screen) {
        hub.findViewById(button).performClick();
        return RecordScreens.follow(hub, screen);
    }

    /** The hub's photos button opens addButtonlbr, which hands over at once to New_addlbr. */
    private static New_addlbr openPhotoReview(firAddDatalbr hub) throws Exception {
        Activity photos = follow(hub, R.id.hub_photos, addButtonlbr.class);
        // addButtonlbr starts New_addlbr with an intent carrying "uris", so the review is built
        // from that intent.
        return Robolectric.buildActivity(New_addlbr.class, shadowOf(photos).getNextStartedActivity()).setup().get();
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 90.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
