/*
 * A mutable holder for one property record: identifiers, two double coordinates, a contact name
 * and phone, image and description text, two counters, and many grouped String fields, each group
 * marked by its name prefix. Every field has a getter and setter pair. Each setter stores its
 * argument as given, with no parsing, trimming or checks, and each getter returns the stored
 * value. No setter depends on another, so callers may fill fields in any order. The fields have no
 * access modifier, so code in the same package can also read and write them directly without going
 * through the accessors.
 */
package com.cyvotia.iaats.basicdataapp;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String
 * field null, both doubles at 0.0 and both ints at 0 until setters run.
 */
public class Contactslbr {

    /**
     * These eight String fields share one declaration, but each has its own accessor pair further
     * down. accu is a separate slot from accuracy below, so writing one leaves the other
     * untouched.
     */
    String lbr_id,lb,updtym,status,rentPAY,minLEASE,accu,tot_sqft;
    String parent_id;
    /**
     * Kept as a String, so leading zeros, a plus sign or spaces in the passed value survive
     * unchanged; nothing here formats or checks it.
     */
    String phone_number;
    String name;

    String prop_id;
    /**
     * Both are primitive doubles, so they can never be null. An instance whose setters were never
     * called reports 0.0 for both, which a caller cannot tell apart from a stored 0.0.
     */
    double prop_LAT, prop_LANG;
    /**
     * Holds whatever text is passed; nothing in this class encodes, decodes or limits its length.
     */
    String b64;
    /**
     * count and tmpCount are separate ints. setTmpCount writes only tmpCount, even though its
     * parameter is named count.
     */
    int count;
    /**
     * accuracy is a String distinct from accu declared above, and each has its own accessor pair.
     */
    String accuracy;
    String checkIN;
    /**
     * The three tmp fields are set and read on their own; no method here copies them into
     * prop_desc or any other field.
     */
    String tmpDesc,tmpImgAry,tmpAddtym;
    int tmpCount;
    /**
     * Despite its name, this is a single String, not a collection; this class does no splitting or
     * joining of its contents.
     */
    String bmp_list;
    String prop_desc;


    //basic info code

    String si_lctn,si_bilname,si_areasqft,si_coninfo,si_sytadrs,si_lndmrk;
    /**
     * Area values are Strings, so no unit conversion or numeric validation happens; "1200" and
     * "1,200" are each stored exactly as given.
     */
    String super_built_area,carpetarea,opeanarea;

    //fla code
    String fla_intym,fla_outym,fla_insdt,fla_insby,fla_gps,fla_hywaytyp,fla_rdtyp_siteloc,fla_wdthofrd,fla_cndnofhyway,fla_rdimp,
            fla_cndnrd_sytloc,fla_rdimp_sytloc,fla_sytadrs;

    //structure info
    String sf_numOFsf,sf_bltuparea,sf_facityp,sf_age,sf_raise_lvl,sf_shape,sf_dimens,
            sf_dimensL,sf_pillar,sf_floring,sf_bearing,sf_ceiling,sf_natrural,sf_ceilVenti,
            sf_window,sf_ceilSidehyt,sf_ceilCntrhyt,sf_ceilBeem,sf_sydCladdtyp,sf_wrkrsToilet,sf_status;

    //APF
    String apf_pltsz,apf_stat,apf_pltface,apf_pltlvl,apf_feciface,apf_frntopn,apf_xclu,apf_cotnt,apf_otherT;

    //CAF
    String caf_acIncaf,caf_proCapa;

    //AA
    String aa_facility,aa_rainwtrHrv ,aa_roPlnt,aa_effluent,aa_lawnGrdn,aa_secuRoom,aa_opnArea;
    /**
     * A Java identifier cannot start with a digit, which is why aa_40feet and aa_2whelPrk need the
     * letter prefix to compile. Keep a letter first if these are renamed.
     */
    String aa_trkPrk,aa_40feet,aa_carPrk,aa_2whelPrk;
    String aa_typofTrk,aa_reguLorrymvmnt,aa_scalability;

