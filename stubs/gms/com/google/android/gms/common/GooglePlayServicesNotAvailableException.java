// Stand-in for Google Play services (not available here), written for this app: declared by the place picker's build(), never thrown.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
