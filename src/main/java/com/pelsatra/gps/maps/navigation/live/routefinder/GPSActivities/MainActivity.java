/*
 * Drives the app's home screen: a map showing the device's last known position, a ticking clock
 * and date, a navigation drawer, and buttons that open the feature screens or hand off to the Maps
 * app, email, sharing and speech recognition. Position comes from the fused provider's cached last
 * location, which cacheLastLocation and updateCurrentLocation write into currentLocation. A
 * 2-second retry loop calls updateCurrentLocation until that field is set, and onMapReady and the
 * my-location button call it again to redraw the marker. Ads are on only while two stored purchase
 * strings are both empty, and the billing observer attached in onResume fills them when a purchase
 * is reported. The place picker and the speech recognizer answer through onActivityResult under
 * request codes 1 and 4456, and both end in a navigation intent pinned to the Maps app.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.ActivityRemoveAds;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPServices.AddressService;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;
import app.gps.maps.navigation.live.route.finder.listeners.InstallReferrerListener;
import app.gps.maps.navigation.live.route.finder.listeners.RateUsClickListener;
import app.gps.maps.navigation.live.route.finder.listeners.RatingChangeListener;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseStatus;
import app.gps.maps.navigation.live.route.finder.billing.viewmodel.BillingViewModel;
import app.adapter.AdHelper;
import app.adapter.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own drawer listener, map callback and click listener, so the single switch in
 * onClick dispatches every tap by view id.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public Context baseContext;
    public GoogleMap googleMap;
    /**
     * Both clients are replaced with new instances on each call: this one by
     * updateCurrentLocation, lastLocationClient by cacheLastLocation. The instances built in
     * onCreate are therefore overwritten before they are used.
     */
    public FusedLocationProviderClient locationClient;
    public FusedLocationProviderClient lastLocationClient;
    /**
     * Last position from either fused-location callback, null until one arrives. The copy and
     * share actions, openLocalTransport and the retry runnable read it, and the retry runnable
     * stops polling once it is set.
     */
    public Location currentLocation;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Button shareLocationButton;
    public Button copyLocationButton;
    /**
     * Written by clockRunnable once a second.
     */
    public TextView currentTimeView;
    public Intent exitIntent;
    public ImageView locationImageView;
    /**
     * Latches to true the first time updateCurrentLocation starts AddressService, so the lookup
     * service is started at most once per activity instance even though location updates repeat.
     */
    public boolean addressRequested = false;
    /**
     * Top banner. It is assigned only when ads are on in onCreate or when a purchase is observed
     * in onResume, so the lifecycle methods must allow for null.
     */
    public AdView mainAdView;
    /**
     * Handed to AddressService in the start intent; it is built in onCreate on a Handler tied to
     * the main thread.
     */
    public AddressResultReceiver addressReceiver;
    public LocationManager locationManager;

    /**
     * Holds at most one loaded interstitial. It is null while none has loaded, once an ad has been
     * shown, after a failed load or show, and after a purchase. Click handlers test it to choose
     * between showing the ad and opening the screen at once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Second banner; like mainAdView it stays null when ads were off during onCreate and no
     * purchase has been observed.
     */
    public AdView locationAdView;
    /**
     * Two of its strings decide whether ads appear: ads are on only while getTransactionDetails()
     * and getLiveRoute() both return empty strings.
     */
    public PreferenceStore prefs;
    public BillingViewModel billingViewModel;
    /**
     * Set at the end of onCreate and subtracted in onBackPressed to log how long the screen was
     * open.
     */
    public long startTime = 0L;
    /**
     * Used as the bundle key for the elapsed time logged on back press.
     */
    public String screenName = "BaseActivity";
    /**
     * Stays null until the last lines of onCreate, and stays null for good when onCreate returned
     * early to request permission.
     */
    public FirebaseAnalytics analytics;

    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

    }

    /**
     * Reposts itself on a fresh Handler every 1000 ms, so after the first post from onCreate the
     * clock keeps ticking until the activity is destroyed. The output is 12-hour with a locale marker, e.g.
     * "03:07:09 PM".
     */
    public Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once the activity is destroyed. Without this check the reposts would
            // keep writing to a dead view every second.
            if (isDestroyed()) return;
            String currentTime =
                    new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault()).format(new Date());
            currentTimeView.setText(currentTime);

            // No handle to the posted callback is kept, so removeCallbacks cannot cancel it. The
            // isDestroyed check above is the only way the loop ends.
            Handler handler = new Handler();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Polls for a first position every 2000 ms, starting 2 s after onCreate. updateCurrentLocation
     * answers asynchronously, so the null test here only sees results from earlier calls. Polling
     * goes on until a success callback has stored a non-null location or the activity is
     * destroyed. Without location permission each tick does nothing and reposts, which lets a
     * later grant be picked up.
     */
    public Runnable locationRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) return;
            if(currentLocation == null) {
                updateCurrentLocation();
                Handler handler = new Handler();
                handler.postDelayed(this, 2000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Places must be initialised with the maps key before launchPlacesAutocomplete builds its
        // intent, so this runs ahead of any click handling.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        prefs = new PreferenceStore(this);

        //find locaton again
        Handler locationHandler = new Handler();
        // The first check runs 2 s after creation; after that the runnable schedules its own
        // follow-ups.
        locationHandler.postDelayed(locationRetryRunnable, 2000);

        shareLocationButton = findViewById(R.id.share_this_location);
        copyLocationButton = findViewById(R.id.copy_this_location);
        currentTimeView = findViewById(R.id.currentTime);
        toolbar = findViewById(R.id.appbar_toolbar);
        navigationView = findViewById(R.id.navigation_view);
        locationImageView = findViewById(R.id.get_location);

        // Each view registered here, plus the two location buttons below, is dispatched by id in
        // onClick. A new button needs both a registration and a matching case there.
        findViewById(R.id.FineRoute).setOnClickListener(this);
        findViewById(R.id.DriveRoute).setOnClickListener(this);
        findViewById(R.id.save_your_route).setOnClickListener(this);
        findViewById(R.id.PlacesNearBy).setOnClickListener(this);
        findViewById(R.id.route_of_traffic).setOnClickListener(this);
        findViewById(R.id.Map_of_Earth).setOnClickListener(this);
        findViewById(R.id.get_location).setOnClickListener(this);
        findViewById(R.id.transport_service).setOnClickListener(this);
        findViewById(R.id.navigate_voice).setOnClickListener(this);
        findViewById(R.id.CompassView).setOnClickListener(this);
        findViewById(R.id.share_your_location).setOnClickListener(this);
        findViewById(R.id.speedoMeter).setOnClickListener(this);
        findViewById(R.id.time_Zone).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_rate_us).setOnClickListener(this);
        findViewById(R.id.share_app).setOnClickListener(this);
        findViewById(R.id.GetSavedLocation).setOnClickListener(this);
        findViewById(R.id.btn_share_appps).setOnClickListener(this);
        findViewById(R.id.Remove_Adds).setOnClickListener(this);
        findViewById(R.id.privacyPolicy).setOnClickListener(this);

        shareLocationButton.setOnClickListener(this);
        copyLocationButton.setOnClickListener(this);

        lastLocationClient = new FusedLocationProviderClient(this);

        Handler handler = new Handler();
        // The first clock tick comes after 1 s, so until then the time view shows whatever the
        // layout gave it.
        handler.postDelayed(clockRunnable, 1000);

        TextView currentDateView = findViewById(R.id.currentDate);

        // Formatted once as weekday, day, abbreviated month and four-digit year in the default
        // locale. It is not refreshed, so it does not roll over at midnight while the screen stays
        // open.
        String currentDate =
                (new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault())).format(new Date());
        currentDateView.setText(currentDate);


        // Starts an asynchronous read of the cached last location; its result reaches
        // currentLocation only after onCreate has returned.
        cacheLastLocation();
        AdHelper.initializeAds(this, this.getApplicationContext());
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle;
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        toolbar.setTitle("GPS Maps and Navigation");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        // Sync the toggle indicator with the current drawer state
        toggle.syncState();

        // Connect to the Play Store install referrer service
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        InstallReferrerListener referrerListener = new InstallReferrerListener(this, referrerClient);
        // The listener receives both this activity and the client, so the connection result is
        // handled outside this class.
        referrerClient.startConnection(referrerListener);

        locationClient = new FusedLocationProviderClient(this);

        // getMapAsync calls onMapReady later. Drawing depends on that call, because
        // updateCurrentLocation skips the map while googleMap is null.
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.Map_of_this_Earth));

        if (null != mapFragment) {
            mapFragment.getMapAsync(this);
        }

        // A Handler built without arguments binds to the calling thread's looper, here the main
        // thread, so results delivered to the receiver run on the UI thread.
        addressReceiver = new MainActivity.AddressResultReceiver(new Handler());

        Context context = baseContext;
        baseContext = context;
        if (context != null) {
            locationManager = (LocationManager) context.getSystemService("location");
        }

        // Location counts as granted when either fine or coarse access is held. Only when both are
        // denied is fine access requested, with request code 1. The return then skips the ad setup
        // and the analytics line below, and onBackPressed allows for the null analytics that
        // follows.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            return;
        } else if (currentLocation != null) {
            currentLocation = locationManager.getLastKnownLocation("gps");
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title("Marker Label");
            markerOptions.snippet("Marker Description");
            googleMap.addMarker(markerOptions);
            CameraPosition cameraPosition = new CameraPosition(latLng, 14.0f, 0.0f, 0.0f);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // Both stored purchase strings empty means no purchase is recorded, so both banners and
        // the first interstitial are requested. With either string non-empty, none of these ads is
        // loaded.
        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
            mainAdView = findViewById(R.id.main_add);
            mainAdView.loadAd(new AdRequest.Builder().build());

            // The banner becomes visible only after an ad has loaded, so a failed request leaves
            // it at its layout visibility.
            mainAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mainAdView.setVisibility(View.VISIBLE);
                }
            });

            locationAdView = findViewById(R.id.adViewLocation);
            locationAdView.loadAd(new AdRequest.Builder().build());

            locationAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    locationAdView.setVisibility(View.VISIBLE);
                }
            });
            loadInterstitialAd();
        }



        this.analytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
    }

    /**
     * Requests one interstitial for the ad unit in the string resource. The callback stores it on
     * success and clears the field on failure, so a failed load makes taps open their screen
     * directly. Every dismissal, and every direct open while ads are on, calls this again to
     * refill.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                getResources().getString(R.string.AdmobIntersterial),adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        MainActivity.this.interstitialAd = loadedAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Stores the fused provider's cached last location without drawing on the map or starting the
     * address service. Without either permission it does nothing.
     */
    public final void cacheLastLocation() {
        this.lastLocationClient = new FusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

        } else {
            this.lastLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    Location location = (Location) result;
                    if (location != null) {
                        // Only a non-null result overwrites the field, so a missing cached
                        // location never erases an earlier one.
                        currentLocation = location;
                    }
                }
            });
        }
    }

    /**
     * Does the same read as cacheLastLocation, but a non-null result also triggers the one-time
     * address lookup and redraws the map. It is called by the retry runnable, by onMapReady and by
     * the my-location button, so each call re-centres on the latest cached location.
     */
    public final void updateCurrentLocation() {
        this.locationClient = new FusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
        } else {
            this.locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    final Location location = (Location) result;
                    if (location != null) {
                        currentLocation = location;
                        // With no Geocoder backend, addressRequested never becomes true, so the
                        // service is never started and this toast appears on every successful
                        // read.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(MainActivity.this,
                                    R.string.no_geocoder,
                                    Toast.LENGTH_LONG).show();
                        } else if (!addressRequested) {
                            addressRequested = true;
                            Intent serviceIntent = new Intent(MainActivity.this,
                                    AddressService.class);
                            // The receiver and the location travel under these package-prefixed
                            // extra keys, which form the contract with AddressService.
                            serviceIntent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.RECEIVER",
                                    addressReceiver);
                            serviceIntent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_EXTRA_LOCATION",
                                    location);
                            startService(serviceIntent);
                        }

                        if (googleMap != null) {
                            // clear() removes every earlier marker before the new one is added, so
                            // repeated calls leave a single "My Location" marker.
                            googleMap.clear();
                            LatLng position = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(position);
                            markerOptions.title("My Location");
                            googleMap.addMarker(markerOptions);
                            //location marker zoom
                            googleMap.setBuildingsEnabled(true);
                            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            // The camera jumps without animation to zoom 17, a close street-level
                            // view, on the satellite map type set just above.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0f));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        updateCurrentLocation();

        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            return;
        }

        googleMap.setMyLocationEnabled(true);
        // Returning false lets the map's default button behaviour, centring on the device, run as
        // well. The asynchronous read then redraws the marker and re-centres at zoom 17 when it
        // arrives.
        googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                updateCurrentLocation();
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu; its remove_ads item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // Elapsed seconds are logged as a string under screenName. For example, 83,500 ms after
        // startTime gives "83.5". The event is logged on every back press, including one that only
        // closes the drawer.
        bundle.putString(this.screenName, String.valueOf((System.currentTimeMillis() - startTime) / 1000.0));

        if (this.analytics != null) {
            this.analytics.logEvent("moduleStartAt", bundle);
        }

        // While the start drawer is open, back closes it instead of leaving the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            exitIntent = new Intent(MainActivity.this, ExitActivity.class);
            // ExitActivity starts in a fresh task with this one cleared.
            exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(exitIntent);
            // Called right after startActivity so that the custom slide pair replaces the default
            // transition.
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.slide_out_right_anim);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            // This pattern is shared by the feature buttons below. With ads on and an interstitial
            // loaded, the target screen opens only from onAdDismissedFullScreenContent(), which also starts
            // loading the next ad. An ad that fails to show is dropped and the error callback takes
            // the same way. With no ad loaded, the screen opens at once.
            case R.id.CompassView:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, CompassSensorActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field as soon as the ad is on screen means the same
                                // ad object is never shown twice. A tap made before the reload
                                // completes opens its screen without an ad.
                                interstitialAd = null;                        }
                        });
                    } else {
                        // With ads on but nothing loaded, a load is started for the next tap and
                        // the screen opens without waiting.
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                        startActivity(new Intent(this, CompassSensorActivity.class));
                    }
                }else {
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                    startActivity(new Intent(this, CompassSensorActivity.class));
                }


                break;
            // Opens the full-screen place picker instead of an activity of this app. The chosen
            // place returns through onActivityResult with request code 1 and is handed to the Maps
            // app for navigation.
            case R.id.DriveRoute:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                launchPlacesAutocomplete();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        launchPlacesAutocomplete();
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    launchPlacesAutocomplete();
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.FineRoute:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, FinderRouteActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                            startActivity(new Intent(this, FinderRouteActivity.class));
                            if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                                loadInterstitialAd();
                            }
                    }
                }else {
                    startActivity(new Intent(this, FinderRouteActivity.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.GetSavedLocation:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, GetSavedLocation.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                            startActivity(new Intent(this, GetSavedLocation.class));
                            if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                                loadInterstitialAd();
                            }
                    }
                }else {
                    startActivity(new Intent(this, GetSavedLocation.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.Map_of_Earth:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(MainActivity.this, TrafficeActivity.class);
                                // TrafficeActivity serves both this case and route_of_traffic; the
                                // boolean extra picks the mode, false here and true there.
                                intent.putExtra("istraffic_or_earth", false);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                            intent = new Intent(this, TrafficeActivity.class);
                            intent.putExtra("istraffic_or_earth", false);
                            startActivity(intent);
                            if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                                loadInterstitialAd();
                            }
                    }
                }else {
                    intent = new Intent(this, TrafficeActivity.class);
                    intent.putExtra("istraffic_or_earth", false);
                    startActivity(intent);
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.PlacesNearBy:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, PlacesNearbyActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        startActivity(new Intent(this, PlacesNearbyActivity.class));
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    startActivity(new Intent(this, PlacesNearbyActivity.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            // The purchase screen opens without an ad in every state.
            case R.id.Remove_Adds:
                intent = new Intent(this, ActivityRemoveAds.class);
                startActivity(intent);
                break;
            // Both share buttons share the store link through one handler.
            case R.id.btn_share_appps:
            case R.id.share_app:
                shareApp();
                break;
            case R.id.copy_this_location:
                if (currentLocation != null) {
                    String locationUrl = "http://maps.google.com/maps?q=loc:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                    Context context = getApplicationContext();
                    Toast toast;
                    try {
                        if (locationUrl == null) {
                            toast = Toast.makeText(MainActivity.this,
                                    "Waiting for location", Toast.LENGTH_SHORT);

                        } else {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", locationUrl);
                            // Without a clipboard service the case returns before any toast is
                            // shown.
                            if (clipboard == null) return;
                            clipboard.setPrimaryClip(clip);
                            toast = Toast.makeText(getApplicationContext(), "Location copied", Toast.LENGTH_SHORT);

                        }

                        toast.show();
                    } catch (Exception e) {
                        // Any exception raised while copying is reported by this toast instead of
                        // propagating.
                        Toast.makeText(getApplicationContext(), "can not copy text", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.get_location:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, LocationCurrentActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        startActivity(new Intent(this, LocationCurrentActivity.class));
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    startActivity(new Intent(this, LocationCurrentActivity.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }


                break;
            // Starts speech recognition after the ad. The spoken phrase returns through
            // onActivityResult under request code 4456.
            case R.id.navigate_voice:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startVoiceSearch();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                            }
                        });

                    } else {
                        startVoiceSearch();
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    startVoiceSearch();
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;

            case R.id.privacyPolicy:
                intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.route_of_traffic:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(MainActivity.this, TrafficeActivity.class);
                                intent.putExtra("istraffic_or_earth", true);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        intent = new Intent(this, TrafficeActivity.class);
                        intent.putExtra("istraffic_or_earth", true);
                        startActivity(intent);
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    intent = new Intent(this, TrafficeActivity.class);
                    intent.putExtra("istraffic_or_earth", true);
                    startActivity(intent);
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.save_your_route:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, RouteSavedActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        startActivity(new Intent(this, RouteSavedActivity.class));
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    startActivity(new Intent(this, RouteSavedActivity.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            case R.id.share_this_location:
                // Builds the same link format as the copy case and offers it through a share
                // chooser. With no position stored, the tap does nothing.
                if (currentLocation != null) {
                    String locationUrl = "http://maps.google.com/maps?q=loc:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                    try {

                        if (currentLocation == null) {
                            Toast.makeText(MainActivity.this,
                                    "Waiting for Location", Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Location");
                            intent.putExtra(Intent.EXTRA_TEXT, locationUrl);
                            startActivity(Intent.createChooser(intent, "Share Location"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "can not share Location", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.share_your_location:
                // When no position is stored, cacheLastLocation only starts an asynchronous read,
                // so shareLocation below still sees null on this tap. The link building then
                // throws inside its try and the user gets the "can not share Location" toast. A
                // later tap succeeds once the read has stored a location.
                if (currentLocation == null) {
                    cacheLastLocation();
                    if (locationImageView == null) {
                        return;
                    }
                }
                shareLocation();
                break;
            case R.id.speedoMeter:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Intent intent = new Intent(MainActivity.this, SpeedoMeterActivity.class);
                                // Every path into SpeedoMeterActivity from this screen passes
                                // IsFromLand as false.
                                intent.putExtra("IsFromLand", false);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        intent = new Intent(this, SpeedoMeterActivity.class);
                        intent.putExtra("IsFromLand", false);
                        startActivity(intent);
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    intent = new Intent(this, SpeedoMeterActivity.class);
                    intent.putExtra("IsFromLand", false);
                    startActivity(intent);
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }


                break;
            case R.id.time_Zone:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(MainActivity.this, TimezoneActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        startActivity(new Intent(this, TimezoneActivity.class));
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                    }
                }else {
                    startActivity(new Intent(this, TimezoneActivity.class));
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                }

                break;
            // Hands off to the Maps app rather than to an activity of this app; openLocalTransport
            // builds the query.
            case R.id.transport_service:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                openLocalTransport();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;                        }
                        });
                    } else {
                        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                            loadInterstitialAd();
                        }
                        openLocalTransport();
                    }
                }else {
                    if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                        loadInterstitialAd();
                    }
                    openLocalTransport();
                }

                break;
            case R.id.tv_feedback:
                // sendFeedbackEmail URL-encodes the subject and body before putting them into the
                // mailto URI.
                sendFeedbackEmail("Feedback", "Thanks for your feedback. If you have any suggestion then tell us");
                break;
            case R.id.tv_rate_us:
                try {
                    // One-slot array shared by the change listener and the OK-button listener, so
                    // the OK handler reads the rating the user last set.
                    float[] rating = new float[1];
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View dialogView = inflater.inflate(R.layout.rate_us_dialog, null);
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setCancelable(true);
                    final AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    final RatingBar ratingBar = dialogView.findViewById(R.id.Newratingbar);
                    // Attached before setRating(5), so the five stars shown at first count.
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, rating));
                    ratingBar.setRating(5);
                    View actionOk = dialogView.findViewById(R.id.btn_yes_exit);
                    actionOk.setOnClickListener(new RateUsClickListener(this, rating, dialog));
                } catch (Exception e) {

                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4456 is the request code used by startVoiceSearch.
        if (requestCode == 4456 && resultCode == RESULT_OK && intent != null) {
            // The recognizer returns a list of candidate phrases; only the first is used.
            ArrayList<String> matches = intent.getStringArrayListExtra("android.speech.extra.RESULTS");


            if (matches != null && matches.size() > 0) {
                Toast.makeText(this, "" + matches.get(0), Toast.LENGTH_SHORT).show();

                // The phrase goes into a turn-by-turn URI without encoding, so "central station"
                // becomes google.navigation:q=central station. The intent is pinned to the Maps
                // app package so no other handler receives it.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + matches.get(0));
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");

                // resolveActivity returns null when the pinned package is missing, and the code
                // shows a dialog instead of letting startActivity throw.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    AdHelper.showDialog(this, this, "App not Found", "Your mobile device does not have google Maps!");
                }

            }
        }
        // Request code 1 is the one launchPlacesAutocomplete uses. The permission requests also
        // use 1, but their answers arrive through the permission callback, not here.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && intent != null) {
                Place place = Autocomplete.getPlaceFromIntent(intent);
                // LAT_LNG was requested as a field, so a normal selection carries coordinates. For
                // example, 48.8584, 2.2945 becomes google.navigation:q=48.8584,2.2945. If the Maps
                // app is missing nothing happens, whereas the voice path shows a dialog.
                LatLng latLng = place.getLatLng();
                if (latLng != null) {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
                    Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                } else {
                    AdHelper.showDialog(this, this, "Destination", "Kindly select destination first");
                }
            } else if (resultCode == 2) {
                Autocomplete.getStatusFromIntent(intent);
                Toast.makeText(this, "Failed To Load Palces", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a geo URI that searches for local transport. With a stored position of 40.7, -74.0 it
     * becomes geo:40.7,-74.0?z=10&q=Local Transport, zoom 10 around the user. Without one it sends
     * geo:0,0 with only the query, leaving the area to the Maps app. The query text is not
     * encoded, and nothing happens if the Maps app is absent.
     */
    public final void openLocalTransport() {
        Uri mapUri = null;
        if (currentLocation != null) {
            mapUri = Uri.parse("geo:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "?z=" + 10 + "&q=Local Transport");
        } else {

            mapUri = Uri.parse("geo:0,0?q=Local Transport");
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);

        }
    }

    /**
     * Launches the system speech recognizer with a free-form language model and the default
     * locale. Request code 4456 ties the reply to onActivityResult. A device with no recognizer
     * throws ActivityNotFoundException, which is turned into a "Not Supported" dialog.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT", "Say Something !");
        try {
            startActivityForResult(intent, 4456);
        } catch (ActivityNotFoundException notFound) {
            AdHelper.showDialog(getApplicationContext(), this, "Not Supported", "Your device does not support voice input!");
        }
    }

    /**
     * Opens this package's store page through an HTTPS link. resolveActivity guards against a
     * device with no app able to open it, and then nothing happens.
     */
    public final void openPlayStorePage() {
        Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, storeUri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Composes a mailto URI with an empty cc and the given subject and body run through
     * Uri.encode, so spaces and symbols survive; a space in the body becomes %20. With no mail
     * handler on the device, startActivity throws, and the exception is caught and ignored.
     */
    public final void sendFeedbackEmail(String subject, String body) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + "feedback@mail.example" + "?cc=" + "" + "&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
        }
    }

    /**
     * Shares the store link for getPackageName() through a chooser. Any exception ends in a "can
     * not share App" toast.
     */
    public final void shareApp() {
        try {
            String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            intent.putExtra(Intent.EXTRA_TEXT, appUrl);
            startActivity(Intent.createChooser(intent, "Share App using !"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on currentLocation being set. If it is null, the string building throws inside the
     * try and produces the "can not share Location" toast rather than a crash.
     */
    public final void shareLocation() {
        try {
            String locationUrl = "http://maps.google.com/maps?q=loc:" + this.currentLocation.getLatitude() + "," + this.currentLocation.getLongitude();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Location");
            intent.putExtra(Intent.EXTRA_TEXT, locationUrl);
            startActivity(Intent.createChooser(intent, "Share Location"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not share Location", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only ID, NAME and LAT_LNG are requested. onActivityResult navigates by LAT_LNG, so dropping
     * that field would leave latLng null and show the "select destination" dialog. Request code 1
     * routes the result to onActivityResult.
     */
    public final void launchPlacesAutocomplete() {
        List fields = Arrays.asList(new Place.Field[]{Place.Field.ID,
                Place.Field.NAME, Place.Field.LAT_LNG
        });

        startActivityForResult(new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                fields).build(this), 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, but only remove_ads triggers any action.
        if (menuItem.getItemId() == R.id.remove_ads) {
            startActivity(new Intent(this, ActivityRemoveAds.class));
        }
        return true;
    }

    /**
     * The drawer's rows are plain views with their own click handling, so a menu item only closes
     * the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the top banner is resumed here and paused in onPause; the location banner is only
        // destroyed, in onDestroy.
        if (mainAdView != null) {
            mainAdView.resume();
        }

        // ViewModelProvider scoped to this activity returns the same BillingViewModel on every
        // resume, and the observer is tied to this activity's lifecycle.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        billingViewModel.billingFlow.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                PurchaseStatus status = (PurchaseStatus) value;
                if (status != null) {
                    // A reported purchase stores the package name in both preference strings,
                    // which turns off the ad check in onCreate and onClick. Both banners are
                    // hidden and any loaded interstitial is dropped. The banner views are looked
                    // up again because the fields are set only when ads were loaded in onCreate.
                    if (status.isPurchased) {
                        prefs.setLiveRoute(getPackageName());
                        prefs.setTransactionDetails(getPackageName());
                        mainAdView = findViewById(R.id.main_add);
                        mainAdView.setVisibility(View.GONE);
                        locationAdView = findViewById(R.id.adViewLocation);
                        locationAdView.setVisibility(View.GONE);
                        interstitialAd = null;
                    } else {
                        // For a status that is not purchased, two preference keys are overwritten
                        // with empty strings, each committed synchronously.
                        prefs.editor.putString("gpsmapliveroutenavigation","").commit();
                        prefs.editor.putString("gpsmapstransactiondetailsoffline","").commit();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainAdView != null) {
            mainAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both banners are released, and either may be null when ads were never loaded.
        if (mainAdView != null) {
            mainAdView.destroy();
        }
        if (locationAdView != null) {
            locationAdView.destroy();
        }
    }
}