 //PI
    String pi_presentStatus,pi_tentative,pi_conditionFaci;

 //com data
    String com_rent,com_rentalDeposite,com_rentalEsca;

    //Office info
    String ofz_prov,ofz_flrTyp,ofz_flrs,ofz_setup,ofz_ceiling,ofz_totWrkstation,	ofz_acInofz;
    /**
     * These two office fields are declared apart from the other ofz_ fields. Their setters take
     * parameters named offc_area and ofz_height.
     */
    String ofz_area,ofz_Ht;

//WR
    String wr_source,wr_storage;

    //SW
    String sw_prov,sw_treatmnt;

    //ACMP
    String acmp_proCapa;

   //EL
    String el_availPwr,el_pwrRoom,el_bkupProCapa,el_spaceGenerator;

  //CN
    String cn_EOT,Cn_HT;

    //dlu

    String dlu_numOfstr,dlu_shtrDirec,dlu_shtrHyt,dlu_shtrWdth,dlu_shtrTyp,dlu_canopytype,dlu_cnpyHyt,dlu_cnpyLnth,dlu_cnpyWdth,
            dlu_ramp,dlu_loadpltfm;




   /**
    * The parameter propid differs from the field name, so the assignment would reach the field
    * even without this. Any String, including null or empty, is stored as is.
    */
   public void setProp_id(String propid){
        this.prop_id = propid;
   }

   public String getProp_id(){
       return prop_id;
   }

    /**
     * Stores the raw double with no range check, so NaN and infinities are kept as well.
     */
    public void setProp_LAT(double prop_lat){
        this.prop_LAT = prop_lat;
    }

    /**
     * Returns 0.0 if setProp_LAT was never called, since a double field defaults to zero.
     */
    public double getProp_LAT() {
        return prop_LAT;
    }

    public void setProp_LANG(double prop_lang){
        this.prop_LANG = prop_lang;
    }

    /**
     * Same default rule as getProp_LAT: 0.0 until the setter runs.
     */
    public double getProp_LANG(){
        return prop_LANG;
    }

    /**
     * Returns nothing and keeps only the last value; a second call replaces the first rather than
     * adding to it.
     */
    public void setBmp_list(String bmp_l){
        this.bmp_list = bmp_l;
    }

    public String getBmp_list() {
        return bmp_list;
    }

    /**
     * The parameter and the field share the name prop_desc, so this. is what sends the value into
     * the field. Without it, the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setProp_desc(String prop_desc){
        this.prop_desc = prop_desc;
    }

    public String getProp_desc(){
        return prop_desc;
    }

    /**
     * Accepts any int, including negatives and zero; nothing here increments or bounds the count.
     */
    public void setCount(int count){
        this.count = count;
    }

    /**
     * Returns 0 until setCount is called, the default for an int field.
     */
    public int getCount(){
        return count;
    }

    public void setB64(String b64){
        this.b64 = b64;
    }

    /**
     * The same String reference that was stored comes back. Strings are immutable, so a caller
     * cannot change the stored value through it.
     */
    public String getB64(){
        return b64;
    }

    /**
     * Writes accuracy only; accu keeps its own value and changes only through setAccu.
     */
    public void setAccuracy(String acc){
        this.accuracy = acc;
    }

    public String getAccuracy() {
        return accuracy;
    }

    /**
     * The parameter check_IN differs from the field checkIN only by its underscore and case, so
     * the two names do not clash.
     */
    public void setCheckIN(String check_IN){
        this.checkIN = check_IN;
    }

    public String getCheckIN() {
        return checkIN;
    }

    public void setTmpDesc(String tmpDesc){
        this.tmpDesc = tmpDesc;

    }

    public String getTmpDesc(){
        return tmpDesc;
    }

    public void setTmpImgAry(String tmpImgAry){
        this.tmpImgAry = tmpImgAry;
    }

    public String getTmpImgAry(){
        return tmpImgAry;

    }

    public void setTmpAddtym(String tmpAddtym){
        this.tmpAddtym =  tmpAddtym;
    }

