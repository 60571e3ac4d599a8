package app.gps.maps.navigation.live.route.finder.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PlacesNearbyActivity;

public class LastLocationCallback implements OnSuccessListener {
    public final Location[] locations;

    public LastLocationCallback(PlacesNearbyActivity activity, Location[] locations) {
        this.locations = locations;
    }

    @Override
    public void onSuccess(Object o) {
        Location loc = (Location) o;
        // A null result leaves the value already in locations[0] unchanged, so an earlier fix
        // survives.
        if (loc != null) {
            locations[0] = loc;
        }
    }
}
