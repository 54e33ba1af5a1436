/*
 * Robolectric tests of the docking and loading screens. The hub's count dialog opens
 * Docing_Loadinglbr, which shows one row per shutter. It keeps the count in column 33 of the
 * record row, and ten lists in columns 34 to 43. Each list holds comma-joined "n.value" entries,
 * one per shutter, with "null" for an unset slot. Docking_Loading_formlbr writes one shutter's
 * slot across all ten lists. Helpers from ShopFloorTest and RecordScreens type into the hub dialog
 * and read columns back.
 */
package com.cyvotia.iaats.basicdataapp;

import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.column;
import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.countFromHub;
import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.open;
import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.rowTexts;
import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.tapRow;
import static com.cyvotia.iaats.basicdataapp.ShopFloorTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DockingLoadingTest {
    /**
     * Same column as the hub's askCount uses for the shutter count.
     */
    private static final int SHUTTERS = 33;
    private static final int FIRST_LIST = 34;
    /**
     * The ninth list, 34 + 8, filled from spinner_SHTR_form9.
     */
    private static final int LOAD_PLATFORM = 42;
    private static final int LAST_LIST = 43;

    @Before
    public void createRecord() {
        // Each test starts from a fresh record.
        RecordScreens.newRecord("567810");
    }

    @Test
    public void shutterCountGivesRowsAndListsAndAShutterFormSavesItsSlot() {
        // Types 3 in the hub's count dialog and presses Add.
        Docing_Loadinglbr shutters = open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, "3", AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Shutter 1", "Shutter 2", "Shutter 3"), rowTexts(shutters, R.id.dynamic_LL, R.id.TVshuter_limit));
        assertEquals("3", column(SHUTTERS));
        for (int list = FIRST_LIST; list <= LAST_LIST; list++) {
            // A new count is expected to start every list with one null slot per shutter.
            assertEquals("1.null,2.null,3.null", column(list));
        }

        // Row index 1 is expected to carry the 1-based slot "2" and the total "3".
        Intent formIntent = tapRow(shutters, R.id.dynamic_LL, R.id.TVshuter_limit, 1);
        assertEquals("2", formIntent.getStringExtra("shtr_count"));
        assertEquals("3", formIntent.getStringExtra("shtr_TOT_count"));
        Docking_Loading_formlbr form = open(Docking_Loading_formlbr.class, formIntent);
        tick(form.findViewById(R.id.spinner_SHTR_form1), 0, 1, 3); // placeholder off, North and East on
        ((TextView) form.findViewById(R.id.ET_SHTR_form2)).setText("14");
        ((TextView) form.findViewById(R.id.ET_SHTR_form3)).setText("12");
        ((TextView) form.findViewById(R.id.ET_SHTR_form5)).setText("16");
        ((TextView) form.findViewById(R.id.ET_SHTR_form6)).setText("30");
        ((TextView) form.findViewById(R.id.ET_SHTR_form7)).setText("10");
        ((Spinner) form.findViewById(R.id.spinner_SHTR_form4)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_SHTR_form8)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_SHTR_form9)).setSelection(2);
        ((Spinner) form.findViewById(R.id.typeofcanopy)).setSelection(3);
        // Lets the spinners' selection work run before the save.
        ShopFloorTest.idle();
        form.findViewById(R.id.button7).performClick();
        // Saving is expected to close the form.
        assertTrue(form.isFinishing());

        // Values expected in slot 2, in list order from column 34. The ticked directions are
        // stored joined by a space: "North East".
        String[] expected = {"North East", "14", "12", "Manual", "16", "30", "10", "Yes", "No", "Galvalume"};
        for (int list = FIRST_LIST; list <= LAST_LIST; list++) {
            assertEquals("1.null,2." + expected[list - FIRST_LIST] + ",3.null", column(list));
        }

        // Reopening the same slot is expected to restore every field from the stored lists.
        Docking_Loading_formlbr again = open(Docking_Loading_formlbr.class, formIntent);
        assertEquals(Arrays.asList("North", "East"), ((MultiSelectionSpinnerlbr) again.findViewById(R.id.spinner_SHTR_form1)).getSelectedStrings());
        assertEquals("14", ((TextView) again.findViewById(R.id.ET_SHTR_form2)).getText().toString());
        assertEquals("12", ((TextView) again.findViewById(R.id.ET_SHTR_form3)).getText().toString());
        assertEquals("16", ((TextView) again.findViewById(R.id.ET_SHTR_form5)).getText().toString());
        assertEquals("30", ((TextView) again.findViewById(R.id.ET_SHTR_form6)).getText().toString());
        assertEquals("10", ((TextView) again.findViewById(R.id.ET_SHTR_form7)).getText().toString());
        assertEquals("Manual", ((Spinner) again.findViewById(R.id.spinner_SHTR_form4)).getSelectedItem());
        assertEquals("Yes", ((Spinner) again.findViewById(R.id.spinner_SHTR_form8)).getSelectedItem());
        assertEquals("No", ((Spinner) again.findViewById(R.id.spinner_SHTR_form9)).getSelectedItem());
        assertEquals("Galvalume", ((Spinner) again.findViewById(R.id.typeofcanopy)).getSelectedItem());

        // Shrinking the count to 2 keeps slots 1 and 2 and drops slot 3.
        shutters = open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, "2", AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Shutter 1", "Shutter 2"), rowTexts(shutters, R.id.dynamic_LL, R.id.TVshuter_limit));
        assertEquals("2", column(SHUTTERS));
        for (int list = FIRST_LIST; list <= LAST_LIST; list++) {
            assertEquals("1.null,2." + expected[list - FIRST_LIST], column(list));
        }
    }

    @Test
    public void platformCountSurvivesReopeningAndAGrowingCountThenOpenKeepsTheSlots() {
        Docing_Loadinglbr shutters = open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, "2", AlertDialog.BUTTON_POSITIVE));
        Intent formIntent = tapRow(shutters, R.id.dynamic_LL, R.id.TVshuter_limit, 1);
        Docking_Loading_formlbr form = open(Docking_Loading_formlbr.class, formIntent);
        ((Spinner) form.findViewById(R.id.spinner_SHTR_form9)).setSelection(1); // "Yes" asks how many platforms
        ShopFloorTest.idle();
        RecordScreens.answer(RecordScreens.latestDialog(), "4", AlertDialog.BUTTON_POSITIVE);
        form.findViewById(R.id.button7).performClick();
        assertEquals("1.null,2.Yes_4", column(LOAD_PLATFORM));

        // Counts the dialogs shown so far, so the check after reopening proves no new question
        // appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Docking_Loading_formlbr again = open(Docking_Loading_formlbr.class, formIntent);
        assertEquals("Yes_4", ((Spinner) again.findViewById(R.id.spinner_SHTR_form9)).getSelectedItem());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Growing from 2 to 4 with Add is expected to append 3.null and 4.null and keep slot 2.
        open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, "4", AlertDialog.BUTTON_POSITIVE));
        assertEquals("1.null,2.Yes_4,3.null,4.null", column(LOAD_PLATFORM));
        assertEquals("1.null,2.null,3.null,4.null", column(FIRST_LIST));

        // No text is typed, and "Open" keeps the stored count of 4 without touching the lists.
        shutters = open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, null, AlertDialog.BUTTON_NEGATIVE));
        assertEquals("you choosed : 4 shutters", ((TextView) shutters.findViewById(R.id.TV_sel_shutters)).getText().toString());
        assertEquals(4, rowTexts(shutters, R.id.dynamic_LL, R.id.TVshuter_limit).size());
        assertEquals("1.null,2.Yes_4,3.null,4.null", column(LOAD_PLATFORM));
    }

    @Test
    public void aTenthShutterGetsItsDirectionAndPlatformCountBackAndAnUnsetPlatformStaysUnset() {
        Docing_Loadinglbr shutters = open(Docing_Loadinglbr.class, countFromHub(R.id.hub_dock, "10", AlertDialog.BUTTON_POSITIVE));
        // Row index 9 is slot 10, whose two-digit number must be told apart from slot 1.
        Intent formIntent = tapRow(shutters, R.id.dynamic_LL, R.id.TVshuter_limit, 9);
        Docking_Loading_formlbr form = open(Docking_Loading_formlbr.class, formIntent);
        tick(form.findViewById(R.id.spinner_SHTR_form1), 0, 2); // South
        form.findViewById(R.id.button7).performClick();
        assertTrue(column(FIRST_LIST).endsWith(",9.null,10.South"));
        assertTrue(column(LOAD_PLATFORM).endsWith(",9.null,10.null"));

        Docking_Loading_formlbr again = open(Docking_Loading_formlbr.class, formIntent);
        assertEquals(Arrays.asList("South"), ((MultiSelectionSpinnerlbr) again.findViewById(R.id.spinner_SHTR_form1)).getSelectedStrings());
        // An unset platform is expected to show the placeholder item, not "Yes_4".
        assertEquals("   Load platform", ((Spinner) again.findViewById(R.id.spinner_SHTR_form9)).getSelectedItem());
        ((Spinner) again.findViewById(R.id.spinner_SHTR_form9)).setSelection(1);
        ShopFloorTest.idle();
        RecordScreens.answer(RecordScreens.latestDialog(), "4", AlertDialog.BUTTON_POSITIVE);
        again.findViewById(R.id.button7).performClick();
        Docking_Loading_formlbr third = open(Docking_Loading_formlbr.class, formIntent);
        assertEquals("Yes_4", ((Spinner) third.findViewById(R.id.spinner_SHTR_form9)).getSelectedItem());
        // Saving again without changes must keep "Yes_4" in slot 10.
        third.findViewById(R.id.button7).performClick();
        assertTrue(column(LOAD_PLATFORM).endsWith(",10.Yes_4"));
    }
}
