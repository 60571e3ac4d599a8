/*
 * Shows the current speed from fused location updates on an analogue gauge and as km/h text, and
 * when it exceeds AdHelper.speedLimit it vibrates and, two seconds later, speaks a warning. On
 * entry with extras that lack IsFromLand set to true, a non-cancelable dialog asks for a limit,
 * and its buttons are handled by SpeedLimitDialogListener and SpeedoMeterExitListener. Coming back
 * from the landscape screen skips the dialog and calls SpeedLimitDialogListener.showLimitAndTrack
 * directly, as onRestart and a granted permission result also do. Location updates are removed in
 * onStop and onDestroy, and the text-to-speech engine is stopped on pause and shut down on
 * destroy.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.AdHelper;
import app.gps.maps.navigation.live.route.finder.listeners.SpeedLimitDialogListener;
import app.gps.maps.navigation.live.route.finder.listeners.SpeedoMeterCloseListener;
import app.gps.maps.navigation.live.route.finder.listeners.SpeedoMeterExitListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class SpeedoMeterActivity extends AppCompatActivity {
    public AwesomeSpeedometer speedometer;
    public TextView speedText;
    public Context context;
    /**
     * "#.###" keeps up to three decimals and drops trailing zeros, e.g. 45.5 gives "45.5" and 45.0
     * gives "45".
     */
    public DecimalFormat speedFormat;
    public FirebaseAnalytics analytics;
    public long startTime =0;
    public static final int defaultLimit =0;
    public String tagName="BaseActivity";
    public TextView limitSpeedText;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public AdView adView;
    /**
     * Created in onCreate; its language is set to US English only when initialisation did not
     * report ERROR.
     */
    public TextToSpeech textToSpeech;

    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        // Reports elapsed seconds as a fractional string, e.g. 8200 ms becomes "8.2".
        params.putString(tagName,String.valueOf((System.currentTimeMillis() - startTime)/1000.0));
        analytics.logEvent("moduleStartAt",params);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedometer);
        limitSpeedText= findViewById(R.id.limit_speed);
        speedFormat = new DecimalFormat("#.###");

        context=SpeedoMeterActivity.this;
        AdHelper.initializeAds(this, context);
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });
        findViewById(R.id.Toportrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpeedoMeterActivity.this, LandSpeedoMeterActivity.class);
                startActivity(intent);
                // Finishing this instance means the two orientation screens do not pile up on the
                // back stack.
                finish();
            }
        });
        analytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
        Toolbar toolbar = findViewById(R.id.speedometerToolbar);
        int primaryColor = getResources().getColor(R.color.colorPrimary);
        toolbar.setBackgroundColor(primaryColor);
        toolbar.setTitle("Speedometer");
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SpeedoMeterCloseListener(this));
        Bundle extras = this.getIntent().getExtras();
        // With no extras at all, neither the limit dialog nor the direct tracking call at the end
        // of onCreate runs.
        if(null != extras)
        {
            // getBoolean returns false for a missing key, so extras without IsFromLand still show
            // the dialog.
            if(extras.getBoolean("IsFromLand") != true){

                // Any exception while building the dialog is caught and ignored, and onCreate
                // carries on.
                try {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SpeedoMeterActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(SpeedoMeterActivity.this);
                    View dialogView = inflater.inflate(R.layout.speed_limit_dialog, null);
                    alertDialogBuilder.setView(dialogView);
                    // Back presses and outside touches do not dismiss the dialog, which leaves its
                    // two buttons as the way out.
                    alertDialogBuilder.setCancelable(false);

                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // The field is looked up after show(), and the OK listener receives it
                    // together with the dialog so that it can read the entered speed.
                    final EditText specifiedSpeed = dialogView.findViewById(R.id.et_speed_set);

                    dialogView.findViewById(R.id.layout_ok).setOnClickListener(new SpeedLimitDialogListener(this, specifiedSpeed, alertDialog));
                    dialogView.findViewById(R.id.layout_cancel).setOnClickListener(new SpeedoMeterExitListener(this));
                } catch (Exception e) {
                }
            }
        }
        speedometer= findViewById(R.id.AnalogueSspeedometer);
        speedText=findViewById(R.id.text_distance);
        locationClient = new FusedLocationProviderClient(this);
        // Placeholder text shown until the first location result arrives.
        speedText.setText("0 KM");
        SharedPreferences prefs = context.getSharedPreferences(
                getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // The banner is shown only when neither preference key holds a value
        if (!prefs.getString("gpsmapstransactiondetailsoffline", "").equals("") || !prefs.getString("gpsmapliveroutenavigation", "").equals("")) {

        } else {

            adView = findViewById(R.id.speedo_adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Only builds the request settings: updates every 1000 ms, fastest 2000 ms, high accuracy.
        // Nothing is requested here.
        locationRequest = LocationRequest.create()
                .setInterval(1000)
                .setFastestInterval(2000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Back from landscape the limit dialog is skipped: the kept limit shows and tracking starts.
        if (extras != null && extras.getBoolean("IsFromLand"))
            SpeedLimitDialogListener.showLimitAndTrack(this);
    }
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        // Updates are removed before super.onDestroy so the callback stops touching this screen's
        // views.
        if (locationCallback != null && locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
        if (null != textToSpeech) {
            textToSpeech.stop();
            // shutdown releases the engine, so textToSpeech cannot be used again after this.
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Takes the newest location in each batch and feeds both the gauge and the text.
     */
    public LocationCallback locationCallback = new LocationCallback(){
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            List<Location> locationList = locationResult.getLocations();
            // An empty batch changes nothing on screen.
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                // getSpeed is in metres per second, and multiplying by 3.6 gives km/h, e.g. 10 m/s
                // becomes 36.0.
                float speedKPH = (float) (location.getSpeed() * 3.6);
                speedometer.setSpeedAt(speedKPH);
                speedText.setText(String.format("%s KM", speedFormat.format(speedKPH)));
                // The check is strictly greater than the limit, e.g. with a limit of 60 a speed of
                // 60.0 is quiet and 60.5 warns. It runs on every result, so each over-limit update
                // vibrates again and schedules another spoken warning.
                if (speedKPH > AdHelper.speedLimit) {
                    vibrate(SpeedoMeterActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A warning still queued when the screen is destroyed is dropped.
                            if (isDestroyed()) return;
                            if (textToSpeech != null) {
                                // QUEUE_FLUSH replaces anything still being spoken, so repeated
                                // warnings do not build up a queue.
                                textToSpeech.speak("You are exceeding speed limit", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }, 2000);
                }
            }
        }
    };


    /**
     * Vibrates once for 500 ms, using a one-shot VibrationEffect at default amplitude on API 26
     * and later and vibrate(long) below that; if there is no vibrator service, nothing happens.
     */
    public static void vibrate(SpeedoMeterActivity speedoMeterActivity) {
        Vibrator vibrator = (Vibrator) speedoMeterActivity.getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator != null)
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            if (vibrator != null)
                vibrator.vibrate(500);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the screen is not visible, so the gauge does not change in
        // the background.
        if (locationCallback != null && locationClient != null)
            locationClient.removeLocationUpdates(locationCallback);
    }
    /** Updates removed in onStop start again when the screen comes back, once a limit has started them. */
    @Override
    public void onRestart() {
        super.onRestart();
        // Non-empty limit text is the only check used here for whether a limit was set.
        if (limitSpeedText.getText().length() > 0)
            SpeedLimitDialogListener.showLimitAndTrack(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
        // Only stops speaking: the engine is shut down in onDestroy, so warnings speak again after resume.
        if (null != textToSpeech) {
            textToSpeech.stop();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    /** Location granted in the request asked for from the limit dialog: the kept limit shows and tracking starts. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial or an empty result array, as when the request
        // is cancelled, leaves tracking off.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            SpeedLimitDialogListener.showLimitAndTrack(this);
    }
}
