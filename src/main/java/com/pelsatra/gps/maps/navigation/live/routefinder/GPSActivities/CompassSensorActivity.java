/*
 * Drives the compass screen from two sensors. onResume registers for accelerometer and
 * magnetic-field readings and onPause unregisters, so readings arrive only while the screen is in
 * front. Each reading replaces the stored copy for its own sensor, and once both exist they become
 * a rotation matrix, then an azimuth shown as degree text and as the image's rotation. onCreate
 * also sets up ads and records a start time that onBackPressed turns into an analytics event.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.AdHelper;
import app.gps.maps.navigation.live.route.finder.listeners.CompassCloseListener;

/**
 * Shows the heading from the accelerometer and magnetic field sensors, e.g. "123°", and turns the
 * compass image to match. Without either sensor a "Compass" dialog closes the screen.
 */
public class CompassSensorActivity extends AppCompatActivity implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor accelerometer, magnetometer;
    public float[] gravity, geomagnetic;
    public ImageView compassImage;
    public TextView compassDegree;
    /**
     * Set at the end of onCreate; until then it is 0, which would make the logged time the whole
     * epoch.
     */
    public long startTime = 0L;
    public FirebaseAnalytics firebaseAnalytics;
    public String screenKey = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        Toolbar toolbar = findViewById(R.id.compass_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CompassCloseListener(this));

        compassImage = findViewById(R.id.compass_image);
        compassDegree = findViewById(R.id.compass_degree);
        AdHelper.initializeAds(this, this);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer == null || magnetometer == null) {
            // The "Compass" title is what makes the dialog's Ok finish this activity, so the text
            // must stay exactly this.
            AdHelper.showDialog(this, this, "Compass", "Your device does not have the sensors a compass needs");
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only when both sensors exist; without them no reading ever arrives and the
        // image stays still.
        if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering with only the listener removes it from every sensor at once, and does
        // nothing when none were registered.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copies the values, since the platform may reuse the event's array for later events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        // A heading needs one reading of each sensor.
        if (gravity == null || geomagnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings can't give an orientation, for example
        // in free fall; the last shown heading then stays.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth is in radians from -pi to pi, shown as 0 to 360 degrees.
        int degrees = (int) ((Math.toDegrees(orientation[0]) + 360) % 360);
        compassDegree.setText(degrees + "°");
        // Negative so the rose turns against the heading: at 90 degrees the image rotates -90 and
        // its north mark keeps pointing north.
        compassImage.setRotation(-degrees);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Logs the seconds since the end of onCreate under the "BaseActivity" key, then goes back.
     */
    @Override
    public void onBackPressed() {
        // Example: 12,500 ms after the start gives 12.5, logged as the string "12.5".
        double timeInSeconds = (double) (System.currentTimeMillis() - startTime) / 1000;
        Bundle bundle = new Bundle();
        bundle.putString(screenKey, String.valueOf(timeInSeconds));
        firebaseAnalytics.logEvent("moduleStartAt", bundle);
        super.onBackPressed();
    }
}
