// Stand-in for Google Play services (not available here), written for this app: the picker intent is a system chooser over ACTION_PICK.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;

    public static class IntentBuilder {

        public IntentBuilder(int mode) {
        }

        /**
         * A chooser always has an activity to start, so with no app offering ACTION_PICK the phone
         * shows an empty chooser instead of throwing ActivityNotFoundException, which the caller
         * does not catch.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return Intent.createChooser(new Intent(Intent.ACTION_PICK), null);
        }
    }
}