    public String getTmpAddtym(){
        return tmpAddtym;
    }

    /**
     * Inside this method the parameter count shadows the field count. The assignment copies the
     * argument into tmpCount and leaves the count field as it was.
     */
    public void setTmpCount(int count){
        this.tmpCount = count;
    }

    /**
     * Returns 0 until setTmpCount runs; setCount does not affect this value.
     */
    public int getTmpCount(){
        return tmpCount;
    }

    /**
     * The caf_ getters and setters, like all the grouped ones below, hold plain Strings; any
     * numeric meaning is left to whoever reads them.
     */
    public String getCaf_proCapa() {
        return caf_proCapa;
    }

    public void setCaf_proCapa(String caf_proCapa) {
        this.caf_proCapa = caf_proCapa;
    }

    public String getCaf_acIncaf() {
        return caf_acIncaf;
    }

    public void setCaf_acIncaf(String caf_acIncaf) {
        this.caf_acIncaf = caf_acIncaf;
    }

    public String getAa_facility() {
        return aa_facility;
    }

    public void setAa_facility(String aa_facility) {
        this.aa_facility = aa_facility;
    }

    public String getAa_rainwtrHrv() {
        return aa_rainwtrHrv;
    }

    public void setAa_rainwtrHrv(String aa_rainwtrHrv) {
        this.aa_rainwtrHrv = aa_rainwtrHrv;
    }

    public String getAa_roPlnt() {
        return aa_roPlnt;
    }

    public void setAa_roPlnt(String aa_roPlnt) {
        this.aa_roPlnt = aa_roPlnt;
    }

    public String getAa_effluent() {
        return aa_effluent;
    }

    public void setAa_effluent(String aa_effluent) {
        this.aa_effluent = aa_effluent;

    }

    public String getAa_lawnGrdn() {
        return aa_lawnGrdn;
    }

    public void setAa_lawnGrdn(String aa_lawnGrdn) {
        this.aa_lawnGrdn = aa_lawnGrdn;
    }

    public String getAa_secuRoom() {
        return aa_secuRoom;
    }

    public void setAa_secuRoom(String aa_secuRoom) {
        this.aa_secuRoom = aa_secuRoom;
    }

    public String getAa_opnArea() {
        return aa_opnArea;
    }

    public void setAa_opnArea(String aa_opnArea) {
        this.aa_opnArea = aa_opnArea;
    }

    public String getAa_trkPrk() {
        return aa_trkPrk;
    }

    public void setAa_trkPrk(String aa_trkPrk) {
        this.aa_trkPrk = aa_trkPrk;
    }

    /**
     * Identifier rule as noted at the field: the aa_ prefix is what lets the digit-led part stay
     * in the name.
     */
    public String getAa_40feet() {
        return aa_40feet;
    }

    public void setAa_40feet(String aa_40feet) {
        this.aa_40feet = aa_40feet;
    }

    public String getAa_carPrk() {
        return aa_carPrk;
    }

    public void setAa_carPrk(String aa_carPrk) {
        this.aa_carPrk = aa_carPrk;
    }

    public String getAa_2whelPrk() {
        return aa_2whelPrk;
    }

    public void setAa_2whelPrk(String aa_2whelPrk) {
        this.aa_2whelPrk = aa_2whelPrk;
    }

    public String getAa_typofTrk() {
        return aa_typofTrk;
    }

    public void setAa_typofTrk(String aa_typofTrk) {
        this.aa_typofTrk = aa_typofTrk;
    }

    public String getAa_reguLorrymvmnt() {
        return aa_reguLorrymvmnt;
    }

    public void setAa_reguLorrymvmnt(String aa_reguLorrymvmnt) {
        this.aa_reguLorrymvmnt = aa_reguLorrymvmnt;
    }

    public String getAa_scalability() {
        return aa_scalability;

    }

    public void setAa_scalability(String aa_scalability) {
        this.aa_scalability = aa_scalability;
    }

    public String getPi_presentStatus() {
        return pi_presentStatus;
    }

