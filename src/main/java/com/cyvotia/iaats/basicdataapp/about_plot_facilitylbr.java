/*
 * Lets the user pick a facility status for the current record, shows any status already saved for
 * it, and saves the choice before moving on. The record id comes from the "whibsID" preferences.
 * The spinner listener keeps the chosen label in facistatus, and the Next handler reads that field
 * to validate and save it. Prev opens facility_loclbr, while Next and Back both open
 * firAddDatalbr.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class about_plot_facilitylbr extends Activity  implements AdapterView.OnItemSelectedListener {

    EditText e2,e8, otherT;
    Spinner s1;
    /**
     * facistatus is shared state: onItemSelected writes it and the Next click reads it, with ""
     * meaning nothing chosen.
     */
    String idx1, idx2, st, pltlvlCmpred2rd, str8, str2, m="", n="", o="", p="", frntOpen, xclusive, facistatus;
    int index1, index5, index6, index7;
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    Contactslbr c = new Contactslbr();
    AutoCompleteTextView pltDIR, facDIR;
    ArrayList<String> Lry = new ArrayList<String>();
    Button prv, nxt;
    CheckBox ch1, ch2, ch3, ch4;
    SensorManager mSensor;
    SharedPreferences prefii;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_plotlbr);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // st is the current record id, or "" if the preference was never written. It is used both
        // to find the saved row and to tag the row being saved.
        st = getSharedPreferences("whibsID", Context.MODE_PRIVATE).getString("whibs_id", "");
        prefii = getSharedPreferences("DIR", MODE_PRIVATE);
        mSensor = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        prv = (Button)findViewById(R.id.btn_prv_aboutPLOT);
        nxt = (Button)findViewById(R.id.btn_nxt_aboutPLOT);

        s1 = (Spinner) findViewById(R.id.spinner_abt_plt1);
        s1.setOnItemSelectedListener(this);

        List<String> catog_1 = new ArrayList<String>();
        // The three-space entry at position 0 is a blank placeholder. onItemSelected turns it into
        // "", so Next will not save it.
        catog_1.add("   ");
        catog_1.add("Under Construction");
        catog_1.add("Ready to Occupy");
        catog_1.add("BTS");
        catog_1.add("Proposed Developement");
        catog_1.add("Available");
        catog_1.add("Not Available");

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this , catog_1);
        s1.setAdapter(customSpinnerAdapter);



        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a real status gets past this check. The placeholder was already reduced to
                // "", so it shows the toast instead.
                if( !facistatus.equals("") ){
                    c.setLbr_id(st);
                    c.setApf_stat(facistatus);
                    // The contact carries the id and status, and the id and the constant 3 are
                    // passed along unchanged to insertFIR.
                    hlper.insertFIR(c,st,3);
                    Intent tt = new Intent(about_plot_facilitylbr.this, firAddDatalbr.class);
                    startActivity(tt);

                }
                else{
                    Toast.makeText(about_plot_facilitylbr.this,"Facity Status Can't be Empty", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Preloads the spinner by scanning every row for the one whose column 1 equals st. That
        // row's column 17 must match a label in catog_1 exactly, because indexOf is what maps it
        // to a position.
        Cursor csr = hlper.getCursor();
        if (csr != null && csr.moveToFirst()){
            do {

                String id = csr.getString(1);
                try{
                    if (id.equals(st)) {
                        s1.setSelection(catog_1.indexOf(csr.getString(17)));
                    }
                }catch (NullPointerException e) {
                    // rows without an id are skipped
                }
            }while (csr.moveToNext());
        }
        // Closes the cursor whether or not any row was found.
        if (csr != null) csr.close();

        prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii= new Intent(getApplicationContext(),facility_loclbr.class);
                startActivity(ii);

            }
        });



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinner_abt_plt1:
                // For example, position 2 gives facistatus "Ready to Occupy" and index1 2.
                facistatus = parent.getItemAtPosition(position).toString();
                index1 = parent.getSelectedItemPosition();
                // Choosing the placeholder greys its text and clears the status, so Next reports
                // it as empty.
                if (facistatus.equals("   ")){
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    facistatus="";
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * super is not called, so Back opens firAddDatalbr instead of returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),firAddDatalbr.class);
        startActivity(i);
    }
}
