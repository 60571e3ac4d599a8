// Stand-in for the Play services location request.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // Interval between updates, ms.
    public LocationRequest setInterval(long ms) {
        interval = ms;
        return this;
    }

    // Fastest interval, ms: LocationManager has no such limit, so only setInterval()'s interval is used.
    public LocationRequest setFastestInterval(long ms) {
        return this;
    }

    // Priority: every provider of LocationManager is asked anyway, so it changes nothing.
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
