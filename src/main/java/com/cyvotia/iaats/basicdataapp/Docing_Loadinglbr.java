/*
 * Shows a chosen shutter count and keeps one row of ten comma-separated shutter and canopy lists
 * in step with that count. onCreate reads the record id and a cntADD value from shared preferences
 * and the count from the launching intent, then passes the count to Dynamic_shutter_operationlbr.
 * With no cntADD value it builds a fresh set of numbered null placeholders. With one, it reads
 * each stored row for the same id and trims or extends every list to the new length. Either way
 * the result goes to dbHelper.insertFIR. When any NullPointerException leaves the try block, the
 * count comes from the db extra instead and only the views are rebuilt.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Docing_Loadinglbr extends Activity {
    /**
     * These fields and the shtr_ and canopy_ fields below hold the rebuilt list strings between
     * the resize step and the setters. As fields, a value from one matching row stays until the
     * next matching row overwrites it.
     */
    String canopyType,rmp,load_pltform,whibsId,countInput,shopFloorInput,addedCount;
    String s1,s2,shtr_direction,shtr_hyt,shtr_width,shtr_type,canopy_hyt,canopy_length,canopy_width;
    private ArrayList<String> shtrSESSION = new ArrayList<>();
    /**
     * Built during field initialization, before onCreate has run, with this activity as its
     * argument.
     */
    DatabaseHelperlbr  dbHelper = new DatabaseHelperlbr(this);
    /**
     * One Contactslbr is reused for every insertFIR call in onCreate. Each path sets all ten list
     * fields, the count and the lbr id before the call, so no earlier value is carried into a
     * later write.
     */
    Contactslbr contacts = new Contactslbr();
    /**
     * existingCount is the count parsed from the last matching row. count is the new count, taken
     * from the entered_CNT extra or, in the fallback path, from the db extra.
     */
    int existingCount,count;
    Button bs;
    TextView countText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docing_loadinglbr);
        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Context ctx =getApplicationContext();

        // Missing preference keys yield the empty-string default rather than null, so the
        // addedCount.equals checks below cannot throw.
        SharedPreferences sp = this.getSharedPreferences("whibsID", Context.MODE_PRIVATE);
        SharedPreferences cnt_added = this.getSharedPreferences("ADDdata", Context.MODE_PRIVATE);
        whibsId=sp.getString("whibs_id", "");
        addedCount = cnt_added.getString("cntADD","");
        countText = (TextView) findViewById(R.id.TV_sel_shutters);
        // getStringExtra returns null when the extra is absent. The first countInput.equals then
        // throws NullPointerException and control moves to the outer catch.
        countInput = getIntent().getStringExtra("entered_CNT");
        shopFloorInput=getIntent().getStringExtra("db");
        try{
            // First branch: a count is given and no cntADD value is stored, so a fresh row is
            // built. countInput must parse as an int of at least 1, because parseInt is not
            // guarded and final_str starts from strArr[0]. An empty countInput matches neither
            // branch and nothing is written.
            if(!countInput.equals("")&&addedCount.equals("")){
                countText.setText("you choosed : "+countInput+" shutters");
                count = Integer.parseInt(countInput);
                // sendCNT is called before add with the same count, and this pair repeats in every
                // path of onCreate.
                Dynamic_shutter_operationlbr.sendCNT(count);
                Dynamic_shutter_operationlbr.add(this, ctx);

                // Builds one placeholder per shutter, numbered from 1, each with a trailing comma.
                // For example, count 3 gives "1.null,", "2.null," and "3.null,".
                String [] strArr = new String[count];
                String withComma = "";
                String final_str;
                for ( int i=1;i<=count;i++ ){
                    withComma = i+"."+"null"+",";
                    strArr[i-1] = withComma;
                }
                // Joins the pieces and drops the last comma, so count 3 gives
                // 1.null,2.null,3.null.
                final_str = strArr[0];
                for (int i = 1; i < strArr.length; i++) {
                    final_str = final_str.concat(strArr[i]);
                }
                final_str = final_str.substring(0,final_str.length()-1);

                // The same placeholder string goes into all ten list fields. Every list therefore
                // starts with count entries numbered alike, which the resize code relies on.
                contacts.setDlu_numOfstr(countInput);
                contacts.setLbr_id(whibsId);
                contacts.setDlu_shtrDirec(final_str);
                contacts.setDlu_shtrHyt(final_str);
                contacts.setDlu_shtrWdth(final_str);
                contacts.setDlu_shtrTyp(final_str);
                contacts.setDlu_cnpyHyt(final_str);
                contacts.setDlu_cnpyLnth(final_str);
                contacts.setDlu_cnpyWdth(final_str);
                contacts.setDlu_ramp(final_str);
                contacts.setDlu_loadpltfm(final_str);
                contacts.setDlu_canopytype(final_str);

                dbHelper.insertFIR(contacts,whibsId,5);

            }else if(!countInput.equals("")&&!addedCount.equals("")){

                // Second branch: a cntADD value exists, so each stored row for whibsId is resized
                // to the new count instead of being replaced with placeholders.
                Toast.makeText(this,"Add presseddd",Toast.LENGTH_SHORT).show();
                countText.setText("you choosed : "+countInput+" shutters");
                count = Integer.parseInt(countInput);
                Dynamic_shutter_operationlbr.sendCNT(count);
                Dynamic_shutter_operationlbr.add(this, ctx);
                // Scans every row from getCursor and acts only on rows whose column 1 equals
                // whibsId. With several matching rows, each is resized and passed to insertFIR in
                // turn.
                Cursor c=dbHelper.getCursor();
                if(c!=null&&c.moveToFirst())
                {
                    do {

                        // getString returns null for a NULL column. chk.equals or a later split
                        // then throws, and the inner catch skips only this row while the scan
                        // continues.
                        String chk = c.getString(1);
                        try {

                            if(chk.equals(whibsId))
                            {
                                // columns 34..42 hold the shutter fields, column 43 the canopy type
                                String[] str =  new String[10];
                                for(int j=0;j<str.length;j++)
                                {
                                    // str[0..8] come from columns 34..42. str[9] is set again on
                                    // every pass, so it ends as column 43.
                                    str[j]=c.getString(34+j);
                                    str[9] = c.getString(43);
                                }
                                // Column 33 holds the stored shutter count. If it is not a number,
                                // existingCount keeps its last value, which is 0 before any row
                                // has parsed.
                                String chkText = c.getString(33);
                                try {
                                    existingCount = Integer.parseInt(chkText);
                                }catch (NumberFormatException nfe)
                                {
                                }

                                // Shrink case: the new count is smaller, so the surplus tail
                                // entries are dropped. When the counts are equal, neither case
                                // runs and nothing is passed to insertFIR for this row.
                                if(count<existingCount) {

                                    // Each split result is copied into an ArrayList because the
                                    // list from Arrays.asList is fixed-size, and its remove would
                                    // throw UnsupportedOperationException.
                                    List<String> strLst_split = new ArrayList<>(Arrays.asList(str[0].split(",")));
                                    List<String> strLst_split_hyt = new ArrayList<>(Arrays.asList(str[1].split(",")));
                                    List<String> strLst_split_width = new ArrayList<>(Arrays.asList(str[2].split(",")));
                                    List<String> strLst_split_typ = new ArrayList<>(Arrays.asList(str[3].split(",")));
                                    List<String> strLst_split_cnpy_Hyt = new ArrayList<>(Arrays.asList(str[4].split(",")));
                                    List<String> strLst_split_cnpy_Lngth = new ArrayList<>(Arrays.asList(str[5].split(",")));
                                    List<String> strLst_split_cnpy_width = new ArrayList<>(Arrays.asList(str[6].split(",")));
                                    List<String> strLst_split_ramp = new ArrayList<>(Arrays.asList(str[7].split(",")));
                                    List<String> strLst_split_lp = new ArrayList<>(Arrays.asList(str[8].split(",")));
                                    List<String> strLst_split_cnpytype = new ArrayList<>(Arrays.asList(str[9].split(",")));

                                    // Removing at index count, (existingCount - count) times,
                                    // deletes every entry from position count onward, since each
                                    // removal shifts the next entry down. For example,
                                    // existingCount 4 and count 2 remove index 2 twice, leaving
                                    // entries 1 and 2. Each list must hold at least existingCount
                                    // entries.
                                    for (int k =0 ;k<(existingCount - count);k++){
                                        strLst_split.remove(count);
                                        strLst_split_hyt.remove(count);
                                        strLst_split_width.remove(count);
                                        strLst_split_typ.remove(count);
                                        strLst_split_cnpy_Hyt.remove(count);
                                        strLst_split_cnpy_Lngth.remove(count);
                                        strLst_split_cnpy_width.remove(count);
                                        strLst_split_lp.remove(count);
                                        strLst_split_ramp.remove(count);
                                        strLst_split_cnpytype.remove(count);

                                    }

                                    // List.toString wraps the entries in brackets and joins them
                                    // with ", ". The substring strips the brackets, so [1.a, 2.b]
                                    // becomes 1.a, 2.b.
                                    shtr_direction = strLst_split.toString().substring(1, strLst_split.toString().length() - 1);
                                    shtr_hyt = strLst_split_hyt.toString().substring(1, strLst_split_hyt.toString().length() - 1);
                                    shtr_width = strLst_split_width.toString().substring(1, strLst_split_width.toString().length() - 1);
                                    shtr_type = strLst_split_typ.toString().substring(1, strLst_split_typ.toString().length() - 1);
                                    canopy_hyt = strLst_split_cnpy_Hyt.toString().substring(1, strLst_split_cnpy_Hyt.toString().length() - 1);
                                    canopy_length = strLst_split_cnpy_Lngth.toString().substring(1, strLst_split_cnpy_Lngth.toString().length() - 1);
                                    canopy_width = strLst_split_cnpy_width.toString().substring(1, strLst_split_cnpy_width.toString().length() - 1);
                                    canopyType = strLst_split_cnpytype.toString().substring(1, strLst_split_cnpytype.toString().length() - 1);
                                    rmp = strLst_split_ramp.toString().substring(1, strLst_split_ramp.toString().length() - 1);
                                    load_pltform = strLst_split_lp.toString().substring(1, strLst_split_lp.toString().length() - 1);


                                    // List.toString() separates entries with ", "; drop the space before each number
                                    for (int l=1;l<=count;l++) {

                                        // For l = 2, u is " 2." and b is "2.", so 1.a, 2.b becomes
                                        // 1.a,2.b again. Entry 1 never follows a separator, so l =
                                        // 1 finds nothing to replace.
                                        String u = " "+l+".";
                                        String b = l+".";
                                        // Only shtr_direction is tested, yet all ten strings are
                                        // rewritten, so the ten lists are expected to carry the
                                        // same numbering.
                                        if(shtr_direction.contains(u)){
                                            shtr_direction = shtr_direction.replace((u),(b));
                                            shtr_hyt = shtr_hyt.replace((u),(b));
                                            shtr_width = shtr_width.replace((u),(b));
                                            shtr_type = shtr_type.replace((u),(b));
                                            canopy_hyt= canopy_hyt.replace((u),(b));
                                            canopy_length = canopy_length.replace((u),(b));
                                            canopyType = canopyType.replace((u),(b));
                                            canopy_width = canopy_width.replace((u),(b));
                                            rmp = rmp.replace((u),(b));
                                            load_pltform = load_pltform.replace((u),(b));

                                        }
                                    }

                                    // The new count is stored together with the trimmed lists and
                                    // the same lbr id before the object goes to insertFIR.
                                    contacts.setDlu_numOfstr(countInput);
                                    contacts.setDlu_shtrDirec(shtr_direction);
                                    contacts.setDlu_shtrHyt(shtr_hyt);
                                    contacts.setDlu_shtrWdth(shtr_width);
                                    contacts.setDlu_shtrTyp(shtr_type);
                                    contacts.setDlu_cnpyHyt(canopy_hyt);
                                    contacts.setDlu_cnpyLnth(canopy_length);
                                    contacts.setDlu_cnpyWdth(canopy_width);
                                    contacts.setDlu_canopytype(canopyType);
                                    contacts.setDlu_ramp(rmp);
                                    contacts.setDlu_loadpltfm(load_pltform);
                                    contacts.setLbr_id(whibsId);

                                    dbHelper.insertFIR(contacts, whibsId, 5);

                                } else if (count>existingCount) {

                                    // Grow case: the existing entries are kept and new
                                    // placeholders are appended after them.
                                    List<String> strLst_split = new ArrayList<>(Arrays.asList(str[0].split(",")));
                                    List<String> strLst_split_hyt = new ArrayList<>(Arrays.asList(str[1].split(",")));
                                    List<String> strLst_split_width = new ArrayList<>(Arrays.asList(str[2].split(",")));
                                    List<String> strLst_split_typ = new ArrayList<>(Arrays.asList(str[3].split(",")));
                                    List<String> strLst_split_cnpy_Hyt = new ArrayList<>(Arrays.asList(str[4].split(",")));
                                    List<String> strLst_split_cnpy_Lngth = new ArrayList<>(Arrays.asList(str[5].split(",")));
                                    List<String> strLst_split_cnpy_width = new ArrayList<>(Arrays.asList(str[6].split(",")));
                                    List<String> strLst_split_ramp = new ArrayList<>(Arrays.asList(str[7].split(",")));
                                    List<String> strLst_split_lp = new ArrayList<>(Arrays.asList(str[8].split(",")));
                                    List<String> strLst_split_cnpytype = new ArrayList<>(Arrays.asList(str[9].split(",")));

                                    // existingCount+m is added as ints before "." is joined on,
                                    // since + runs left to right. For example, existingCount 2 and
                                    // count 4 append 3.null and 4.null.
                                    for(int m =1;m<=(count - existingCount);m++) {
                                        strLst_split.add(existingCount+m+"."+"null");
                                        strLst_split_hyt.add(existingCount+m+"."+"null");
                                        strLst_split_width.add(existingCount+m+"."+"null");
                                        strLst_split_typ.add(existingCount+m+"."+"null");
                                        strLst_split_cnpy_Hyt.add(existingCount+m+"."+"null");
                                        strLst_split_cnpy_Lngth.add(existingCount+m+"."+"null");
                                        strLst_split_cnpy_width.add(existingCount+m+"."+"null");
                                        strLst_split_lp.add(existingCount+m+"."+"null");
                                        strLst_split_ramp.add(existingCount+m+"."+"null");
                                        strLst_split_cnpytype.add(existingCount+m+"."+"null");
                                    }

                                    // Same bracket stripping as the shrink case. The appended
                                    // entries also pick up ", " and are cleaned by the loop below.
                                    shtr_direction = strLst_split.toString().substring(1, strLst_split.toString().length() - 1);
                                    shtr_hyt = strLst_split_hyt.toString().substring(1, strLst_split_hyt.toString().length() - 1);
                                    shtr_width = strLst_split_width.toString().substring(1, strLst_split_width.toString().length() - 1);
                                    shtr_type = strLst_split_typ.toString().substring(1, strLst_split_typ.toString().length() - 1);
                                    canopy_hyt = strLst_split_cnpy_Hyt.toString().substring(1, strLst_split_cnpy_Hyt.toString().length() - 1);
                                    canopy_length = strLst_split_cnpy_Lngth.toString().substring(1, strLst_split_cnpy_Lngth.toString().length() - 1);
                                    canopy_width = strLst_split_cnpy_width.toString().substring(1, strLst_split_cnpy_width.toString().length() - 1);
                                    rmp = strLst_split_ramp.toString().substring(1, strLst_split_ramp.toString().length() - 1);
                                    load_pltform = strLst_split_lp.toString().substring(1, strLst_split_lp.toString().length() - 1);
                                    canopyType = strLst_split_cnpytype.toString().substring(1, strLst_split_cnpytype.toString().length() - 1);

                                    // Runs up to the new count, so the appended numbers are
                                    // cleaned as well.
                                    for (int n=1;n<=count;n++) {

                                        String u = " "+n+".";
                                        String b = n+".";
                                        if(shtr_direction.contains(u)){
                                            shtr_direction = shtr_direction.replace((u),(b));
                                            shtr_hyt = shtr_hyt.replace((u),(b));
                                            shtr_width = shtr_width.replace((u),(b));
                                            shtr_type = shtr_type.replace((u),(b));
                                            canopy_hyt= canopy_hyt.replace((u),(b));
                                            canopy_length = canopy_length.replace((u),(b));
                                            canopyType = canopyType.replace((u),(b));
                                            canopy_width = canopy_width.replace((u),(b));
                                            rmp = rmp.replace((u),(b));
                                            load_pltform = load_pltform.replace((u),(b));

                                        }
                                    }
                                    // These setters mirror the shrink case field for field, only
                                    // in a different order.
                                    contacts.setDlu_numOfstr(countInput);
                                    contacts.setDlu_shtrDirec(shtr_direction);
                                    contacts.setDlu_shtrHyt(shtr_hyt);
                                    contacts.setDlu_shtrWdth(shtr_width);
                                    contacts.setDlu_shtrTyp(shtr_type);
                                    contacts.setDlu_cnpyHyt(canopy_hyt);
                                    contacts.setDlu_cnpyLnth(canopy_length);
                                    contacts.setDlu_cnpyWdth(canopy_width);
                                    contacts.setDlu_ramp(rmp);
                                    contacts.setDlu_loadpltfm(load_pltform);
                                    contacts.setLbr_id(whibsId);
                                    contacts.setDlu_canopytype(canopyType);

                                    dbHelper.insertFIR(contacts, whibsId, 5);
                                }

                            }

                        } catch (NullPointerException npe)
                        {
                        }
                    } while (c.moveToNext());
                }
                // When getCursor returns null, the moveToFirst test is skipped and this close
                // throws NullPointerException, which sends control to the outer catch.
                c.close();

            }
        }catch (NullPointerException np1){
            // Reached on any NullPointerException from the try block, most plainly a missing
            // entered_CNT extra. Here the count comes from the db extra and only the views are
            // rebuilt; nothing goes to insertFIR. The db extra must then be present and numeric,
            // since this catch has no guard of its own.
            if(!shopFloorInput.equals("")){
                countText.setText("you choosed : "+shopFloorInput+" shutters");
                count = Integer.parseInt(shopFloorInput);
                Dynamic_shutter_operationlbr.sendCNT(count);
                Dynamic_shutter_operationlbr.add(this, ctx);
            }
        }

    }

    /**
     * Opens firAddDatalbr without calling super, so the default back action, which would finish
     * this activity, does not run and this screen stays beneath the new one.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(getApplicationContext(),firAddDatalbr.class);
        startActivity(i);
    }

}
