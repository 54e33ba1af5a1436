// Stand-in for Google Play services (not available here), written for this app: the result code it checks.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
