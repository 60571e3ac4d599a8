/*
 * Holds values the screens share and two helpers. One helper has the Mobile Ads settings manager
 * create its set-up service. The other shows a cancelable dialog with one Ok button, whose handler
 * acts on the title: the locations title starts a location-settings check, "Compass" finishes the
 * activity, and any title then closes the dialog.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import java.util.TimeZone;

import app.gps.maps.navigation.live.route.finder.listeners.LocationPermissionRequester;
import app.gps.maps.navigation.live.route.finder.listeners.ResolutionErrorHandler;

/**
 * Shared state and helpers of the screens: the speed limit set on the speedometer, the time zone
 * ids, the Mobile Ads set-up and the message dialog.
 */
public class AdHelper {

    /**
     * Static, so it is 0 until some screen sets it.
     */
    public static float speedLimit;
    /**
     * Filled once, when the class loads, with every time zone id the runtime knows.
     */
    public static String[] timezones = TimeZone.getAvailableIDs();

    /**
     * The activity argument is not used.
     */
    public static void initializeAds(Activity activity, Context context) {
        MobileAdsSettingManager.getInstance().ensureSetupService(context);
    }

    public static void showDialog(final Context currentActivityContext, final Activity currentActivity, final String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivityContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The title is compared with the localized resource string, so callers
                        // must pass exactly that text; a null title would throw here.
                        if (title.equals(currentActivityContext.getResources().getString(R.string.locations))) {
                            // ask the user to turn on location settings
                            LocationRequest locationRequest = new LocationRequest();
                            LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder()
                                    .addLocationRequest(locationRequest);
                            // On success the location permission requester runs; on failure the
                            // resolution error handler runs. Both listeners are scoped to
                            // currentActivity, so they are dropped once it stops.
                            Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(currentActivity)
                                    .checkLocationSettings(settingsBuilder.build());
                            settingsTask.addOnSuccessListener(currentActivity, new LocationPermissionRequester(currentActivityContext, currentActivity));
                            settingsTask.addOnFailureListener(currentActivity, new ResolutionErrorHandler(currentActivity));
                        }
                        // A plain literal, unlike the locations check, so it does not follow the
                        // locale.
                        if (title.equals("Compass")) {
                            currentActivity.finish();
                        }
                        dialog.dismiss();
                    }
                });
        // The created dialog is discarded; show() builds and shows another.
        builder.create();
        builder.show();
    }
}
