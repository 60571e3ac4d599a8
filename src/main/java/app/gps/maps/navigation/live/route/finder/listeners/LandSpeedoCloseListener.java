/*
 * Click handler that finishes the given LandSpeedoMeterActivity when its view is clicked, closing
 * that speedometer screen without setting any result.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.LandSpeedoMeterActivity;

public class LandSpeedoCloseListener implements View.OnClickListener {
    public final LandSpeedoMeterActivity activity;

    public LandSpeedoCloseListener(LandSpeedoMeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
