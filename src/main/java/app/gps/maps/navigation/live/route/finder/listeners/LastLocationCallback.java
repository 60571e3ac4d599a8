/*
 * Receives the outcome of a last-known-location lookup for PlacesNearbyActivity. A non-null fix
 * goes into slot 0 of the array passed in, which must hold at least one element. It also goes to
 * the list's PlaceAdapter when one is attached, while a null result changes nothing.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import app.adapter.PlaceAdapter;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PlacesNearbyActivity;

public class LastLocationCallback implements OnSuccessListener {
    public final Location[] locations;
    public final PlacesNearbyActivity activity;

    public LastLocationCallback(PlacesNearbyActivity activity, Location[] locations) {
        this.activity = activity;
        this.locations = locations;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw result is cast to Location, so this listener must only be added to a task that
        // yields a Location.
        Location location = (Location) result;
        if (location != null) {
            locations[0] = location;
            // The result is posted, so the adapter was created before it with no location: hand it on.
            PlaceAdapter adapter = (PlaceAdapter) activity.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.location = location;
            }
        }
    }
}
