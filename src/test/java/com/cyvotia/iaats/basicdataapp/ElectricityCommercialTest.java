/*
 * Robolectric tests that drive the electricity and commercial screens against a real record row,
 * then reopen each screen to check that it restores what was saved. Each test first creates record
 * 482110 with RecordScreens.newRecord, which also stores it as the current record, so the screens
 * read and write that row. Saving is checked by slicing the array returned by RecordScreens.row:
 * columns 20 to 23 hold the electricity answers and columns 24 to 28 hold the five rent fields.
 * Dialogs that spinner choices open are reached through latestDialog and answer, which idle the
 * main looper first.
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElectricityCommercialTest {
    /**
     * Rent inputs in the same order as row columns 24 to 28 and as the rent array in the last
     * test, so index i pairs a field with its column.
     */
    private static final int[] RENT_FIELDS = {R.id.ET_commerci_1, R.id.ET_commerci_2, R.id.ET_commerci_3, R.id.editText, R.id.editText2};

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling after setSelection lets any posted selection callback run, such as the one that
        // opens the capacity dialog, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object selected(Activity screen, int spinner) {
        return ((Spinner) screen.findViewById(spinner)).getSelectedItem();
    }

    /**
     * The electricity screen puts one child here for the stored back-up capacity, so the tests
     * count children to see whether that row exists.
     */
    private static LinearLayout capacityRows(Activity screen) {
        return screen.findViewById(R.id.electri_dynamic_lay);
    }

    @Test
    public void electricityIsSavedWithItsBackUpCapacityAndOpensCommercial() {
        // Position 1 of spinner 3 is Provided, as the reopen asserts show, and choosing it asks
        // for a capacity; answering 250 adds one row and the label text.
        newRecord("482110");
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        hub.findViewById(R.id.hub_elec).performClick();
        Elctricitylbr electricity = follow(hub, Elctricitylbr.class);
        ((EditText) electricity.findViewById(R.id.ET_electri_1)).setText("125");
        select(electricity, R.id.spinner_electricity_2, 1);
        select(electricity, R.id.spinner_electricity_4, 3);
        select(electricity, R.id.spinner_electricity_3, 1);
        answer(latestDialog(), "250", OK);
        assertEquals(1, capacityRows(electricity).getChildCount());
        assertEquals("Back Up power capacity : 250", text(electricity, R.id.TV_craneCAPCITY));

        electricity.findViewById(R.id.button9).performClick();
        // Column 22 holds spinner 3's answer, but when it is Provided the capacity text is stored
        // there instead, with ' : ' written as '_'; column 23 is spinner 4 at position 3.
        assertArrayEquals(new String[]{"125", "Provided - Covered", "Back Up power capacity_250", "Not Provided"},
                Arrays.copyOfRange(row("482110"), 20, 24));
        follow(electricity, Commercilbr.class);

        // Clearing the recorded dialogs lets the final assertNull show that reopening with a
        // stored capacity restores it without asking again.
        ShadowDialog.reset();
        // Started without an intent, so every restored value has to come from the row of the
        // current record.
        electricity = Robolectric.setupActivity(Elctricitylbr.class);
        assertEquals("125", text(electricity, R.id.ET_electri_1));
        assertEquals("Provided - Covered", selected(electricity, R.id.spinner_electricity_2));
        assertEquals("Provided", selected(electricity, R.id.spinner_electricity_3));
        assertEquals("Not Provided", selected(electricity, R.id.spinner_electricity_4));
        assertEquals("Back Up power capacity : 250", text(electricity, R.id.TV_craneCAPCITY));
        assertEquals(1, capacityRows(electricity).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyCapacityIsNotAvailableAndNotProvidedDropsTheRow() {
        newRecord("482110");
        Elctricitylbr electricity = Robolectric.setupActivity(Elctricitylbr.class);
        select(electricity, R.id.spinner_electricity_3, 1);
        // An empty answer is shown as Not Available rather than as a blank capacity.
        answer(latestDialog(), "", OK);
        assertEquals("Back Up power capacity : Not Available", text(electricity, R.id.TV_craneCAPCITY));

        electricity.findViewById(R.id.TV_craneCAPCITY).performClick();
        answer(latestDialog(), "300", OK);
        // Still one row after the second answer, so re-answering replaces the capacity instead of
        // adding another row.
        assertEquals(1, capacityRows(electricity).getChildCount());
        assertEquals("Back Up power capacity : 300", text(electricity, R.id.TV_craneCAPCITY));

        // Position 2 is Not Provided; picking it removes the capacity row, and column 22 then
        // stores the plain spinner text.
        select(electricity, R.id.spinner_electricity_3, 2);
        assertEquals(0, capacityRows(electricity).getChildCount());
        electricity.findViewById(R.id.button9).performClick();
        assertEquals("Not Provided", row("482110")[22]);
        electricity = Robolectric.setupActivity(Elctricitylbr.class);
        assertEquals("Not Provided", selected(electricity, R.id.spinner_electricity_3));
        assertEquals(0, capacityRows(electricity).getChildCount());
    }

    @Test
    public void commercialSavesTheFiveRentFieldsAndOpensTheHub() {
        newRecord("482110");
        Elctricitylbr electricity = Robolectric.setupActivity(Elctricitylbr.class);
        // Saving the untouched electricity screen is enough to move on to the commercial screen.
        electricity.findViewById(R.id.button9).performClick();
        Commercilbr commercial = follow(electricity, Commercilbr.class);
        String[] rent = {"32.5", "10", "5% every 3 years", "Monthly", "9 years"};
        for (int i = 0; i < rent.length; i++) {
            ((EditText) commercial.findViewById(RENT_FIELDS[i])).setText(rent[i]);
        }
        commercial.findViewById(R.id.button25).performClick();
        assertArrayEquals(rent, Arrays.copyOfRange(row("482110"), 24, 29));
        // button25 saves the rent fields and returns to the hub.
        assertSame(firAddDatalbr.class, follow(commercial, firAddDatalbr.class).getClass());

        commercial = Robolectric.setupActivity(Commercilbr.class);
        for (int i = 0; i < rent.length; i++) {
            assertEquals(rent[i], text(commercial, RENT_FIELDS[i]));
        }
    }
}
