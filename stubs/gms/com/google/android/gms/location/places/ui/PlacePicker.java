// Stand-in for Google Play services (not available here), written for this app: reads the picked place from the result intent.
// The place's name is the result intent's String (or CharSequence) extra "place_name"; without it the name is null.
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;

public final class PlacePicker {

    public static Place getPlace(Intent intent, Context context) {
        final CharSequence name = intent.getCharSequenceExtra("place_name");
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }
}
