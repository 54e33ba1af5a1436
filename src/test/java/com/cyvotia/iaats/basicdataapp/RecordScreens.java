package com.cyvotia.iaats.basicdataapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the record section tests: records made as the app makes them, and screen hops. */
final class RecordScreens {
    static final String PHONE = "9876543210";

    private RecordScreens() {
    }

    /** A record as the list's add area makes it (insertFIR tile 0), chosen as the current one. */
    static void newRecord(String id) {
        Application app = RuntimeEnvironment.getApplication();
        Contactslbr record = new Contactslbr();
        record.setLbr_id(id);
        record.setFla_insdt("2026-01-05");
        record.setFla_intym("10:15:00");
        record.setName("surveyor@mail.example");
        record.setPhone_number(PHONE);
        new DatabaseHelperlbr(app).insertFIR(record, id, 0);
        app.getSharedPreferences("whibsID", 0).edit().putString("whibs_id", id).commit();
    }

    /** The columns of the record's row, or null when there is none. */
    static String[] row(String id) {
        Cursor cursor = new DatabaseHelperlbr(RuntimeEnvironment.getApplication()).getSingleCursor(id);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] columns = new String[cursor.getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = cursor.getString(i);
            }
            return columns;
        } finally {
            cursor.close();
        }
    }

    /** The record list as the launcher's path opens it. */
    static Fir_List_Activitylbr openList() {
        Fir_List_Activitylbr list = Robolectric.buildActivity(Fir_List_Activitylbr.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Checks that the screen started the given one and opens it with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the dialog's own text field and presses one of its buttons. */
    static void answer(AlertDialog dialog, String typed, int button) {
        EditText input = firstEditText(dialog.getWindow().getDecorView());
        if (typed != null) {
            input.setText(typed);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int SECOND = DialogInterface.BUTTON_NEGATIVE;
}
