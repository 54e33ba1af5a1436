/*
 * Lists saved picture batches from the local database and uploads a batch to a server when its row
 * is long-pressed over Wi-Fi. QueryDB fills four parallel lists, one entry per row, which must
 * stay aligned because clicks index all of them by position. A long press records the chosen row
 * in fields, and check_CONN decides whether to upload. An AsyncTask then sends each image in the
 * row's path list as a shrunk, base64 JPEG. When every image is accepted the row leaves the lists
 * and the database; otherwise Retry resends only the images not yet accepted.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ListActivitylbr extends Activity {

    /**
     * results holds descriptions, result1 image-count labels, result2 times, and pathArrayList
     * each row's path list as a single string.
     */
    private ArrayList<String> results = new ArrayList<String>();
    private ArrayList<String> result1 = new ArrayList<String>();
    private ArrayList<String> result2 = new ArrayList<String>();
    private ArrayList<String> pathArrayList = new ArrayList<String>();

    ListView lvTEST;
    /**
     * desc, ppaatthh, count, pos and ctx describe the selected row. The upload task reads them, so
     * a long press must set them before uploadimage1 runs.
     */
    private String desc, ppaatthh,count ;
    SharedPreferences pref;
    private int maxx,pos;
    private Context ctx;

    DatabaseHelperlbr helper = new DatabaseHelperlbr(this);


    Mylist_BaseAdapterlbr dbadapter;
    public static final String UPLOAD_URL = "https://upload-host.example/dev/UploadToServer.php";
    /**
     * Form field name under which the base64 image is posted.
     */
    public static final String UPLOAD_KEY = "image";
    /**
     * Paths the server has accepted. The list is kept across uploads and retries, so paths in it
     * are skipped.
     */
    ArrayList<String> already = new ArrayList<String>();
// MULTIPLE-IMAGE UPLOAD TO SERVER
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2lbr);

         pref = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        QueryDB();

        lvTEST = (ListView) findViewById(R.id.test_listView);

        // Only the three display lists go to the adapter; the paths stay here for the upload.
        dbadapter = new Mylist_BaseAdapterlbr(this, results, result1,result2);

              lvTEST.setAdapter(dbadapter);

        lvTEST.setFooterDividersEnabled(false);


       lvTEST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               ctx = parent.getContext();
               // A short tap only records the row and shows its path list. It does not set pos,
               // and it does not start an upload.
               ppaatthh = pathArrayList.get(position);
               count = result1.get(position);
               desc = results.get(position);

               Toast.makeText(getApplicationContext(),"item position: "+ppaatthh,Toast.LENGTH_SHORT).show();

           }
       });

       // OnLONGITEMCLICK CODE........!!!!!!!!
        lvTEST.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ctx = parent.getContext();
                ppaatthh = pathArrayList.get(position);
                count = result1.get(position);
                desc = results.get(position);
                pos = position;
              // Returning true consumes the long press, so it is not also handled as a click.
              check_CONN();
                return true;
            }
        });


    }

// FETCH DATA FROM DB...AND ADD TO ARRAYLIST..!!!!!!!

    private void QueryDB() {
        try {

            // Columns read: 0 description, 1 image count, 2 path list, 3 time. A count of 4 is
            // shown as "4 image(s)".
            Cursor c = helper.getAllData();
            if ( c != null) {

                if (c.moveToFirst()) {

                    do {

                        String desc = c.getString(0);
                        int img_cnt = c.getInt(1);
                        String sss =  Integer.toString(img_cnt);

                        String dateNTym = DateFormat.getDateTimeInstance().format(new Date());
                        String tym = c.getString(3);
                        String path = c.getString(2);
                        results.add(desc);
                        result1.add(sss + " image(s)");
                        result2.add(tym);
                        pathArrayList.add(path);

                    } while (c.moveToNext());
                }
                c.close();
            } else {
                // A null cursor shows the empty-database toast, while a cursor with no rows just
                // adds nothing.
                Toast.makeText(this, " Empty Database......!!!!!", Toast.LENGTH_SHORT).show();
            }
        } catch (SQLiteException e) {
            Toast.makeText(this, "error at queryDB method.plz chk.", Toast.LENGTH_SHORT).show();
        }
    }


// IMAGE UPLOAD TO SERVER.!!!!!.........??????????????????`

