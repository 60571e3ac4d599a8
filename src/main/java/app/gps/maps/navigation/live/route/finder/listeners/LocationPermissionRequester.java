/*
 * Success listener for a location-settings check: once settings are satisfied, it asks for fine
 * and coarse location together, but only when neither is granted. The answer reaches the
 * activity's onRequestPermissionsResult under request code 121.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.location.LocationSettingsResponse;

public final class LocationPermissionRequester implements OnSuccessListener {
    public final Activity activity;
    public final Context context;

    @Override
    public void onSuccess(Object result) {
        LocationSettingsResponse response = (LocationSettingsResponse) result;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 121);
            }
    }

    public LocationPermissionRequester(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
