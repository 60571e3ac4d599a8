// Stand-in for the Play services location request; setters keep the names the app calls (q, p, r).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // Interval between updates, ms.
    public LocationRequest q(long ms) {
        interval = ms;
        return this;
    }

    // Fastest interval, ms: LocationManager has no such limit, so only q()'s interval is used.
    public LocationRequest p(long ms) {
        return this;
    }

    // Priority: every provider of LocationManager is asked anyway, so it changes nothing.
    public LocationRequest r(int priority) {
        return this;
    }
}
