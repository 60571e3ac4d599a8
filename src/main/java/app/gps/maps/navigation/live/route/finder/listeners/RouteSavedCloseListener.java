/*
 * Click handler that finishes the given RouteSavedActivity when its view is clicked, closing that
 * screen without setting a result.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.RouteSavedActivity;

public class RouteSavedCloseListener implements View.OnClickListener {
    public final RouteSavedActivity activity;

    public RouteSavedCloseListener(RouteSavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
