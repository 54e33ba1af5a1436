/*
 * Robolectric tests for the shop floor list and the per-floor form, checking what they write to
 * the current record's row. The hub's count dialog sets how many floor rows the list shows; column
 * 18 keeps the count and column 19 a JSON array with one object per floor, which the form fills at
 * its floor's index. Shrinking the count drops trailing objects, growing keeps existing ones and
 * adds objects holding only an empty Status, and reusing the stored count leaves the array
 * unchanged. The static helpers open screens, read and tap rows, tick multi-select items and read
 * row columns.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopFloorTest {
    /**
     * The record each test creates and keeps as current, so column reads find its row.
     */
    private static final String RECORD = "123410";

    @Before
    public void createRecord() {
        RecordScreens.newRecord(RECORD);
    }

    @Test
    public void countGivesFloorRowsAndResizingKeepsTheEntries() throws Exception {
        // A count of 3 gives three labelled floor rows and a three-object array in column 19.
        shop_floorlbr floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "3", AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Shop Floor 1", "Shop Floor 2", "Shop Floor 3"), rowTexts(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT));
        assertEquals("3", column(18));
        assertEquals(3, new JSONArray(column(19)).length());

        // Row index 1 opens the form for the second floor, whose entry is object 1 in the array.
        shopfloor form = open(shopfloor.class, tapRow(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT, 1));
        ((TextView) form.findViewById(R.id.noload)).setText("6");
        form.findViewById(R.id.BTN_shop_flr_SUBMIT).performClick();
        assertEquals("6", new JSONArray(column(19)).getJSONObject(1).getString("No_of_load_bearing"));

        // Shrinking to 2 keeps the first two entries with their data and drops the third.
        floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "2", AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Shop Floor 1", "Shop Floor 2"), rowTexts(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT));
        JSONArray entries = new JSONArray(column(19));
        assertEquals(2, entries.length());
        assertEquals("6", entries.getJSONObject(1).getString("No_of_load_bearing"));
        assertEquals("2", column(18));

        // After the two floor rows, the container's third child is the Submit button, which
        // returns to the hub.
        Button submit = (Button) ((LinearLayout) floors.findViewById(R.id.dynamic_REL)).getChildAt(2);
        assertEquals("Submit", submit.getText().toString());
        submit.performClick();
        assertEquals(firAddDatalbr.class.getName(), shadowOf(floors).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floorFormSavesItsEntryAndIsPrefilledWhenReopened() throws Exception {
        shop_floorlbr floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "3", AlertDialog.BUTTON_POSITIVE));
        Intent formIntent = tapRow(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT, 1);
        // The extras are 1-based: tapping index 1 passes floor 2 of a total of 3.
        assertEquals("2", formIntent.getStringExtra("shop_flr_count"));
        assertEquals("3", formIntent.getStringExtra("shop_flr_TOT_count"));

        shopfloor form = open(shopfloor.class, formIntent);
        MultiSelectionSpinnerCommalbr flooring = form.findViewById(R.id.spinner_shop_flrForm5);
        tick(flooring, 0, 1, 5); // the blank placeholder off, PCC and Tiles on
        tick(form.findViewById(R.id.spinner_shop_flrForm7), 0, 3);
        ((Spinner) form.findViewById(R.id.spinner_shop_flrForm6)).setSelection(2);
        // Idling lets the spinner's posted selection callback run before the form is saved.
        idle();
        ((TextView) form.findViewById(R.id.noload)).setText("4");
        ((TextView) form.findViewById(R.id.ET_spFLR_ceiling_side_HIGHT)).setText("20");
        ((TextView) form.findViewById(R.id.ET_spFLR_ceiling_center_HIGHT)).setText("28");
        ((TextView) form.findViewById(R.id.editText4)).setText("18");
        heightFromDialog(form, R.id.BTN_shop_flr_BRICK, "10");
        heightFromDialog(form, R.id.BTN_shop_flr_GALVALUME, "12");
        // The two heights are joined with an underscore, brick first, then galvalume.
        assertEquals("10_12", ((TextView) form.findViewById(R.id.TV_BRICK_GALV)).getText().toString());
        form.findViewById(R.id.BTN_shop_flr_SUBMIT).performClick();
        assertTrue(form.isFinishing());

        JSONObject floor = new JSONArray(column(19)).getJSONObject(1);
        assertEquals("PCC,Tiles", floor.getString("Flooring"));
        assertEquals("Galvalume", floor.getString("Ceiling"));
        assertEquals("3 Ton", floor.getString("Floorloadbearing"));
        assertEquals("4", floor.getString("No_of_load_bearing"));
        assertEquals("20", floor.getString("CeilingSideHeight"));
        assertEquals("28", floor.getString("CeilingCenterHeight"));
        assertEquals("18", floor.getString("CeilingBeem"));
        // The side cladding list names each cladding that was given a height, in the order brick,
        // then galvalume.
        assertEquals("Brick Wall,Galvalume", floor.getString("SideCladdingType"));
        assertEquals("10", floor.getString("WithBrickWallCapacity"));
        assertEquals("12", floor.getString("GalvalumeSheetCapacity"));
        // Saving one floor's entry keeps the array at three objects.
        assertEquals(3, new JSONArray(column(19)).length());

        // Reopening with the same intent must refill every field from object 1.
        shopfloor again = open(shopfloor.class, formIntent);
        assertEquals(Arrays.asList("PCC", "Tiles"), ((MultiSelectionSpinnerCommalbr) again.findViewById(R.id.spinner_shop_flrForm5)).getSelectedStrings());
        assertEquals(Arrays.asList("Galvalume"), ((MultiSelectionSpinnerCommalbr) again.findViewById(R.id.spinner_shop_flrForm7)).getSelectedStrings());
        assertEquals("3 Ton", ((Spinner) again.findViewById(R.id.spinner_shop_flrForm6)).getSelectedItem());
        assertEquals("4", ((TextView) again.findViewById(R.id.noload)).getText().toString());
        assertEquals("20", ((TextView) again.findViewById(R.id.ET_spFLR_ceiling_side_HIGHT)).getText().toString());
        assertEquals("28", ((TextView) again.findViewById(R.id.ET_spFLR_ceiling_center_HIGHT)).getText().toString());
        assertEquals("18", ((TextView) again.findViewById(R.id.editText4)).getText().toString());
        assertEquals("10_12", ((TextView) again.findViewById(R.id.TV_BRICK_GALV)).getText().toString());
    }

    @Test
    public void growingKeepsEntriesThenOpenShowsThemAndAResaveKeepsTheRestoredBrickHeight() throws Exception {
        shop_floorlbr floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "2", AlertDialog.BUTTON_POSITIVE));
        Intent firstFloor = tapRow(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT, 0);
        shopfloor form = open(shopfloor.class, firstFloor);
        ((TextView) form.findViewById(R.id.noload)).setText("5");
        heightFromDialog(form, R.id.BTN_shop_flr_BRICK, "10");
        form.findViewById(R.id.BTN_shop_flr_SUBMIT).performClick();

        open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "4", AlertDialog.BUTTON_POSITIVE));
        JSONArray entries = new JSONArray(column(19));
        assertEquals(4, entries.length());
        assertEquals("5", entries.getJSONObject(0).getString("No_of_load_bearing"));
        // The entries added by growing from 2 to 4 hold only an empty Status.
        assertEquals("{\"Status\":\"\"}", entries.getJSONObject(3).toString());

        // The second button reuses the stored 4, so the list shows four rows and column 19 stays
        // the same.
        floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, null, AlertDialog.BUTTON_NEGATIVE));
        assertEquals("you choosed : 4 shop floors", ((TextView) floors.findViewById(R.id.textView28)).getText().toString());
        assertEquals(4, rowTexts(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT).size());
        assertEquals(entries.toString(), column(19));

        shopfloor again = open(shopfloor.class, tapRow(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT, 0));
        // The restored brick height 10 is shown with 00 in place of the missing galvalume height.
        assertEquals("10_00", ((TextView) again.findViewById(R.id.TV_BRICK_GALV)).getText().toString());
        ((TextView) again.findViewById(R.id.noload)).setText("");
        // Saving again with a blank load count keeps the restored brick cladding and height and
        // stores the count as JSON null.
        again.findViewById(R.id.BTN_shop_flr_SUBMIT).performClick();
        JSONObject floor = new JSONArray(column(19)).getJSONObject(0);
        assertEquals("Brick Wall", floor.getString("SideCladdingType"));
        assertEquals("10", floor.getString("WithBrickWallCapacity"));
        assertTrue(floor.isNull("No_of_load_bearing"));
    }

    @Test
    public void theFloorFormsSavedStateCanBeWrittenOut() {
        shop_floorlbr floors = open(shop_floorlbr.class, countFromHub(R.id.hub_shop, "1", AlertDialog.BUTTON_POSITIVE));
        Bundle state = new Bundle();
        Robolectric.buildActivity(shopfloor.class, tapRow(floors, R.id.dynamic_REL, R.id.TVTESTTTTTTTT, 0)).setup().pause().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0); // as the system does when the app goes to the background
        parcel.recycle();
    }

    // ---- helpers shared with DockingLoadingTest ----

    /** Opens the hub, taps a counted section, answers the count dialog with the given button. */
    static Intent countFromHub(int section, String count, int button) {
        // Built without an intent, so the hub works on the record stored in whibs_id.
        firAddDatalbr hub = Robolectric.buildActivity(firAddDatalbr.class).setup().get();
        hub.findViewById(section).performClick();
        idle();
        // A null count types nothing and just presses the button, which is how the stored count is
        // reused.
        RecordScreens.answer(RecordScreens.latestDialog(), count, button);
        return shadowOf(hub).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Children without the label view, such as the Submit button, are skipped, so only floor rows
     * are listed.
     */
    static List<String> rowTexts(Activity screen, int list, int label) {
        ViewGroup rows = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(label);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static Intent tapRow(Activity screen, int list, int label, int index) {
        ((ViewGroup) screen.findViewById(list)).getChildAt(index).findViewById(label).performClick();
        // The intent the tapped row started, left for the caller to open or inspect.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens a multi-select and taps the given items in its dialog, then OK. */
    static void tick(MultiSelectionSpinnerlbr spinner, int... items) {
        spinner.performClick();
        idle();
        // The multi-select opens a platform AlertDialog, not the support one returned by
        // RecordScreens.latestDialog.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        for (int item : items) {
            // Each click toggles one item, so listing an item that is already ticked turns it off.
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void heightFromDialog(Activity form, int button, String height) {
        form.findViewById(button).performClick();
        idle();
        RecordScreens.answer(RecordScreens.latestDialog(), height, AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Reads one column by index from the current record's row, found through the id stored in
     * whibs_id.
     */
    static String column(int index) {
        Cursor row = new DatabaseHelperlbr(RuntimeEnvironment.getApplication()).getSingleCursor(
                RuntimeEnvironment.getApplication().getSharedPreferences("whibsID", 0).getString("whibs_id", ""));
        row.moveToFirst();
        String value = row.getString(index);
        row.close();
        return value;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