    public void setPi_presentStatus(String pi_presentStatus) {
        this.pi_presentStatus = pi_presentStatus;
    }

    public String getPi_tentative() {
        return pi_tentative;
    }

    public void setPi_tentative(String pi_tentative) {
        this.pi_tentative = pi_tentative;
    }

    public String getPi_conditionFaci() {
        return pi_conditionFaci;
    }

    public void setPi_conditionFaci(String pi_conditionFaci) {
        this.pi_conditionFaci = pi_conditionFaci;
    }

    /**
     * Rent values are Strings, so no arithmetic, currency handling or rounding takes place here.
     */
    public String getCom_rent() {
        return com_rent;
    }

    public void setCom_rent(String com_rent) {
        this.com_rent = com_rent;
    }

    public String getCom_rentalDeposite() {
        return com_rentalDeposite;
    }

    public void setCom_rentalDeposite(String com_rentalDeposite) {
        this.com_rentalDeposite = com_rentalDeposite;
    }

    public String getCom_rentalEsca() {
        return com_rentalEsca;
    }

    public void setCom_rentalEsca(String com_rentalEsca) {
        this.com_rentalEsca = com_rentalEsca;
    }

    public String getOfz_prov() {
        return ofz_prov;
    }

    public void setOfz_prov(String ofz_prov) {
        this.ofz_prov = ofz_prov;
    }

    public String getOfz_flrTyp() {
        return ofz_flrTyp;
    }

    public void setOfz_flrTyp(String ofz_flrTyp) {
        this.ofz_flrTyp = ofz_flrTyp;
    }

    public String getOfz_flrs() {
        return ofz_flrs;
    }

    public void setOfz_flrs(String ofz_flrs) {
        this.ofz_flrs = ofz_flrs;
    }

    public String getOfz_setup() {
        return ofz_setup;
    }

    public void setOfz_setup(String ofz_setup) {
        this.ofz_setup = ofz_setup;
    }

    public String getOfz_ceiling() {
        return ofz_ceiling;
    }

    public void setOfz_ceiling(String ofz_ceiling) {
        this.ofz_ceiling = ofz_ceiling;
    }

    public String getOfz_totWrkstation() {
        return ofz_totWrkstation;
    }

    public void setOfz_totWrkstation(String ofz_totWrkstation) {
        this.ofz_totWrkstation = ofz_totWrkstation;
    }

    public String getOfz_acInofz() {
        return ofz_acInofz;
    }

    public void setOfz_acInofz(String ofz_acInofz) {
        this.ofz_acInofz = ofz_acInofz;
    }

    /**
     * The parameter offc_area does not match the field name ofz_area, so the setter and field
     * names must be kept in step by hand if either is renamed.
     */
    public void setOfz_area(String offc_area){
        this.ofz_area = offc_area;
    }

    public String getOfz_area(){
        return ofz_area;
    }

    /**
     * The stored field is ofz_Ht, while the parameter is named ofz_height; getOfz_Ht reads the
     * same field.
     */
    public void setOfz_Ht(String ofz_height){
        this.ofz_Ht = ofz_height;
    }

    public String getOfz_Ht(){
        return ofz_Ht;
    }

    public String getWr_source() {
        return wr_source;
    }

    public void setWr_source(String wr_source) {
        this.wr_source = wr_source;
    }

    public String getWr_storage() {
        return wr_storage;
    }

    public void setWr_storage(String wr_storage) {
        this.wr_storage = wr_storage;
    }

    public String getSw_prov() {
        return sw_prov;
    }

    public void setSw_prov(String sw_prov) {
        this.sw_prov = sw_prov;
    }

    public String getSw_treatmnt() {
        return sw_treatmnt;
    }

    public void setSw_treatmnt(String sw_treatmnt) {
        this.sw_treatmnt = sw_treatmnt;
    }

    public String getAcmp_proCapa() {
        return acmp_proCapa;
    }

    public void setAcmp_proCapa(String acmp_proCapa) {
        this.acmp_proCapa = acmp_proCapa;
    }

