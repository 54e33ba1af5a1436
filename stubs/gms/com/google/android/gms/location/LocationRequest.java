// Stand-in for Google Play services (not available here), written for this app: only interval and displacement reach LocationManager.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Ignored: LocationManager has no fastest interval. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** Ignored: updates always come from the GPS provider. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
