/*
 * Collects shutter, canopy, ramp and load-platform details for one numbered shutter of a record
 * and writes them back into that record's row. onCreate reads the record id from the "whibsID"
 * preferences and reads the shutter number and total from the intent. It fills the spinners, then
 * finds the database row whose column 1 matches the id and prefills the inputs from this shutter's
 * slot in each comma-separated column. onItemSelected keeps the current spinner choices in fields.
 * The button handler prefixes each value with "n.", writes it into slot n-1 of each column's list,
 * rejoins the lists and passes them to insertFIR before leaving the screen.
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

public class Docking_Loading_formlbr extends Activity implements AdapterView.OnItemSelectedListener{

	/**
	 * Used by both the prefill code and the save handler; each reads rows from getCursor and scans
	 * for the one whose column 1 equals st.
	 */
	DatabaseHelperlbr hlper = new DatabaseHelperlbr(this);
	
    Contactslbr c = new Contactslbr();
	
	Spinner s1,s2,s3,s4;
	
	EditText e2,e3,e5,e6,e7;
	/**
	 * The spinner-backed fields (shtr_type, rmp, load_pltform, conopytype) are set by
	 * onItemSelected and become null when a placeholder is chosen; the others are built in the
	 * save handler from the text boxes and the direction spinner.
	 */
	String st ,shtr_direction,shtr_hyt,shtr_width,shtr_type,canopy_hyt,canopy_length,canopy_width,
	conopytype, rmp,load_pltform,testplatfm, platfmno,m1,m2,aa,bb,cc,dd,ee;
	/**
	 * shtr_cnt is this screen's 1-based shutter number and picks list slot shtr_cnt-1; shtr_cnt1
	 * is the total number of shutters and bounds the separator clean-up loop.
	 */
	int shtr_cnt, shtr_cnt1;
	Button bn;
	ScrollView scv;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.shutter_formlbr);
		
		// Keeps the keyboard closed when the form opens, so it only appears once a text box is
		// tapped.
		getWindow().setSoftInputMode(
			     WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		SharedPreferences pref = getSharedPreferences("MySHTR",
				MODE_PRIVATE);
		pref.edit();

		scv = (ScrollView) findViewById(R.id.scrollView1);

		// Touching the scroll area hides the keyboard; returning false leaves the touch unconsumed
		// so scrolling still works.
		scv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return false;
			}
		});
		SharedPreferences prefi = getSharedPreferences("whibsID", MODE_PRIVATE);
		// Record id matched against column 1 of each cursor row; it stays empty if the preference
		// was never stored.
		st = prefi.getString("whibs_id", "");

		/** Getting values from the layout **/

		e2 = (EditText) findViewById(R.id.ET_SHTR_form2);
		e3 = (EditText) findViewById(R.id.ET_SHTR_form3); 
		e5 = (EditText) findViewById(R.id.ET_SHTR_form5);
		e6 = (EditText) findViewById(R.id.ET_SHTR_form6);
		e7 = (EditText) findViewById(R.id.ET_SHTR_form7);
		s1 = (Spinner) findViewById(R.id.spinner_SHTR_form4);
		s1.setOnItemSelectedListener(this); 
		s2 = (Spinner) findViewById(R.id.spinner_SHTR_form8);
		s2.setOnItemSelectedListener(this);
		s3 = (Spinner) findViewById(R.id.spinner_SHTR_form9);
		s3.setOnItemSelectedListener(this);
		s4 = (Spinner) findViewById(R.id.typeofcanopy);
		s4.setOnItemSelectedListener(this);

		ArrayList<String> direction = new ArrayList<String>();
		ArrayList<String> canopytpye = new ArrayList<String>();
		ArrayList<String> shutr_type = new ArrayList<String>();
		ArrayList<String> ramp = new ArrayList<String>();
		ArrayList<String> pltform = new ArrayList<String>();

		// Index 0 of each list is a placeholder label. onItemSelected turns a placeholder choice
		// into null, and prefill finds positions with indexOf on these same lists, so the labels
		// must match the stored text exactly.
		direction.add("   Shutter Facing Direction");
		direction.add("North");
		direction.add("South");
		direction.add("East");
		direction.add("West");

		shutr_type.add("   Shutter Type");
		shutr_type.add("Automatic");
		shutr_type.add("Manual");
		shutr_type.add("Manual with Lever");

		ramp.add("   Ramp");
		ramp.add("Yes");
		ramp.add("No");

		pltform.add("   Load platform");
		pltform.add("Yes");
		pltform.add("No");

		canopytpye.add("   Type Of Canopy");
		canopytpye.add("RCC");
		canopytpye.add("ACC");
		canopytpye.add("Galvalume");
		canopytpye.add("Vinyl");
		canopytpye.add("Fabric");


		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter_1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, shutr_type);
		// Drop down layout style - list view with radio button
		dataAdapter_1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		s1.setAdapter(dataAdapter_1);

		ArrayAdapter<String> dataAdapter_2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ramp);
		// Drop down layout style - list view with radio button
		dataAdapter_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		s2.setAdapter(dataAdapter_2);

		ArrayAdapter<String> dataAdapter_3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pltform);
		// Drop down layout style - list view with radio button
		dataAdapter_3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		s3.setAdapter(dataAdapter_3);

		ArrayAdapter<String> dataAdapter_4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, canopytpye);
		// Drop down layout style - list view with radio button
		dataAdapter_4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		s4.setAdapter(dataAdapter_4);

		// Spinner element
		final MultiSelectionSpinnerlbr multiSpinner1 = (MultiSelectionSpinnerlbr) findViewById(R.id.spinner_SHTR_form1);
		// Only the placeholder is selected at first; the chosen directions are read with
		// getSelectedStrings when the form is saved, not in onItemSelected.
		multiSpinner1.setOnItemSelectedListener(this);
		multiSpinner1.setItems(direction);	
		multiSpinner1.setSelection(new int[]{0});


		TextView head = (TextView) findViewById(R.id.TV_shutter_cnt);

		m1 = getIntent().getStringExtra("shtr_count");
		m2 = getIntent().getStringExtra("shtr_TOT_count");

		// Both extras must be decimal strings, because parseInt throws on null or non-numeric
		// text.
		shtr_cnt = Integer.parseInt(m1);
		shtr_cnt1 = Integer.parseInt(m2);
		head.setText(m1);// = Shutter count

		bn = (Button) findViewById(R.id.button7);

		bn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Slot prefix for every saved value, e.g. shutter 3 gives "3.", so a height of 2.5
				// is stored as "3.2.5".
				String rc = m1+".";
				
				try {
					List<String> muliti1 = multiSpinner1.getSelectedStrings();
					shtr_direction = TextUtils.join(" ", muliti1);

					// If only the placeholder is selected, the direction becomes null, and adding
					// the prefix below turns it into the text "3.null", the marker that prefill
					// skips.
					if (shtr_direction.equals("   Shutter Facing Direction")) {
						shtr_direction = null;
					}
					
					aa = e2.getText().toString();
					 bb = e3.getText().toString();
					 cc = e5.getText().toString();
					 dd = e6.getText().toString();
					 ee = e7.getText().toString();
					
				} catch (IndexOutOfBoundsException g) {
					g.printStackTrace();
				}
				
				shtr_direction = rc+shtr_direction;
				
				// An empty text box is saved as "n.null" (string concatenation of null), so every
				// slot keeps its prefix even when blank.
				if(!aa.equals("")){
					shtr_hyt =  rc+aa;	
					}else{
					shtr_hyt =  rc+null;
					}
				if(!bb.equals("")){
					shtr_width =  rc+bb;	
					}else{
					shtr_width =  rc+null;
					}
				if(!cc.equals("")){
					canopy_hyt = rc+cc;	
					}else{
					canopy_hyt =  rc+null;
					}
				if(!dd.equals("")){
					canopy_length = rc+dd;	
					}else{
					canopy_length =  rc+null;
					}
				if(!ee.equals("")){
					canopy_width = rc+ee;	
					}else{
					canopy_width =rc+null;
					}
				// These spinner fields are null when a placeholder was chosen and so become
				// "n.null"; load_pltform may already carry a platform count, e.g. "3.Yes_4".
				shtr_type = rc+shtr_type;
				rmp = rc+rmp;
				load_pltform = rc+load_pltform;
				conopytype = rc+ conopytype;
				
				// For shutter 1 the value goes into slot 0, which is the same slot the other
				// branch would pick with shtr_cnt-1.
				if(shtr_cnt ==1){
				Cursor csr = hlper.getCursor();	
					 if (csr != null && csr.moveToFirst()) {

							do {
								String id = csr.getString(1);
								try {
								if (id.equals(st)) {
									
									List<String> myList,myList1,myList2,myList3,
									myList4,myList5,myList6,myList7,myList8,myList9;
									
									// Columns 34 to 42 fill gh[0] to gh[8]. gh[9] comes from
									// column 43, the canopy type.
									String gh[] = new String[10];

									for(int i=0;i<gh.length;i++) {
										gh[i] = csr.getString(34+i);
										gh[9] = csr.getString(43);
									}
				
									// Each column holds one entry per shutter, separated by
									// commas. A null column makes split throw; the catch below
									// then skips that row, and the fields keep only this shutter's
									// single prefixed value.
									myList = new ArrayList<String>(Arrays.asList(gh[0].split(",")));
									myList1 = new ArrayList<String>(Arrays.asList(gh[1].split(",")));
									myList2 = new ArrayList<String>(Arrays.asList(gh[2].split(",")));
									myList3 = new ArrayList<String>(Arrays.asList(gh[3].split(",")));
									myList4 = new ArrayList<String>(Arrays.asList(gh[4].split(",")));
									myList5 = new ArrayList<String>(Arrays.asList(gh[5].split(",")));
									myList6 = new ArrayList<String>(Arrays.asList(gh[6].split(",")));
									myList7 = new ArrayList<String>(Arrays.asList(gh[7].split(",")));
									myList8 = new ArrayList<String>(Arrays.asList(gh[8].split(",")));
									myList9 = new ArrayList<String>(Arrays.asList(gh[9].split(",")));

									// Only this shutter's slot is replaced; the other shutters'
									// entries read from the row are carried through unchanged.
									myList.set(0, shtr_direction);
									myList1.set(0, shtr_hyt);
									myList2.set(0, shtr_width);
									myList3.set(0, shtr_type);
									myList4.set(0, canopy_hyt);
									myList5.set(0, canopy_length);
									myList6.set(0, canopy_width);
									myList7.set(0, rmp);
									myList8.set(0, load_pltform);
									myList9.set(0, conopytype);
									
									// List.toString gives "[a, b]"; dropping the brackets leaves
									// "a, b" with comma-space separators, which the loop after the
									// scan tightens.
									shtr_direction = myList.toString().substring(1, myList.toString().length() - 1);
									shtr_hyt = myList1.toString().substring(1, myList1.toString().length() - 1);
									shtr_width = myList2.toString().substring(1, myList2.toString().length() - 1);
									shtr_type = myList3.toString().substring(1, myList3.toString().length() - 1);
									canopy_hyt = myList4.toString().substring(1, myList4.toString().length() - 1);
									canopy_length = myList5.toString().substring(1, myList5.toString().length() - 1);
									canopy_width = myList6.toString().substring(1, myList6.toString().length() - 1);
									conopytype =	myList9.toString().substring(1, myList9.toString().length() - 1);
									rmp = myList7.toString().substring(1, myList7.toString().length() - 1);
									load_pltform = myList8.toString().substring(1, myList8.toString().length() - 1);
								}

								} catch (NullPointerException e) {
					
								}
							} while (csr.moveToNext());

						}
					 csr.close();
				
				}
				else{
					Cursor csr = hlper.getCursor();	
					
					 if (csr != null && csr.moveToFirst()) {

							do {
								String id = csr.getString(1);
								try {
								if (id.equals(st)) {
									
									List<String> myList,myList1,myList2,myList3,
									myList4,myList5,myList6,myList7,myList8,myList9;
									
									String gh[] = new String[10];

									for(int i=0;i<gh.length;i++) {
										gh[i] = csr.getString(34+i);
										gh[9] = csr.getString(43);
									}
				
									myList = new ArrayList<String>(Arrays.asList(gh[0].split(",")));
									myList1 = new ArrayList<String>(Arrays.asList(gh[1].split(",")));
									myList2 = new ArrayList<String>(Arrays.asList(gh[2].split(",")));
									myList3 = new ArrayList<String>(Arrays.asList(gh[3].split(",")));
									myList4 = new ArrayList<String>(Arrays.asList(gh[4].split(",")));
									myList5 = new ArrayList<String>(Arrays.asList(gh[5].split(",")));
									myList6 = new ArrayList<String>(Arrays.asList(gh[6].split(",")));
									myList7 = new ArrayList<String>(Arrays.asList(gh[7].split(",")));
									myList8 = new ArrayList<String>(Arrays.asList(gh[8].split(",")));
									myList9 = new ArrayList<String>(Arrays.asList(gh[9].split(",")));

									// The list must already have at least shtr_cnt entries; set
									// throws IndexOutOfBoundsException otherwise, and the
									// NullPointerException handler does not catch that.
									myList.set(shtr_cnt-1, shtr_direction);
									myList1.set(shtr_cnt-1, shtr_hyt);
									myList2.set(shtr_cnt-1, shtr_width);
									myList3.set(shtr_cnt-1, shtr_type);
									myList4.set(shtr_cnt-1, canopy_hyt);
									myList5.set(shtr_cnt-1, canopy_length);
									myList6.set(shtr_cnt-1, canopy_width);
									myList7.set(shtr_cnt-1, rmp);
									myList8.set(shtr_cnt-1, load_pltform);
									myList9.set(shtr_cnt-1, conopytype);
									
									shtr_direction = myList.toString().substring(1, myList.toString().length() - 1);
									shtr_hyt = myList1.toString().substring(1, myList1.toString().length() - 1);
									shtr_width = myList2.toString().substring(1, myList2.toString().length() - 1);
									shtr_type = myList3.toString().substring(1, myList3.toString().length() - 1);
									canopy_hyt = myList4.toString().substring(1, myList4.toString().length() - 1);
									canopy_length = myList5.toString().substring(1, myList5.toString().length() - 1);
									canopy_width = myList6.toString().substring(1, myList6.toString().length() - 1);
									rmp = myList7.toString().substring(1, myList7.toString().length() - 1);
									load_pltform = myList8.toString().substring(1, myList8.toString().length() - 1);
									conopytype = myList9.toString().substring(1, myList9.toString().length() - 1);
								}
								

								} catch (NullPointerException e) {
				
								}
							} while (csr.moveToNext());

						}
					 csr.close();
					
					
				}
				
				// Removes the space that toString put after each comma, e.g. "1.North, 2.null"
				// with total 2: at aw=2 the text " 2." is found and becomes "2.", giving
				// "1.North,2.null".
				for(int aw = 1; aw <= shtr_cnt1;aw++){
					
					String old = " "+aw+".";
					String neu = aw+".";
					// The other fields are tightened only when the direction string contains the
					// pattern, so all columns are assumed to have the same slots.
					if(shtr_direction.contains(old)){
					shtr_direction = shtr_direction.replace(old, neu);
						
					shtr_hyt = shtr_hyt.replace(old, neu);
					shtr_width = shtr_width.replace(old, neu);
					shtr_type= shtr_type.replace(old, neu);
					canopy_hyt = canopy_hyt.replace(old, neu);
					canopy_length= canopy_length.replace(old, neu);
					conopytype= conopytype.replace(old, neu);
					canopy_width= canopy_width.replace(old, neu);
					rmp = rmp.replace(old, neu);	
					load_pltform = load_pltform.replace(old, neu);
					}
					
				}
				
				 // The total count is stored as given in the intent, and every joined column is
				 // written together in one insertFIR call.
				 c.setDlu_numOfstr(m2);
				 c.setDlu_shtrDirec(shtr_direction);
				 c.setDlu_shtrHyt(shtr_hyt);
				 c.setDlu_shtrWdth(shtr_width);
				 c.setDlu_shtrTyp(shtr_type);
				 c.setDlu_cnpyHyt(canopy_hyt);
				 c.setDlu_cnpyLnth(canopy_length);
				 c.setDlu_cnpyWdth(canopy_width);
				 c.setDlu_canopytype(conopytype);
				 c.setDlu_ramp(rmp);
				 c.setDlu_loadpltfm(load_pltform);
				 c.setLbr_id(st);
				 
				 hlper.insertFIR(c, st,5);
				 
				  Contactslbr insertContact = new Contactslbr();
				  SharedPreferences insertby = getSharedPreferences("LOGIN",MODE_PRIVATE);
				  insertContact.setFla_insby(insertby.getString("uname", ""));
				 // Leaves the form as soon as the save call returns.
				 onBackPressed();	
				 
			}
				
				
		});
		
		// Prefill pass: runs once at creation and copies this shutter's saved slot back into the
		// inputs.
		Cursor csr = hlper.getCursor();	
		
		 if (csr != null && csr.moveToFirst()) {

				do {
					String id = csr.getString(1);
					try {
					if (id.equals(st)) {
						
						List<String> myList,myList1,myList2,myList3,
						myList4,myList5,myList6,myList7,myList8,myList9;
						
						String gh[] = new String[10];

						for(int i=0;i<gh.length;i++) {
							gh[i] = csr.getString(34+i);
							gh[9] = csr.getString(43);
						}
	
						myList = new ArrayList<String>(Arrays.asList(gh[0].split(",")));
						myList1 = new ArrayList<String>(Arrays.asList(gh[1].split(",")));
						myList2 = new ArrayList<String>(Arrays.asList(gh[2].split(",")));
						myList3 = new ArrayList<String>(Arrays.asList(gh[3].split(",")));
						myList4 = new ArrayList<String>(Arrays.asList(gh[4].split(",")));
						myList5 = new ArrayList<String>(Arrays.asList(gh[5].split(",")));
						myList6 = new ArrayList<String>(Arrays.asList(gh[6].split(",")));
						myList7 = new ArrayList<String>(Arrays.asList(gh[7].split(",")));
						myList8 = new ArrayList<String>(Arrays.asList(gh[8].split(",")));
						myList9 = new ArrayList<String>(Arrays.asList(gh[9].split(",")));
						
						// The prefix is two characters for shutters 1 to 9 ("3.") and three for 10
						// to 99 ("12."), so substring(2) or substring(3) strips it, e.g.
						// "12.North" gives "North".
						if(shtr_cnt<=9){
						
						// A slot equal to "n.null" was saved blank, so that input keeps its
						// default.
						if(!myList.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							// Several directions are saved joined by spaces, so "2.North East"
							// becomes ["North", "East"] for the multi-selection spinner.
							List<String> retain1 = new ArrayList<String>(Arrays.asList(myList.get(shtr_cnt-1).substring(2).split(" ")));
							multiSpinner1.setSelection(retain1);
							}
						
						if(!myList1.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							e2.setText(myList1.get(shtr_cnt-1).substring(2));	
							}
						
						if(!myList2.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							e3.setText(myList2.get(shtr_cnt-1).substring(2));	
							}
						
						if(!myList3.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							// Stored spinner text is turned back into a position by finding it in
							// the same list the adapter shows.
							s1.setSelection(shutr_type.indexOf(myList3.get(shtr_cnt-1).substring(2)));
							}
						
						if(!myList4.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							e5.setText(myList4.get(shtr_cnt-1).substring(2));
							}
						
						if(!myList5.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							e6.setText(myList5.get(shtr_cnt-1).substring(2));
							}
						
						if(!myList6.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							e7.setText(myList6.get(shtr_cnt-1).substring(2));
							}
						
						if(!myList7.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							s2.setSelection(ramp.indexOf(myList7.get(shtr_cnt-1).substring(2)));
							}
						
						if(!myList8.get(shtr_cnt-1).equals(shtr_cnt+".null")){
						
							// After a platform count was entered, the stored value looks like
							// "3.Yes_4", which splits into two parts on "_". A plain "3.No" gives
							// one part and selects its own entry.
							List<String> retain1 = new ArrayList<String>(Arrays.asList(myList8.get(shtr_cnt-1).split("_")));
							
							if(retain1.size()==2){
							// The stored text, e.g. "Yes_4", is inserted as entry 3 of the list
							// given to s3's adapter and selected. When s3 reports this choice,
							// load_pltform becomes "Yes_4", which is not "Yes", so the count
							// dialog is not opened again.
							pltform.add(3,myList8.get(shtr_cnt-1).substring(2));
							s3.setSelection(3);
							}else{
								s3.setSelection(pltform.indexOf(myList8.get(shtr_cnt-1).substring(2)));
							}	
							
							}

						if(!myList9.get(shtr_cnt-1).equals(shtr_cnt+".null")){
							s4.setSelection(canopytpye.indexOf(myList9.get(shtr_cnt-1).substring(2)));
							}
						
						}else{
							
	
							if(!myList.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								// Same prefill as above with the three-character prefix, e.g.
								// "10.North East" gives "North East".
								List<String> retain1 = new ArrayList<String>(Arrays.asList(myList.get(shtr_cnt-1).substring(3).split(" ")));
								multiSpinner1.setSelection(retain1);
								}
							
							if(!myList1.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								e2.setText(myList1.get(shtr_cnt-1).substring(3));	
								}
							
							if(!myList2.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								e3.setText(myList2.get(shtr_cnt-1).substring(3));	
								}
							
							if(!myList3.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								s1.setSelection(shutr_type.indexOf(myList3.get(shtr_cnt-1).substring(3)));
								}
							
							if(!myList4.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								e5.setText(myList4.get(shtr_cnt-1).substring(3));
								}
							
							if(!myList5.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								e6.setText(myList5.get(shtr_cnt-1).substring(3));
								}
							
							if(!myList6.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								e7.setText(myList6.get(shtr_cnt-1).substring(3));
								}
							
							if(!myList7.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								s2.setSelection(ramp.indexOf(myList7.get(shtr_cnt-1).substring(3)));
								}
							
							if(!myList8.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								// A stored "10.Yes_4" is shown as its own entry, as above.
								if(myList8.get(shtr_cnt-1).contains("_")){
								pltform.add(3,myList8.get(shtr_cnt-1).substring(3));
								s3.setSelection(3);
								}else{
								s3.setSelection(pltform.indexOf(myList8.get(shtr_cnt-1).substring(3)));
								}
								}

							if(!myList9.get(shtr_cnt-1).equals(shtr_cnt+".null")){
								s4.setSelection(canopytpye.indexOf(myList9.get(shtr_cnt-1).substring(3)));
								}
							
						}//shct>9
						
					}
					

					} catch (NullPointerException e) {
	
					}
				} while (csr.moveToNext());

			}
		 csr.close();

	}
	


	/**
	 * Dispatches on the spinner's view id; each case stores the chosen text in the field the save
	 * handler reads.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {
		case R.id.spinner_SHTR_form1:
			// Only greys the placeholder; the direction value itself is taken from the
			// multi-selection spinner at save time.
			if (parent.getItemAtPosition(position).toString().equals("   Shutter Facing Direction")) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
			}
			return;
		case R.id.spinner_SHTR_form4:
			// E.g. choosing "Manual" stores "Manual"; choosing the placeholder stores null, which
			// is saved as "n.null".
			shtr_type = parent.getItemAtPosition(position).toString();

			if (shtr_type.equals("   Shutter Type")) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
				shtr_type = null;
			}
			return;
			
		case R.id.spinner_SHTR_form8:
			rmp = parent.getItemAtPosition(position).toString();

			if (rmp.equals("   Ramp")) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
				rmp = null;
			}
			return;
			
		case R.id.spinner_SHTR_form9:
			load_pltform = parent.getItemAtPosition(position).toString();

			if (load_pltform.equals("   Load platform")) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
				load_pltform = null;
			} 
			// Choosing "Yes" asks for the number of platforms before the value is final.
			if("Yes".equals(load_pltform)){

	    		AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
	    		final EditText edittext = new EditText(this);
	    		// Number-only input, so the count appended below holds digits only, or is empty if
	    		// nothing is typed.
	    		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
	    		edittext.setHint(" Enter Height.of.Patforms :");
	    		alert.setMessage(" ");
	    		// The dialog can't be dismissed by tapping outside it, so one of its two buttons
	    		// has to be pressed.
	    		alert.setCancelable(false);
	          
			    alert.setView(edittext);;

			     alert.setPositiveButton("submit", new DialogInterface.OnClickListener() {
			    	  public void onClick(DialogInterface dialog, int whichButton) {
			    		  // Appends the count, e.g. "Yes" and 4 give "Yes_4", and shows the count
			    		  // on the spinner's label; prefill recognises this form by its
			    		  // underscore.
			    		  platfmno = edittext.getText().toString();
			    		  ((TextView) parent.getChildAt(0)).setText("Number of platforms : "+platfmno);
			                load_pltform  = load_pltform+"_" +  platfmno;
			                testplatfm  = load_pltform+"_" +  platfmno;
			    		  
				            }
				      }); 

			     // Declining leaves load_pltform as plain "Yes", which is saved without a count.
			     alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int whichButton) {
				            // Canceled.
				             
				          }
				             });
            alert.show();
			}
			return;
		case R.id.typeofcanopy:
			// E.g. choosing "RCC" stores "RCC"; the placeholder stores null.
			conopytype = parent.getItemAtPosition(position).toString();

			if (conopytype.equals("   Type Of Canopy")) {
				((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
				conopytype = null;
			}
      return;

		} //switch


	}

	/**
	 * When nothing is selected, the fields keep their previous values.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		return;

	}

}