    public String getEl_availPwr() {
        return el_availPwr;
    }

    public void setEl_availPwr(String el_availPwr) {
        this.el_availPwr = el_availPwr;
    }

    public String getEl_pwrRoom() {
        return el_pwrRoom;
    }

    public void setEl_pwrRoom(String el_pwrRoom) {
        this.el_pwrRoom = el_pwrRoom;
    }

    public String getEl_bkupProCapa() {
        return el_bkupProCapa;
    }

    public void setEl_bkupProCapa(String el_bkupProCapa) {
        this.el_bkupProCapa = el_bkupProCapa;
    }

    public String getEl_spaceGenerator() {
        return el_spaceGenerator;
    }

    public void setEl_spaceGenerator(String el_spaceGenerator) {
        this.el_spaceGenerator = el_spaceGenerator;
    }

    /**
     * Reads lowercase cn_EOT, while getCn_HT reads Cn_HT with a capital C. The two accessor names
     * look alike, so take care with case when renaming.
     */
    public String getCn_EOT() {
        return cn_EOT;
    }

    public void setCn_EOT(String cn_EOT) {
        this.cn_EOT = cn_EOT;
    }

    public String getCn_HT() {
        return Cn_HT;
    }

    /**
     * There is no this. here because the parameter cn_HT and the field Cn_HT differ only by case,
     * and Java identifiers are case sensitive, so the bare name Cn_HT refers to the field.
     * Renaming the parameter to Cn_HT would turn this line into a self-assignment and leave the
     * field null.
     */
    public void setCn_HT(String cn_HT) {
        Cn_HT = cn_HT;
    }

    public String getDlu_numOfstr() {
        return dlu_numOfstr;
    }

    public void setDlu_numOfstr(String dlu_numOfstr) {
        this.dlu_numOfstr = dlu_numOfstr;
    }

    public String getDlu_shtrDirec() {
        return dlu_shtrDirec;
    }

    public void setDlu_shtrDirec(String dlu_shtrDirec) {
        this.dlu_shtrDirec = dlu_shtrDirec;
    }

    public String getDlu_shtrHyt() {
        return dlu_shtrHyt;
    }

    public void setDlu_shtrHyt(String dlu_shtrHyt) {
        this.dlu_shtrHyt = dlu_shtrHyt;
    }

    public String getDlu_shtrWdth() {
        return dlu_shtrWdth;
    }

    public void setDlu_shtrWdth(String dlu_shtrWdth) {
        this.dlu_shtrWdth = dlu_shtrWdth;
    }

    public String getDlu_shtrTyp() {
        return dlu_shtrTyp;
    }

    public void setDlu_shtrTyp(String dlu_shtrTyp) {
        this.dlu_shtrTyp = dlu_shtrTyp;
    }

    /**
     * The parameter canpy_type differs from the field dlu_canopytype, so this. is not needed for
     * the assignment to reach the field.
     */
    public void setDlu_canopytype(String canpy_type){
        this.dlu_canopytype = canpy_type;
    }

    public String getDlu_canopytype(){
        return dlu_canopytype;
    }

    public String getDlu_cnpyHyt() {
        return dlu_cnpyHyt;
    }

    public void setDlu_cnpyHyt(String dlu_cnpyHyt) {
        this.dlu_cnpyHyt = dlu_cnpyHyt;
    }

    public String getDlu_cnpyLnth() {
        return dlu_cnpyLnth;
    }

    public void setDlu_cnpyLnth(String dlu_cnpyLnth) {
        this.dlu_cnpyLnth = dlu_cnpyLnth;
    }

    public String getDlu_cnpyWdth() {
        return dlu_cnpyWdth;
    }

    public void setDlu_cnpyWdth(String dlu_cnpyWdth) {
        this.dlu_cnpyWdth = dlu_cnpyWdth;
    }

    public String getDlu_ramp() {
        return dlu_ramp;
    }

    public void setDlu_ramp(String dlu_ramp) {
        this.dlu_ramp = dlu_ramp;
    }

    public String getDlu_loadpltfm() {
        return dlu_loadpltfm;
    }

