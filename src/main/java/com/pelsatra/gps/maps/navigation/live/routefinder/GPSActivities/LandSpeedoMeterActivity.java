/*
 * Shows a landscape speedometer: location updates are turned into km/h on a gauge and a text
 * label, with a vibration and a spoken warning when the speed is above AdHelper.speedLimit.
 * onCreate builds the toolbar, the text-to-speech engine, the banner ad and a high-accuracy
 * location request. It starts updates if a location permission is already held and otherwise asks
 * for one, and onRequestPermissionsResult starts them on grant. Updates are removed in onStop,
 * requested again in onRestart and removed once more in onDestroy, which also shuts the speech
 * engine down. A button opens SpeedoMeterActivity with the IsFromLand flag and finishes this
 * screen.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.AdHelper;
import app.gps.maps.navigation.live.route.finder.listeners.LandSpeedoCloseListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class LandSpeedoMeterActivity extends AppCompatActivity {
    /**
     * Created in onCreate; the language is set to US English only when initialisation does not
     * report ERROR; it is stopped in onPause and shut down in onDestroy.
     */
    public TextToSpeech speechEngine;
    public AwesomeSpeedometer speedometer;
    public FusedLocationProviderClient locationClient;
    public LocationRequest mLocationRequest;
    public TextView speedText, speedLimitText;
    public Context context;
    public AdView mAdView;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Set during onCreate and read by onBackPressed, which logs the seconds elapsed since then.
     */
    public long startTime = 0;
    public String tag = "BaseActivity";


    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        params.putString(tag, String.valueOf((System.currentTimeMillis() - startTime) / 1000.0));
        firebaseAnalytics.logEvent("moduleStartAt", params);
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedometer_land);
        speedLimitText = findViewById(R.id.limit_speed);

        // The limit text is written once here from AdHelper.speedLimit, while the callback
        // compares against the field's value at each update.
        speedLimitText.setText(String.format("Speed Limit= %s km/h", String.valueOf(AdHelper.speedLimit)));
        context = this;
        AdHelper.initializeAds(this, this);
        speechEngine = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speechEngine.setLanguage(Locale.US);
                }
            }
        });
        // Switching orientation starts the portrait screen with IsFromLand set to true and
        // finishes this one, so back does not return here.
        findViewById(R.id.Toportrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LandSpeedoMeterActivity.this, SpeedoMeterActivity.class);
                intent.putExtra("IsFromLand", true);
                startActivity(intent);
                finish();
            }
        });
        int color = getResources().getColor(R.color.colorPrimary);
        Toolbar toolbar = findViewById(R.id.speedometerToolbar);
        toolbar.setBackgroundColor(color);
        toolbar.setTitle("Speedometer");
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LandSpeedoCloseListener(this));

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();

        speedometer = findViewById(R.id.AnalogueSspeedometer);
        speedText = findViewById(R.id.text_distance);

        locationClient = new FusedLocationProviderClient(this);

        // Placeholder text until the first location result arrives.
        speedText.setText("0 KM");

        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        preferences.edit();
        String id = preferences.getString("gpsmapstransactiondetailsoffline", "");
        String id2 = preferences.getString("gpsmapliveroutenavigation", "");

        // Both preference keys default to "", so the banner is requested only when neither is
        // stored or both are empty, and it becomes visible in onAdLoaded.
        if (id.equals("") && id2.equals("")) {

            mAdView = findViewById(R.id.speedo_adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Asks for high-accuracy updates with a 1000 ms interval and a 2000 ms fastest interval.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The limit was set on the portrait screen, so updates start here at once, under the same
        // permission check the portrait screen makes.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Runs only when both permissions are denied; the answer arrives in
            // onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}, 1);
        } else {
            // A null Looper delivers callbacks on the calling thread, here the main thread, so the
            // callback can update views directly.
            locationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
        }
    }

    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A null result is ignored, and an empty location list leaves the display unchanged.
            if (locationResult == null) {
                return;
            }
            List<Location> locationsList = locationResult.getLocations();
            if (locationsList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationsList.get(locationsList.size() - 1);
                // Speed is in metres per second, and multiplying by 3.6 gives km/h, so 25 m/s
                // shows as 90 km/h.
                float currentSpeed = (float) (location.getSpeed() * 3.6);
                speedometer.setSpeedAt(currentSpeed);
                // Up to three decimals with trailing zeros dropped: 90.0 shows "90 KM" and 13.8889
                // shows "13.889 KM".
                DecimalFormat df = new DecimalFormat("#.###");
                speedText.setText(String.format("%s KM", df.format(currentSpeed)));
                // The check is strictly greater, so driving exactly at the limit gives no warning;
                // every update above it vibrates for 500 ms and schedules one spoken warning.
                if (currentSpeed > AdHelper.speedLimit) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // API 26 and above use a one-shot VibrationEffect; older versions use
                    // vibrate(long) for the same 500 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (vibrator != null) {
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                    } else {
                        if (vibrator != null) {
                            vibrator.vibrate(500);
                        }
                    }
                    // The Handler binds to the looper of the callback's thread, the main thread
                    // here, and speaks 2 s later; QUEUE_FLUSH makes each new warning cut off the
                    // one before.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A warning still queued when the screen is destroyed is dropped.
                            if (isDestroyed()) return;
                            if (speechEngine != null) {
                                speechEngine.speak("You are exceeding speed limit", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 2000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Releases the ad, the location updates and the speech engine before calling
        // super.onDestroy.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (locationCallback != null && locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (speechEngine != null) {
            speechEngine.stop();
            speechEngine.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing updates here stops location use while the screen is hidden; onRestart requests
        // them again on return.
        if (locationCallback != null && locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /** Updates removed in onStop start again when the screen comes back. */
    @Override
    public void onRestart() {
        super.onRestart();
        // Either permission is enough, which matches onCreate, where the request is made only when
        // both are denied.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
            locationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();

        }
        // Only stops speaking: the engine is shut down in onDestroy, so warnings speak again after resume.
        if (speechEngine != null) {
            speechEngine.stop();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Location granted in the request asked for in onCreate: the speed updates start. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location in the order asked; the request
        // code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            locationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
    }

}
