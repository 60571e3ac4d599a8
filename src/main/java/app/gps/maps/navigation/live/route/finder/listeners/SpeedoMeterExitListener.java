/*
 * Click handler that finishes the given SpeedoMeterActivity when its view is clicked; it behaves
 * the same as SpeedoMeterCloseListener.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.SpeedoMeterActivity;

public class SpeedoMeterExitListener implements View.OnClickListener {
    public final SpeedoMeterActivity activity;

    public SpeedoMeterExitListener(SpeedoMeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
