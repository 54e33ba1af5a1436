// Stand-in for Google Play services (not available here), written for this app: the fused API hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    /** Token for GoogleApiClient.Builder.addApi. */
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

        /** Last known GPS fix, else the last known network fix, else null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return last != null ? last : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        /** GPS updates on the main looper; a listener already registered is replaced. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                           final LocationListener listener) {
            removeLocationUpdates(client, listener);
            android.location.LocationListener forwarder = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            forwarders.put(listener, forwarder);
            locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    request.interval, request.smallestDisplacement, forwarder, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forwarder = forwarders.remove(listener);
            if (forwarder != null) {
                locationManager(client).removeUpdates(forwarder);
            }
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
