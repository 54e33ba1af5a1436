/*
 * Sets up a variable number of shop-floor entries for the record keyed by the whibs_id preference,
 * using a count passed in the Intent. onCreate hands the count to Dynamic_Shopflr_Operationlbr and
 * then keeps a JSON array in column 19 of that record at the same length as the count, each new
 * slot holding an empty Status, before saving the count itself. Which path runs depends on the
 * entered_CNT and db extras and on whether the ADDdata preference holds a value. Leaving with Back
 * is allowed only when every slot has a Status.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shop_floorlbr extends Activity {
    /**
     * Shop-floor count parsed from entered_CNT or, as a fallback, from db.
     */
    int n;
    LinearLayout mainView, newView;
    String st, added, rt;
    Button sb;
    String d;
    TextView t1;
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    Contactslbr c = new Contactslbr();
    /**
     * Filled only for a record whose column 19 is still null, with one template object per floor.
     */
    JSONArray jsonArray = new JSONArray();

    String bltup_area = null, faci_type = null, ageOf_faci = null, raise_shopFLR = null, shapeOf_sf = null, shop_dimen = "0*0", shop_dimenL = "0*0",
            pillar_cnt = null, floring = null, flor_bearing = null, ceiling = null, natural = null, ceil_venti = null, window_sf = null,
            ceiling_side = null, ceiling_center = null, ceiling_beem = null, side_cladding = null, worker_toilet = null,
            status = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_floorlbr);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final Context ctx = this.getApplicationContext();
        final SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
        SharedPreferences pref = getSharedPreferences("ADDdata", MODE_PRIVATE);
        st = prefi.getString("whibs_id", "");
        // A non-empty cADD selects the resize path below, which clears that preference afterwards.
        added = pref.getString("cADD", "");
        final SharedPreferences pref2 = getSharedPreferences("NEWTRY", MODE_PRIVATE);
        t1 = (TextView) findViewById(R.id.textView28);
        // Either extra may be absent; a null d is handled by the NullPointerException catch below.
        d = getIntent().getStringExtra("entered_CNT");
        rt = getIntent().getStringExtra("db");
        // Template for each new floor slot, {"Status":""}: the empty status that onBackPressed
        // rejects.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // My Manual fill Operation Starts Here//
        try {
            // First path, with nothing in cADD: seed the array only if the record has none yet,
            // and keep an existing array as it is. An empty d runs neither path and shows nothing.
            if (!d.equals("") && added.equals("")) {
                t1.setText("you choosed : " + d + " shop floors");
                n = Integer.parseInt(d);
                // The count is handed over before add runs, in each of the three paths.
                Dynamic_Shopflr_Operationlbr.sendCNT(n);
                Dynamic_Shopflr_Operationlbr.add(this, ctx);
                Cursor sc = hlper.getSingleCursor(st);
                // Example: n = 3 on a record whose column 19 is null stores
                // [{"Status":""},{"Status":""},{"Status":""}]; with no row for st, nothing is
                // seeded and only the count is saved.
                if (sc.moveToFirst() && sc.isNull(19)) {
                    for (int ij = 0; ij < n; ij++) {
                        jsonArray.put(jsonObject);
                    }
                    c.setSf_bltuparea(String.valueOf(jsonArray));
                }
                sc.close();
                c.setSf_facityp(d);
                hlper.insertFIR(c, st, 199);


            } else if (!d.equals("") && !added.equals("")) {
                t1.setText("you choosed : " + d + " shop floors");
                n = Integer.parseInt(d);
                Dynamic_Shopflr_Operationlbr.sendCNT(n);
                Dynamic_Shopflr_Operationlbr.add(this, ctx);
                c.setSf_facityp(d);
                Cursor csr = hlper.getSingleCursor(st);
                if (csr.moveToFirst()) {
                    try {
                        // A null or malformed column 19 throws here and is caught below, so only
                        // the count is saved.
                        JSONArray jArray = new JSONArray(csr.getString(19));
                        int old_cnt = jArray.length();
                        if (old_cnt < n) {
                            // Growing: e.g. old_cnt 2 and n 4 puts templates at indexes 2 and 3.
                            // With equal counts, c carries no array and only the count is written.
                            for (int cn = 0; cn < (n - old_cnt); cn++) {
                                jArray.put(old_cnt + cn, jsonObject);
                            }
                            c.setSf_bltuparea(String.valueOf(jArray));
                        } else if (old_cnt > n) {
                            // Shrinking from the end: e.g. old_cnt 5 and n 3 removes index 4, then
                            // index 3. JSONArray.remove needs API 19, hence the KITKAT requirement
                            // on onCreate.
                            for (int cn = 1; cn <= (old_cnt - n); cn++) {
                                jArray.remove(old_cnt - cn);
                            }
                            c.setSf_bltuparea(String.valueOf(jArray));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                csr.close();
                hlper.insertFIR(c, st, 199);
                SharedPreferences prefif = getSharedPreferences("ADDdata", MODE_PRIVATE);
                // Clearing ADDdata sends the next visit down the first path, which leaves the
                // stored array alone.
                prefif.edit().clear().apply();

            }

        } catch (NullPointerException e) {
            // Reached when entered_CNT is absent and d.equals throws; the db extra then supplies
            // the count, and this path writes nothing to the record.
            if (!rt.equals("")) {

                t1.setText("you choosed : " + rt + " shop floors");
                n = Integer.parseInt(rt);
                Dynamic_Shopflr_Operationlbr.sendCNT(n);
                Dynamic_Shopflr_Operationlbr.add(this, ctx);
            }
        }

        // My Manual fill Operation Ends  Here//
    }

    /**
     * Back leaves only when the array in column 19 has as many entries as the count in column 18
     * and every Status is non-empty; otherwise it warns and stays. Any error, or no row for st,
     * also keeps the user here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), firAddDatalbr.class);
        ArrayList<String> sts = new ArrayList<String>();
        Cursor csr = hlper.getSingleCursor(st);
        boolean moveToFirst = csr.moveToFirst();
        try {
            if (moveToFirst) {
                JSONArray jar = new JSONArray(csr.getString(19));
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject job = jar.getJSONObject(i);
                    // A missing or null Status counts as empty, the same as the "" in the
                    // template.
                    if (!job.isNull("Status")) {
                        sts.add(job.getString("Status"));
                    } else {
                        sts.add("");
                    }
                }
                // Example: column 18 holding "3" with statuses ready, "" and ready still warns,
                // and a length of 2 against 3 warns too. A non-numeric column 18 throws and is
                // swallowed, so Back then does nothing.
                if (jar.length() == Integer.parseInt(csr.getString(18))) {
                    if (sts.contains("")) {
                        Toast.makeText(this, "You must fill a Shopfloor status", Toast.LENGTH_LONG).show();
                    } else {
                        // Neither super nor finish runs, so this activity does not finish itself
                        // when it opens firAddDatalbr.
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "You must fill a Shopfloor status", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
        }
        // Closed after the try, so the cursor is released whether or not the check threw.
        csr.close();
    }
}
