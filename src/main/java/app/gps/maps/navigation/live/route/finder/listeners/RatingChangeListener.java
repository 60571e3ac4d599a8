/*
 * Keeps the rating bar's latest value in ratings[0] on every change, whether made by the user or
 * by code, so a submit handler holding the same array reads it later.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.widget.RatingBar;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] ratings;

    public RatingChangeListener(MainActivity activity, float[] ratings) {
        this.ratings = ratings;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratings[0] = rating;
    }
}
