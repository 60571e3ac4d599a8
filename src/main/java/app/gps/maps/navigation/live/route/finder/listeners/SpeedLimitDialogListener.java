/*
 * Validates the speed-limit dialog and starts speed tracking. onClick() parses the text into the
 * static AdHelper.speedLimit, and on success dismisses the dialog and calls showLimitAndTrack().
 * Empty or unparsable text instead marks the field with an error and vibrates, leaving the dialog
 * open. showLimitAndTrack() displays the limit, then either requests permission or looks up the
 * last location for SpeedoMeterLocationListener.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.AdHelper;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.SpeedoMeterActivity;

public class SpeedLimitDialogListener implements View.OnClickListener {
    public final SpeedoMeterActivity activity;
    public final EditText speedInput;
    public final AlertDialog dialog;

    public SpeedLimitDialogListener(SpeedoMeterActivity activity, EditText speedInput, AlertDialog dialog) {
        this.activity = activity;
        this.speedInput = speedInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(speedInput.getText().toString())) {
            // Text that is not a number, such as "-", is refused the same way as empty input.
            try {
                // A parse failure leaves the previous limit in place: for example, "80" stores
                // 80.0, while "80 km" throws and keeps the old value.
                AdHelper.speedLimit = Float.parseFloat(speedInput.getText().toString());
            } catch (NumberFormatException e) {
                speedInput.setError("Enter Speed Limit");
                SpeedoMeterActivity.vibrate(activity);
                return;
            }
            dialog.dismiss();
            showLimitAndTrack(activity);
        } else {
            speedInput.setError("Enter Speed Limit");
            SpeedoMeterActivity.vibrate(activity);
        }
    }

    /** Also run when the portrait screen comes back from landscape, where no dialog asks. */
    public static void showLimitAndTrack(SpeedoMeterActivity activity) {
        // %s prints the float through toString, so a limit of 80 shows as "Speed Limit= 80.0
        // km/h".
        activity.limitSpeedText.setText(String.format("Speed Limit= %s km/h", AdHelper.speedLimit));
        // Tracking starts through the last-location lookup. If both permissions
        // are denied, a request is made instead.
        if (ContextCompat.checkSelfPermission(activity.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity.context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult under code 1; below
            // API 23 no request is made here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
        } else {
            // Tied to the activity, so the callback is dropped if the activity stops before the
            // location arrives.
            activity.locationClient.getLastLocation().addOnSuccessListener(activity, new SpeedoMeterLocationListener(activity));
        }
    }
}
