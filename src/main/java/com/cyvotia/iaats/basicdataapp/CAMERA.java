/*
 * Full-screen camera screen that shows a live preview from camera 0, lets the user zoom with a
 * seek bar and, while the device is held near one landscape angle, take a photo that is saved in a
 * folder named by the stored whibs_id. The preview surface's callbacks drive the camera's life:
 * creating the surface opens and configures it through OpenCam and setUpCamera, and destroying it
 * releases it. A capture decodes the JPEG, scales it so its longer side is 1280 pixels,
 * recompresses it, writes it to external storage and then registers it with MediaStore. The
 * orientation listener is enabled in onCreate and disabled in onDestroy.
 */
package com.cyvotia.iaats.basicdataapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CAMERA extends AppCompatActivity implements SurfaceHolder.Callback{
    /**
     * Null before the surface exists, after surfaceDestroyed, or when Camera.open failed; the
     * listeners and surfaceChanged test it before use.
     */
    private Camera mCamera;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Reused by setUpCamera: first it holds the display rotation constant, then the computed
     * preview rotation in degrees.
     */
    int rotation;
    OrientationEventListener orient;
    int orientDegree;
    Button btn1;
    SeekBar zoom;
    /**
     * Record id read from the whibsID preferences; it becomes the last folder name for saved
     * photos.
     */
    String iddd;

    /**
     * Set to 0 by OpenCam; setUpCamera reads it to fetch the matching CameraInfo.
     */
    private int cameraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);
        zoom = (SeekBar) findViewById(R.id.seekBar);
        btn1 = (Button) findViewById(R.id.button5);
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mSurfaceHolder = mSurfaceView.getHolder();
        // The activity receives the surface callbacks, so the camera opens only once the surface
        // is ready.
        mSurfaceHolder.addCallback(this);
        mSurfaceView.setFocusable(true);
        mSurfaceView.setFocusableInTouchMode(true);
        SharedPreferences spf=  getSharedPreferences("whibsID",MODE_PRIVATE);
        iddd=spf.getString("whibs_id","");

        // The capture button is shown only while the reported orientation is between 251 and 289
        // degrees, that is near 270; any other angle, including the unknown value reported when
        // the device lies flat, hides it.
        orient = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {

            public void onOrientationChanged(int orientation) {
                if (orientation > 250 && orientation < 290) {
                    //Ensure the button is visible

                    btn1.setVisibility(View.VISIBLE);

                } else
                    btn1.setVisibility(View.GONE);

            }

        };

        // Without an orientation sensor the button could never appear, so the screen closes
        // instead.
        if (orient.canDetectOrientation())
            orient.enable();
        else
            finish();

        zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Progress is used directly as the zoom index; setUpCamera sets the bar's max to
                // getMaxZoom, so the value stays in range once the camera is set up. Every change
                // also sets exposure compensation to 1.
                if (mCamera != null && mCamera.getParameters().isZoomSupported()) {
                    Camera.Parameters parameters = mCamera.getParameters();
                    int zoomlevel = progress;
                    parameters.setZoom(zoomlevel);
                    parameters.setExposureCompensation(1);
                    mCamera.setParameters(parameters);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCapture();
            }
        });
    }// onCreate() end

    public void doCapture() {
        try {

            // There are no shutter or raw callbacks, only the JPEG one. An exception here, such as
            // a capture still in progress or no open camera, is shown in a toast.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // takePicture stops the preview, so it is restarted first to keep the view
                    // live while the file is written.
                    camera.startPreview();
                    try {
                        Bitmap loadedImage = null;
                        Bitmap rotatedBitmap = null;


                        loadedImage = BitmapFactory.decodeByteArray(data, 0, data.length);

                        Matrix rotateMatrix = new Matrix();
                        // A zero rotation, so the copy keeps the sensor's orientation, matching
                        // params.setRotation(0) in setUpCamera.
                        rotateMatrix.postRotate(0);
                        rotatedBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(),
                                loadedImage.getHeight(), rotateMatrix, true);


                        String state = Environment.getExternalStorageState();
                        // Nothing is written unless external storage is mounted; otherwise the
                        // failure is shown below instead of the success toast.
                        if (state.contains(Environment.MEDIA_MOUNTED)) {
                            File folder = new File(Environment
                                    .getExternalStorageDirectory().getAbsolutePath(), "Cyvotia");

                            if (!folder.exists()) {
                                folder.mkdir();
                            }

                            // Resulting path is Cyvotia/BWHIBS/<whibs_id>. The mkdir results
                            // are not checked.
                            File      resultPath1 = new File(folder, "BWHIBS");
                            resultPath1.mkdir();
                            File name= new File(resultPath1,iddd);
                            name.mkdir();


                            // Names are unique only to the second; a second capture within the
                            // same second reuses the name and its bytes replace the first file.
                            @SuppressLint("SimpleDateFormat") String fName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                            String fileName = "IMG_MS_" + fName + ".jpg";
                            File resultFile = new File(name.getAbsolutePath(), fileName);
                            resultFile.createNewFile();
                            ByteArrayOutputStream ostream = new ByteArrayOutputStream();

                            //getResizedBitmap() change the image size
                           Bitmap resizD= getResizedBitmap(rotatedBitmap,rotatedBitmap.getWidth(),rotatedBitmap.getHeight());

                             // Example: a 4000x3000 capture becomes 1280x960, and a 640x480 one is
                             // enlarged to the same 1280x960.
                             Bitmap b=scaleDown(resizD,1280,true);//for resize the image size like 1280*960
                            b.compress(Bitmap.CompressFormat.JPEG, 70, ostream);//70 is for medium size compress it can 0 to 100


                            // The stream is closed even if write throws; the exception then
                            // reaches the outer catch.
                            try (FileOutputStream fout = new FileOutputStream(resultFile)) {
                                fout.write(ostream.toByteArray());
                            }
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // The absolute file path is what ties the MediaStore row to the
                            // written file.
                            values.put(MediaStore.MediaColumns.DATA, resultFile.getAbsolutePath());
                            try {
                                CAMERA.this.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } catch (IllegalArgumentException e) {
                                // MediaStore may refuse the file path; the photo is saved all the
                                // same, only no gallery lists it.
                                e.printStackTrace();
                            }

                        } else throw new IOException("storage " + state);
                    } catch (Exception e) {
                        // Any decode or I/O failure returns here with an error message instead of
                        // the success one.
                        Toast.makeText(CAMERA.this, "Image not saved " + e, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    Toast.makeText(CAMERA.this, "Image saved...", Toast.LENGTH_SHORT).show();
                }

            });
        } catch (Exception e) {
            // Catches errors thrown by takePicture itself; the callback reports its own failures
            // separately.
            Toast.makeText(CAMERA.this, "Capture failed " + e, Toast.LENGTH_SHORT).show();
        }
    }// doCapture() end

    /**
     * Fits the image inside a maxImageSize square while keeping its aspect ratio, using the
     * tighter of the two ratios. For 3000x4000 and 1280, ratio = min(0.4267, 0.32) = 0.32, giving
     * 960x1280. Images smaller than the limit are enlarged, since the ratio is then above 1.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap n= Bitmap.createScaledBitmap(realImage, width, height,filter);
        return n;
    }

    /**
     * Scales to exactly the given size with filtering; doCapture passes the image's own width and
     * height.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth, int bitmapHeight) {
        return  Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Opens the camera here; a surface change opens it only when it is not open.
        OpenCam();
    }// surfaceCreated() end

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        if (mCamera == null) OpenCam();

    }// surfaceChanged() end

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {

        // Releasing and nulling mCamera lets the next surfaceCreated or surfaceChanged open it
        // again.
        if (mCamera != null) mCamera.release();
        mCamera = null;
    }// surfaceDestroyed() end


    /**
     * Opens camera 0, applies setUpCamera, binds the preview to the surface and starts it. If open
     * throws, a toast shows the error and the remaining steps are skipped; an IOException from
     * setPreviewDisplay skips starting the preview and the shutter sound.
     */
    private void OpenCam() {
        cameraId = 0; // open this particular Camera
        try {
            mCamera = Camera.open(cameraId);
        } catch (Exception e) {
            Toast.makeText(CAMERA.this, "one" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        if (mCamera != null) {
            try {

                setUpCamera(mCamera);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
                mCamera.enableShutterSound(true);
            } catch (IOException e) {
                Toast.makeText(CAMERA.this, "two" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }// OpenCam() end

    private void setUpCamera(Camera c) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        rotation = getWindowManager().getDefaultDisplay()
                .getRotation();

        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }


        // Preview rotation that cancels the display rotation: with a sensor mounted at 90 degrees,
        // ROTATION_0 gives (90-0+360)%360 = 90, ROTATION_90 gives 0 and ROTATION_270 gives
        // (90-270+360)%360 = 180.
        rotation = (info.orientation - degree + 360) % 360;


        c.setDisplayOrientation(rotation);
        Parameters params = c.getParameters();

        // The camera does not rotate its JPEGs, so saved photos keep the sensor's orientation.
        params.setRotation(0);

        // set the device configuration below settings for get best quality image

        params.setPictureFormat(android.graphics.ImageFormat.JPEG);
        params.setJpegQuality(100);
        // The starting zoom is 2% of the maximum using integer division: a max of 60 gives 1, and
        // any max under 50 gives 0. The seek bar's position is not moved to this value.
        int zoom1 = params.getMaxZoom()*2 / 100;
        params.setZoom(zoom1);

        List<Size> sizes = c.getParameters().getSupportedPictureSizes();
        // Takes whichever size the list reports first; the order of that list is up to the device.
        int Swidth = sizes.get(0).width;
        int Sheight = sizes.get(0).height;
        params.setPictureSize(Swidth , Sheight);


        //ZoomSteps (for seekbars) will be described from 0 to: mCamera.getParameters().getMaxZoom();
        zoom.setMax(params.getMaxZoom());
        // Continuous picture focus is preferred; without it, auto focus is set and focusing
        // happens on each touch through onTouchEvent.
        if (c.getParameters().getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            Toast.makeText(CAMERA.this, "Auto Focus", Toast.LENGTH_SHORT).show();
        }
        // None of the changes above reach the camera until this call.
        c.setParameters(params);

    }// setUpCamera() end

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // A focus run is requested only when continuous mode is unsupported, which is when
            // setUpCamera chose auto focus; the null callback means the result is ignored.
            if (mCamera != null && !mCamera.getParameters().getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mCamera.autoFocus(null);

            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the enable in onCreate so the sensor listener stops along with the activity.
        orient.disable();
        super.onDestroy();
    }

   @Override
    public void onBackPressed(){
        // The default back action finishes this screen, and firAddDatalbr is then started as a new
        // screen.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), firAddDatalbr.class);
        startActivity(i);

    }

}
