/*
 * Robolectric tests for the record list screen and the database helper behind it. signIn stores
 * the phone 9876543210 before each test, and saveRecord writes records tile by tile with
 * insertFIR, so the list can show only that phone's records. The tests cover the row fields and
 * sync text, adding a record, opening one by tap or by typed id, deleting by long press, and that
 * an old database upgraded by the helper ends with the same columns as a fresh one.
 */
package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordListTest {
    /**
     * Opened on the application context, so the rows it writes and reads are the ones the screens
     * under test show.
     */
    private final DatabaseHelperlbr database = new DatabaseHelperlbr(RuntimeEnvironment.getApplication());

    @Before
    public void signIn() {
        // The list shows only this phone's records and the add area needs it;
        // addAreaWithoutAStoredPhoneOpensSignIn clears it again.
        RuntimeEnvironment.getApplication().getSharedPreferences("datas", 0).edit()
                .putString("phone", "9876543210").putString("email", "surveyor@mail.example").commit();
    }

    /** Saves a record's first sections the way the list (tile 0) and site info screens (tiles 1, 2) do. */
    private void saveRecord(String id, String phone, String builtUpArea, String location) {
        Contactslbr record = new Contactslbr();
        record.setLbr_id(id);
        // The date's last digit is the id's first digit, so 123410 is dated 2024-03-01, the text
        // the first list row must show.
        record.setFla_insdt("2024-03-0" + id.charAt(0));
        record.setFla_intym("10:15:00");
        record.setName("surveyor@mail.example");
        record.setPhone_number(phone);
        database.insertFIR(record, id, 0);
        record.setSi_areasqft(builtUpArea);
        database.insertFIR(record, id, 1);
        record.setSi_lctn(location);
        database.insertFIR(record, id, 2);
    }

    private static ListView rows(Fir_List_Activitylbr list) {
        return list.findViewById(R.id.test_listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the rows stored under an id, 0 after a delete; try-with-resources closes the cursor.
     */
    private int rowsWithId(String id) {
        try (Cursor rows = database.getSingleCursor(id)) {
            return rows.getCount();
        }
    }

    @Test
    public void listShowsTheSignedInPhonesRecordsWithTheirSyncState() {
        // Only 123410 and 345610 use the signed-in phone, so the list must leave out 222299 and
        // show two rows.
        saveRecord("123410", "9876543210", "12000", "Peenya");
        saveRecord("222299", "9000000099", "500", "Elsewhere");
        saveRecord("345610", "9876543210", "8000", "Hosur");
        // Marks 345610 as synced on 2024-03-09, which its row must show instead of Not synced.
        database.updatestus("345610", "2024-03-09");

        ListView rows = rows(RecordScreens.openList());
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getChildAt(0);
        assertEquals("123410", text(first, R.id.textView2));
        assertEquals("Peenya", text(first, R.id.textView3));
        assertEquals("12000", text(first, R.id.textView4));
        assertEquals("2024-03-01", text(first, R.id.textView8));
        // trim lets the check ignore any spacing around the Not synced text.
        assertEquals("Last sync : Not synced", text(first, R.id.textView5).trim());
        View second = rows.getChildAt(1);
        assertEquals("345610", text(second, R.id.textView2));
        assertEquals("Hosur", text(second, R.id.textView3));
        assertEquals("Last sync : 2024-03-09", text(second, R.id.textView5));
    }

    @Test
    public void addAreaCreatesARecordForThePhoneAndOpensTheHub() {
        Fir_List_Activitylbr list = RecordScreens.openList();
        list.findViewById(R.id.addfirrelative).performClick();

        String id = list.getSharedPreferences("whibsID", 0).getString("whibs_id", "");
        // The generated id is a nonzero digit, three more digits and then 10, the same form as
        // 123410.
        assertTrue(id, id.matches("[1-9][0-9]{3}10"));
        try (Cursor record = database.getSingleCursor(id)) {
            assertTrue(record.moveToFirst());
            // Row columns 2 to 5 hold the signed-in email, the phone, the insert date and the
            // insert time.
            assertEquals("surveyor@mail.example", record.getString(2));
            assertEquals("9876543210", record.getString(3));
            assertTrue(record.getString(4).matches("\\d{4}-\\d{2}-\\d{2}"));
            assertTrue(record.getString(5).matches("\\d{2}:\\d{2}:\\d{2}"));
        }
        // GGEETT reads a second table whose column 1 is the record id; adding one record must
        // create exactly one row there.
        try (Cursor photos = database.GGEETT()) {
            assertEquals(1, photos.getCount());
            photos.moveToFirst();
            assertEquals(id, photos.getString(1));
        }
        Intent hub = shadowOf(list).getNextStartedActivity();
        assertEquals(firAddDatalbr.class.getName(), hub.getComponent().getClassName());
        firAddDatalbr opened = Robolectric.buildActivity(firAddDatalbr.class, hub).setup().get();
        assertEquals(id, ((TextView) opened.findViewById(R.id.hub_id)).getText().toString());
    }

    @Test
    public void addAreaWithoutAStoredPhoneOpensSignIn() {
        // With no stored phone, adding must open sign-in and create no row in the GGEETT table.
        RuntimeEnvironment.getApplication().getSharedPreferences("datas", 0).edit().clear().commit();
        Fir_List_Activitylbr list = RecordScreens.openList();
        list.findViewById(R.id.addfirrelative).performClick();

        assertEquals(singin_activity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        try (Cursor photos = database.GGEETT()) {
            assertEquals(0, photos.getCount());
        }
    }

    @Test
    public void tappingARowStoresItsIdAndOpensTheHub() {
        saveRecord("123410", "9876543210", "12000", "Peenya");
        saveRecord("345610", "9876543210", "8000", "Hosur");
        Fir_List_Activitylbr list = RecordScreens.openList();
        ListView rows = rows(list);
        // Position 1 is 345610, the second record saved, so that id must become the current one.
        rows.performItemClick(rows.getChildAt(1), 1, 0);

        assertEquals("345610", list.getSharedPreferences("whibsID", 0).getString("whibs_id", ""));
        Intent hub = shadowOf(list).getNextStartedActivity();
        assertEquals(firAddDatalbr.class.getName(), hub.getComponent().getClassName());
        firAddDatalbr opened = Robolectric.buildActivity(firAddDatalbr.class, hub).setup().get();
        assertEquals("345610", ((TextView) opened.findViewById(R.id.hub_id)).getText().toString());
    }

    @Test
    public void menuWhibsIdOpensTheTypedRecordAndNothingForAnEmptyId() {
        saveRecord("123410", "9876543210", "12000", "Peenya");
        Fir_List_Activitylbr list = RecordScreens.openList();
        ArrayList<View> items = new ArrayList<>();
        // Finds the view showing the WHIBS ID text in the window, which opens the dialog for
        // typing an id.
        list.getWindow().getDecorView().findViewsWithText(items, "WHIBS ID", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        RecordScreens.answer(RecordScreens.latestDialog(), "", RecordScreens.OK);
        // An empty typed id starts no screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        items.get(0).performClick();
        RecordScreens.answer(RecordScreens.latestDialog(), "123410", RecordScreens.OK);
        firAddDatalbr opened = RecordScreens.follow(list, firAddDatalbr.class);
        assertEquals("123410", ((TextView) opened.findViewById(R.id.hub_id)).getText().toString());
    }

    @Test
    public void longPressDeleteRemovesTheRecord() {
        saveRecord("123410", "9876543210", "12000", "Peenya");
        saveRecord("345610", "9876543210", "8000", "Hosur");
        Fir_List_Activitylbr list = RecordScreens.openList();
        // The first row is 123410; textView28 in the long-press dialog deletes it and leaves
        // 345610 alone.
        rows(list).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView28).performClick();

        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowsWithId("123410"));
        assertEquals(1, rowsWithId("345610"));
        // After deleting, the list starts itself again, and the new list must show only the
        // remaining record.
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(Fir_List_Activitylbr.class.getName(), reopened.getComponent().getClassName());
        Fir_List_Activitylbr newList = Robolectric.buildActivity(Fir_List_Activitylbr.class, reopened).setup().get();
        // Idling lets posted list loading finish before the adapter is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(newList).getAdapter().getCount());
        assertEquals("345610", text(rows(newList).getChildAt(0), R.id.textView2));
    }

    @Test
    public void aFreshAndAnUpgradedDatabaseHaveEveryColumnTheCodeWrites() {
        saveRecord("123410", "9876543210", "12000", "Peenya");
        Contactslbr more = new Contactslbr();
        more.setStatus("upload success");
        more.setAcmp_proCapa("40 kVA");
        // insertFIR1 with tile 1 writes the upload status and insertFIR with tile 8 writes the
        // provision and capacity, showing that a fresh table has both columns.
        database.insertFIR1(more, "123410", 1);
        database.insertFIR(more, "123410", 8);
        try (Cursor row = database.getSingleCursor("123410")) {
            row.moveToFirst();
            assertEquals("upload success", row.getString(row.getColumnIndex("upload_status")));
            assertEquals("40 kVA", row.getString(row.getColumnIndex("PROVISION & CAPACITY")));
        }
        database.CRT();
        database.drop_Table();
        // The fresh table's column names, with Id first, which is why the copy below starts at
        // index 1.
        ArrayList<String> fresh = new ArrayList<>(Arrays.asList(database.getAllColumns()));
        database.close();
        // a version 2 database: the first columns, less those that versions 4 and later add
        StringBuilder old = new StringBuilder("CREATE TABLE BFIR_Table (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        // Builds an older table from the columns Id through TYPE OF CANOPY, leaving out the two
        // rent columns that the comment above says later versions add.
        for (String column : fresh.subList(1, fresh.indexOf("TYPE OF CANOPY") + 1)) {
            if (!column.equals("RENT PAYABLE DURATION") && !column.equals("MINIMUM LEASE PERIOD")) {
                old.append(",`").append(column).append("` TEXT");
            }
        }
        // Replacing the file with a version 2 database makes the next helper open run its upgrade,
        // whose resulting columns are compared with the fresh list.
        RuntimeEnvironment.getApplication().deleteDatabase("BASIC.db");
        SQLiteDatabase v2 = RuntimeEnvironment.getApplication().openOrCreateDatabase("BASIC.db", 0, null);
        v2.execSQL(old + ")");
        v2.setVersion(2);
        v2.close();
        ArrayList<String> upgraded = new ArrayList<>(Arrays.asList(
                new DatabaseHelperlbr(RuntimeEnvironment.getApplication()).getAllColumns()));
        // Sorting compares only the set of columns, since an upgrade may add them in a different
        // order.
        Collections.sort(fresh);
        Collections.sort(upgraded);
        assertEquals(fresh, upgraded);
    }
}
