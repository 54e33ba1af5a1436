/*
 * Lists the stored records whose phone column matches the signed-in phone, and lets the user open
 * a record for editing, delete it, start a new one, or upload it with its photos. An upload starts
 * from a long press on a row. Search_data builds jsonfinalary from that row, photo gathers image
 * file paths into uris, photos gathers captions, and check_CONN then hands off to market_survey,
 * which posts the JSON with Volley. On a "Success" result, rows of helper.GGEETT marked
 * "Data_Modified" supply val, and UploadImageNew posts each image in turn. These steps share
 * lbr_id_lable, ctx, loading, jsonfinalary, uris and val, so Search_data and photo must run before
 * check_CONN.
 */
package com.cyvotia.iaats.basicdataapp;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fir_List_Activitylbr extends AppCompatActivity {

    /**
     * Filled by QueryDB with matching ids in reverse cursor order; uploadimage1 removes the
     * uploaded id from it.
     */
    private ArrayList<String> results = new ArrayList<String>();
    private ArrayList<String> uploaded = new ArrayList<String>();
    private ArrayList<String> uploaded_tym = new ArrayList<String>();
    private ArrayList<String> temp_result = new ArrayList<String>();
    /**
     * Ids from results that are not in uploaded, built at the end of QueryDB.
     */
    private ArrayList<String> pending = new ArrayList<String>();
    private ArrayList<String> httpp = new ArrayList<String>();
    private ArrayList<String> httpp1 = new ArrayList<String>();
    private ArrayList<String> httpp2 = new ArrayList<String>();
    /**
     * id_List, date_List, location_List and sqFT are parallel lists filled by QueryDB1, so index i
     * in each describes the same row; the adapter receives these same list objects.
     */
    ArrayList<String> id_List = new ArrayList<String>();
    ArrayList<String> date_List = new ArrayList<String>();
    ArrayList<String> location_List = new ArrayList<String>();
    ArrayList<String> sqFT = new ArrayList<String>();
    ArrayList<String> datasate = new ArrayList<String>();
    ArrayList<String> imgstate = new ArrayList<String>();
    /**
     * Parallel lists filled by QueryDB12 with rows whose column 107 reads "Uploaded".
     */
    ArrayList<String> Uid_List = new ArrayList<String>();
    ArrayList<String> Udate_List = new ArrayList<String>();
    ArrayList<String> Ulocation_List = new ArrayList<String>();
    ArrayList<String> UsqFT = new ArrayList<String>();
    ArrayList<String> Udatasate = new ArrayList<String>();
    ArrayList<String> Uimgstate = new ArrayList<String>();

    /**
     * Maps a record id (column 1) to the value of column 30 of its row, filled by QueryDB1 and
     * passed to the list adapter.
     */
    HashMap<String, String> Sync = new HashMap<String, String>();
    HashMap<String, Integer> UimgCNT = new HashMap<String, Integer>();
    Contactslbr c = new Contactslbr();

    /**
     * Set from the list's AdapterView on every click or long press; the progress dialogs, toasts
     * and alerts in the upload callbacks use it, so an upload needs a row click first.
     */
    private Context ctx;
    DatabaseHelperlbr helper = new DatabaseHelperlbr(Fir_List_Activitylbr.this);
    TextView name;
    RadioButton Market_suvey;
    RadioButton cold_Call;
    String radioselected;
    RadioButton Existing;
    /**
     * One shared progress dialog: each show call replaces the reference, and the network callbacks
     * and check_CONN dismiss whichever one it currently holds.
     */
    ProgressDialog loading;
    File gwtfolder;
    File write;
    private int pos;
    TextView addfir;
    RelativeLayout addfirdata;
    ListView lvTEST;
    Contactslbr cc = new Contactslbr();
    private String JSON_STRING;
    JSONObject rowJson;
    JSONObject spareJsonTwo;
    JSONObject spareJsonOne;
    private String phne;
    JSONArray jsonfinalary;
    private String insby;
    private String nme;
    /**
     * Column names from helper.getAllColumns; Search_data uses indexes 1 to 29 of this array as
     * JSON keys.
     */
    private String[] columnssss;
    JSONArray setcheck;
    private SharedPreferences Datas;
    /**
     * Id text of the row last clicked, taken from its textView2; the upload callbacks read this
     * field when they run, so a later click changes which record they update.
     */
    private String lbr_id_lable;
    /**
     * Absolute paths of the photo files to send, filled by photo and consumed by index in
     * UploadImageNew.doInBackground.
     */
    ArrayList<String> uris = new ArrayList<>();
    /**
     * Caption pieces appended by photos and cleared after a successful photo upload.
     */
    ArrayList<String> caption = new ArrayList<>();
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);

    /**
     * Form key under which uploadimage1 sends JSON_STRING.
     */
    public static final String UPLOAD_KEY = "db";
    /**
     * Target of the uploadimage1 post and of every per-photo post in UploadImageNew.
     */
    public static String UPLOAD_URL = "https://portal.example/crm/New_fir_data/Insert_whibs_images";
    My_Fir_BaseAdapter dbadapter;
    String new_id;
    EditText new_Id;
    /**
     * JSON array text from column 3 of a GGEETT row; UploadImageNew parses it into setcheck, and
     * element i becomes the photo_type of uris.get(i).
     */
    String val;
    /**
     * Gate for the double tap on the title: only when doubletap has set it does a double tap
     * rebuild the list through notuploaded.
     */
    boolean dtab = false;
    String test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2lbr);
        addfir = findViewById(R.id.firadd);
        name = findViewById(R.id.name);

        addfirdata = findViewById(R.id.addfirrelative);

        Typeface tf = Typeface.createFromAsset(getAssets(), "RobotoSlab-Light.ttf");

        addfir.setTypeface(tf);
        name.setTypeface(tf);

        // Login user name; QueryDB and QueryDB12 keep only rows whose column 7 equals it.
        SharedPreferences auth = this.getSharedPreferences("LOGIN", MODE_PRIVATE);
        insby = auth.getString("uname", "");

        // The saved phone filters the rows in QueryDB1, and addfir requires it to be non-empty
        // before it creates a record.
        Datas = getSharedPreferences("datas", MODE_PRIVATE);
        nme = Datas.getString("email", "");
        phne = Datas.getString("phone", "");

        statusCheck();
        // Column names are loaded before any click can reach Search_data, which indexes into them.
        columnssss = helper.getAllColumns();

        // The lists are filled before the adapter is built on the same list objects; they are
        // filled again only when the activity is recreated.
        QueryDB1();

        lvTEST = findViewById(R.id.test_listView);
        dbadapter = new My_Fir_BaseAdapter(Fir_List_Activitylbr.this, id_List, location_List, sqFT, date_List, Sync);
        lvTEST.setAdapter(dbadapter);
        lvTEST.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, final View view, final int position, long id) {
                ctx = adapterView.getContext();

                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.textView2);
                    // The record id is read from the row view's text rather than from the
                    // position, so it matches what the row displays.
                    lbr_id_lable = textView.getText().toString();

                    AlertDialog.Builder fabalert = new AlertDialog.Builder(Fir_List_Activitylbr.this, R.style.CustomDialog);
                    final View dialogVieww = getLayoutInflater().inflate(R.layout.fabalerrt, null);

                    final TextView uplod = (TextView) dialogVieww.findViewById(R.id.textView26);
                    final TextView delete = (TextView) dialogVieww.findViewById(R.id.textView28);

                    uplod.setTypeface(tf);
                    delete.setTypeface(tf);

                    fabalert.setView(dialogVieww);
                    fabalert.setCancelable(true);
                    final AlertDialog fabdialog = fabalert.create();

                    uplod.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Order matters: Search_data sets jsonfinalary for market_survey, and
                            // photo fills uris for UploadImageNew, before check_CONN starts the
                            // network work.
                            Search_data(lbr_id_lable);
                            // Cleared first so the paths of a previously uploaded record are not
                            // sent again with this one.
                            uris.clear();
                            photo(lbr_id_lable);
                            photos(lbr_id_lable);
                            // Shown before check_CONN because check_CONN dismisses it when offline
                            // and the market_survey callbacks dismiss it after a response.
                            loading = ProgressDialog.show(ctx, "sync data", "Please wait...", true, false);
                            loading.setTitle("Uploading Fir Data..");
                            loading.setMessage("Please wait....");
                            loading.setCancelable(false);
                            loading.setIndeterminate(true);
                            check_CONN();
                            // Detaches the inflated view from its parent before the dialog closes.
                            if (dialogVieww.getParent() != null) {
                                ((ViewGroup) dialogVieww.getParent()).removeView(dialogVieww);
                            }
                            fabdialog.dismiss();
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After the row is deleted, the activity starts itself again, because
                            // the lists are loaded only in onCreate.
                            helper.deleteid(lbr_id_lable);
                            Toast.makeText(Fir_List_Activitylbr.this, "Deleted", Toast.LENGTH_SHORT).show();
                            if (dialogVieww.getParent() != null) {
                                ((ViewGroup) dialogVieww.getParent()).removeView(dialogVieww);
                            }
                            fabdialog.dismiss();
                            startActivity(new Intent(getApplicationContext(), Fir_List_Activitylbr.class));
                        }

                    });
                    fabdialog.show();

                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                pos = position;
                return true;
            }
        });
        try {
            lvTEST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ctx = adapterView.getContext();
                    TextView textView = (TextView) view.findViewById(R.id.textView2);
                    lbr_id_lable = textView.getText().toString();

                    // The chosen id is saved under "whibs_id" in the "whibsID" preferences before
                    // the edit screen starts; addfir and firID store their ids the same way.
                    SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefi.edit();
                    edit.putString("whibs_id", lbr_id_lable);
                    edit.apply();
                    // Rebuilds jsonfinalary for the clicked record.
                    Search_data(lbr_id_lable);

                    Intent j = new Intent(Fir_List_Activitylbr.this, firAddDatalbr.class);

                    columnssss = helper.getAllColumns();
                    startActivity(j);
                }
            });

        } catch (Exception e) {

        }

        addfirdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addfir();
            }
        });

        // Every touch on the title is passed to the GestureDetector and consumed, so only
        // onDoubleTap reacts.
        name.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(Fir_List_Activitylbr.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    // A double tap does something only after doubletap has set dtab, and resets
                    // the flag afterwards.
                    if (dtab == true) {
                        notuploaded();
                        dtab = false;
                    }

                    Log.d("TEST", "onDoubleTap");
                    return super.onDoubleTap(e);
                }
            });


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Checks whether the GPS provider is enabled; the branch for a disabled provider has an empty
     * body.
     */
    public void statusCheck() {

        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        }
    }

    /**
     * Builds a non-cancelable prompt: "Yes" opens the system location-source settings screen and
     * "No" cancels the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, you must to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }

                });
        final AlertDialog alert = builder.create();
        alert.show();
        return;
    }

    /**
     * Turns the title white and binds a fresh adapter over the QueryDB1 lists and the Sync map.
     */
    private void notuploaded() {
        name.setTextColor(Color.WHITE);
        dbadapter = new My_Fir_BaseAdapter(Fir_List_Activitylbr.this, id_List, location_List, sqFT, date_List, Sync);
        lvTEST.setAdapter(dbadapter);
        dbadapter.notifyDataSetChanged();
    }

    /**
     * Sets dtab so the next double tap runs notuploaded, turns the title red, and rebinds the
     * existing adapter.
     */
    private void doubletap() {
        dtab = true;
        name.setTextColor(Color.RED);
        lvTEST.setAdapter(dbadapter);
        dbadapter.notifyDataSetChanged();
    }

    /**
     * Walks every row from helper.getCursor and keeps those whose column 3 equals phne. For each
     * kept row it takes the id (column 1), date (4), location (15), sqFT (8) and sync value (30).
     * For example, with three rows where only rows one and three hold the phone, each list ends
     * with two entries.
     */
    private void QueryDB1() {

        try {
            Cursor c = helper.getCursor();

            if (c != null) {
                if (c.moveToFirst()) {
                    do {

                        try {
                            // A null column 3 makes equals throw NullPointerException, which is
                            // caught below, so that row is skipped.
                            if (c.getString(3).equals(phne)) {
                                id_List.add(c.getString(1));
                                date_List.add(c.getString(4));
                                location_List.add(c.getString(15));
                                sqFT.add(c.getString(8));
                                Sync.put(c.getString(1), c.getString(30));
                            }
                        } catch (NullPointerException e) {
                        }
                    } while (c.moveToNext());
                }
                // The cursor is closed only when it was non-null; a null cursor gives the
                // empty-database toast instead.
                c.close();
            } else {
                Toast.makeText(Fir_List_Activitylbr.this, " Empty Database......!!!!!", Toast.LENGTH_SHORT).show();

            }
        } catch (SQLiteException e) {
            Toast.makeText(Fir_List_Activitylbr.this, "error at queryDB method.plz chk.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps rows whose column 7 equals insby and whose column 107 reads "Uploaded", copying
     * columns 1, 8, 2, 4, 103 and 107 into the U-prefixed lists.
     */
    private void QueryDB12() {

        try {
            Cursor c = helper.getCursor();
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String datasate = c.getString(103);
                        String img = c.getString(107);
                        try {
                            if (c.getString(7).equals(insby)) {
                                if (img.equals("Uploaded")) {
                                    Uid_List.add(c.getString(1));
                                    Udate_List.add(c.getString(8));
                                    Ulocation_List.add(c.getString(2));
                                    UsqFT.add(c.getString(4));
                                    Udatasate.add(c.getString(103));
                                    Uimgstate.add(c.getString(107));
                                }

                            }
                        } catch (NullPointerException e) {
                        }
                    } while (c.moveToNext());
                }
            } else {
                Toast.makeText(Fir_List_Activitylbr.this, " Empty Database......!!!!!", Toast.LENGTH_SHORT).show();

            }
        } catch (SQLiteException e) {
            Toast.makeText(Fir_List_Activitylbr.this, "error at queryDB method.plz chk.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects ids from rows with a non-empty column 1 whose column 7 equals insby, then reverses
     * them into results and derives pending.
     */
    private void QueryDB() {

        try {
            Cursor c = helper.getCursor();

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(1);

                        try {
                            // An empty id is skipped; a null id throws NullPointerException, which
                            // is caught, so that row is skipped too.
                            if (!id.equals("")) {
                                if (c.getString(7).equals(insby)) {
                                    temp_result.add(id);
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    } while (c.moveToNext());
                }


                // Copies temp_result back to front: for [A, B, C], a runs 3, 2, 1, reading indexes
                // 2, 1, 0, so results becomes [C, B, A].
                for (int a = temp_result.size(); a > 0; a--) {
                    String h;
                    h = "";
                    try {
                        h = temp_result.get(a - 1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    results.add(h);
                }

                // Keeps, in results order, each id that does not appear in uploaded.
                for(String h: results) {
                    if (!uploaded.contains(h)) {
                        pending.add(h);
                    }
                }

            } else {
                Toast.makeText(Fir_List_Activitylbr.this, " Empty Database......!!!!!", Toast.LENGTH_SHORT).show();

            }
        } catch (SQLiteException e) {
            Toast.makeText(Fir_List_Activitylbr.this, "error at queryDB method.plz chk.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts JSON_STRING under the key "db" to UPLOAD_URL on a background thread using
     * RequestHandlerlbr. A reply of exactly "UploadDone." starts the photo upload and records the
     * status and time through insertFIR1 with flag 1. Any other reply opens a retry alert.
     */
    public void uploadimage1() {

        try {

            class UploadImage extends AsyncTask<String, String, String> {
                RequestHandlerlbr rh = new RequestHandlerlbr();
                SendtoDBlbr dB = new SendtoDBlbr();

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    loading = ProgressDialog.show(ctx, "Sync FIR Data", "Please wait....", true, false);
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // s is the raw text returned by sendPostRequest, and only the exact string
                    // "UploadDone." counts as success.
                    if (s.equals("UploadDone.")) {

                        UploadImageNew uii = new UploadImageNew();
                        uii.execute("execute");

                        results.remove(results.indexOf(lbr_id_lable));
                        dbadapter.notifyDataSetChanged();

                        Toast.makeText(ctx, " FIR details uploaded successfully...", Toast.LENGTH_LONG).show();
                        // c here is the Contactslbr field, not a cursor; its status and time are
                        // written for lbr_id_lable.
                        c.setStatus("upload success");
                        c.setUpdtym(java.text.DateFormat.getDateTimeInstance().format(new Date()));
                        helper.insertFIR1(c, lbr_id_lable, 1);
                    } else {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.MyAlertDialogStyle);
                        alertDialog.setTitle("FIR Upload Error");
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("                  Error in uploading..");
                        alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry goes through check_CONN, so it resends via market_survey
                                // rather than repeating this post.
                                check_CONN();
                            }
                        });
                        alertDialog.setCancelable(true);
                        alertDialog.show();
                    }
                }

                @Override
                protected String doInBackground(String... params) {

                    HashMap<String, String> data = new HashMap<>();
                    data.put(UPLOAD_KEY, JSON_STRING);
                    String result = rh.sendPostRequest(UPLOAD_URL, data);
                    return result;
                }

            }
            UploadImage ui = new UploadImage();
            ui.execute("execute");
        } catch (Exception e1) {
            Toast.makeText(getApplicationContext(), "Something went WRONG", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requires loading to be showing already, since it is dismissed when no active network is
     * reported; with a network, market_survey takes over and its callbacks dismiss it.
     */
    public void check_CONN() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            Toast.makeText(this, "Check your Internet connectivity", Toast.LENGTH_SHORT).show();
            loading.dismiss();
        } else {
            market_survey();
        }

    }

    /**
     * Scans every row and, for the row whose column 1 equals id, builds a single-element
     * jsonfinalary. Columns 1 to 16 and 20 to 29 become keys from columnssss, with "." removed,
     * "@", "&" and "-" turned into spaces and "/" into "_", so "a.b/c-d" becomes "ab_c d". Column
     * 19 is added under its unchanged name. If no row matches, jsonfinalary keeps its previous
     * value; if several match, the last one wins.
     */
    public void Search_data(String id) {
        try {
            Cursor c = helper.getCursor();

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        try {
                            if (c.getString(1).equals(id)) {

                                rowJson = new JSONObject();
                                spareJsonOne = new JSONObject();
                                spareJsonTwo = new JSONObject();

                                // a record without shop floors leaves their key out; a shop floor
                                // value that is no JSON array goes as its text
                                try {
                                    // i runs from 1 to 16; columns 0, 17 and 18 are not copied.
                                    for (int i = 1; i < 17; i++) {
                                        rowJson.put(columnssss[i].replace(".", "")
                                                .replace("@", " ")
                                                .replace("&", " ")
                                                .replace("&", " ")
                                                .replace("-", " ")
                                                .replace("/", "_"), c.getString(i));
                                    }
                                    String shopFloorJson = c.getString(19);
                                    if (shopFloorJson != null) {
                                        try {
                                            // Text that parses as a JSON array is sent as a nested
                                            // array rather than as a string.
                                            rowJson.put(columnssss[19], new JSONArray(shopFloorJson));
                                        } catch (JSONException e) {
                                            rowJson.put(columnssss[19], shopFloorJson);
                                        }
                                    }

                                    // k covers columns 20 through 29.
                                    for (int k = 20; k < 30; k++) {
                                        rowJson.put(columnssss[k].replace(".", "")
                                                .replace("@", " ")
                                                .replace("&", " ")
                                                .replace("&", " ")
                                                .replace("-", " ")
                                                .replace("/", "_"), c.getString(k));
                                    }
                                } catch (ArrayIndexOutOfBoundsException lkl) {
                                    lkl.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // A new array holding just this row replaces any earlier value on
                                // each match.
                                jsonfinalary = new JSONArray();
                                jsonfinalary.put(rowJson);
                            }
                        } catch (NullPointerException e) {
                        }
                    } while (c.moveToNext());
                }
                c.close();

            }
        } catch (SQLiteException e) {
            Toast.makeText(Fir_List_Activitylbr.this, "error at queryDB method.plz chk.", Toast.LENGTH_SHORT).show();
        }

    }

    //////////////////////////////writting folder/////////////////////////////////

    private void writefile() {
        // Writes jsonfinalary's text to Whibs_data.txt in an "Outer_Folder" directory at the root
        // of external storage; mkdir creates only that one level, and an existing file is
        // overwritten.
        gwtfolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Outer_Folder");
        if (!gwtfolder.exists()) {
            gwtfolder.mkdir();
        }

        final File fileId = new File(gwtfolder,
                "Whibs_data.txt");

        try {

            FileOutputStream fio = new FileOutputStream(fileId);
            fio.write(jsonfinalary.toString().getBytes());


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts JSON_STRING as form field "db" with a Volley StringRequest. A body of exactly
     * "Success" starts UploadImageNew for each matching row marked "Data_Modified". Any other body
     * shows the "already uploaded" toast.
     */
    private void send() {
        StringRequest strequest = new StringRequest(Request.Method.POST, "https://listings.example/dev/app_new.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                Cursor csr = helper.GGEETT();
                if (response.equals("Success")) {
                    loading.dismiss();
                    Toast.makeText(ctx, "Data Uploaded successfully", Toast.LENGTH_SHORT).show();
                    if (csr.getCount() == 0) {
                    } else {
                        if (csr.moveToFirst()) {
                            do {
                                // For a GGEETT row whose column 1 is the current id and whose
                                // column 5 reads "Data_Modified", column 3 becomes val and a photo
                                // task starts; each such row starts its own task.
                                if (csr.getString(1).equals(lbr_id_lable)) {
                                    if (csr.getString(5).equals("Data_Modified")) {
                                        val = csr.getString(3);
                                        UploadImageNew n = new UploadImageNew();
                                        n.execute("execute");

                                    }
                                }
                            } while (csr.moveToNext());
                        }
                    }
                } else {
                    Toast.makeText(ctx, "Data already uploaded..", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ctx, "" + error, Toast.LENGTH_SHORT).show();
                loading.dismiss();

                Toast.makeText(ctx, "Upload error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data = new HashMap<>();
                data.put("db", JSON_STRING);


                return data;
            }
        };

        // A new request queue is created on every call.
        RequestQueue requeue = Volley.newRequestQueue(this);
        requeue.add(strequest);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one in the same task; the
        // annotation restricts the method to API 16 and later.
        super.onBackPressed();
        finish();
        finishAffinity();
    }

    /**
     * Sends {"PROPERTY_ID": id, "DATA": jsonfinalary} as a JSON POST. A "Result" of "Success"
     * triggers a photo upload for each matching GGEETT row marked "Data_Modified". If the Result
     * key is missing, the JSONException is only logged, with no toast.
     */
    private void market_survey() {
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("PROPERTY_ID", lbr_id_lable);
            jobj.put("DATA", jsonfinalary);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jobjREQ = new JsonObjectRequest(Request.Method.POST, "https://portal.example/crm/New_fir_data/Insert_whibsdata", jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The progress dialog is dismissed as soon as any reply arrives, before the result
                // is checked; UploadImageNew then shows its own dialog.
                loading.dismiss();
                try {
                    if (jsonObject.getString("Result").equals("Success")) {
                        Cursor csr = helper.GGEETT();

                        if (csr.getCount() == 0) {
                        } else {
                            if (csr.moveToFirst()) {
                                do {
                                    if (csr.getString(1).equals(lbr_id_lable)) {
                                        if (csr.getString(5).equals("Data_Modified")) {
                                            val = csr.getString(3);
                                            UploadImageNew n = new UploadImageNew();
                                            n.execute("execute");

                                        } else {

                                            // A row for this id whose column 5 is anything other
                                            // than "Data_Modified" only shows this toast, with no
                                            // photo upload.
                                            Toast.makeText(ctx, "No new photos taken", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } while (csr.moveToNext());
                            }
                        }
                        csr.close();
                        Toast.makeText(getApplicationContext(), "Data uploaded Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Upload error " + jsonObject.getString("Result"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), volleyError.toString(), Toast.LENGTH_SHORT).show();
                loading.dismiss();
            }
        });
        RequestQueue request = Volley.newRequestQueue(Fir_List_Activitylbr.this);
        request.add(jobjREQ);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose fir_id item leads to firID.
        getMenuInflater().inflate(R.menu.fir_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.fir_id) {
            firID();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks for a record id in a non-cancelable dialog. Submit stores the typed text under
     * "whibs_id" even when it is empty, but opens firAddDatalbr only for non-empty input.
     */
    public void firID(){
        AlertDialog.Builder alert3 = new AlertDialog.Builder(this, R.style.lbr);
        final EditText edittext3 = new EditText(this);
        edittext3.setHint(" Enter WHIBS ID of propertylbr");
        edittext3.setInputType(InputType.TYPE_CLASS_TEXT);
        alert3.setTitle("WHIBS ID");
        alert3.setCancelable(false);

        alert3.setView(edittext3);


        alert3.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                final Intent j = new Intent(Fir_List_Activitylbr.this, firAddDatalbr.class);

                SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefi.edit();
                edit.putString("whibs_id", edittext3.getText().toString());
                edit.apply();

                if (!edittext3.getText().toString().equals("")) {
                    startActivity(j);
                }
            }
        });

        alert3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert3.show();
    }
    /**
     * For each GGEETT row whose column 1 equals iddd, splits column 4 on commas and appends the
     * pieces to caption, so "front,back" adds two entries. A null column 4 throws
     * NullPointerException, which is caught; earlier entries are not cleared.
     */
    public void photos(String iddd) {
        Cursor ccc = helper.GGEETT();

        if (ccc != null) {
            if (ccc.moveToFirst()) {
                do {
                    String c = ccc.getString(1);
                    if (c.equals(iddd)) {
                        try {
                            ArrayList<String> cap = new ArrayList<String>(Arrays.asList(ccc.getString(4).split(",")));
                            for (String gg : cap) {
                                caption.add(gg);
                            }

                        } catch (NullPointerException e1) {
                        }
                    }
                } while (ccc.moveToNext());
            }
            ccc.close();
        }
    }

    /**
     * For each GGEETT row whose column 1 equals iddd, adds the absolute path of every file in a
     * per-id folder under external storage to uris. Each matching row adds the folder again.
     * File.listFiles promises no order, and UploadImageNew pairs uris.get(i) with element i of
     * val.
     */
    public void photo(String iddd) {
        Cursor ccc = helper.GGEETT();

        if (ccc != null) {
            if (ccc.moveToFirst()) {
                do {
                    String c = ccc.getString(1);
                    if (c.equals(iddd)) {
                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Cyvotia/BWHIBS/" + iddd + "/");
                        if (file.exists()) {
                            File[] stri = file.listFiles();
                            for (File aStri : stri) {
                                uris.add(aStri.getAbsolutePath());
                            }
                        }
                    }
                } while (ccc.moveToNext());
            }
            ccc.close();
        }
    }

    /**
     * Resolves a content URI through the content resolver. With no cursor it falls back to
     * uri.getPath(); otherwise it reads the DATA column of the first row, and
     * getColumnIndexOrThrow throws if that column is absent.
     */
    public String getRealPathFromURI(Uri uri) {
        String path;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(idx);
            cursor.close();
        }
        return path;
    }

    /**
     * JPEG-compresses at quality 75 and Base64-encodes with DEFAULT flags, which insert line
     * breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Scales by the smaller of the two ratios, so the longer side becomes maxImageSize and the
     * aspect ratio is kept. For example, 1080x720 with 1000 gives ratio min(0.926, 1.389) = 0.926,
     * so the result is 1000x667; an image smaller than the limit is enlarged.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap n = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return n;
    }

    /**
     * Stretches to exactly the given size without keeping the aspect ratio, using bilinear
     * filtering.
     */
    public Bitmap getResizedBitmap(Bitmap image, int bitmapWidth, int bitmapHeight) {
        return Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true);
    }

    /**
     * Takes the document id, keeps the piece after its first colon ("image:42" gives "42"), and
     * looks up the DATA column of that MediaStore image id. It returns "" when no row matches, and
     * an id without a colon makes index 1 throw.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * Creates a new record id from a random number and the tail of the phone number, inserts a
     * base record and an empty photo row, then opens the edit screen. Without a saved phone it
     * goes to the sign-in screen instead.
     */
    public void addfir() {
        final Contacts1lbr c1 = new Contacts1lbr();
        int min = 1000;
        int max = 9999;
        // Math.random() is below 1, so the cast gives a value from 1000 to 9998.
        int ID = (int) (Math.random() * (max - min) + min);


        if (!phne.equals("")) {
            // Keeps the characters from index 8 on, so "0123456789" yields "89" and the id
            // becomes, say, "482189"; a phone shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            String ph = phne.substring(8);

            String id = String.valueOf(ID);
            final String mainid = (id + ph).trim();

            final Intent j = new Intent(this, firAddDatalbr.class);

            SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
            SharedPreferences.Editor edit = prefi.edit();
            edit.putString("whibs_id", mainid);
            edit.apply();
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            String intime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
            cc.setLbr_id(mainid);
            cc.setFla_insdt(date);
            cc.setFla_intym(intime);
            cc.setName(nme);
            cc.setPhone_number(phne);
            // Flag 0 is passed here, while the upload success path in uploadimage1 passes 1 to
            // insertFIR1.
            hlper.insertFIR(cc, mainid, 0);

            // apply updates the in-memory preferences at once, so this read returns mainid.
            c1.setIdd(prefi.getString("whibs_id", ""));
            c1.setWeeknumbr(0);
            c1.setCatog("");
            c1.setCaption("");
            c1.setPhotostus("");
            hlper.PhotoINS(c1);

            startActivity(j);
        } else {
            startActivity(new Intent(getApplicationContext(), singin_activity.class));
        }
    }

    /**
     * Uploads the photos in uris one request at a time and stops at the first reply other than
     * "UploadDone.". On success it marks the photo status "Done", stamps today's date, clears uris
     * and caption, and restarts the list. On failure it offers a retry that runs a fresh task over
     * the same uris.
     */
    public class UploadImageNew extends AsyncTask<String, String, String> {
        RequestHandlerlbr rh = new RequestHandlerlbr();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses ctx, so a row must have been clicked before this task runs.
            loading = ProgressDialog.show(ctx, "sync data", "Please wait...", true, false);
            loading.setTitle("Uploading Photos");
            loading.setMessage("Please wait....");
            loading.setCancelable(false);
            loading.setIndeterminate(true);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Toast.makeText(ctx, "Photos " + s, Toast.LENGTH_LONG).show();

            loading.dismiss();
            // An empty uris list leaves result as "", which leads to the error dialog rather than
            // success.
            if (s.equals("UploadDone.")) {
                final String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                String gg = "Done";
                helper.update_Phot_stus(gg, lbr_id_lable);
                helper.updatestus(lbr_id_lable, date);
                uris.clear();
                caption.clear();
                startActivity(new Intent(getApplicationContext(), Fir_List_Activitylbr.class));

            } else {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.MyAlertDialogStyle);
                alertDialog.setTitle("Photo Upload Error");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("                uploading Without Photos...");
                alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UploadImageNew n = new UploadImageNew();
                        n.execute("execute");
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                // If val is not valid JSON, the error is logged and setcheck keeps what it held
                // before.
                setcheck = new JSONArray(val);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // One map is reused for every photo; each key is overwritten per iteration, so a
            // failed photo_type lookup leaves the previous photo's type in place.
            HashMap<String, String> data = new HashMap<>();
            for (int i = 0; i < uris.size(); i++) {

                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The decoder treats 3 as the next lower power of two, so each side is halved; for
                // example, 4000x3000 decodes to about 2000x1500.
                options.inSampleSize = 3;
                Bitmap scaled = BitmapFactory.decodeFile(uris.get(i), options);
                // A file that cannot be decoded ends the loop with result "", so the photos after
                // it are not sent.
                if (scaled == null) {
                    result = "";
                    break;
                }
                // Every photo is first stretched to 1080x720 and then fitted to 1000, so every
                // upload is 1000x667 whatever its original shape.
                Bitmap b = scaleDown(getResizedBitmap(scaled, 1080, 720), 1000, true);
                final String b64 = getStringImage(b);

                data.put("description", lbr_id_lable);
                try {
                    data.put("caption", "");
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                data.put("image", b64);

                try {
                    // JSONArray.get throws JSONException past the array's end, so with fewer types
                    // than photos the later photos keep the last type set.
                    data.put("photo_type", (String) setcheck.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The server's text reply is both the loop's stop test and the value shown in the
                // "Photos ..." toast.
                result = rh.sendPostRequest(UPLOAD_URL, data);
                if (!result.equals("UploadDone.")) {
                    break;
                }
            }
            return result;
        }

    }

}
