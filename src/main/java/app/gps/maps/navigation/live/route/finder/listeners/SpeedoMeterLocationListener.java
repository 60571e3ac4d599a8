/*
 * Handles the last-location lookup started by SpeedLimitDialogListener.showLimitAndTrack(). A
 * non-null location only shows that a fix exists: its value is not read, and continuous updates
 * are then requested with the activity's locationRequest and locationCallback. A null location
 * instead shows a "Location" alert with the load_location_failed text.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.AdHelper;

import com.google.android.gms.tasks.OnSuccessListener;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.SpeedoMeterActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

public class SpeedoMeterLocationListener implements OnSuccessListener {

    public final SpeedoMeterActivity activity;

    public SpeedoMeterLocationListener(SpeedoMeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            // Starts location updates once permission is granted.
            try {
                // If any of the three is still null, nothing starts and no message is shown.
                if (activity.locationCallback != null && activity.locationClient != null && activity.locationRequest != null) {
                    // Permission is checked again because it can change between the lookup and its
                    // result; as in showLimitAndTrack(), a request needs both to be denied and
                    // uses code 1.
                    if (ContextCompat.checkSelfPermission(activity.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity.context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"}, 1);
                    } else {
                        // A null Looper delivers callbacks on the calling thread's looper, here
                        // the main thread on which this success listener runs.
                        activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, null);
                    }
                }
            } catch (SecurityException ex) {
            }
        } else {
            AdHelper.showDialog(activity.context, activity, "Location", activity.getString(R.string.load_location_failed));
        }
    }
}
