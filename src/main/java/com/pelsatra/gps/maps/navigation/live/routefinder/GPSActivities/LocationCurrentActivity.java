/*
 * Shows the device's last known location on a satellite map, with latitude, longitude and a
 * reverse-geocoded address, and lets the user copy or share a map link or save the coordinates to
 * a local database. onCreate wires the views, opens the database, asks for the map and calls
 * startLocationUpdates. That method fills the text views, adds the marker once map is set, and
 * sends the location to AddressService, whose answer comes back through AddressResultReceiver. The
 * callbacks share currentLocation, map and addressRequested, and may arrive in either order. An
 * interstitial ad is loaded while two stored preference strings are empty and is shown on back
 * press before returning to MainActivity.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPServices.AddressService;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.AdHelper;
import app.adapter.PreferenceStore;
import app.database.LocationDatabase;
import app.gps.maps.navigation.live.route.finder.listeners.LocationCurrentNavigationListener;

public class LocationCurrentActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Used as the analytics parameter key for the elapsed seconds logged in onBackPressed.
     */
    public String tag = "BaseActivity";
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Created in onCreate before startLocationUpdates runs, so the intent built by
     * startIntentService carries it.
     */
    public AddressResultReceiver receiver;
    /**
     * True while an address lookup is pending, so repeated location reads, such as from the
     * my-location button, don't send another lookup until the receiver answers.
     */
    public boolean addressRequested = false;

    public Button shareButton, copyButton;
    public Button favoriteButton;

    public TextView longitudeView, addressView, latitudeView;
    public GoogleMap map;
    public FirebaseAnalytics analytics;
    /**
     * Wall-clock milliseconds at onCreate; onBackPressed turns the difference into seconds, e.g.
     * 12500 ms becomes "12.5".
     */
    public long startTime = 0;

    public PreferenceStore sessionStore;


    public InterstitialAd interstitialAd;

    public LocationDatabase dbHelper;
    /**
     * Values stored by the favorite button, with the display prefixes already stripped.
     */
    public String latitudeText, longitudeText, addressText;


    /**
     * Without fine or coarse permission, asks for both under request code 1 and returns;
     * onRequestPermissionsResult calls this again once fine location is granted. Otherwise it
     * reads the last known location once rather than subscribing to updates, and a null result, as
     * when no fix is cached, leaves every view unchanged.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
            return;
        }
        locationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            currentLocation = location;

                            // Without a platform geocoder no lookup is sent, and only the
                            // coordinates are shown.
                            if (!Geocoder.isPresent()) {
                                Toast.makeText(LocationCurrentActivity.this,
                                        R.string.no_geocoder,
                                        Toast.LENGTH_LONG).show();
                            } else if (!addressRequested) {
                                startIntentService(location);
                            }

                            latitudeView.setText("Latitude=" + currentLocation.getLatitude());
                            longitudeView.setText("Longitude=" + currentLocation.getLongitude());
                            // The map may not be ready when the location arrives; then only the
                            // text views are filled, and the marker appears on a later read,
                            // because onMapReady adds none.
                            if (map != null) {
                                // Removes the previous marker so repeated reads leave a single
                                // one.
                                map.clear();
                                LatLng myLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                                map.addMarker(new MarkerOptions().position(myLocation).title("My Location"));

                                map.setMyLocationEnabled(true);
                                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17.0f));
                            }
                        }

                    }
                });
    }


    /**
     * Passes the receiver and the location to AddressService as extras; the answer is read in
     * onReceiveResult.
     */
    protected void startIntentService(Location location) {
        Intent intent = new Intent(this, AddressService.class);
        intent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.RECEIVER", receiver);
        intent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_EXTRA_LOCATION", location);

        // Set before the service starts, so a second location read arriving in the meantime sends
        // no duplicate request.
        addressRequested = true;
        startService(intent);
    }

    /**
     * Runs its callback on the Handler given to it; onCreate builds that Handler on the main
     * thread, so the text view can be set directly.
     */
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                // Cleared before any check, so even an empty or failed answer lets the next
                // location read ask again.
                addressRequested = false;

                // Display the address string
                if (resultData == null) {
                    return;
                }
                String addressOutput = resultData.getString("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_KEY");
                if (addressOutput == null) {
                    addressOutput = "";
                }

                // Only result code 0 updates the address view; any other code leaves its previous
                // text.
                if (resultCode == 0) {
                    addressView.setText(addressOutput);
                }
            } catch (Exception e) {

            }

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The views and the receiver must be set before startLocationUpdates, whose callback
        // writes to those views and hands receiver to the service.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_location);


        shareButton = findViewById(R.id.share_your_location);
        copyButton = findViewById(R.id.copy_location);
        favoriteButton = findViewById(R.id.add_to_favrt);

        sessionStore = new PreferenceStore(this);
        dbHelper = new LocationDatabase(this);


        // Stays open while the activity runs; the favorite button closes it after each save and
        // reopens it when needed, and onDestroy closes it if it is still open.
        dbHelper.open();
        longitudeView = findViewById(R.id.tv_address_longituide);
        addressView = findViewById(R.id.tv_Address);
        latitudeView = findViewById(R.id.tv_address_latitude);

        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        AdHelper.initializeAds(this, getApplicationContext());

        int color = getResources().getColor(R.color.colorPrimary);

        final Toolbar toolBar = findViewById(R.id.locationtoolbar);
        toolBar.setBackgroundColor(color);
        toolBar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new LocationCurrentNavigationListener(this));

        analytics = FirebaseAnalytics.getInstance(this);
        // Start of the time span logged on back press.
        startTime = System.currentTimeMillis();


        locationClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Map_of_Earth);
        if (mapFragment != null) {
            // onMapReady runs later and sets map; until then location callbacks skip the marker.
            mapFragment.getMapAsync(this);
        }
        receiver = new AddressResultReceiver(new Handler());
        startLocationUpdates();


        SharedPreferences share = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        share.edit();
        // Both values default to "" when never stored, so a fresh install loads an ad.
        String success = share.getString("gpsmapstransactiondetailsoffline", "");
        String liveRouteNavigation = share.getString("gpsmapliveroutenavigation", "");

        if (success.equals("") && liveRouteNavigation.equals("")) {
            loadInterstitialAd();
        }

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the coordinates without the displayed prefix, e.g. "12.5" from "Latitude=12.5",
                // so a saved location navigates to them. The address is "" if the lookup has not answered yet.
                latitudeText = latitudeView.getText().toString().replace("Latitude=", "").trim();
                longitudeText = longitudeView.getText().toString().replace("Longitude=", "").trim();
                addressText = addressView.getText().toString().trim();

                // Closed after each save below, so a second save opens it again.
                if (!dbHelper.isOpen())
                    dbHelper.open();
                if (dbHelper != null && dbHelper.isOpen()) {
                    /**
                     * Inserting the values into database by creating an instance of ContentValues
                     * and passing them as arguments in insert method for the table
                     */
                    long result = dbHelper.insert(latitudeText, longitudeText, addressText);
                    // The toast treats -1 as a failed insert and any other result as success.
                    Toast.makeText(LocationCurrentActivity.this, result != -1 ? "Saved Location Successfully" : "Unable to Save Location Successfully", Toast.LENGTH_SHORT).show();
                }
                if (dbHelper.isOpen())
                    dbHelper.close();
            }
        });

    }

    public static final int defaultIndex = 0;

    /**
     * Loads asynchronously: interstitialAd stays null until onAdLoaded, so a back press before
     * then navigates without an ad. A load failure also leaves it null.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,

                getResources().
                        getString(R.string.AdmobIntersterial), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;

                    }
                });

    }

    /**
     * Logs the seconds spent on this screen, then returns to MainActivity with istraffic_or_earth
     * false on every path; when an ad is loaded, that navigation waits until the ad is dismissed
     * or fails to show.
     */
    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        double seconds = (System.currentTimeMillis() - startTime) / 1000.0;
        params.putString(tag, String.valueOf(seconds));
        analytics.logEvent("moduleStartAt", params);
        String success = sessionStore.getTransactionDetails();
        String liveRouteNavigation = sessionStore.getLiveRoute();
        if (success.equals("") && liveRouteNavigation.equals("")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(LocationCurrentActivity.this, MainActivity.class);
                        intent.putExtra("istraffic_or_earth", false);
                        startActivity(intent);
                        finish();
                        loadInterstitialAd();
                        // Called when fullscreen content is dismissed.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        // A failed show takes the same navigation as a dismissal, so the user
                        // still leaves this screen.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        interstitialAd = null;
                    }
                });
            } else {
                Intent intent = new Intent(LocationCurrentActivity.this, MainActivity.class);
                intent.putExtra("istraffic_or_earth", false);
                startActivity(intent);
                finish();
                if (sessionStore.getTransactionDetails().equals("") && sessionStore.getLiveRoute().equals(""))
                    loadInterstitialAd();
            }
        } else {
            Intent intent = new Intent(LocationCurrentActivity.this, MainActivity.class);
            intent.putExtra("istraffic_or_earth", false);
            startActivity(intent);
            finish();
            if (sessionStore.getTransactionDetails().equals("") && sessionStore.getLiveRoute().equals(""))
            loadInterstitialAd();

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // Closes the database only if the favorite button left it open.
        super.onDestroy();
        if (dbHelper.isOpen())
            dbHelper.close();
    }

    /** Location granted in a request asked for here: the location is read and the map's layer set up. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and in both requests made here the first permission is
        // fine location; granting only coarse location therefore starts nothing. The request code
        // is not compared.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
            // Replays onMapReady when the map arrived before the grant, so the my-location layer
            // and button are enabled now.
            if (map != null)
                onMapReady(map);
        }
    }

    /**
     * Without permission, asks for fine location and returns before enabling the layer;
     * onRequestPermissionsResult calls this again after the grant. At startup this request and the
     * one in startLocationUpdates can both be made.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }
        map.setMyLocationEnabled(true);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Each press takes a fresh single location read, which moves the marker and the
                // camera.
                startLocationUpdates();
                // Returning false lets the map also do its default handling of the button after
                // the read starts.
                return false;
            }
        });


    }

    /**
     * Only copy and share reach this method, since the favorite button has its own listener. Both
     * build the same map link ending in "loc:" plus latitude and longitude, e.g. "loc:12.5,77.6".
     * Neither does anything before a location has been read.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_location:
                if (currentLocation != null) {
                    String url = "http://maps.google.com/maps?q=loc:"
                            + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                    Context context = getApplicationContext();
                    try {
                        ClipboardManager clipboard = (ClipboardManager)
                                context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", url);
                        // getSystemService can return null; then nothing is copied and no toast
                        // appears.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Location copied", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        Toast.makeText(getApplicationContext(), "can not copy text", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.share_your_location:

                if (currentLocation != null) {
                    String url = "http://maps.google.com/maps?q=loc:"
                            + currentLocation.getLatitude() + "," + currentLocation.getLongitude();

                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Location");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                        // A chooser lets the user pick which app receives the plain-text link.
                        startActivity(Intent.createChooser(sendIntent, "Share Location"));

                    } catch (Exception e) {

                        Toast.makeText(getApplicationContext(), "can not share Location", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

}
