/*
 * Click handler that finishes the given PlacesNearbyActivity when its view is clicked, closing the
 * nearby-places screen without setting a result.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PlacesNearbyActivity;

public class PlacesNearbyCloseListener implements View.OnClickListener {
    public final PlacesNearbyActivity activity;

    public PlacesNearbyCloseListener(PlacesNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
