/*
 * Collects site details for a record keyed by an id kept in the "whibsID" preferences, prefilling
 * the fields from matching database rows and letting addVersions add or advance a letter suffix on
 * that id. addVersions changes only the displayed label wbs and the flag pre. The submit click
 * reads both: when pre is 1 it first stores a version entry and calls delete1 on the old id. It
 * then saves the label as the stored id, inserts the form through the helper and opens
 * facility_loclbr.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class  site_infolbr extends Activity {
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    Contactslbr c = new Contactslbr();
    //Stuff for rev code
    String st;
    /**
     * Set to 1 only by addVersions, when an id ending in a digit gains a suffix; nothing here
     * resets it, so it stays 1 for later clicks in this activity.
     */
    int pre=0;
    ArrayList<String> gd = new ArrayList<>();
    TextView wbs;
    EditText site2, site3, site4, site5, site6, site7, site8, continfo;
    Button site_submit;
    private String [] columnssss;
    /**
     * Index 0 is empty so the bare id matches first and becomes "A"; "O" is only ever produced,
     * never matched, because both loops stop one entry short.
     */
    private String[] A2Z;
    AutoCompleteTextView at;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.site_infolbr);

        SharedPreferences whibs = getSharedPreferences("whibsID", MODE_PRIVATE);
        // Empty when nothing was stored yet, which also makes addVersions do nothing.
        st = whibs.getString("whibs_id", "");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        wbs = (TextView) findViewById(R.id.wbis);
        wbs.setText(st);
        site2=(EditText) findViewById(R.id.ETsite_2);
        site3=(EditText) findViewById(R.id.ETsite_3);
        site4=(EditText) findViewById(R.id.ETsite_4);
        site5=(EditText) findViewById(R.id.ETsite_5);
        site6=(EditText) findViewById(R.id.ETsite_6);
        site7=(EditText) findViewById(R.id.ETsite_7);
        site8=(EditText) findViewById(R.id.ETsite_8);
        continfo=(EditText) findViewById(R.id.editText4);
        columnssss = hlper.getAllColumns();
        site_submit=(Button) findViewById(R.id.btn_site_submit);

        //Stuff for revisions
        A2Z = new String [] {"","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O"};

        site_submit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs before the preference update, so st still holds the id from before the
                // revision for both the version entry and delete1.
                if(pre==1) {

                    //update the whibs id
                    c.setParent_id(st);
                    c.setTot_sqft(site3.getText().toString());

                    hlper.INSERTversion(c);
                    hlper.delete1(st);
                }

                //Stuff for revision code
                SharedPreferences whibs = getSharedPreferences("whibsID", MODE_PRIVATE);
                SharedPreferences.Editor edit =whibs.edit();
                // The label may now carry a new suffix; apply updates the in-memory preferences at
                // once, so the id read back for insertFIR below already sees it.
                edit.putString("whibs_id",wbs.getText().toString());
                edit.apply();
                //End of stuff for revision code
                c.setLbr_id(wbs.getText().toString());
                c.setSi_bilname(site2.getText().toString());
                c.setSi_areasqft(site3.getText().toString());
                c.setSi_sytadrs(site4.getText().toString());
                c.setSi_lndmrk(site5.getText().toString());
                c.setSuper_built_area(site6.getText().toString());
                c.setCarpetarea(site7.getText().toString());
                c.setOpeanarea(site8.getText().toString());
                c.setSi_coninfo(continfo.getText().toString());

                hlper.insertFIR(c,whibs.getString("whibs_id",""),1);

                Contactslbr c2 = new Contactslbr();
                SharedPreferences disp=getSharedPreferences("LOGIN",MODE_PRIVATE);
                c2.setFla_insby(disp.getString("uname",""));

                //Launch
                Intent i = new Intent(getApplicationContext(), facility_loclbr.class);
                startActivity(i);

            }
        });

        //Getting stuff for helping revisions
        Cursor csr = hlper.getCursor();
        // moveToFirst returns false on an empty result, which skips the loop.
        if(csr != null && csr.moveToFirst()){
            do{
                String id = csr.getString(1);
                try{
                    // A null id throws here and the catch skips that row; every row matching st
                    // overwrites the fields, so the last match in cursor order wins.
                    if(id.equals(st)){
                        //Collects the previous information
                        site2.setText(csr.getString(7));
                        site3.setText(csr.getString(8));
                        site4.setText(csr.getString(9));
                        site5.setText(csr.getString(10));
                        site6.setText(csr.getString(11));
                        site7.setText(csr.getString(12));
                        site8.setText(csr.getString(13));
                        continfo.setText(csr.getString(14));
                    }
                }catch(NullPointerException e){
                    // rows without an id are skipped
                }

            } while(csr.moveToNext());
        }
        if(csr != null) csr.close();
    }

    //Adds revisions to the entry
    public void addVersions(View v){
        //goes through each one and adds 1
        Cursor csr = hlper.getCursor();
        // Without a stored id there is no last character to revise.
        if(csr != null && !st.isEmpty() && csr.moveToFirst() ){

            // Each row is checked against every suffix, and later matches overwrite the label.
            // With st "W12" and rows "W12" then "W12A", "W12" matches index 0 and shows "W12A",
            // then "W12A" matches index 1 and shows "W12B". In the reverse row order the result
            // would be "W12A".
            do {
                String id = csr.getString(1);
                //takes the last character in WHIBS string
                String d = st.substring(st.length()-1,st.length());
                //Checks to see if the revision code exists or not
                if (Character.isDigit(d.charAt(0))) {
                    for(int i=0;i<A2Z.length-1;i++) {
                        if (id.equals(st + A2Z[i])) {
                            wbs.setText(st + A2Z[i + 1]);
                            pre=1;
                        }
                    }
                } else {
                    // The id already ends in a letter, so that letter is dropped and replaced:
                    // with st "W12B" and a row "W12B", index 2 matches and the label shows "W12C".
                    for(int i=0;i<A2Z.length-1;i++) {
                        if(id.equals(st.substring(0,st.length()-1) + A2Z[i])){
                            wbs.setText(st.substring(0,st.length()-1) + A2Z[i+1]);
                        }
                    }
                }
            }while (csr.moveToNext());
        }
        if(csr != null) csr.close();
    }
}
