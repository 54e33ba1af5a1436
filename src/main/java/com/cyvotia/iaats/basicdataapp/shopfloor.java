/*
 * Shows and saves the form for one shop floor of the record whose id is stored under "whibs_id" in
 * the "whibsID" preferences. onCreate finds that record's row, parses its JSON array of per-floor
 * objects and pre-fills the widgets from the element at the current floor's index. The brick and
 * galvalume dialogs write the shared height fields getting_BRICK_hyt and getting_GALVA_hyt, and
 * the floor-load spinner callback writes flor_bearing. On submit, a fresh object built from the
 * widgets and those fields replaces that array element, and the whole array is written back before
 * the screen closes.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shopfloor extends Activity implements AdapterView.OnItemSelectedListener {
    JSONArray jsonArray = new JSONArray();
    /**
     * Parsed from the "shop_flr_count" and "shop_flr_TOT_count" intent extras; floor numbers are
     * 1-based, so floor n lives at array index n - 1.
     */
    int currentFloorCount, totalFloorCount;
    /**
     * Set to true once the brick or galvalume height dialog is submitted.
     */
    boolean selectvalue = false, selectvalue1 = false;
    /**
     * getting_BRICK_hyt and getting_GALVA_hyt hold the side cladding heights, where null means
     * none given; they are filled from the saved record or the dialogs and decide which cladding
     * keys are written on submit.
     */
    String bltup_area = null, faci_type = null, ageOf_faci = null, raise_shopFLR = null, shapeOf_sf = null,
            shop_dimen = "0*0", shop_dimenL = "0*0", pillar_cnt = null, floring = null, flor_bearing = null, ceiling = null, natural = null,
            ceil_venti = null, window_sf = null, ceiling_side = null, ceiling_beem = null, ceiling_center = null, side_cladding = null,
            worker_toilet = null, getting_BRICK_hyt, getting_GALVA_hyt, status = null, If_Get_Number_of_pillars,
            If_specifying_othrs, pillat_Height, brickwallcap, galvalcap, whibsId, crnt_Shop_flr_CNT, tot_sf;
    EditText lnth_L, brdth_L, PLRCNT, PLRDIST, noloadbearning, ceilingSideHeightField, ceilingCenterHeightField, clngbeem;
    Activity activity;
    TextView capacityText;
    Button brick, galval, submitButton;
    Spinner floorLoadSpinner;
    /**
     * Created with this activity as its context during field initialisation; it supplies the row
     * cursor and the insertFIR write used on submit.
     */
    DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
    Contactslbr contacts = new Contactslbr();
    /**
     * One JSON object per shop floor, in floor order; it stays empty when no row matches whibsId,
     * and in that case nothing is pre-filled.
     */
    JSONArray jaryvalue = new JSONArray();
    ScrollView scrollView;
    String flooringValue,floorLoadBearingValue,noLoadBearing,ceilingValue,ceilingSideHeightValue,
            ceilingCenterHeightValue,ceilingBeamValue,sideCladdingTypeValue;
    String spareV1,spareV2,spareV3,spareV4,spareV6,spareV7,spareV8,spareV9,spareV10,spareV22,
            spareV14,spareV15,spareV16,spareV21;
    String spareAa,spareBb,spareCc,spareDd,spareEe,spareOfz1,spareOfz2,spareOfz3,spareOfz4,spareOfz5,spareOfz7,spareBm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_flr_formlbr);
        // Keeps the soft keyboard closed when the form opens, so it does not pop up over the first
        // field.
        this.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = this;

        // shopfloor activity which is having scroll view and we set touch listener for
        // dismissing keyboard


        SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
        whibsId = prefi.getString("whibs_id", "");
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false does not consume the touch, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        brick = (Button) findViewById(R.id.BTN_shop_flr_BRICK);//brick button
        galval = (Button) findViewById(R.id.BTN_shop_flr_GALVALUME);//galval button
        submitButton = (Button) findViewById(R.id.BTN_shop_flr_SUBMIT);// submit button of shop floor form
        capacityText = (TextView) findViewById(R.id.TV_BRICK_GALV);// used for showing the brick wall and galvalume sheet height
        ceilingSideHeightField = (EditText) findViewById(R.id.ET_spFLR_ceiling_side_HIGHT);
        ceilingCenterHeightField = (EditText) findViewById(R.id.ET_spFLR_ceiling_center_HIGHT);
        clngbeem = (EditText) findViewById(R.id.editText4);
        noloadbearning = (EditText) findViewById(R.id.noload);
        floorLoadSpinner = (Spinner) findViewById(R.id.spinner_shop_flrForm6);
        floorLoadSpinner.setOnItemSelectedListener(this);

        ArrayList<String> floor_load = new ArrayList<>();
        ArrayList<String> ceiling_typ = new ArrayList<>();
        ArrayList<String> flooring = new ArrayList<>();

        // The first entry of each option list, "   ", is a blank placeholder; onItemSelected greys
        // it out, and for floor load it counts as no value.
        flooring.add("   ");
        flooring.add("PCC");
        flooring.add("RCC");
        flooring.add("RCC with VDF on top");
        flooring.add("Epoxy Coating");
        flooring.add("Tiles");
        flooring.add("Mosaic");
        flooring.add("Incomplete");
        flooring.add("Unfinished");
        flooring.add("WIP Flooring");
        floor_load.add("   ");
        floor_load.add("2 Ton");
        floor_load.add("3 Ton");
        floor_load.add("4 Ton");
        floor_load.add("5 Ton");
        floor_load.add("Above 5 Ton");
        ceiling_typ.add("   ");
        ceiling_typ.add("ACC");
        ceiling_typ.add("RCC");
        ceiling_typ.add("Galvalume");
        ceiling_typ.add("Non-Insulated");
        ceiling_typ.add("Galvalume Insulated");

        ArrayAdapter<String> dataAdapter_5 = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, floor_load);
        dataAdapter_5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floorLoadSpinner.setAdapter(dataAdapter_5);

        // Flooring and ceiling allow several choices; both start with only index 0, the
        // placeholder, selected.
        MultiSelectionSpinnerCommalbr multiSpinner1 = (MultiSelectionSpinnerCommalbr) findViewById(R.id.spinner_shop_flrForm5);
        multiSpinner1.setOnItemSelectedListener(this);
        MultiSelectionSpinnerCommalbr multiSpinner2 = (MultiSelectionSpinnerCommalbr) findViewById(R.id.spinner_shop_flrForm7);
        multiSpinner2.setOnItemSelectedListener(this);
        multiSpinner1.setItems(flooring);
        multiSpinner1.setSelection(new int[]{0});
        multiSpinner2.setItems(ceiling_typ);
        multiSpinner2.setSelection(new int[]{0});

        TextView head = (TextView) findViewById(R.id.TV_shpFLR_cnt);


        crnt_Shop_flr_CNT = getIntent().getStringExtra("shop_flr_count");
        tot_sf = getIntent().getStringExtra("shop_flr_TOT_count");
        // Both extras must be numeric strings, otherwise parseInt throws before the form is
        // filled.
        currentFloorCount = Integer.parseInt(crnt_Shop_flr_CNT);
        totalFloorCount = Integer.parseInt(tot_sf);

        head.setText(crnt_Shop_flr_CNT);


        // Scans every row, compares column 1 with whibsId and parses column 19 as the floor array;
        // if several rows match, the last one wins, and a row with a null id is skipped by the
        // empty NullPointerException catch.
        Cursor csr = hlper.getCursor();//CODE FOR GETTING SPECIFIC ROW'S DATA BASED ON whibsid NUMBER
        if (csr != null && csr.moveToFirst()) {
            do {
                String id = csr.getString(1);
                try {
                    if (id.equals(whibsId)) {
                        String jarray = csr.getString(19);
                        jaryvalue = new JSONArray(jarray);

                    }
                } catch (NullPointerException e) {

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } while (csr.moveToNext());
        }
        csr.close();

        // For example, shop_flr_count "2" reads the element at index 1.
        int currrent_floor = Integer.parseInt(crnt_Shop_flr_CNT) - 1;
        try {
            if (!(jaryvalue.length() == 0)) {
                // getJSONObject throws a JSONException when the index is past the end or the slot
                // is not an object; the catch at the bottom then leaves the remaining fields
                // empty.
                JSONObject jobj = jaryvalue.getJSONObject(currrent_floor);

                if (jobj.isNull("Flooring")) {
                    flooringValue = "";
                } else {
                    flooringValue = jobj.getString("Flooring");
                    // Flooring is stored as comma-joined option names, e.g. "PCC,Tiles" becomes
                    // [PCC, Tiles] and both are ticked.
                    List<String> muliti =  Arrays.asList(flooringValue.split(","));
                    multiSpinner1.setSelection(muliti);

                }

                if (jobj.isNull("Floorloadbearing")) {
                    floorLoadBearingValue = "";
                } else {

                    floorLoadBearingValue = jobj.getString("Floorloadbearing");
                    // The stored text is matched exactly against the floor_load options to find
                    // the position to show.
                    floorLoadSpinner.setSelection(floor_load.indexOf(floorLoadBearingValue));
                }

                if (jobj.isNull("No_of_load_bearing")) {
                    noLoadBearing = "";
                } else {
                    noloadbearning.setText(jobj.getString("No_of_load_bearing"));
                }
                if (jobj.isNull("Ceiling")) {
                    ceilingValue = "";
                } else {

                    ceilingValue = jobj.getString("Ceiling");
                    // trim only strips spaces around the whole stored string, not around each
                    // comma-separated name.
                    List<String> muliti1 =  Arrays.asList(ceilingValue.trim().split(","));
                    multiSpinner2.setSelection(muliti1);


                }
                if (jobj.isNull("CeilingSideHeight")) {
                    ceilingSideHeightValue = "";
                } else {
                    ceilingSideHeightValue = jobj.getString("CeilingSideHeight");
                    ceilingSideHeightField.setText(ceilingSideHeightValue);
                }
                if (jobj.isNull("CeilingCenterHeight")) {
                    ceilingCenterHeightValue = "";
                } else {
                    ceilingCenterHeightValue = jobj.getString("CeilingCenterHeight");
                    ceilingCenterHeightField.setText(ceilingCenterHeightValue);
                }
                if (jobj.isNull("CeilingBeem")) {
                    ceilingBeamValue = "";
                } else {
                    ceilingBeamValue = jobj.getString("CeilingBeem");
                    clngbeem.setText(ceilingBeamValue);

                }
                if (jobj.isNull("SideCladdingType")) {
                    sideCladdingTypeValue = "";
                } else {

                    sideCladdingTypeValue = jobj.getString("SideCladdingType");

                    // The number of comma-separated names picks the case: "Brick Wall,Galvalume"
                    // gives 2, so both heights are read; a single name is checked against each
                    // type.
                    List<String> dimensione = Arrays.asList(sideCladdingTypeValue.split(","));

                    switch (dimensione.size()) {
                        case 1:
                            // a single cladding type
                            String velue = dimensione.get(0);
                            if (velue.equals("Brick Wall")) {
                                getting_BRICK_hyt = jobj.getString("WithBrickWallCapacity");
                                // The capacity text is always "brick_galvalume", with "00" for the
                                // missing side; e.g. a brick height "10" shows "10_00", the same
                                // format the dialogs use.
                                capacityText.setText((getting_BRICK_hyt) + "_" + "00");

                            } else if (velue.equals("Galvalume")) {
                                getting_GALVA_hyt = jobj.getString("GalvalumeSheetCapacity");
                                capacityText.setText("00" + "_" + (getting_GALVA_hyt));
                            }
                            break;
                        case 2:
                            // both brick wall and galvalume
                            getting_BRICK_hyt = jobj.getString("WithBrickWallCapacity");
                            getting_GALVA_hyt = jobj.getString("GalvalumeSheetCapacity");
                            capacityText.setText((getting_BRICK_hyt) + "_" + (getting_GALVA_hyt));
                            break;
                        default:
                            break;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds a new object from the current widgets and replaces the floor's old one, so a
        // field left empty loses its key instead of keeping the earlier value.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                int parseInt = Integer.parseInt(crnt_Shop_flr_CNT);
                try {

                    // Same index that was used for pre-filling, floor number minus one.
                    int cshop = parseInt - 1;
                    //Getting the textual data from these fields
                    lnth_L = (EditText) findViewById(R.id.ET_spFLR_LNTH_Lshape);
                    brdth_L = (EditText) findViewById(R.id.ET_spFLR_BRTH_Lshape);

                    //Getting the data from the  spinner
                    List<String> muliti1 = multiSpinner1.getSelectedStrings();
                    List<String> muliti2 = multiSpinner2.getSelectedStrings();

                    // These joined strings go into floring and ceiling; the JSON below takes its
                    // values from getSelectedItemsAsString instead.
                    floring = TextUtils.join(",", muliti1);
                    if (floring.equals("   Flooring")){
                        floring = null;

                    }

                    ceiling = TextUtils.join(",", muliti2);

                    if (ceiling.equals("   Ceiling")){
                        ceiling = null;
                    }


                    // getting the values form the spinner in single string
                    // setting  values of into the json object
                    try {

                        // Flooring is written only when the multi-spinner reports a non-empty
                        // selection string.
                        if (!multiSpinner1.getSelectedItemsAsString().equals("")) {
                            ArrayList<String> muliti11 = new ArrayList<>(Arrays.asList(multiSpinner1.getSelectedItemsAsString().split(",")));
                            JSONArray jsonarray = new JSONArray(muliti11);

                                jsonObject.put("Flooring", multiSpinner1.getSelectedItemsAsString());


                        }
                        // flor_bearing is kept by onItemSelected and becomes null on the
                        // placeholder, so a blank floor load leaves out the key.
                        if (flor_bearing != null) {

                            jsonObject.put("Floorloadbearing", floorLoadSpinner.getSelectedItem());

                        }


                        if (!multiSpinner2.getSelectedItemsAsString().equals("")) {
                            ArrayList<String> muliti12= new ArrayList<>(Arrays.asList(multiSpinner2.getSelectedItemsAsString().split(",")));
                            JSONArray jsonarray = new JSONArray(muliti12);

                        jsonObject.put("Ceiling", multiSpinner2.getSelectedItemsAsString());}
                        // Each text field is written only when non-empty; the values are stored as
                        // typed, with no number check.
                        if(!noloadbearning.getText().toString().equals("")){

                            jsonObject.put("No_of_load_bearing", noloadbearning.getText().toString());
                        }
                        if(!ceilingSideHeightField.getText().toString().equals("")){

                            jsonObject.put("CeilingSideHeight", ceilingSideHeightField.getText().toString());
                        }
                        if(!ceilingCenterHeightField.getText().toString().equals("")){
                            jsonObject.put("CeilingCenterHeight", ceilingCenterHeightField.getText().toString());
                        }
                        if(!clngbeem.getText().toString().equals("")){
                        jsonObject.put("CeilingBeem", clngbeem.getText().toString());}
                        // The cladding type follows from which heights are non-null: both give
                        // "Brick Wall,Galvalume", one gives that type alone, and neither writes no
                        // cladding keys at all.
                        if (getting_BRICK_hyt != null && getting_GALVA_hyt != null) {
                            jsonObject.put("SideCladdingType", "Brick Wall,Galvalume");
                            jsonObject.put("WithBrickWallCapacity", getting_BRICK_hyt);
                            jsonObject.put("GalvalumeSheetCapacity", getting_GALVA_hyt);
                        } else if (getting_BRICK_hyt != null) {
                            jsonObject.put("SideCladdingType", "Brick Wall");
                            jsonObject.put("WithBrickWallCapacity", getting_BRICK_hyt);

                        } else if (getting_GALVA_hyt != null) {
                            jsonObject.put("SideCladdingType", "Galvalume");
                            jsonObject.put("GalvalumeSheetCapacity", getting_GALVA_hyt);
                        }
                    } catch (NullPointerException e) {

                    }



                    // JSONArray.put at an index replaces that slot, or pads the array with nulls
                    // when it is shorter; e.g. saving floor 3 into an array of length 1 leaves
                    // slot 1 null and puts the object in slot 2.
                    jaryvalue.put(cshop, jsonObject);

                    // The whole array is serialised back and stored for whibsId through insertFIR
                    // with mode 4.
                    contacts.setSf_bltuparea(jaryvalue.toString());
                    hlper.insertFIR(contacts, whibsId, 4);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Leaves the screen after every submit; a JSONException is only printed, so the
                // user gets no sign that the save failed.
                onBackPressed();
            }
        });
    }


    /**
     * Asks for the brick wall height in feet with number-only input; Submit stores the text in
     * getting_BRICK_hyt and redraws the capacity text.
     */
    public void onBRICK(View v) {
        switch (v.getId()) {

            case R.id.BTN_shop_flr_BRICK:
                AlertDialog.Builder alert2 = new AlertDialog.Builder(shopfloor.this, R.style.MyAlertDialogStyle);
                final EditText edittext2 = new EditText(shopfloor.this);
                edittext2.setHint(" Enter Brick wall Height-in FEET");
                edittext2.setInputType(InputType.TYPE_CLASS_NUMBER);
                alert2.setMessage(" ");
                // Not cancelable, so the dialog closes only through its Submit or Cancel button.
                alert2.setCancelable(false);
                alert2.setView(edittext2);
                alert2.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        selectvalue = true;

                        // An empty entry is stored as "", which is not null, so a later submit
                        // still writes the cladding type "Brick Wall" with an empty height.
                        getting_BRICK_hyt = edittext2.getText().toString();
                        if (getting_GALVA_hyt == null) {
                            capacityText.setText((getting_BRICK_hyt) + "_" + "00");

                        } else {
                            capacityText.setText((getting_BRICK_hyt) + "_" + (getting_GALVA_hyt));
                        }
                    }
                });
                alert2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel leaves any earlier brick height unchanged.
                        dialog.cancel();
                    }
                });
                alert2.show();
                break;

        }
    }


    /**
     * Same flow as onBRICK for the galvalume sheet height, stored in getting_GALVA_hyt.
     */
    public void onGALVAL(View v) {
        switch (v.getId()) {
            case R.id.BTN_shop_flr_GALVALUME:
                AlertDialog.Builder alert3 = new AlertDialog.Builder(shopfloor.this, R.style.MyAlertDialogStyle);
                final EditText edittext3 = new EditText(shopfloor.this);
                edittext3.setHint(" Enter galvalume sheet Height-in FEET");
                edittext3.setInputType(InputType.TYPE_CLASS_NUMBER);

                alert3.setMessage(" ");

                alert3.setCancelable(false);
                alert3.setView(edittext3);
                alert3.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        selectvalue1 = true;
                        getting_GALVA_hyt = edittext3.getText().toString();

                        // For example, galvalume "12" with no brick height shows "00_12".
                        if (getting_BRICK_hyt == null) {
                            capacityText.setText("00" + "_" + (getting_GALVA_hyt));
                        } else {
                            capacityText.setText((getting_BRICK_hyt) + "_" + (getting_GALVA_hyt));
                        }

                    }
                });
                alert3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });


                alert3.show();
                break;

        }

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Copies the saved state into a nested bundle under the key "s".
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("s", new Bundle(outState));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getBundle("s");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the spinner id; getChildAt(0) is the view showing the current choice, and
        // it is greyed when that choice is the "   " placeholder.
        switch (parent.getId()) {
            case R.id.spinner_shop_flrForm5:
                //flooring
                if (parent.getItemAtPosition(position).toString().equals("   "))
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                break;
            case R.id.spinner_shop_flrForm6:
                //Flooring Bearing
                flor_bearing = parent.getItemAtPosition(position).toString();
                if (flor_bearing.equals("   ")){

                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    flor_bearing = null;}
                break;
            case R.id.spinner_shop_flrForm7:
                //CEILING
                if (parent.getItemAtPosition(position).toString().equals("   "))
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                break;




        }

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