    public void setDlu_loadpltfm(String dlu_loadpltfm) {
        this.dlu_loadpltfm = dlu_loadpltfm;
    }

    public String getSf_numOFsf() {
        return sf_numOFsf;
    }

    public void setSf_numOFsf(String sf_numOFsf) {
        this.sf_numOFsf = sf_numOFsf;
    }

    public String getSf_bltuparea() {
        return sf_bltuparea;
    }

    public void setSf_bltuparea(String sf_bltuparea) {
        this.sf_bltuparea = sf_bltuparea;
    }

    public String getSf_facityp() {
        return sf_facityp;
    }

    public void setSf_facityp(String sf_facityp) {
        this.sf_facityp = sf_facityp;
    }

    public String getSf_age() {
        return sf_age;
    }

    public void setSf_age(String sf_age) {
        this.sf_age = sf_age;
    }

    public String getSf_raise_lvl() {
        return sf_raise_lvl;
    }

    public void setSf_raise_lvl(String sf_raise_lvl) {
        this.sf_raise_lvl = sf_raise_lvl;
    }

    public String getSf_shape() {
        return sf_shape;
    }

    public void setSf_shape(String sf_shape) {
        this.sf_shape = sf_shape;
    }

    /**
     * sf_dimens and sf_dimensL are independent fields; setting one does not fill or clear the
     * other.
     */
    public String getSf_dimens() {
        return sf_dimens;
    }

    public void setSf_dimens(String sf_dimens) {
        this.sf_dimens = sf_dimens;
    }

    public String getSf_dimensL() {
        return sf_dimensL;
    }

    public void setSf_dimensL(String sf_dimensL) {
        this.sf_dimensL = sf_dimensL;
    }

    public String getSf_pillar() {
        return sf_pillar;
    }

    public void setSf_pillar(String sf_pillar) {
        this.sf_pillar = sf_pillar;
    }

    public String getSf_floring() {
        return sf_floring;
    }

    public void setSf_floring(String sf_floring) {
        this.sf_floring = sf_floring;
    }

    public String getSf_bearing() {
        return sf_bearing;
    }

    public void setSf_bearing(String sf_bearing) {
        this.sf_bearing = sf_bearing;
    }

    /**
     * sf_ceiling is separate from ofz_ceiling, so each ceiling value must be set through its own
     * setter.
     */
    public String getSf_ceiling() {
        return sf_ceiling;
    }

    public void setSf_ceiling(String sf_ceiling) {
        this.sf_ceiling = sf_ceiling;
    }

    public String getSf_natrural() {
        return sf_natrural;
    }

    public void setSf_natrural(String sf_natrural) {
        this.sf_natrural = sf_natrural;
    }

    public String getSf_ceilVenti() {
        return sf_ceilVenti;
    }

    public void setSf_ceilVenti(String sf_ceilVenti) {
        this.sf_ceilVenti = sf_ceilVenti;
    }

    public String getSf_window() {
        return sf_window;
    }

    public void setSf_window(String sf_window) {
        this.sf_window = sf_window;
    }

    public String getSf_ceilSidehyt() {
        return sf_ceilSidehyt;
    }

    public void setSf_ceilSidehyt(String sf_ceilSidehyt) {
        this.sf_ceilSidehyt = sf_ceilSidehyt;
    }

    public String getSf_ceilCntrhyt() {
        return sf_ceilCntrhyt;
    }

    public void setSf_ceilCntrhyt(String sf_ceilCntrhyt) {
        this.sf_ceilCntrhyt = sf_ceilCntrhyt;
    }

    public String getSf_ceilBeem() {
        return sf_ceilBeem;
    }

    public void setSf_ceilBeem(String sf_ceilBeem) {
        this.sf_ceilBeem = sf_ceilBeem;
    }

    public String getSf_sydCladdtyp() {
        return sf_sydCladdtyp;
    }

    public void setSf_sydCladdtyp(String sf_sydCladdtyp) {
        this.sf_sydCladdtyp = sf_sydCladdtyp;
    }

