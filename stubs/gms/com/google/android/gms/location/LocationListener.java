// Stand-in for Google Play services (not available here), written for this app: receives the fixes LocationServices forwards.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
