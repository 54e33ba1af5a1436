package com.cyvotia.iaats.basicdataapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * MultiSelectionSpinnerlbr that also gives its ticked items as one comma-joined string.
 */
public class MultiSelectionSpinnerCommalbr extends MultiSelectionSpinnerlbr {

    public MultiSelectionSpinnerCommalbr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getSelectedItemsAsString() {
        return TextUtils.join(",", getSelectedStrings());
    }
}
