/*
 * Form for five commercial rental fields of the record whose id is stored under whibs_id in
 * preferences. On opening, it scans every row from DatabaseHelperlbr's cursor and fills the fields
 * from columns 24 to 28 of the row whose column 1 equals that id. The next button copies the
 * fields and the id into a Contactslbr and passes it to insertFIR with the id and 15, then opens
 * firAddDatalbr; the previous button opens Elctricitylbr.
 */
package com.cyvotia.iaats.basicdataapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Commercilbr extends Activity{
    EditText e1,e2,e3,e4,e5;
    String st;
    Button nxt, prev;
    /**
     * Created during field initialization with this activity as its context, so both the button
     * handlers and the cursor read in onCreate can use it.
     */
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    Contactslbr c = new Contactslbr();
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commelbr);
        SharedPreferences spf = getSharedPreferences("whibsID", MODE_PRIVATE);
        st = spf.getString("whibs_id", "");

        e1 = findViewById(R.id.ET_commerci_1);
        e2 = findViewById(R.id.ET_commerci_2);
        e3 = findViewById(R.id.ET_commerci_3);
        e4 = findViewById(R.id.editText);
        e5 = findViewById(R.id.editText2);

        prev = findViewById(R.id.button24);
        nxt = findViewById(R.id.button25);

        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.setLbr_id(st);
                c.setCom_rent(e1.getText().toString());
                c.setCom_rentalDeposite(e2.getText().toString());
                c.setCom_rentalEsca(e3.getText().toString());
                c.setRentPAY(e4.getText().toString());
                c.setMinLEASE(e5.getText().toString());

                // Saving happens on every press, and the screen change follows without checking
                // any result.
                hlper.insertFIR(c, st, 15);
                Contactslbr ob2 = new Contactslbr();
                SharedPreferences refer = getSharedPreferences("LOGIN", MODE_PRIVATE);
                ob2.setFla_insby(refer.getString("uname", ""));
                Intent i = new Intent(getApplicationContext(), firAddDatalbr.class);
                startActivity(i);

            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Elctricitylbr.class);
                startActivity(i);

            }
        });

        // Every row is scanned; if several rows match the id, the last one's values stay in the
        // fields.
        Cursor csr = hlper.getCursor();
        if (csr != null && csr.moveToFirst()) {
            do {
                String id = csr.getString(1);

                try {
                    // A row whose column 1 is null makes equals throw, and the catch below turns
                    // that into skipping the row.
                    if (id.equals(st)) {

                        e1.setText(csr.getString(24));
                        e2.setText(csr.getString(25));
                        e3.setText(csr.getString(26));
                        e4.setText(csr.getString(27));
                        e5.setText(csr.getString(28));
                    }
                } catch (NullPointerException npe) {
                    // rows without an id are skipped
                }
            } while (csr.moveToNext());
        }
        if (csr != null) csr.close();

    }

    @Override
    public void onBackPressed(){
        // super is not called, so this screen is not finished and firAddDatalbr opens on top of
        // it.
        Intent i = new Intent(getApplicationContext(), firAddDatalbr.class);
        startActivity(i);

    }
}
