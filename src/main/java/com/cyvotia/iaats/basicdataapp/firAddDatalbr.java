package com.cyvotia.iaats.basicdataapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Record hub: shows the id stored under "whibs_id" in the "whibsID" preferences and opens each
 * section of that record. Shop floors and docking and loading ask for their count first.
 */
public class firAddDatalbr extends AppCompatActivity {
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    String st;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firadddatalbr);
        st = getSharedPreferences("whibsID", MODE_PRIVATE).getString("whibs_id", "");
        ((TextView) findViewById(R.id.hub_id)).setText(st);
    }

    public void openSection(View v) {
        switch (v.getId()) {
            case R.id.hub_site:
                startActivity(new Intent(this, site_infolbr.class));
                break;
            case R.id.hub_shop:
                // column 18 holds NUMBER OF SHOP FLOORS
                askCount(shop_floorlbr.class, "cADD", 18);
                break;
            case R.id.hub_dock:
                // column 33 holds NUMBER OF SHUTTERS
                askCount(Docing_Loadinglbr.class, "cntADD", 33);
                break;
            case R.id.hub_elec:
                startActivity(new Intent(this, Elctricitylbr.class));
                break;
            case R.id.hub_camera:
                startActivity(new Intent(this, CAMERA.class));
                break;
            case R.id.hub_photos:
                startActivity(new Intent(this, addButtonlbr.class));
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a count, prefilled with the one stored in the given column. "Add" starts the screen
     * with "entered_CNT", and marks under addKey in "ADDdata" that the stored lists are to be
     * resized rather than started anew. A stored count can also be opened as it is, by "db".
     */
    private void askCount(final Class<?> screen, final String addKey, int column) {
        Cursor csr = hlper.getSingleCursor(st);
        final String stored = csr.moveToFirst() && !csr.isNull(column) ? csr.getString(column) : "";
        csr.close();
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(stored);
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alert.setTitle("Count");
        alert.setView(input);
        alert.setPositiveButton("Add", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String entered = input.getText().toString().trim();
                if (entered.equals("")) {
                    return;
                }
                SharedPreferences.Editor edit = getSharedPreferences("ADDdata", MODE_PRIVATE).edit();
                if (stored.equals("")) {
                    edit.remove(addKey);
                } else {
                    edit.putString(addKey, stored);
                }
                edit.apply();
                startActivity(new Intent(firAddDatalbr.this, screen).putExtra("entered_CNT", entered));
            }
        });
        if (!stored.equals("")) {
            alert.setNegativeButton("Open", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(firAddDatalbr.this, screen).putExtra("db", stored));
                }
            });
        }
        alert.show();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Fir_List_Activitylbr.class));
    }
}
