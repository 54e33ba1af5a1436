/*
 * Robolectric tests for the record hub: which record id it shows, which screen each section button
 * starts, and how the shop floor and docking counts are asked. The id comes from the whibs_id
 * preference, set by RecordScreens.newRecord or by the list screen. Counted sections open a
 * dialog; answer types into its text field and presses OK or the second button, and the started
 * intent then carries the new count as entered_CNT or the stored one as db.
 */
package com.cyvotia.iaats.basicdataapp;

import static com.cyvotia.iaats.basicdataapp.RecordScreens.OK;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.SECOND;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.answer;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.firstEditText;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.follow;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.latestDialog;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.newRecord;
import static com.cyvotia.iaats.basicdataapp.RecordScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordHubTest {

    @Test
    public void hubShowsTheRecordOpenedFromTheAddAreaOrATappedRow() {
        // The list's add area needs a stored phone; without one it opens sign-in instead, as
        // RecordListTest shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("datas", 0).edit()
                .putString("phone", RecordScreens.PHONE).putString("email", "surveyor@mail.example").commit();
        newRecord("700199");

        Fir_List_Activitylbr list = Robolectric.setupActivity(Fir_List_Activitylbr.class);
        list.findViewById(R.id.addfirrelative).performClick();
        // The add area stores the new record's id as the current one, and the hub has to show that
        // same id.
        String added = list.getSharedPreferences("whibsID", 0).getString("whibs_id", "");
        assertEquals(added, text(follow(list, firAddDatalbr.class), R.id.hub_id));

        list = Robolectric.setupActivity(Fir_List_Activitylbr.class);
        // Tapping a row switches the current record, so the hub must now show 700199 rather than
        // the record added above.
        shadowOf((ListView) list.findViewById(R.id.test_listView)).performItemClick(0);
        assertEquals("700199", text(follow(list, firAddDatalbr.class), R.id.hub_id));
    }

    @Test
    public void hubOpensEverySectionAndAsksShopFloorAndShutterCounts() {
        newRecord("482110");
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        assertEquals("482110", text(hub, R.id.hub_id));
        // Parallel arrays: the button at index i must start the screen class at the same index.
        int[] buttons = {R.id.hub_site, R.id.hub_elec, R.id.hub_camera, R.id.hub_photos};
        Class<?>[] screens = {site_infolbr.class, Elctricitylbr.class, CAMERA.class, addButtonlbr.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        hub.findViewById(R.id.hub_shop).performClick();
        // An empty count starts no screen.
        answer(latestDialog(), "", OK);
        assertNull(shadowOf(hub).getNextStartedActivity());
        hub.findViewById(R.id.hub_shop).performClick();
        answer(latestDialog(), "3", OK);
        shop_floorlbr shop = follow(hub, shop_floorlbr.class);
        // The typed count reaches the shop floor screen as a string extra.
        assertEquals("3", shop.getIntent().getStringExtra("entered_CNT"));

        hub.findViewById(R.id.hub_dock).performClick();
        answer(latestDialog(), "2", OK);
        Docing_Loadinglbr dock = follow(hub, Docing_Loadinglbr.class);
        assertEquals("2", dock.getIntent().getStringExtra("entered_CNT"));

        hub.onBackPressed();
        assertEquals(Fir_List_Activitylbr.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedCountIsOfferedAgainAndMarkedForResizing() {
        newRecord("482110");
        firAddDatalbr hub = Robolectric.setupActivity(firAddDatalbr.class);
        hub.findViewById(R.id.hub_shop).performClick();
        answer(latestDialog(), "4", OK);
        follow(hub, shop_floorlbr.class);
        SharedPreferences added = hub.getSharedPreferences("ADDdata", 0);
        // A first count has no earlier value, so nothing is recorded under cADD.
        assertNull(added.getString("cADD", null));

        hub = Robolectric.setupActivity(firAddDatalbr.class);
        hub.findViewById(R.id.hub_shop).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("4", firstEditText(dialog.getWindow().getDecorView()).getText().toString());
        answer(dialog, null, SECOND);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("4", open.getStringExtra("db"));
        // Reusing the stored count sends it as db and leaves entered_CNT unset.
        assertNull(open.getStringExtra("entered_CNT"));

        hub.findViewById(R.id.hub_shop).performClick();
        answer(latestDialog(), "6", OK);
        assertEquals("4", added.getString("cADD", null));
        assertEquals("6", shadowOf(hub).getNextStartedActivity().getStringExtra("entered_CNT"));
    }
}
