/*
 * Click handler for the compass screen: a click on the view it is set on finishes the
 * CompassSensorActivity given to it, closing that screen.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.CompassSensorActivity;

public class CompassCloseListener implements View.OnClickListener {
    public final CompassSensorActivity activity;

    public CompassCloseListener(CompassSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
