/*
 * Submit handler for a rating dialog: it reads ratings[0], as kept by RatingChangeListener, then
 * opens the store page or starts a feedback email, and always dismisses the dialog.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;

public class RateUsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final float[] ratings;
    public final AlertDialog dialog;

    public RateUsClickListener(MainActivity activity, float[] ratings, AlertDialog dialog) {
        this.activity = activity;
        this.ratings = ratings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Strictly greater: 3.5 opens the store, while exactly 3.0 sends feedback.
        if (ratings[0] > 3.0f) {
            activity.openPlayStorePage();
        } else {
            activity.sendFeedbackEmail("Rate us", "Thanks for your feedback.");
        }
        dialog.dismiss();
    }
}
