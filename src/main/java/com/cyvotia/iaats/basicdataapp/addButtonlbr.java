/*
 * Acts as a pass-through screen that collects the image files stored for the current record and
 * hands them to New_addlbr. onCreate counts the files in the record's folder on external storage
 * and loads that record's captions from the database. It then clicks a button in code, and that
 * click lists the folder again and launches New_addlbr. A missing folder shows a toast, and any
 * exception sends the user to Fir_List_Activitylbr. The class also has a static helper that turns
 * a document URI into a MediaStore file path, and an inner class that scans a file and opens it in
 * a viewer.
 */
package com.cyvotia.iaats.basicdataapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class addButtonlbr extends Activity {

    int RESULT_LOAD_IMAGE = 100;
    ClipData clipData;
    /**
     * IMG_PATH is only filled in as the "paths" extra when the folder was empty at creation.
     */
    ArrayList<String> IMG_PATH = new ArrayList<String>();
    ArrayList<Uri>uris=new ArrayList<Uri>();
    int cnt;
    File[] stri;
    DatabaseHelperlbr helper = new DatabaseHelperlbr(this);
    String iddd;
    ArrayList<String> values = new ArrayList<String>();
    ArrayList<String> caption ;
    boolean captionpath = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is never added to the layout. It exists only so performClick can run its
        // listener at the end of onCreate.
        Button btn = new Button(this);
        setContentView(R.layout.addbuttonlbr);

        iddd = getSharedPreferences("whibsID", Context.MODE_PRIVATE).getString("whibs_id", "");

        try {
            // listFiles returns null when the folder is missing, so .length throws. The empty
            // catch then leaves cnt at 0.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Cyvotia/BWHIBS/"+iddd+"/");
            cnt = file.listFiles().length;
        }
        catch (Exception e){

        }
        // try-with-resources closes the cursor. Any error while reading the rows leaves caption
        // unset.
        try (Cursor ccc = helper.GGEETT()) {

            if (ccc != null && ccc.moveToFirst()) {
                do {

                    String idd = ccc.getString(1);
                    if (idd.equals(iddd)) {
                        // Column 4 holds the captions as one comma-separated string, so
                        // "front,side" becomes [front, side]. If several rows match, the last one
                        // wins.
                        caption = new ArrayList<String>(Arrays.asList(ccc.getString(4).split(",")));

                    }

                }
                while (ccc.moveToNext());
            }
        }


        catch (Exception e){
        }

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    ArrayList<String> f = new ArrayList<>();
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Cyvotia/BWHIBS/" + iddd + "/");
                    if (file.exists()) {
                        stri = file.listFiles();

                        for (int i = 0; i < stri.length; i++) {
                            f.add(stri[i].getAbsolutePath());

                        }

                        Intent ii = new Intent(getApplicationContext(), New_addlbr.class);

                        // cnt is the count taken in onCreate, not a fresh one. A folder that was
                        // empty then sends the "paths" and "uris" extras, and any other folder
                        // sends "uris" and "caption".
                        if (cnt == 0) {
                            ii.putStringArrayListExtra("paths", IMG_PATH);
                            ii.putStringArrayListExtra("uris", f);
                        } else {
                            ii.putStringArrayListExtra("uris", f);
                            ii.putStringArrayListExtra("caption", caption);
                        }
                        startActivity(ii);
                    } else {
                        Toast.makeText(addButtonlbr.this, "file not exist", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception d) {
                    Toast.makeText(getApplicationContext(), "Something went WRONG" + d, Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(addButtonlbr.this, Fir_List_Activitylbr.class);
                    startActivity(i);
                }

            }
        });
        // on creation of this activity, automatically this button click listener had called.
        btn.performClick();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and then the record list is started.
        super.onBackPressed();
        Intent iii = new Intent(addButtonlbr.this,Fir_List_Activitylbr.class);
        startActivity(iii);
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_APIg19(Context context, Uri uri){
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, sel, new String[]{ id }, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }


    /**
     * Connects to the media scanner as soon as it is built, scans the file once connected, and
     * when the scan finishes opens the resulting URI with ACTION_VIEW and disconnects.
     */
    public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private MediaScannerConnection mMs;
        private File mFile;

        /**
         * The listener passed in is cast to Context, so it must also be a Context at runtime or a
         * ClassCastException is thrown.
         */
        public SingleMediaScanner(View.OnClickListener context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection((Context) context, this);
            mMs.connect();
        }

        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        public void onScanCompleted(String path, Uri uri)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
            mMs.disconnect();
        }

    }

}
