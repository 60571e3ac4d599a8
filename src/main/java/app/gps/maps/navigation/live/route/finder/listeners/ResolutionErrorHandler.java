/*
 * Failure listener for a Play services task: a resolvable failure launches its resolution screen
 * on the given activity, and the outcome returns to that activity's onActivityResult under request
 * code 0. Other failures, and a launch that itself fails, are dropped.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionErrorHandler implements OnFailureListener {

    public final Activity activity;

    @Override
    public void onFailure(Exception ex) {
        if (ex instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) ex;
                resolvable.startResolutionForResult(activity, 0);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    public ResolutionErrorHandler(Activity activity) {
        this.activity = activity;
    }
}
