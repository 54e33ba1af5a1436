// Stand-in for Google Play services (not available here), written for this app: a picked place is just its name.
package com.google.android.gms.location.places;

public interface Place {
    CharSequence getName();
}
