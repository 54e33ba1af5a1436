/*
 * Drives the site-information, facility-location and about-plot screens under Robolectric and
 * checks what each one saves, reading the record row back through RecordScreens.row. Each test
 * first makes a record with RecordScreens.newRecord. Some tests also store its site section
 * through DatabaseHelperlbr.insertFIR with section 1. The test then opens a screen, edits views,
 * clicks, and uses follow to check which screen comes next. The site tests compare the eight edit
 * fields in SITE_FIELDS with row columns 7 to 14, and the location and plot tests read columns 15
 * to 17. The revision test writes the 'whibsID' preferences, whose 'whibs_id' value the site
 * screen's revision button builds on.
 */
package com.cyvotia.iaats.basicdataapp;

import static com.cyvotia.iaats.basicdataapp.RecordScreens.OK;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.answer;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.follow;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.latestDialog;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.newRecord;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.row;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SiteLocationPlotTest {
    /**
     * Edit fields in the order of row columns 7 to 14; siteFields reads them in this order so the
     * array lines up with Arrays.copyOfRange(row, 7, 15), and reordering them breaks that
     * comparison.
     */
    private static final int[] SITE_FIELDS = {R.id.ETsite_2, R.id.ETsite_3, R.id.ETsite_4, R.id.ETsite_5,
            R.id.ETsite_6, R.id.ETsite_7, R.id.ETsite_8, R.id.editText4};

    /**
     * Stores a full site section for id through insertFIR with section number 1; its area 52000
     * reappears in the revision test's versions row, so changing it means changing that assertion
     * too.
     */
    private static void storeSite(String id, String building) {
        Contactslbr site = new Contactslbr();
        site.setLbr_id(id);
        site.setSi_bilname(building);
        site.setSi_areasqft("52000");
        site.setSi_sytadrs("Plot 7, Phase 2");
        site.setSi_lndmrk("Toll gate");
        site.setSuper_built_area("60000");
        site.setCarpetarea("48000");
        site.setOpeanarea("9000");
        site.setSi_coninfo("Owner 9000000001");
        new DatabaseHelperlbr(RuntimeEnvironment.getApplication()).insertFIR(site, id, 1);
    }

    /**
     * Returns one string per SITE_FIELDS id, in the same order, eight in all.
     */
    private static String[] siteFields(Activity screen) {
        String[] values = new String[SITE_FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = text(screen, SITE_FIELDS[i]);
        }
        return values;
    }

    /** The layout's "Revision" button (onClick addVersions), next to the label. */
    private static View revisionButton(Activity site) {
        // Takes the second child of the id label's parent, so the button has to stay directly
        // after the label in that view group.
        return ((ViewGroup) site.findViewById(R.id.wbis).getParent()).getChildAt(1);
    }

    /**
     * Opens the site screen from the hub button, checks the id label and the eight prefilled
     * fields against the stored row, then edits two fields and submits, after which the next
     * screen must be facility_loclbr.
     */
    @Test
    public void siteInfoIsPrefilledSavedAndOpensLocation() {
        newRecord("482110");
        storeSite("482110", "North Shed");
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        hub.findViewById(R.id.hub_site).performClick();
        site_infolbr site = follow(hub, site_infolbr.class);
        assertEquals("482110", text(site, R.id.wbis));
        // Columns 7 through 14 of the row (copyOfRange's end index 15 is exclusive) must equal the
        // prefilled fields one for one.
        assertArrayEquals(Arrays.copyOfRange(row("482110"), 7, 15), siteFields(site));

        ((EditText) site.findViewById(R.id.ETsite_2)).setText("South Shed");
        ((EditText) site.findViewById(R.id.editText4)).setText("Agent 9000000002");
        site.findViewById(R.id.btn_site_submit).performClick();
        String[] saved = row("482110");
        assertEquals("South Shed", saved[7]);
        // The unedited area keeps the stored 52000, so submitting writes back every field as it
        // stands on screen, not only the changed ones.
        assertEquals("52000", saved[8]);
        assertEquals("Agent 9000000002", saved[14]);
        // Column 3 still holds RecordScreens.PHONE after the save.
        assertEquals(RecordScreens.PHONE, saved[3]);
        follow(site, facility_loclbr.class);
    }

    /**
     * With 'W12' in preferences and records W12 and W12A already present, the revision button
     * skips the taken suffix and proposes W12B; after W12B is saved a new screen proposes W12C,
     * and with the preference removed the label becomes empty.
     */
    @Test
    public void revisionButtonGivesTheNextFreeRevisionId() {
        newRecord("W12");
        storeSite("W12", "North Shed");
        newRecord("W12A");
        // The preference must be written before setupActivity so the screen sees it when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("whibsID", 0).edit().putString("whibs_id", "W12").commit();
        site_infolbr site = Robolectric.setupActivity(site_infolbr.class);
        revisionButton(site).performClick();
        assertEquals("W12B", text(site, R.id.wbis));

        // Submitting makes W12B the stored 'whibs_id', gives W12B the site section of W12
        // (building North Shed), and adds a versions row holding the base id and its area.
        site.findViewById(R.id.btn_site_submit).performClick();
        assertEquals("W12B", site.getSharedPreferences("whibsID", 0).getString("whibs_id", ""));
        assertEquals("North Shed", row("W12B")[7]);
        Cursor versions = new DatabaseHelperlbr(site).getAllData1();
        assertTrue(versions.moveToFirst());
        // The first versions row's first two columns, joined with a space, give 'W12 52000': the
        // base id and storeSite's area.
        assertEquals("W12 52000", versions.getString(0) + " " + versions.getString(1));
        versions.close();

        // A fresh screen now counts W12B as taken, so the next free letter is C.
        site = Robolectric.setupActivity(site_infolbr.class);
        revisionButton(site).performClick();
        assertEquals("W12C", text(site, R.id.wbis));

        // Without a stored id the button has nothing to build on, and the label is set to an empty
        // string.
        site.getSharedPreferences("whibsID", 0).edit().remove("whibs_id").commit();
        site = Robolectric.setupActivity(site_infolbr.class);
        revisionButton(site).performClick();
        assertEquals("", text(site, R.id.wbis));
    }

    /**
     * Grants fine location and gives the GPS provider a last known fix at 12.5, 77.25 with
     * accuracy 8.9 m. The test then picks a place and reads the fix on the location screen before
     * saving and reopening it.
     */
    @Test
    public void locationSavesThePickedPlaceAndTheConfirmedFixThenOpensAboutPlot() {
        newRecord("482110");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        fix.setAccuracy(8.9f);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // This fix is what the screen receives when GPS is pressed, so the accuracy dialog has a
        // value to show.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        site_infolbr site = Robolectric.setupActivity(site_infolbr.class);
        site.findViewById(R.id.btn_site_submit).performClick();
        facility_loclbr location = follow(site, facility_loclbr.class);

        location.findViewById(R.id.spinner_facility1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(location).getNextStartedActivityForResult();
        // The place picker is started for result with request code 1177, and receiveResult below
        // hands back 'place_name' for that request.
        assertEquals(1177, pick.requestCode);
        shadowOf(location).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("place_name", "Sriperumbudur"));
        location.findViewById(R.id.btn_GPS).performClick();
        AlertDialog accuracy = latestDialog();
        // An accuracy of 8.9 shows as 8, so the screen drops the fraction rather than rounding,
        // which would give 9.
        assertEquals("Data accuracy is 8 meters. Do you want to proceed ?",
                ((TextView) accuracy.findViewById(android.R.id.message)).getText().toString());
        // Confirming with OK writes 'latitude,longitude' into TV_gps: 12.5 and 77.25 give
        // '12.5,77.25'.
        answer(accuracy, null, OK);
        assertEquals("12.5,77.25", text(location, R.id.TV_gps));

        // Next saves the place to column 15 and the coordinates to column 16, and a reopened
        // screen prefills both from the row.
        location.findViewById(R.id.btn_nxt_faciLOC).performClick();
        assertEquals("Sriperumbudur", row("482110")[15]);
        assertEquals("12.5,77.25", row("482110")[16]);
        follow(location, about_plot_facilitylbr.class);
        location = Robolectric.setupActivity(facility_loclbr.class);
        assertEquals("Sriperumbudur", text(location, R.id.spinner_facility1));
        assertEquals("12.5,77.25", text(location, R.id.TV_gps));
    }

    /**
     * With permission granted but no last known fix, pressing GPS shows a toast and leaves TV_gps
     * empty while still registering for location updates.
     */
    @Test
    public void gpsWithoutAFixAsksToCheckInternetAndGps() {
        newRecord("482110");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<facility_loclbr> screen = Robolectric.buildActivity(facility_loclbr.class).setup();
        facility_loclbr location = screen.get();
        location.findViewById(R.id.btn_GPS).performClick();
        assertEquals("Check your Internet & Gps is Enabled", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(location, R.id.TV_gps));

        // Updates still wanted stop while the screen is away and come back with it.
        ShadowLocationManager gps = shadowOf((LocationManager) location.getSystemService(Context.LOCATION_SERVICE));
        // One listener is registered after the press; pause and stop remove it, and restart and
        // resume register it again.
        assertEquals(1, gps.getLocationUpdateListeners().size());
        screen.pause().stop();
        assertEquals(0, gps.getLocationUpdateListeners().size());
        screen.restart().resume();
        assertEquals(1, gps.getLocationUpdateListeners().size());
    }

    /**
     * Next on the location screen with nothing picked still leads to the plot screen, whose own
     * Next refuses while the facility status spinner has nothing chosen and starts no screen.
     */
    @Test
    public void aboutPlotSavesTheFacilityStatusAndRefusesABlankOne() {
        newRecord("482110");
        facility_loclbr location = Robolectric.setupActivity(facility_loclbr.class);
        location.findViewById(R.id.btn_nxt_faciLOC).performClick();
        about_plot_facilitylbr plot = follow(location, about_plot_facilitylbr.class);
        plot.findViewById(R.id.btn_nxt_aboutPLOT).performClick();
        assertEquals("Facity Status Can't be Empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plot).getNextStartedActivity());

        ((Spinner) plot.findViewById(R.id.spinner_abt_plt1)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        plot.findViewById(R.id.btn_nxt_aboutPLOT).performClick();
        // The status goes to column 17 and the screen returns to firAddDatalbr, and a reopened
        // plot screen selects the saved item again.
        assertEquals("Ready to Occupy", row("482110")[17]);
        follow(plot, firAddDatalbr.class);
        plot = Robolectric.setupActivity(about_plot_facilitylbr.class);
        assertEquals("Ready to Occupy", ((Spinner) plot.findViewById(R.id.spinner_abt_plt1)).getSelectedItem());
    }
}
