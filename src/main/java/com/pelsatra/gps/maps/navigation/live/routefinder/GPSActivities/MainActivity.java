package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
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
import com.pelsatra.gps.maps.navigation.live.routefinder.purchase.data.entity.PurchaseStatus;
import app.gps.maps.navigation.live.route.finder.billing.viewmodel.BillingViewModel;
import app.adapter.AdHelper;
import app.adapter.PreferenceStore;

import e.b.c.j_2;
import e.q.a0;
import e.q.r;

import f.d.b.e.a.k;
import f.d.b.e.d.n.m;
import f.d.b.e.i.c;
import f.d.b.e.i.e_2;
import f.d.b.e.m.h_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Home screen with the map and current position, a clock, a drawer and the feature buttons.
 * Banners and the interstitials before each feature are shown only while no purchase is stored in
 * prefs.
 */
public class MainActivity extends j_2 implements NavigationView.a, e_2, View.OnClickListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public Context baseContext;
    public c googleMap;
    public f.d.b.e.h.a locationClient;
    public f.d.b.e.h.a lastLocationClient;
    public Location currentLocation;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Button shareLocationButton;
    public Button copyLocationButton;
    public TextView currentTimeView;
    public Intent exitIntent;
    public ImageView locationImageView;
    public boolean addressRequested = false;
    public AdView mainAdView;
    public AddressResultReceiver addressReceiver;
    public LocationManager locationManager;

    public f.d.b.e.a.y.a interstitialAd;
    public AdView locationAdView;
    public PreferenceStore prefs;
    public BillingViewModel billingViewModel;
    public long startTime = 0L;
    public String screenName = "BaseActivity";
    public FirebaseAnalytics analytics;

    /**
     * Created in onCreate with a Handler on the main thread, so results sent to it are delivered
     * there. It reaches AddressService inside the start intent.
     */
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

    }

    /**
     * Reposts itself on a fresh Handler every 1000 ms, so after the first post from onCreate the
     * clock keeps ticking while the looper runs. The output is 12-hour with a locale marker, e.g.
     * "03:07:09 PM".
     */
    public Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            String currentTime =
                    new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault()).format(new Date());
            currentTimeView.setText(currentTime);

            Handler handler = new Handler();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Polls every 2000 ms while currentLocation is null. It stops rescheduling as soon as any path
     * (this one, cacheLastLocation or the map callback) has set it.
     */
    public Runnable r_location = new Runnable() {
        @Override
        public void run() {
            if(currentLocation == null) {
                updateCurrentLocation();
                Handler handler = new Handler();
                handler.postDelayed(this, 2000);
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);

        // Must run before launchPlacesAutocomplete builds its intent.
        Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        prefs = new PreferenceStore(this);

        //find locaton again
        Handler handler_l = new Handler();
        handler_l.postDelayed(r_location, 2000);

        shareLocationButton = findViewById(R.id.share_this_location);
        copyLocationButton = findViewById(R.id.copy_this_location);
        currentTimeView = findViewById(R.id.currentTime);
        toolbar = findViewById(R.id.appbar_toolbar);
        navigationView = findViewById(R.id.navigation_view);
        locationImageView = findViewById(R.id.get_location);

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

        lastLocationClient = new f.d.b.e.h.a(this);

        Handler handler = new Handler();
        handler.postDelayed(clockRunnable, 1000);

        TextView currentDateView = findViewById(R.id.currentDate);

        // Set once here; unlike the time, it is not refreshed while the activity lives.
        String currentDate =
                (new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault())).format(new Date());
        currentDateView.setText(currentDate);


        cacheLastLocation();
        AdHelper.initialize(this, this.getApplicationContext());
        drawerLayout = findViewById(R.id.drawer_layout);

        navigationView.setNavigationItemSelectedListener(this);

        e.b.c.c toggle;
        toggle = new e.b.c.c(this, drawerLayout, toolbar, R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        // Register the toggle as a drawer listener
        if (drawerLayout.x == null) {
            drawerLayout.x = new ArrayList<>();
        }
        drawerLayout.x.add(toggle);
        toolbar.setTitle("GPS Maps and Navigation");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        // Sync the toggle indicator with the current drawer state
        toggle.e(toggle.b.n(8388611) ? 1.0f : 0.0f);
        e.b.e.a.d_2 indicator = toggle.c;
        int descriptionRes = toggle.b.n(8388611) ? toggle.e : toggle.d;
        // Warns at most once per toggle, because the flag is set after the first warning.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(indicator, descriptionRes);

        // Connect to the Play Store install referrer service
        f.a.b.a.b_2 referrerClient = new f.a.b.a.b_2(this);
        InstallReferrerListener referrerListener = new InstallReferrerListener(this, referrerClient);
        connect:
        {
            if (referrerClient.b()) {
                e.v.a.x("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                referrerListener.a(0);
            } else {
                // State 1 means a connection is already in progress and state 3 means the client
                // was closed. Both are reported as 3 without binding again.
                int clientState = referrerClient.a_4;
                if (clientState == 1) {
                    e.v.a.y("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                    referrerListener.a(3);
                } else if (clientState != 3) {
                    e.v.a.x("InstallReferrerClient", "Starting install referrer service setup.");
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // Only a Play Store service is accepted. The first resolved match must belong
                    // to that package and carry a class name.
                    List<ResolveInfo> services = referrerClient.b.getPackageManager().queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo;
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClient.b.getPackageManager();
                            boolean playStoreSupported;
                            try {
                                // 128 is PackageManager.GET_META_DATA. 80837300 is the lowest
                                // accepted versionCode, matching "8.3.73" in the log message. A
                                // missing package counts as unsupported.
                                playStoreSupported = packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException notFound) {
                                playStoreSupported = false;
                            }
                            if (playStoreSupported) {
                                Intent bindIntent = new Intent(serviceIntent);
                                f.a.b.a.b_2.b_3 connection = referrerClient.new b_3(referrerListener, null);
                                referrerClient.d = connection;
                                boolean bound;
                                try {
                                    // Flag 1 is Context.BIND_AUTO_CREATE. On success nothing is
                                    // reported to the listener from here, while every failure
                                    // branch reports at once.
                                    bound = referrerClient.b.bindService(bindIntent, connection, 1);
                                } catch (SecurityException securityException) {
                                    e.v.a.y("InstallReferrerClient", "No permission to connect to service.");
                                    referrerClient.a_4 = 0;
                                    referrerListener.a(4);
                                    // Leaves the labeled block, so the bound/not-bound handling
                                    // below is skipped.
                                    break connect;
                                }
                                if (bound) {
                                    e.v.a.x("InstallReferrerClient", "Service was bonded successfully.");
                                } else {
                                    e.v.a.y("InstallReferrerClient", "Connection to service is blocked.");
                                    referrerClient.a_4 = 0;
                                    referrerListener.a(1);
                                }
                            } else {
                                e.v.a.y("InstallReferrerClient",
                                        "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                referrerClient.a_4 = 0;
                                referrerListener.a(2);
                            }
                        } else {
                            e.v.a.y("InstallReferrerClient",
                                    "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.a_4 = 0;
                            referrerListener.a(2);
                        }
                    } else {
                        referrerClient.a_4 = 0;
                        e.v.a.x("InstallReferrerClient", "Install Referrer service unavailable on device.");
                        referrerListener.a(2);
                    }
                } else {
                    e.v.a.y("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                    referrerListener.a(3);
                }
            }
        }

        locationClient = new f.d.b.e.h.a(this);

        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().H(R.id.Map_of_this_Earth));

        // Without the fragment, googleMap stays null and location updates only set
        // currentLocation.
        if (null != mapFragment) {
            mapFragment.d(this);
        }

        addressReceiver = new MainActivity.AddressResultReceiver(new Handler());

        Context context = baseContext;
        baseContext = context;
        if (context != null) {
            locationManager = (LocationManager) context.getSystemService("location");
        }

        if (e.i.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                e.i.c.a.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            e.i.b.a.f(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            // Returning here skips the ad setup and the analytics setup below. For this instance
            // no banner or interstitial is requested from onCreate, and analytics stays null;
            // onBackPressed checks for that null.
            return;
        } else if (currentLocation != null) {
            currentLocation = locationManager.getLastKnownLocation("gps");
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            f.d.b.e.i.h.c markerOptions = new f.d.b.e.i.h.c();
            markerOptions.o(latLng);
            markerOptions.f_3 = "Marker Label";
            markerOptions.g = "Marker Description";
            googleMap.a(markerOptions);
            CameraPosition cameraPosition = new CameraPosition(latLng, 14.0f, 0.0f, 0.0f);
            c map = googleMap;
            f.d.b.e.e.b_2 cameraUpdate;
            try {
                f.d.b.e.i.g.a updateFactory = f.d.b.e.i.b_2.a;
                m.i(updateFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = updateFactory.m1(cameraPosition);
                Objects.requireNonNull(cameraUpdate, "null reference");
            } catch (RemoteException remoteException) {
                throw new f.d.b.e.i.h.d_2(remoteException);
            }
            try {
                map.a.D2(cameraUpdate);
            } catch (RemoteException remoteException) {
                throw new f.d.b.e.i.h.d_2(remoteException);
            }
        }

        // Both stored values are empty only while no purchase has been recorded. The purchase
        // observer in onResume fills both, and that turns off every ad path in this class.
        if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
            mainAdView = findViewById(R.id.main_add);
            f.d.b.e.a.e_2.a adRequestBuilder_store = new f.d.b.e.a.e_2.a();
            f.d.b.e.a.e_2 adViewRequest_store = new f.d.b.e.a.e_2(adRequestBuilder_store);
            mainAdView.b(adViewRequest_store);

            // The banner becomes visible only from this listener, so it keeps its layout
            // visibility until then.
            mainAdView.setAdListener(new f.d.b.e.a.c() {
                @Override
                public void l() {
                    mainAdView.setVisibility(View.VISIBLE);
                }
            });

            locationAdView = findViewById(R.id.adViewLocation);
            f.d.b.e.a.e_2.a adRequestBuilder_store_ = new f.d.b.e.a.e_2.a();
            f.d.b.e.a.e_2 adViewRequest_store_ = new f.d.b.e.a.e_2(adRequestBuilder_store_);
            locationAdView.b(adViewRequest_store_);

            locationAdView.setAdListener(new f.d.b.e.a.c() {
                @Override
                public void l() {
                    locationAdView.setVisibility(View.VISIBLE);
                }
            });
            loadInterstitialAd();
        }



        this.analytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
    }

    /**
     * A loaded ad replaces any previous one. On failure the field becomes null, and the click
     * handlers then open screens directly instead of going through an ad.
     */
    public final void loadInterstitialAd() {
        f.d.b.e.a.e_2.a adRequestBuilder = new f.d.b.e.a.e_2.a();
        f.d.b.e.a.e_2 adViewRequest = new f.d.b.e.a.e_2(adRequestBuilder);

        f.d.b.e.a.y.a.a(this,
                getResources().getString(R.string.AdmobIntersterial),adViewRequest,
                new f.d.b.e.a.y.b_2() {
                    @Override
                    public void b(Object loadedAd) {
                        MainActivity.this.interstitialAd = (f.d.b.e.a.y.a) loadedAd;
                    }

                    @Override
                    public void a( k loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Fills currentLocation from the last known position. It does not touch the map or start
     * AddressService. Without fine or coarse location it does nothing.
     */
    public final void cacheLastLocation() {
        this.lastLocationClient = new f.d.b.e.h.a(this);
        if (e.i.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                e.i.c.a.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {

        } else {
            this.lastLocationClient.d().f(this, new h_2() {
                @Override
                public void a(Object result) {
                    Location location = (Location) result;
                    if (location != null) {
                        currentLocation = location;
                    }
                }
            });
        }
    }

    /**
     * Requests a location only when fine or coarse location passes the check; otherwise it returns
     * without asking for permission. A non-null result becomes currentLocation even before the map
     * is ready.
     */
    public final void updateCurrentLocation() {
        this.locationClient = new f.d.b.e.h.a(this);
        if (e.i.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                e.i.c.a.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
        } else {
            this.locationClient.d().f(this, new h_2() {
                @Override
                public void a(Object result) {
                    final Location location = (Location) result;
                    if (location != null) {
                        currentLocation = location;
                        // Without a geocoder this toast repeats on every location update and no
                        // address is ever requested.
                        if (!Geocoder.isPresent()) {
                            Toast.makeText(MainActivity.this,
                                    (int) R.string.no_geocoder,
                                    Toast.LENGTH_LONG).show();
                        } else if (!addressRequested) {
                            // Set before starting the service, so AddressService is started at
                            // most once per activity instance however often the location
                            // refreshes.
                            addressRequested = true;
                            Intent serviceIntent = new Intent(MainActivity.this,
                                    AddressService.class);
                            serviceIntent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.RECEIVER",
                                    addressReceiver);
                            serviceIntent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_EXTRA_LOCATION",
                                    location);
                            startService(serviceIntent);
                        }

                        // Map drawing is skipped until the map callback has stored googleMap.
                        if (googleMap != null) {
                            googleMap.b();
                            LatLng position = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                            f.d.b.e.i.h.c markerOptions = new f.d.b.e.i.h.c();
                            markerOptions.o(position);
                            markerOptions.f_3 = "My Location";
                            googleMap.a(markerOptions);
                            //location marker zoom
                            googleMap.d(true);
                            googleMap.e(2);
                            googleMap.c(f.d.b.e.i.b_2.f(position, 17.0f));
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the map before calling updateCurrentLocation, which draws only once googleMap is set.
     */
    @Override
    public void b(c googleMap) {
        this.googleMap = googleMap;
        updateCurrentLocation();

        if (e.i.c.a.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                e.i.c.a.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            // Request code 1. Returning here means the map callbacks below are not set up.
            e.i.b.a.f(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            return;
        }

        googleMap.f(true);
        googleMap.g(new c.a() {
            @Override
            public boolean a() {
                // Each time this fires, the location is refreshed and the marker redrawn.
                updateCurrentLocation();
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        String str = this.screenName;
        Bundle bundle = new Bundle();
        // Seconds since the end of onCreate, keyed by screenName; e.g. 90500 ms gives "90.5".
        bundle.putString(str, String.valueOf((double)(System.currentTimeMillis() - startTime) / 1000.0));

        if (this.analytics != null) {
            this.analytics.a("moduleStartAt", bundle);
        }

        // 8388611 is Gravity.START. While that drawer is open, back closes it (3 is Gravity.LEFT)
        // instead of leaving the screen.
        if (drawerLayout.n(8388611)) {
            drawerLayout.b(3);
        } else {
            exitIntent = new Intent(MainActivity.this, ExitActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. 268468224 is FLAG_ACTIVITY_NEW_TASK |
            // FLAG_ACTIVITY_CLEAR_TASK, so ExitActivity starts in a fresh task with this one
            // cleared.
            exitIntent.addFlags(67108864);
            exitIntent.addFlags(268468224);
            startActivity(exitIntent);
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.slide_out_right_anim);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            // This pattern is shared by the feature buttons below. With ads on and an interstitial
            // loaded, the target screen opens only from the callback's a(), which also starts
            // loading the next ad. The error callback is empty, so no screen opens from it. With
            // no ad loaded, the screen opens at once.
            case R.id.CompassView:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, CompassSensorActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {

                            }

                            @Override
                            public void c() {
                                // Clearing the reference means this ad object is used at most
                                // once. The next tap opens the screen directly unless a reload has
                                // finished by then.
                                interstitialAd = null;                        }
                        });
                    } else {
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
            case R.id.DriveRoute:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                launchPlacesAutocomplete();
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {

                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, FinderRouteActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, GetSavedLocation.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {

                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                Intent intent = new Intent(MainActivity.this, TrafficeActivity.class);
                                intent.putExtra("istraffic_or_earth", false);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {

                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, PlacesNearbyActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
            case R.id.Remove_Adds:
                intent = new Intent(this, ActivityRemoveAds.class);
                startActivity(intent);
                break;
            case R.id.btn_share_appps:
            case R.id.share_app:
                shareApp();
                break;
            case R.id.copy_this_location:
                // Taps are ignored until a location is known.
                if (currentLocation != null) {
                    String urlAddressll = "http://maps.google.com/maps?q=loc:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                    Context context = getApplicationContext();
                    Toast toast;
                    try {
                        if (urlAddressll == null) {
                            toast = Toast.makeText(MainActivity.this,
                                    "Waiting for location", Toast.LENGTH_SHORT);

                        } else {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", urlAddressll);
                            // Without a clipboard service the tap ends silently, with no toast.
                            if (clipboard == null) return;
                            clipboard.setPrimaryClip(clip);
                            toast = Toast.makeText(getApplicationContext(), "Location copied", Toast.LENGTH_SHORT);

                        }

                        toast.show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "can not copy text", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.get_location:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, LocationCurrentActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
            case R.id.navigate_voice:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startVoiceSearch();
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                Intent intent = new Intent(MainActivity.this, TrafficeActivity.class);
                                intent.putExtra("istraffic_or_earth", true);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, RouteSavedActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                if (currentLocation != null) {
                    String urlAddress = "http://maps.google.com/maps?q=loc:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                    try {

                        if (currentLocation == null) {
                            Toast.makeText(MainActivity.this,
                                    "Waiting for Location", Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            String shareBody = "Location";
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                            intent.putExtra(Intent.EXTRA_TEXT, urlAddress);
                            startActivity(Intent.createChooser(intent, "Share Location"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "can not share Location", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.share_your_location:
                // cacheLastLocation fills currentLocation asynchronously, so on a first tap it can
                // still be null when shareLocation runs.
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                Intent intent = new Intent(MainActivity.this, SpeedoMeterActivity.class);
                                intent.putExtra("IsFromLand", false);
                                startActivity(intent);
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                startActivity(new Intent(MainActivity.this, TimezoneActivity.class));
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
            case R.id.transport_service:
                if (prefs.getTransactionDetails().equals("") && prefs.getLiveRoute().equals("")) {
                    if (interstitialAd != null) {
                        interstitialAd.d(this);
                        interstitialAd.b(new f.d.b.e.a.j_2() {
                            @Override
                            public void a() {
                                openLocalTransport();
                                loadInterstitialAd();
                            }

                            @Override
                            public void b(f.d.b.e.a.a adError) {
                            }

                            @Override
                            public void c() {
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
                sendFeedbackEmail("Feedback", "Thanks for your feedback. If you have any suggestion then tell us");
                break;
            case R.id.tv_rate_us:
                // A one-element array lets the change listener and the OK listener share one
                // mutable value.
                try {
                    float[] rating = new float[1];
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View dialogView = inflater.inflate(R.layout.rate_us_dialog, null);
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setCancelable(true);
                    final AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    final RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.Newratingbar);
                    ratingBar.setRating(5);
                    View actionOk = dialogView.findViewById(R.id.btn_yes_exit);
                    actionOk.setOnClickListener(new RateUsClickListener(this, rating, dialog));
                    // Attached after setRating(5), so the initial five stars never reach
                    // rating[0]. It stays 0 until the user moves the bar.
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, rating));
                } catch (Exception e) {

                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4456 is the request code used by startVoiceSearch, and -1 is RESULT_OK.
        if (requestCode == 4456 && resultCode == -1 && intent != null) {
            ArrayList<String> stringArrayList = intent.getStringArrayListExtra("android.speech.extra.RESULTS");


            if (stringArrayList != null && stringArrayList.size() > 0) {
                // Shows the recognizer's first match, then asks Maps to navigate to it as a
                // free-text destination.
                Toast.makeText(this, "" + ((String) stringArrayList.get(0)), Toast.LENGTH_SHORT).show();

                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + ((String) stringArrayList.get(0)));
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");

                // Only the Maps app is targeted; when it is not installed, the user gets a dialog.
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    AdHelper.showDialog(this, this, "App not Found", "Your mobile device does not have google Maps!");
                }

            }
        }
        // Request code 1 comes from launchPlacesAutocomplete. Permission requests also use 1 but
        // are answered through a different callback.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && intent != null) {
                Place place = Autocomplete.getPlaceFromIntent(intent);
                LatLng latLng = place.getLatLng();
                // Without coordinates no navigation intent can be built, so the user is asked to
                // pick a destination instead.
                if (latLng != null) {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.e + "," + latLng.f_3);
                    Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // When Maps is not installed nothing happens here; unlike the voice path, no
                    // dialog is shown.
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
     * Uses zoom 10 around the current position, e.g. "geo:48.85,2.35?z=10&q=Local Transport". With
     * no fix, geo:0,0 leaves the area of the query to the maps app. Nothing happens when Maps is
     * not installed.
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
     * The result arrives in onActivityResult with request code 4456.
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
     * Does nothing when no app can open the store link.
     */
    public final void openPlayStorePage() {
        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * SENDTO with a mailto URI limits the choice to mail apps. Subject and body are URI-encoded so
     * spaces and punctuation survive. With no mail app the tap is silently ignored.
     */
    public final void sendFeedbackEmail(String str, String str2) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + "feedback@mail.example" + "?cc=" + "" + "&subject=" + Uri.encode(str) + "&body=" + Uri.encode(str2)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
        }
    }

    /**
     * Any failure to launch the chooser ends in a toast.
     */
    public final void shareApp() {
        try {
            String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
            intent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(Intent.createChooser(intent, "Share App using !"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any exception, including one from currentLocation being null, ends in the failure toast.
     */
    public final void shareLocation() {
        try {
            String str = "http://maps.google.com/maps?q=loc:" + this.currentLocation.getLatitude() + "," + this.currentLocation.getLongitude();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String str2 = "Location";
            intent.putExtra(Intent.EXTRA_SUBJECT, str2);
            intent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(Intent.createChooser(intent, "Share Location"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not share Location", Toast.LENGTH_SHORT).show();
        }
    }

    public final void launchPlacesAutocomplete() {
        // Only these three fields are requested; onActivityResult reads just the coordinates.
        List fields = Arrays.asList(new Place.Field[]{Place.Field.ID,
                Place.Field.NAME, Place.Field.LAT_LNG
        });

        // Needs Places.initialize from onCreate to have run. The result arrives in
        // onActivityResult with request code 1.
        startActivityForResult(new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                fields).build(this), 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled; only remove_ads does anything.
        if (menuItem.getItemId() == R.id.remove_ads) {
            startActivity(new Intent(this, ActivityRemoveAds.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mainAdView is assigned only when ads were set up or a purchase arrived, so it can be
        // null here.
        if (mainAdView != null) {
            mainAdView.d();
        }

        billingViewModel = new a0(this).a(BillingViewModel.class);
        // This observer is registered on every resume. A purchase fills both stored values, hides
        // both banners and drops any loaded interstitial. Any other non-null status clears the two
        // keys, so ads come back at the next check.
        billingViewModel.purchaseStatus.e(this, new r() {
            @Override
            public void onChanged(Object value) {
                PurchaseStatus status = (PurchaseStatus) value;
                if (status != null) {
                    if (status.isPurchased) {
                        // The checks only compare against the empty string, so the package name
                        // serves as a non-empty marker.
                        prefs.setLiveRoute(getPackageName());
                        prefs.setTransactionDetails(getPackageName());
                        mainAdView = findViewById(R.id.main_add);
                        mainAdView.setVisibility(View.GONE);
                        locationAdView = findViewById(R.id.adViewLocation);
                        locationAdView.setVisibility(View.GONE);
                        interstitialAd = null;
                    } else {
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
            mainAdView.c();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainAdView != null) {
            mainAdView.a();
        }
    }
}
