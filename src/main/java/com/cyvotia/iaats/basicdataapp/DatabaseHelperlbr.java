/*
 * Stores property-inspection data in a local SQLite file, BASIC.db, across seven tables: point
 * readings, image lists, a scratch table, BFIR_Table with one wide form row per `LBR-ID`, usage
 * stats, photo records and a parent-area table. The main path is insertFIR, which fills one
 * section of a BFIR_Table row per call and first creates a row holding only the id if none exists.
 * insertFIR1, the update helpers and deleteid then change that row's upload, accuracy, state or id
 * fields. The helper's db field is shared. Most methods reassign it from getWritableDatabase or
 * getReadableDatabase, but delete, delete1, photoDEL, ALTERDATA, deleteid and readEntry use it as
 * found, so an earlier call must have left it open. Methods that return a Cursor leave closing it
 * to the caller.
 */
package com.cyvotia.iaats.basicdataapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Schema creation and version steps run through SQLiteOpenHelper; every data method builds its own
 * statement against the table names defined below.
 */
public class DatabaseHelperlbr extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "BASIC.db";
    /**
     * When this number is above the one stored in an existing file, SQLiteOpenHelper calls
     * onUpgrade with the stored value as oldVersion; the branches there test thresholds from 3 up
     * to 13.
     */
    private static final int DATABASE_VERSION = 13;

    private static final String TABLE_NAME = "demo_tbl";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PID = "prop_id";
    private static final String COLUMN_LAT = "Latitude";
    private static final String COLUMN_LANG = "Longitude";
    private static final String COLUMN_TIME = "check_In time";

    private static final String TABLE_NAME1 = "Arry_tbl";
    private static final String COLUMN_DESC = "desc";
    private static final String COLUMN_IMGARRAY = "img_ary";
    private static final String COUNT_IMG = "item_count";
    private static final String COUNT_ADDTIME = "AddTime";

    private static final String TABLE_NAME2 = "Temp_tbl";
    private static final String TEMP_DESC = "tmp_desc";
    private static final String TEMP_IMG = "tmp_imgcnt";
    private static final String TEMP_IMGARRY = "tmp_imgary";
    private static final String TEMP_ADD = "tmp_addtym";
    private static final String FIR_TABLE = "BFIR_Table";
    private static final String PLACES = "Places";
    private static final String COLUMN_VALUES="locationsss";
    // Columns of the form tiles 8 to 14 that insertFIR writes, made by onCreate and by onUpgrade.
    private static final String[] TILE_COLUMNS = {"`PROVISION & CAPACITY`", "`SEWAREAGE`", "`SEWAGE TREATEMENT PLAN`",
            "`WATER SOURCE`", "WATER_STORAGE", "`OFFICE PROVISION`", "OFFICE_FLOOR_TYPE", "`OFFICE FLOORS`", "`OFFICE SETUP`",
            "`OFFICE CEILING`", "`TOTAL NUMBER OF WORK STATIONS`", "`AIR CONDITIONING IN OFFICE`", "`CAFETERIA`",
            "`AIR-CONDITIONER IN CAFETERIA`", "`FACILITY`", "`RAIN WATER HARVESTING SYSTEM`", "`R.O.PLANT`",
            "`EFFLUENT TREATMENT PLANT`", "`LAWN & GARDEN`", "`SECURITY ROOM`", "`OPEN AREA FOR SCRAP`", "`TRUCK PARK`",
            "`40 FEET CONTAINER PARK`", "`TWO WHEELER PARK`", "`TYPE OF TRUCK-POSSIBLE TO MOVE AROUND`",
            "`REGULAR LORRY MOVEMENT AROUND THIS SHOP FLOOR`", "`CAR PARK`", "`SCALABILITY`",
            "`PRESENT STATUS OF FACILITY`", "`TENTATIVE POSESSION`", "`CONDITION OF OVERALL FACILITY MAINTENANCE`"};

    /**
     * Last database handle opened by any method; insertFIR and insertFIR1 close it at their end,
     * so methods that use it without reopening depend on what ran before them.
     */
    SQLiteDatabase db;
    /**
     * Point table: an autoincrement id plus the property id as text and latitude and longitude as
     * REAL values.
     */
    String createTable = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_PID + " TEXT," + COLUMN_LAT + " REAL," + COLUMN_LANG + " REAL," +
            COLUMN_TIME + "TIMESTAMP DEFAULT CURRENT_TIMESTAMP"+" )";
    /**
     * Image-list table: the autoincrement id keeps apart rows that have the same description.
     */
    String createTable_1 = " CREATE TABLE " + TABLE_NAME1 + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_DESC + " TEXT," + COUNT_IMG + " INTEGER," + COLUMN_IMGARRAY + " TEXT," + COUNT_ADDTIME + " TEXT" + " )";
    /**
     * Scratch table with no key, so identical rows can repeat; delete removes every row with the
     * given description at once.
     */
    String createTable2 = "CREATE TABLE " + TABLE_NAME2 + "(" + TEMP_DESC + " TEXT," + TEMP_IMG + " INTEGER," +
            TEMP_IMGARRY + " TEXT," + TEMP_ADD + " TEXT" + " )";
    /**
     * Names with spaces, dots, @, slashes or dashes are wrapped in backticks so SQLite reads each
     * one as a single identifier. The closing join puts " TEXT," between tile names and " TEXT);"
     * after the last, so {"A","B"} becomes "A TEXT,B TEXT);". `CONTACT_INFORMATION` and `CONTACT
     * INFORMATION` are two separate columns.
     */
    String Create_fir = "CREATE TABLE BFIR_Table (Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`LBR-ID` TEXT," +
            "NAME TEXT," +
            "PHONE_NUMBER TEXT," +
            "`DATE` TEXT," +
            "`IN TIME @ SITE` TEXT," +
            "`OUT TIME FROM SITE` TEXT," +
            "BUILDING_NAME TEXT," +
            "`BUILT UP AREA IN SQ.FT` TEXT," +
            "`SITE ADDRESS` TEXT," +
            "`LANDMARK` TEXT," +
            "`SUPER_BUILDUP_AREA` TEXT," +
            "`CARPET_AREA` TEXT," +
            "`OPEN_AREA` TEXT," +
            "`CONTACT_INFORMATION` TEXT," +
            "`LOCATION` TEXT," +
            "`GPS CO_ORDINATES` TEXT," +
            "`FACILITY STATUS` TEXT," +
            "`NUMBER OF SHOP FLOORS` TEXT," +
            "`SHOP_FLOOR` TEXT," +
            "`AVAILABLE POWER CONNECTION-IN Kva/HP` TEXT," +
            "`POWER ROOM` TEXT," +
            "`BACK-UP POWER PROVISION & CAPACITY` TEXT," +
            "`SPACE TO KEEP POWER GENERATOR` TEXT," +
            "`RENT PER SQ.FT` TEXT," +
            "`RENTAL DEPOSIT-IN MONTHS` TEXT," +
            "`RENTAL ESCALATION PERCENTAGE & DURATION` TEXT," +
            "`RENT PAYABLE DURATION` TEXT," +
            "`MINIMUM LEASE PERIOD` TEXT," +
            "`UPLOAD_BY` TEXT," +
            "`STATE` TEXT," +
            "`STATUS` TEXT," +
            "`STATUS_TWO` TEXT," +
            "`NUMBER OF SHUTTERS` TEXT," +
            "`SHUTTER DIRECTION` TEXT," +
            "`SHUTTER HEIGHT` TEXT," +
            "`SHUTTER WIDTH` TEXT," +
            "`SHUTTER TYPE` TEXT," +
            "`CANOPY HEIGHT` TEXT," +
            "`CANOPY LENGTH` TEXT," +
            "`CANOPY WIDTH` TEXT," +
            "`RAMP` TEXT," +
            "`LOAD PLATFORM` TEXT," +
            "`TYPE OF CANOPY` TEXT," +
            "upload_status TEXT," +
            "upload_time TEXT," +
            "GPS_Accuracy TEXT," +
            "`CONTACT INFORMATION` TEXT," +
            "`OTHER TENANTS NAME` TEXT," +
            "`CEILING BEEM HEIGHT` TEXT," +
            "`CRANE TOP HEIGHT` TEXT," +
            "`OFFICE BUILDUP AREA` TEXT," +
            "`OFFICE HEIGHT` TEXT," +
            TextUtils.join(" TEXT,", TILE_COLUMNS) + " TEXT);";


    /**
     * Passing a null factory selects the default cursor type; the file is only opened on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelperlbr(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when BASIC.db does not exist yet; the seven CREATE statements give a new
        // install the full schema without going through onUpgrade.
        db.execSQL(createTable);
        db.execSQL(createTable_1);
        db.execSQL(createTable2);
        db.execSQL(Create_fir);
        db.execSQL(" CREATE TABLE Stats_TBL (SNO INTEGER PRIMARY KEY AUTOINCREMENT,WHIBS_ID TEXT,CATEGORY TEXT,ACCESSED_ON TEXT,INSPECTED_BY TEXT,WEEK_NUMBER INTEGER,TIME TEXT,DEVICE TEXT,APP TEXT);");
        db.execSQL(" CREATE TABLE Photo_Tbl (SNO INTEGER PRIMARY KEY AUTOINCREMENT,WHIBS_ID TEXT,COUNT INTEGER,URIS TEXT,CAPT TEXT,PHOTOSTUS TEXT)");
        // PARENT_ID is the primary key, so each parent id can have only one row.
        db.execSQL(" CREATE TABLE Version_TBL (PARENT_ID TEXT PRIMARY KEY,TOT_SQ_FT TEXT);");
    }

    /**
     * Returns every BFIR_Table row with the handle left open; the caller must close the cursor.
     */
    public Cursor getCursor(){
        db=this.getWritableDatabase();
        String query="select*from "+FIR_TABLE +";";
        Cursor csr=db.rawQuery(query,null);
        return csr;

    }
    /**
     * With which == 1, writes upload_status and upload_time; with any other value, writes only
     * GPS_Accuracy. The write happens only when a row with lbr_id exists; unlike insertFIR,
     * nothing is inserted when the count is zero.
     */
    public void insertFIR1(Contactslbr c,String lbr_id,int which) {

        db=this.getWritableDatabase();
        ContentValues status=new ContentValues();
        if(which==1){
            status.put("upload_status",c.getStatus());
            status.put("upload_time",c.getUpdtym());
            final String query1 = "select*from BFIR_Table WHERE `LBR-ID`=?";
            // String.valueOf on a null String gives "null", so a null id matches only a row whose
            // `LBR-ID` is that literal text.
            Cursor csr = db.rawQuery(query1, new String[]{String.valueOf(lbr_id)});
            int i=csr.getCount();
            if (i != 0) {
                db.update("BFIR_Table", status,"`LBR-ID`=?",new String[]{String.valueOf(lbr_id)});

            }
            csr.close();
        }else {
            status.put("GPS_Accuracy",c.getAccu());
            final String query1 = "select*from BFIR_Table WHERE `LBR-ID`=?";
            Cursor csr = db.rawQuery(query1, new String[]{String.valueOf(lbr_id)});
            int i=csr.getCount();
            if (i != 0) {
                db.update("BFIR_Table", status,"`LBR-ID`=?",new String[]{String.valueOf(lbr_id)});

            }
            csr.close();

        }

        // Closes the shared handle, so a later delete, photoDEL, ALTERDATA, deleteid or readEntry
        // needs a method that reopens db to run first.
        db.close();
    }

    // tile selects which section of the form gets written to the row
    public void insertFIR(Contactslbr c,String lbr_id,int tile) {

        // values gets the columns of the chosen section, and values1 gets only the id. A tile with
        // no branch, such as 6, leaves values empty, and SQLiteDatabase.update throws
        // IllegalArgumentException on empty values.
        db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        ContentValues values1 = new ContentValues();


        String query="select*from "+FIR_TABLE +";";
        Cursor cursor=db.rawQuery(query,null);
        // The new row takes its id from c.getLbr_id(), but the lookup and the update after the
        // insert match on lbr_id. The new row only gets its section values when the two are equal.
        values1.put(" `LBR-ID`", c.getLbr_id());
        if(tile==0){

            values.put("`DATE`", c.getFla_insdt());
            values.put("`IN TIME @ SITE`", c.getFla_intym());
            values.put("NAME",c.getName());
            values.put("PHONE_NUMBER",c.getPhone_number());
        }
        if(tile==1){


            values.put("BUILDING_NAME", c.getSi_bilname());
            values.put("`BUILT UP AREA IN SQ.FT`", c.getSi_areasqft());
            values.put("`SITE ADDRESS`", c.getSi_sytadrs());
            values.put("`CONTACT_INFORMATION`", c.getSi_coninfo());
            values.put("`SUPER_BUILDUP_AREA`", c.getSuper_built_area());
            values.put("`CARPET_AREA`", c.getCarpetarea());
            values.put("`OPEN_AREA`", c.getOpeanarea());
            values.put("LANDMARK", c.getSi_lndmrk());


        }

        if(tile==2)
        {


            values.put("LOCATION",c.getSi_lctn());
            values.put("`GPS CO_ORDINATES`",c.getFla_gps());
        }

        if(tile==3)
        {


            values.put("`FACILITY STATUS`",c.getApf_stat());
        }
        // Tile 199 always writes the floor count and adds SHOP_FLOOR only when it is non-null. A
        // null area therefore leaves any stored SHOP_FLOOR as it was, while tile 4 would overwrite
        // it with null.
        if(tile==199){
            values.put("`NUMBER OF SHOP FLOORS`",c.getSf_facityp());
            if(c.getSf_bltuparea()!=null){
                values.put("`SHOP_FLOOR`",c.getSf_bltuparea());
            }
        }
        if(tile==4)
        {

            values.put("`SHOP_FLOOR`",c.getSf_bltuparea());
        }
        if(tile==5)
        {
            values.put("`NUMBER OF SHUTTERS`",c.getDlu_numOfstr());
            values.put("`SHUTTER DIRECTION`",c.getDlu_shtrDirec());
            values.put("`SHUTTER HEIGHT`",c.getDlu_shtrHyt());
            values.put("`SHUTTER WIDTH`",c.getDlu_shtrWdth());
            values.put("`SHUTTER TYPE`",c.getDlu_shtrTyp());
            values.put("`CANOPY HEIGHT`",c.getDlu_cnpyHyt());
            values.put("`CANOPY LENGTH`",c.getDlu_cnpyLnth());
            values.put("`CANOPY WIDTH`",c.getDlu_cnpyWdth());
            values.put("`RAMP`",c.getDlu_ramp());
            values.put("`LOAD PLATFORM`",c.getDlu_loadpltfm());
            values.put("`TYPE OF CANOPY`",c.getDlu_canopytype());
        }
        if(tile==7)
        {


            values.put("`AVAILABLE POWER CONNECTION-IN Kva/HP`",c.getEl_availPwr());
            values.put("`POWER ROOM`",c.getEl_pwrRoom());
            values.put("`BACK-UP POWER PROVISION & CAPACITY`",c.getEl_bkupProCapa());
            values.put("`SPACE TO KEEP POWER GENERATOR`",c.getEl_spaceGenerator());
        }
        if(tile==8)
        {
            values.put("`PROVISION & CAPACITY`",c.getAcmp_proCapa());
        }
        if(tile==9)
        {

            values.put("`SEWAREAGE`",c.getSw_prov());
            values.put("`SEWAGE TREATEMENT PLAN`",c.getSw_treatmnt());
        }
        if(tile==10)
        {

            values.put("`WATER SOURCE`",c.getWr_source());
            values.put("WATER_STORAGE",c.getWr_storage());
        }
        if(tile==11)
        {

            values.put("`OFFICE PROVISION`",c.getOfz_prov());
            values.put("OFFICE_FLOOR_TYPE", c.getOfz_flrTyp());
            values.put("`OFFICE FLOORS`", c.getOfz_flrs());
            values.put("`OFFICE SETUP`",c.getOfz_setup());
            values.put("`OFFICE CEILING`",c.getOfz_ceiling());
            values.put("`TOTAL NUMBER OF WORK STATIONS`",c.getOfz_totWrkstation());
            values.put("`AIR CONDITIONING IN OFFICE`", c.getOfz_acInofz());
            values.put("`OFFICE BUILDUP AREA`",c.getOfz_area());
            values.put("`OFFICE HEIGHT`",c.getOfz_Ht());
        }
        if(tile==12){
            values.put("`CAFETERIA`",c.getCaf_proCapa());
            values.put("`AIR-CONDITIONER IN CAFETERIA`",c.getCaf_acIncaf());
        }
        if(tile==13){
            values.put("`FACILITY`",c.getAa_facility());
            values.put("`RAIN WATER HARVESTING SYSTEM`",c.getAa_rainwtrHrv());
            values.put("`R.O.PLANT`",c.getAa_roPlnt());
            values.put("`EFFLUENT TREATMENT PLANT`",c.getAa_effluent());
            values.put("`LAWN & GARDEN`",c.getAa_lawnGrdn());
            values.put("`SECURITY ROOM`",c.getAa_secuRoom());
            values.put("`OPEN AREA FOR SCRAP`",c.getAa_opnArea());
            values.put("`TRUCK PARK`",c.getAa_trkPrk());
            values.put("`40 FEET CONTAINER PARK`", c.getAa_40feet());
            values.put("`TWO WHEELER PARK`", c.getAa_2whelPrk());
            values.put("`TYPE OF TRUCK-POSSIBLE TO MOVE AROUND`", c.getAa_typofTrk());
            values.put("`REGULAR LORRY MOVEMENT AROUND THIS SHOP FLOOR`", c.getAa_reguLorrymvmnt());
            values.put("`CAR PARK`", c.getAa_carPrk());
            values.put("`SCALABILITY`", c.getAa_scalability());
        }
        if(tile==14){
            values.put("`PRESENT STATUS OF FACILITY`", c.getPi_presentStatus());
            values.put("`TENTATIVE POSESSION`", c.getPi_tentative());
            values.put("`CONDITION OF OVERALL FACILITY MAINTENANCE`", c.getPi_conditionFaci());
        }
        if(tile==15){
            values.put("`RENT PER SQ.FT`",c.getCom_rent());
            values.put("`RENTAL DEPOSIT-IN MONTHS`", c.getCom_rentalDeposite());
            values.put("`RENTAL ESCALATION PERCENTAGE & DURATION`", c.getCom_rentalEsca());
            values.put("`RENT PAYABLE DURATION`",c.getRentPAY());
            values.put("`MINIMUM LEASE PERIOD`",c.getMinLEASE());
        }
        // Existence check: with a matching row, only the section columns are updated. With none,
        // an id-only row is inserted and then updated, so the first section saved also creates the
        // row.
        final String query1 = "select*from BFIR_Table WHERE `LBR-ID`=?";
        Cursor csr = db.rawQuery(query1, new String[]{String.valueOf(lbr_id)});
        int i=csr.getCount();
        if (i != 0) {
            db.update("BFIR_Table", values,"`LBR-ID`=?",new String[]{String.valueOf(lbr_id)});

        }
        else {


            db.insert("BFIR_Table", null, values1);
            db.update("BFIR_Table", values, "`LBR-ID`=?", new String[]{String.valueOf(lbr_id)});

        }

        csr.close();
        cursor.close();
        // Closing here ends the shared handle; the next caller of a method that does not reopen db
        // must open one first.
        db.close();

    }

    /**
     * Adds one point row; Latitude and Longitude take whatever numeric type the getters return,
     * and the id is assigned by AUTOINCREMENT. The handle stays open.
     */
    public void insertDB(Contactslbr c) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String query="select*from "+TABLE_NAME +";";
        Cursor cursor=db.rawQuery(query,null);

        values.put(COLUMN_PID, c.getProp_id());
        values.put(COLUMN_LAT, c.getProp_LAT());
        values.put(COLUMN_LANG, c.getProp_LANG());

        db.insert(TABLE_NAME, null, values);
        cursor.close();

    }

    /**
     * Adds one Arry_tbl row; item_count stores the image count and img_ary the list value as given
     * by the object.
     */
    public void insertDB1(Contactslbr c) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        String query="select*from "+TABLE_NAME1 +";";
        Cursor cursor=db.rawQuery(query,null);
        cv.put(COLUMN_DESC, c.getProp_desc());
        cv.put(COLUMN_IMGARRAY, c.getBmp_list());
        cv.put(COUNT_IMG, c.getCount());
        cv.put(COUNT_ADDTIME, c.getTmpAddtym());
        db.insert(TABLE_NAME1, null, cv);
        cursor.close();

    }

    /**
     * Always inserts, even for a description already present, because Temp_tbl has no key or
     * uniqueness rule.
     */
    public void insertTempTable(Contactslbr c) {
        db = this.getWritableDatabase();
        ContentValues tmpCV = new ContentValues();
        String query="select*from "+TABLE_NAME2 +";";
        Cursor cursor=db.rawQuery(query,null);
        tmpCV.put(TEMP_DESC, c.getTmpDesc());
        tmpCV.put(TEMP_IMG, c.getTmpCount());
        tmpCV.put(TEMP_IMGARRY, c.getTmpImgAry());
        tmpCV.put(TEMP_ADD, c.getTmpAddtym());
        db.insert(TABLE_NAME2, null, tmpCV);
        cursor.close();
    }

    /**
     * Returns every BFIR_Table row whose `LBR-ID` equals id; more than one comes back if updateid
     * has given two rows the same id.
     */
    public Cursor getSingleCursor(String id){
        db=this.getWritableDatabase();
        String query="select*from BFIR_Table where `LBR-ID` = ?;";
        Cursor csr=db.rawQuery(query,new String[]{String.valueOf(id)});
        return csr;

    }

    /**
     * Removes every Temp_tbl row whose description matches; it runs on the db field as left by an
     * earlier call.
     */
    public void delete(String description){
        db.execSQL("delete from " + TABLE_NAME2 + " where " + TEMP_DESC + "=?", new Object[]{String.valueOf(description)});

    }
    /**
     * Removes every BFIR_Table row with the given id, using the db field as left by an earlier
     * call.
     */
    public void delete1( String iddd){
        db.execSQL("delete from BFIR_Table where `LBR-ID`=?", new Object[]{String.valueOf(iddd)});

    }
    public void INSERTversion(Contactslbr c) {
        db = this.getWritableDatabase();
        ContentValues tmpCV = new ContentValues();
        String query="select*from Version_TBL;";
        Cursor cursor=db.rawQuery(query,null);
        tmpCV.put("PARENT_ID", c.getParent_id());
        tmpCV.put("TOT_SQ_FT", c.getTot_sqft());

        // SQLiteDatabase.insert reports a constraint failure by returning -1 rather than throwing,
        // so a second row for the same PARENT_ID is dropped and the stored area stays unchanged.
        db.insert("Version_TBL", null, tmpCV);
        cursor.close();
    }
    /**
     * Read-only cursor over all Temp_tbl rows for the caller to walk and close.
     */
    public Cursor getAllData() {
        db = this.getReadableDatabase();
        String query = "select *from " + TABLE_NAME2 +";";
        Cursor csr = db.rawQuery(query, null);
        return csr;
    }
    /**
     * Read-only cursor over all Version_TBL rows.
     */
    public Cursor getAllData1() {
        db = this.getReadableDatabase();
        String query = "select *from Version_TBL;"  ;
        Cursor csr = db.rawQuery(query, null);
        return csr;
    }

    /**
     * Adds one Stats_TBL row; SNO is assigned by AUTOINCREMENT and is the key ALTERDATA deletes
     * by.
     */
    public void INSERTDATA(Contacts1lbr c){
        db=this.getWritableDatabase();
        ContentValues tmpCV = new ContentValues();
        String query="select * from Stats_TBL;";
        Cursor cursor=db.rawQuery(query,null);
        tmpCV.put("WHIBS_ID",c.getIdd());
        tmpCV.put("CATEGORY",c.getCatog());
        // Each slash becomes a dash, so "x/y/z" is stored as "x-y-z"; a null access value throws
        // NullPointerException before anything is written.
        tmpCV.put("ACCESSED_ON",c.getAccess().replace("/", "-"));
        tmpCV.put("INSPECTED_BY",c.getInsby());
        // GETCURSOR selects rows by this number.
        tmpCV.put("WEEK_NUMBER",c.getWeeknumbr());
        tmpCV.put("TIME",c.getTime());
        tmpCV.put("DEVICE",c.getDevice());
        tmpCV.put("APP",c.getApp());
        db.insert("Stats_TBL", null, tmpCV);
        cursor.close();
    }

    /**
     * Reuses Contacts1lbr fields for photo data: getWeeknumbr() becomes COUNT, getCatog() becomes
     * URIS and getCaption() becomes CAPT. Writing is keyed by WHIBS_ID.
     */
    public void PhotoINS(Contacts1lbr c){
        db=this.getWritableDatabase();
        ContentValues tmpCV = new ContentValues();
        String query="select * from Photo_Tbl;";
        Cursor cursor=db.rawQuery(query,null);
        tmpCV.put("WHIBS_ID",c.getIdd());
        // Week number, category and caption fields carry the photo count, URI text and captions as
        // the method comment maps them.
        tmpCV.put("COUNT",c.getWeeknumbr());
        tmpCV.put("URIS",c.getCatog());
        tmpCV.put("CAPT",c.getCaption());
        tmpCV.put("PHOTOSTUS",c.getPhotostus());
        Log.d("hjikiuujhujuyyyujkkuu",""+c.getPhotostus());
        Log.d("hjikiuujhujuyyyujkkuu1",""+c.getDevice());
        final String query1 = "select*from Photo_Tbl WHERE `WHIBS_ID`=?";
        Cursor csr = db.rawQuery(query1, new String[]{String.valueOf(c.getIdd())});
        int i=csr.getCount();
        // Update when a row exists, otherwise insert. The update after the insert writes the same
        // values again to every row with that id, including the new one.
        if (i != 0) {
            db.update("Photo_Tbl", tmpCV,"`WHIBS_ID`=?",new String[]{String.valueOf(c.getIdd())});
            Log.d("inset","insert done");




        }
        else {
            db.insert("Photo_Tbl", null, tmpCV);
            db.update("Photo_Tbl", tmpCV,"`WHIBS_ID`=?",new String[]{String.valueOf(c.getIdd())});
            Log.d("inset","insert done");
        }

        csr.close();
        cursor.close();
    }
    /**
     * Read-only cursor over every Photo_Tbl row; the caller closes it.
     */
    public Cursor GGEETT(){
        db=this.getReadableDatabase();
        String query="select *from Photo_Tbl";
        return db.rawQuery(query, null);
    }

    /**
     * Removes all photo rows for the id through the db field as left by an earlier call.
     */
    public void photoDEL(String id ){
        db.execSQL("delete from Photo_Tbl where WHIBS_ID=?", new Object[]{String.valueOf(id)});

    }
    /**
     * Creates Photo_Tbl only where it is missing; this definition has no PHOTOSTUS column.
     */
    public void CRT(){
        // IF NOT EXISTS makes this a no-op on any install where onCreate already built Photo_Tbl.
        db=this.getWritableDatabase();
        db.execSQL(" CREATE TABLE IF NOT EXISTS Photo_Tbl (SNO INTEGER PRIMARY KEY AUTOINCREMENT,WHIBS_ID TEXT,COUNT INTEGER,URIS TEXT,CAPT TEXT)");
        Log.d("sads","created");
    }

    /**
     * sno is an int joined straight into the SQL, so the statement can only hold digits; it
     * deletes the row with that key, if any, through the db field.
     */
    public void ALTERDATA(int sno){
        db.execSQL("delete from Stats_TBL where `SNO`="+sno);

    }
    /**
     * Adds TIME and DEVICE to Stats_TBL where they are missing. SQLite rejects ADD COLUMN for a
     * name the table already has, as the onCreate definition has both, so that failure is skipped.
     */
    public void drop_Table(){
        db=this.getWritableDatabase();
        try { db.execSQL(" ALTER TABLE Stats_TBL ADD COLUMN TIME TEXT"); } catch (SQLException e) { }
        try { db.execSQL("ALTER TABLE Stats_TBL ADD COLUMN DEVICE TEXT"); } catch (SQLException e) { }
        Log.d("myTag","Columns added");
    }
    /**
     * Returns the stats rows whose WEEK_NUMBER equals LastWeek; the int is concatenated, so no
     * placeholder is needed. The caller closes the cursor.
     */
    public Cursor GETCURSOR(int LastWeek){
        db=this.getReadableDatabase();
        String query="select *from Stats_TBL where `WEEK_NUMBER`="+LastWeek;
        return db.rawQuery(query, null);
    }

    /**
     * Every branch for a version above oldVersion runs, so an upgrade ends with the columns onCreate
     * makes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are independent ifs, not else-ifs, and not in version order. From version 2,
        // every block runs: upload_status, the version-13 block, contact information, Version_TBL,
        // GPS_Accuracy, upload_time and the two lease columns. The order does not matter because
        // each block touches different columns or tables.
        if(oldVersion<3){
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN upload_status text;");

        }
        if(oldVersion<13){
            // All these ALTERs share one try, so the first failure, such as a column that already
            // exists, skips the rest of the block. The error is only logged, and the later blocks
            // still run.
            try {
                db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `OTHER TENANTS NAME` text;");
                db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `CEILING BEEM HEIGHT` text;");
                db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `CRANE TOP HEIGHT` text;");
                db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `OFFICE BUILDUP AREA` text;");
                db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `OFFICE HEIGHT` text;");
                // Adds every tile column with the same names Create_fir uses, so insertFIR finds
                // them on upgraded and new installs alike.
                for (String column : TILE_COLUMNS) {
                    db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN " + column + " text;");
                }

            }catch (Exception e){
                Log.d("hi ","failed to update");
            }


        }
        if(oldVersion<10){
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `CONTACT INFORMATION` text;");

        }
        if(oldVersion<7){
            // Version_TBL is created here only for files older than 7; newer files already got it
            // from onCreate.
            db.execSQL(" CREATE TABLE Version_TBL (PARENT_ID TEXT PRIMARY KEY,TOT_SQ_FT TEXT);");
        }
        if(oldVersion<6){
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN GPS_Accuracy text;");
        }
        if(oldVersion<5){
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN upload_time text;");

        }
        if(oldVersion<4){
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `RENT PAYABLE DURATION` text;");
            db.execSQL("ALTER TABLE BFIR_Table ADD COLUMN `MINIMUM LEASE PERIOD` text;");

            Log.d("sads","created4");
        }
        Log.d("tag", "on upgrade called----and new fir tab is created");

    }


    /**
     * Reads the point table through the db field as left by an earlier call. moveToFirst puts the
     * cursor on the first row so values can be read at once; on an empty table there is no current
     * row.
     */
    public Cursor readEntry() {
        String[] allColumns = {COLUMN_PID, COLUMN_LAT, COLUMN_LANG, COLUMN_TIME};
        Cursor c = db.query(TABLE_NAME,allColumns, null, null, null, null, null);

        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    /**
     * Reads only the column names of BFIR_Table. A new table lists them in Create_fir order, while
     * ALTER TABLE adds columns at the end, so on an upgraded file the same name can sit at a
     * different index.
     */
    public String[] getAllColumns(){
        db=this.getWritableDatabase();
        Cursor dbCursor = db.query(FIR_TABLE, null , null , null, null, null, null);
        String[] columnNames = dbCursor.getColumnNames();
        dbCursor.close();
        return columnNames;
    }

    /**
     * Renames the id on every row that has the old one; the lookup string comes from
     * String.valueOf, so a null label matches the text "null".
     */
    public  void updateid(String new_id,String lbr_id_lable){
        db = this.getWritableDatabase();
        ContentValues cvalue = new ContentValues();
        cvalue.put("`LBR-ID`",new_id);
        db.update("BFIR_Table", cvalue,"`LBR-ID`=?",new String[]{String.valueOf(lbr_id_lable)});
    }
    /**
     * Sets PHOTOSTUS on every photo row with the given id; with no match, no row changes and
     * nothing is inserted.
     */
    public  void update_Phot_stus(String done,String new_id){
        db = this.getWritableDatabase();
        ContentValues cvu = new ContentValues();
        cvu.put("PHOTOSTUS",done);
        db.update("Photo_Tbl", cvu,"`WHIBS_ID`=?",new String[]{String.valueOf(new_id)});
    }
    /**
     * Writes the date argument into the STATE column of every matching row.
     */
    public  void updatestus(String lbr_id_lable,String date  ){
        db = this.getWritableDatabase();
        ContentValues cvu = new ContentValues();
        cvu.put("STATE",date);
        db.update("BFIR_Table", cvu,"`LBR-ID`=?",new String[]{String.valueOf(lbr_id_lable)});
    }

    /**
     * Same deletion as delete1, again running on the db field as left by an earlier call.
     */
    public void deleteid(String lbr_id_lable) {
        db.execSQL("delete from BFIR_Table where "+"`LBR-ID`"+"=?", new Object[]{String.valueOf(lbr_id_lable)});
    }



}