public void uploadimage1(){
    try {
        class UploadImage extends AsyncTask<String, Integer, String> {


            ProgressDialog loading;
            RequestHandlerlbr rh = new RequestHandlerlbr();
            ArrayList<String> BB64 = new ArrayList<String>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // ctx comes from the last list click, so one must have happened before the task
                // starts.
                loading = ProgressDialog.show(ctx, "Uploading Image", "Please wait...", true, false);


            }

            @Override
            protected void onProgressUpdate(Integer... upload) {

                super.onProgressUpdate(upload);
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Toast.makeText(ctx, s,Toast.LENGTH_LONG).show();
                // Success is an exact match on the reply text. It removes the entry at pos from
                // all four lists, deletes the database row matching the description and refreshes
                // the list.
                if (s.equals("UploadDone.")) {

                    Toast.makeText(getApplicationContext(), count+" image(s) uploaded successfully...", Toast.LENGTH_LONG).show();

                    results.remove(pos);
                    result1.remove(pos);
                    result2.remove(pos);
                    pathArrayList.remove(pos);
                    helper.delete(desc);
                    dbadapter.notifyDataSetChanged();
                }
                else
                    {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx,R.style.MyAlertDialogStyle);
                        alertDialog.setTitle("Upload Error");
                        alertDialog.setIcon(R.drawable.bulb);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("                  Error in uploading..");
                        alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Retry goes back through the connection check. Paths already
                                // accepted are skipped, so only the remaining images are sent.
                                check_CONN();
                            }
                        });
                        alertDialog.setCancelable(true);
                        alertDialog.show();

                    }

            }

            @Override
            protected String doInBackground(String... params) {

                String result = "UploadDone.";

                // The path string is taken as a bracketed, comma-separated list. "[/a/1.jpg,
                // /a/2.jpg]" loses its first and last characters and is split on commas and
                // surrounding spaces into "/a/1.jpg" and "/a/2.jpg".
                List<String> items = Arrays.asList(ppaatthh.substring(1, ppaatthh.length() - 1).split("\\s*,\\s*"));

                    for (String pth : items) {
                        if (!already.contains(pth)) {


                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decoding with a sample size of 3 loads a reduced image to save
                            // memory. A file that cannot be decoded sets an empty result and stops
                            // the loop, which onPostExecute treats as failure.
                            options.inSampleSize = 3;
                            Bitmap scaled = BitmapFactory.decodeFile(pth, options);
                            if (scaled == null) {
                                result = "";
                                break;
                            }



                            /* target frame for bitmap
                            *
                            * */
                            Bitmap b = scaleDown ( getResizedBitmap ( scaled, 1080, 720 ), 1000, true );

                            // Before encoding, the image is stretched to exactly 1080 by 720, then
                            // scaleDown fits it within 1000, giving 1000 by 667.
                            String b64 = getStringImage(b);
                            HashMap<String, String> data = new HashMap<String, String>();
                            data.put(UPLOAD_KEY, b64);
                            data.put("description", desc);
                            data.put("caption", "front view");

                            // Any reply other than "UploadDone." stops the loop and becomes the
                            // task's result. If every path was already accepted, the result stays
                            // "UploadDone.".
                            result = rh.sendPostRequest(UPLOAD_URL, data);

                            if (result.equals("UploadDone.")) {
                                already.add(pth);
                            } else {
                                break;
                            }


                        }




                    }
                return result;
            }
        }

        // An AsyncTask instance runs only once, so each upload builds a new one.
        UploadImage ui = new UploadImage();

        ui.execute("execute");

    }
    catch (Exception e)
    {
        Toast.makeText ( getApplicationContext (),"Something went WRONG", Toast.LENGTH_SHORT ).show ();
    }

}
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 75, then base64-encodes with DEFAULT flags, which wraps
        // the output into lines.
        bmp.compress ( Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // The smaller ratio decides, so both sides fit within the limit. For 1080 by 720 and a
        // limit of 1000: min(0.926, 1.389) = 0.926, giving 1000 by 667. Images smaller than the
        // limit are enlarged, since the ratio can exceed 1.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap scaledImage = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return scaledImage;
    }


    /**
     * Uploads only over Wi-Fi. Mobile data and no network each get their own toast, and other
     * network types do nothing.
     */
    public void check_CONN() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
           if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

               uploadimage1();
           }
               else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(this, "This feature can't access Via mobile-data.Please change your connection to Wi-fi.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "please turn-on WI_FI connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales to exactly the given size, whatever the source aspect ratio.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth, int bitmapHeight) {
        return Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
