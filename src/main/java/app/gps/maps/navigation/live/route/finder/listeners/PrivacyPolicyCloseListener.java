/*
 * Click handler that finishes the given PrivacyPolicyActivity when its view is clicked, closing
 * the privacy policy screen without setting a result.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