    public String getSf_wrkrsToilet() {
        return sf_wrkrsToilet;
    }

    public void setSf_wrkrsToilet(String sf_wrkrsToilet) {
        this.sf_wrkrsToilet = sf_wrkrsToilet;
    }

    /**
     * sf_status, apf_stat and status are three separate fields; updating one leaves the others
     * unchanged.
     */
    public String getSf_status() {
        return sf_status;
    }

    public void setSf_status(String sf_status) {
        this.sf_status = sf_status;
    }

    public String getApf_stat() {
        return apf_stat;
    }

    public void setApf_stat(String apf_stat) {
        this.apf_stat = apf_stat;
    }

    public String getApf_pltsz() {
        return apf_pltsz;
    }

    public void setApf_pltsz(String apf_pltsz) {
        this.apf_pltsz = apf_pltsz;
    }

    public String getApf_pltface() {
        return apf_pltface;
    }

    public void setApf_pltface(String apf_pltface) {
        this.apf_pltface = apf_pltface;
    }

    public String getApf_feciface() {
        return apf_feciface;
    }

    public void setApf_feciface(String apf_feciface) {
        this.apf_feciface = apf_feciface;
    }

    public String getApf_pltlvl() {
        return apf_pltlvl;
    }

    public void setApf_pltlvl(String apf_pltlvl) {
        this.apf_pltlvl = apf_pltlvl;
    }

    public String getApf_frntopn() {
        return apf_frntopn;
    }

    public void setApf_frntopn(String apf_frntopn) {
        this.apf_frntopn = apf_frntopn;
    }

    public String getApf_xclu() {
        return apf_xclu;
    }

    public void setApf_xclu(String apf_xclu) {
        this.apf_xclu = apf_xclu;
    }

    public String getApf_cotnt() {
        return apf_cotnt;
    }

    public void setApf_cotnt(String apf_cotnt) {
        this.apf_cotnt = apf_cotnt;
    }

    public String getApf_otherT() {
        return apf_otherT;
    }

    public void setApf_otherT(String apf_otherT) {
        this.apf_otherT = apf_otherT;
    }

    public String getSi_lctn() {
        return si_lctn;
    }

    public void setSi_lctn(String si_lctn) {
        this.si_lctn = si_lctn;
    }

    public String getSi_bilname() {
        return si_bilname;
    }

    public void setSi_bilname(String si_bilname) {
        this.si_bilname = si_bilname;
    }

    public String getSi_areasqft() {
        return si_areasqft;
    }

    public void setSi_areasqft(String si_areasqft) {
        this.si_areasqft = si_areasqft;
    }

    public String getSi_coninfo() {
        return si_coninfo;
    }

    public void setSi_coninfo(String si_coninfo) {
        this.si_coninfo = si_coninfo;
    }

    /**
     * si_sytadrs and fla_sytadrs are distinct fields, so the same address passed to one setter
     * does not appear through the other getter.
     */
    public String getSi_sytadrs() {
        return si_sytadrs;
    }

    public void setSi_sytadrs(String si_sytadrs) {
        this.si_sytadrs = si_sytadrs;
    }

    public String getSi_lndmrk() {
        return si_lndmrk;
    }

    public void setSi_lndmrk(String si_lndmrk) {
        this.si_lndmrk = si_lndmrk;
    }

    public void setSuper_built_area(String super_built_area){
        this.super_built_area = super_built_area;
    }

    public String getSuper_built_area(){
        return super_built_area;
    }

    public void setCarpetarea(String carpetarea) {
        this.carpetarea = carpetarea;
    }

    public String getCarpetarea() {
        return carpetarea;
    }

    public void setOpeanarea(String opeanarea) {
        this.opeanarea = opeanarea;
    }

    public String getOpeanarea() {
        return opeanarea;
    }

    public String getFla_insby() {
        return fla_insby;
    }

    public void setFla_insby(String fla_insby) {
        this.fla_insby = fla_insby;
    }

    public String getFla_insdt() {
        return fla_insdt;
    }

