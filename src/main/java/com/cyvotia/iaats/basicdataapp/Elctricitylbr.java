/*
 * Collects electricity details for the record whose id is kept in the "whibsID" preferences:
 * available power as free text, plus three spinners for power room, back-up power and generator
 * space. Each spinner starts with a three-space placeholder, which onItemSelected turns into an
 * empty value. When back-up is "Provided", a capacity text view is shown through
 * Dynamic_View_Creationlbr, and on Next its text is folded into the back-up value. onCreate also
 * walks the saved rows and restores the fields of the row matching the id. Next writes the values
 * through insertFIR and opens the commercial screen.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class  Elctricitylbr extends Activity  implements AdapterView.OnItemSelectedListener{
    DatabaseHelperlbr hlper = new DatabaseHelperlbr( this );
    Contactslbr contacts = new Contactslbr();
    Spinner powerRoomSpinner,backupSpinner,spaceSpinner;
    EditText availPowerInput;
    Button nextButton,prev;
    TextView capacityView;
    /**
     * pwr_rm, bkup_pro and spacegen hold the latest spinner choices written by onItemSelected;
     * backupText holds the last capacity entered in a dialog.
     */
    String pwr_rm,bkup_pro,spacegen,backupText,whibsId;
    Context context;
    int index1,index2,index3;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electricitylbr);
        SharedPreferences whibs = getSharedPreferences( "whibsID", Context.MODE_PRIVATE );
        // When no id was stored the empty string is used, and it matches only rows whose id column
        // is empty.
        whibsId = whibs.getString( "whibs_id", "" );

        nextButton = (Button)findViewById(R.id.button9) ;
        prev = (Button)findViewById(R.id.button8) ;

        availPowerInput = (EditText) findViewById(R.id.ET_electri_1);
        activity = this;

        powerRoomSpinner = (Spinner) findViewById(R.id.spinner_electricity_2);
        powerRoomSpinner.setOnItemSelectedListener(this);

        backupSpinner = (Spinner) findViewById(R.id.spinner_electricity_3);
        backupSpinner.setOnItemSelectedListener(this);
        spaceSpinner = (Spinner) findViewById(R.id.spinner_electricity_4);
        spaceSpinner.setOnItemSelectedListener(this);

        ArrayList<String> pwr_room = new ArrayList<>();
        pwr_room.add("   ");
        pwr_room.add("Provided - Covered");
        pwr_room.add("Provided - Open");
        pwr_room.add("Not Provided");
        ArrayAdapter<String> data1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,pwr_room);
        data1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        powerRoomSpinner.setAdapter(data1);

        final ArrayList<String> BCUP = new ArrayList<>();
        BCUP.add("   ");
        BCUP.add("Provided");
        BCUP.add("Not Provided");
        ArrayAdapter<String> data2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,BCUP);
        data2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        backupSpinner.setAdapter(data2);

        final ArrayList<String> space = new ArrayList<>();
        space.add("   ");
        space.add("Provided - Covered");
        space.add("Provided - Open");
        space.add("Not Provided");
        ArrayAdapter<String> data3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,space);
        data3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spaceSpinner.setAdapter(data3);

        nextButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no capacity view is on screen, findViewById returns null and getText
                // throws. The catch then leaves bkup_pro at the back-up spinner's own value.
                try {

                    capacityView = (TextView) findViewById(R.id.TV_craneCAPCITY);
                    String s = capacityView.getText().toString();
                    if (!s.equals("")) {
                        // A text such as "A : B" becomes "A_B", the form the restore loop below
                        // splits on "_".
                        bkup_pro = s.replace(" : ", "_");
                    }
                }

                catch(NullPointerException d)
                {
                    d.printStackTrace();
                }
                // The spinner values are whatever onItemSelected stored last, with placeholders
                // already turned into empty strings.
                contacts.setEl_availPwr(availPowerInput.getText().toString());
                contacts.setEl_pwrRoom(pwr_rm);
                contacts.setEl_bkupProCapa(bkup_pro);
                contacts.setEl_spaceGenerator(spacegen);
                contacts.setLbr_id(whibsId);
                hlper.insertFIR(contacts,whibsId,7);
                Contactslbr c1 = new Contactslbr();
                SharedPreferences shpref;
                shpref = getSharedPreferences( "LOGIN", Context.MODE_PRIVATE );
                c1.setFla_insby( shpref.getString( "uname", "" ) );
                Intent i =new Intent(getApplicationContext(),Commercilbr.class);
                startActivity(i);
            }
        });

        // Scans every saved row and restores only those whose column 1 equals the stored id.
        // Columns 20 to 23 hold available power, power room, back-up value and generator space.
        Cursor csr = hlper.getCursor();
        if (csr != null && csr.moveToFirst()) {
            do {


                String id = csr.getString(1);

                // A null id or back-up column throws NullPointerException inside this block. The
                // catch swallows it, so the loop simply moves on to the next row.
                try{
                    if (id.equals(whibsId)) {

                        powerRoomSpinner.setSelection(pwr_room.indexOf(csr.getString(21)));
                        spaceSpinner.setSelection(space.indexOf(csr.getString(23)));
                        availPowerInput.setText(csr.getString(20));


                        // "Provided_500" splits into two parts, so the capacity view is recreated
                        // with "500" and the spinner set to index 1, "Provided". A plain stored
                        // value such as "Not Provided" gives one part and is looked up in the
                        // option list instead.
                        List<String> myList = new ArrayList<String>(Arrays.asList(csr.getString(22).split("_")));
                        if(myList.size() ==2)
                        {
                            Dynamic_View_Creationlbr.addTXTview_elec(activity,this, myList.get(1));

                            backupSpinner.setSelection(1);
                        }
                        else {
                            backupSpinner.setSelection(BCUP.indexOf(csr.getString(22)));
                        }


                    }
                }
                catch (NullPointerException e)
                {
                    // a row without an id or back-up value is left as it is
                }

            }while(csr.moveToNext());
        }
        // The cursor is closed only after the whole scan, since each pass reads from it.
        if (csr != null) csr.close();




        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(getApplicationContext(),Commercilbr.class);
                startActivity(i);
            }
        });

        // Hiding the soft keyboard on touch keeps it from covering the drop-down. Returning false
        // lets the spinner still handle the touch and open.
        powerRoomSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

        backupSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

        spaceSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

    }
    /**
     * Only a tap on the capacity view reacts, by opening the dialog that lets the capacity be
     * entered again. Any other id falls through untouched.
     */
    public void editMethod(View view) {

        switch (view.getId()){


            case R.id.TV_craneCAPCITY:
                createALERT();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which spinner changed. Each case stores the chosen text and position, and
        // turns the placeholder into an empty string.
        switch (parent.getId())
        {
            case R.id.spinner_electricity_2:

                pwr_rm = parent.getItemAtPosition(position).toString();
                index1 = parent.getSelectedItemPosition();

                // The placeholder is greyed through the spinner's first child, the view showing
                // the current choice.
                if(pwr_rm.equals("   "))
                {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    pwr_rm ="";

                }

                 break;
            case R.id.spinner_electricity_3:

                bkup_pro = parent.getItemAtPosition(position).toString();
                index2 = parent.getSelectedItemPosition();
                // Picking the back-up placeholder also removes any capacity view.
                if(bkup_pro.equals("   "))
                {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    bkup_pro ="";
                    Dynamic_View_Creationlbr.rmvTXTview_elec(activity,this);
                }

                switch (bkup_pro) {
                    case "Provided":
                        // The lookup works as a test. If a view with the capacity id is found,
                        // nothing more happens; only when findViewById returns null does the
                        // NullPointerException branch ask for a capacity.
                        try
                        {

                            TextView view2 = (TextView) findViewById(R.id.TV_craneCAPCITY);
                            String sTr = view2.getText().toString();
                        }
                        catch(NullPointerException e )
                        {
                            final AlertDialog.Builder alert1 = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
                            final EditText edittext3 = new EditText(this);
                            edittext3.setHint(" Back-Up power Capacity");
                            alert1.setMessage(" ");
                            edittext3.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // The dialog cannot be dismissed, so it ends only through Ok or
                            // Cancel, and each path adds a capacity view. An empty entry and
                            // Cancel both show "Not Available".
                            alert1.setCancelable(false);
                            alert1.setView(edittext3);
                            alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    backupText = edittext3.getText().toString();
                                    if(backupText.equals(""))
                                    {
                                        backupText = "Not Available";
                                    }
                                    Dynamic_View_Creationlbr.addTXTview_elec(activity,Elctricitylbr.this,backupText);
                                }

                            });

                            alert1.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            Dynamic_View_Creationlbr.addTXTview_elec(activity,Elctricitylbr.this,"Not Available");
                                        }
                                    });
                            alert1.show();
                        }
                         break;
                    // Switching to "Not Provided" drops the capacity view added under "Provided".
                    case "Not Provided":
                        Dynamic_View_Creationlbr.rmvTXTview_elec(activity,this);
                        break;
                }
                break;
            case R.id.spinner_electricity_4:

                spacegen = parent.getItemAtPosition(position).toString();
                index3 = parent.getSelectedItemPosition();
                if(spacegen.equals("   "))
                {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    spacegen ="";
                }

                 break;
         }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Goes to the data-entry screen instead of the default back action. Because super is not
     * called, the back key does not finish this activity.
     */
    public void onBackPressed() {
        Intent i =new Intent(getApplicationContext(),firAddDatalbr.class);
        startActivity(i);
    }

    /**
     * Lets the capacity be re-entered. Ok replaces the shown capacity with the new text, or with
     * "Not Available" when left empty. Cancel leaves the current capacity as it is.
     */
    public void createALERT()
    {
        final AlertDialog.Builder alert1 = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        final EditText edittext3 = new EditText(this);
        edittext3.setHint(" Back-Up power Capacity");
        alert1.setMessage(" ");
        edittext3.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert1.setCancelable(false);
        alert1.setView(edittext3);
        alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The old capacity view is removed before adding, so it does not stay beside the
                // new one.
                Dynamic_View_Creationlbr.rmvTXTview_elec(activity,Elctricitylbr.this);
                backupText = edittext3.getText().toString();
                if(backupText.equals(""))
                {
                    backupText = "Not Available";
                }


                Dynamic_View_Creationlbr.addTXTview_elec(activity,Elctricitylbr.this,backupText);



            }
        });


        alert1.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
        alert1.show();
    }
}
