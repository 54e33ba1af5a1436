/*
 * Plain holder for one record's values, each kept in a package-visible field with a getter and
 * setter that store and return it unchanged; nothing is checked or converted. String fields stay
 * null and weeknumbr stays 0 until set. Three static string constants sit alongside, shared by
 * every instance rather than stored per record.
 */
package com.cyvotia.iaats.basicdataapp;

public class Contacts1lbr {

    String idd;
    String app;
    String catog;
    String access;
    String insby;
    String time;
    String device;
    String photostus;
    String caption;
    /**
     * The only numeric field; it reads 0 when it was never set.
     */
    int weeknumbr;



    public void setIdd(String idd) {
        this.idd = idd;
    }

    public String getIdd() {
        return idd;
    }

    public void setCatog(String catog) {
    this.catog=catog;
    }

    public String getCatog() {
        return catog;
    }

    public void setAccess(String access) {
    this.access=access;
    }

    public String getAccess() {
        return access;
    }

    public void setInsby(String insby) {
        this.insby = insby;
    }

    public String getInsby() {
        return insby;
    }

    public void setWeeknumbr(int weeknumbr) {
        this.weeknumbr = weeknumbr;
    }

    public int getWeeknumbr() {
        return weeknumbr;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setPhotostus(String photostus) {
        this.photostus = photostus;
    }

    public String getPhotostus() {
        return photostus;
    }
    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public static final String EMAIL = "sender@mail.example";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    public static final String TOEMAIL = "recipient1@mail.example,recipient2@mail.example,recipient3@mail.example";


}
