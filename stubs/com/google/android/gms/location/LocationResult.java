// Stand-in for the Play services location result: the fixes, oldest first (field name e kept from the app's calls).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    public final List<Location> e;

    public LocationResult(List<Location> e) {
        this.e = e;
    }
}
