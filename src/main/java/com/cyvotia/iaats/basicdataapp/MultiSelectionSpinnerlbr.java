/*
 * Keeps a list of item strings with a parallel array of tick flags, and mirrors the ticked items
 * into a one-row adapter so the closed spinner displays them. setItems sizes both arrays and
 * clears every tick, so it must run before either setSelection. Ticks from the dialog arrive
 * through onClick, and every change ends in refresh.
 */
package com.cyvotia.iaats.basicdataapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose items are ticked in a multi-choice dialog. It shows the ticked items, joined by
 * ", ", as its one row.
 */
public class MultiSelectionSpinnerlbr extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
    String[] items = new String[0];
    boolean[] selection = new boolean[0];
    ArrayAdapter<String> adapter;

    public MultiSelectionSpinnerlbr(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
        refresh();
    }

    @Override
    public boolean performClick() {
        // The dialog is given the selection array itself, so it opens with the current ticks; OK
        // only dismisses it, because onClick has already stored each tick.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton("OK", null)
                .show();
        return true;
    }

    public void setItems(List<String> list) {
        items = list.toArray(new String[list.size()]);
        selection = new boolean[items.length];
        refresh();
    }

    /**
     * Indices not listed are cleared, and an index outside 0..items.length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSelection(int[] indices) {
        selection = new boolean[items.length];
        for (int index : indices) {
            selection[index] = true;
        }
        refresh();
    }

    /**
     * Ticks each item whose text is in texts, compared by equals: items [North, South, East] with
     * texts [East, West] give [false, false, true], and West is ignored.
     */
    public void setSelection(List<String> texts) {
        selection = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            selection[i] = texts.contains(items[i]);
        }
        refresh();
    }

    public List<String> getSelectedStrings() {
        List<String> selected = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                selected.add(items[i]);
            }
        }
        return selected;
    }

    /**
     * The adapter always holds exactly one row, e.g. "North, East", or an empty string when
     * nothing is ticked.
     */
    private void refresh() {
        adapter.clear();
        adapter.add(TextUtils.join(", ", getSelectedStrings()));
    }
}