    public void setFla_insdt(String fla_insdt) {
        this.fla_insdt = fla_insdt;
    }

    public String getFla_intym() {
        return fla_intym;
    }

    public void setFla_intym(String fla_intym) {
        this.fla_intym = fla_intym;
    }

    public String getFla_outym() {
        return fla_outym;
    }

    public void setFla_outym(String fla_outym) {
        this.fla_outym = fla_outym;
    }

    public String getFla_gps() {
        return fla_gps;
    }

    public void setFla_gps(String fla_gps) {
        this.fla_gps = fla_gps;
    }

    public String getFla_hywaytyp() {
        return fla_hywaytyp;
    }

    public void setFla_hywaytyp(String fla_hywaytyp) {
        this.fla_hywaytyp = fla_hywaytyp;
    }

    public String getFla_rdtyp_siteloc() {
        return fla_rdtyp_siteloc;
    }

    public void setFla_rdtyp_siteloc(String fla_rdtyp_siteloc) {
        this.fla_rdtyp_siteloc = fla_rdtyp_siteloc;
    }

    public String getFla_wdthofrd() {
        return fla_wdthofrd;
    }

    public void setFla_wdthofrd(String fla_wdthofrd) {
        this.fla_wdthofrd = fla_wdthofrd;
    }

    public String getFla_cndnofhyway() {
        return fla_cndnofhyway;
    }

    public void setFla_cndnofhyway(String fla_cndnofhyway) {
        this.fla_cndnofhyway = fla_cndnofhyway;
    }

    public String getFla_rdimp() {
        return fla_rdimp;
    }

    public void setFla_rdimp(String fla_rdimp) {
        this.fla_rdimp = fla_rdimp;
    }

    public String getFla_cndnrd_sytloc() {
        return fla_cndnrd_sytloc;
    }

    public void setFla_cndnrd_sytloc(String fla_cndnrd_sytloc) {
        this.fla_cndnrd_sytloc = fla_cndnrd_sytloc;
    }

    public String getFla_rdimp_sytloc() {
        return fla_rdimp_sytloc;
    }

    public void setFla_rdimp_sytloc(String fla_rdimp_sytloc) {
        this.fla_rdimp_sytloc = fla_rdimp_sytloc;
    }

    /**
     * Returns null until setFla_sytadrs is called, regardless of any value held in si_sytadrs.
     */
    public String getFla_sytadrs() {
        return fla_sytadrs;
    }

    public void setFla_sytadrs(String fla_sytadrs) {
        this.fla_sytadrs = fla_sytadrs;
    }

    public String getLbr_id() {
        return lbr_id;
    }

    public void setLbr_id(String lbr_id) {
        this.lbr_id = lbr_id;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getUpdtym() {
        return updtym;
    }

    public void setUpdtym(String updtym) {
        this.updtym = updtym;
    }

    /**
     * Returns the general status field only, not sf_status or apf_stat.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRentPAY() {
        return rentPAY;
    }

    public void setRentPAY(String rentPAY) {
        this.rentPAY = rentPAY;
    }

    public String getMinLEASE() {
        return minLEASE;
    }

    public void setMinLEASE(String minLEASE) {
        this.minLEASE = minLEASE;
    }

    public String getAccu() {
        return accu;
    }

    public void setAccu(String accu) {
        this.accu = accu;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * tot_sqft is independent of si_areasqft, super_built_area and carpetarea; no getter here sums
     * or compares them.
     */
    public String getTot_sqft() {
        return tot_sqft;
    }

    public void setTot_sqft(String tot_sqft) {
        this.tot_sqft = tot_sqft;
    }

    /**
     * Stores the name as passed; null and empty strings are accepted the same as any other value.
     */
    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    /**
     * The parameter phone does not match the field name phone_number, so this. is not what routes
     * the value into the field here.
     */
    public void setPhone_number(String phone){
        this.phone_number = phone;
    }

    /**
     * Returns null until setPhone_number is called, because String fields default to null.
     */
    public String getPhone_number(){
        return phone_number;
    }
}
