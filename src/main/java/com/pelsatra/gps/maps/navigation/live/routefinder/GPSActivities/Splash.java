package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.ViewTemplate;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import f.d.b.e.a.w.c;
import f.d.b.e.d.k;
import f.d.b.e.d.n.m;
import f.d.b.e.g.a.d3;
import f.d.b.e.g.a.dd;
import f.d.b.e.g.a.hg;
import f.d.b.e.g.a.i1;
import f.d.b.e.g.a.j1;
import f.d.b.e.g.a.ks2;
import f.d.b.e.g.a.kt2;
import f.d.b.e.g.a.m1;
import f.d.b.e.g.a.n1;
import f.d.b.e.g.a.nt2;
import f.d.b.e.g.a.o1;
import f.d.b.e.g.a.p;
import f.d.b.e.g.a.p1;
import f.d.b.e.g.a.pt2;
import f.d.b.e.g.a.rm;
import f.d.b.e.g.a.rs2;
import f.d.b.e.g.a.v2;
import f.d.b.e.g.a.x1;
import f.d.b.e.g.a.y1;
import f.d.b.e.g.a.zc;
import app.gps.maps.navigation.live.route.finder.listeners.SplashAdCallback;
import app.adapter.PreferenceStore;

/**
 * Splash screen: starts the Mobile Ads setup, loads ads only for users with no stored transaction
 * or live route, and shows the next button after a timed progress count.
 */
public class Splash extends AppCompatActivity {
    public ProgressBar progressBar;
    public int progress = 0;
    public TextView loadingText;
    public Button nextButton;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        loadingText = findViewById(R.id.loading);
        progressBar = findViewById(R.id.progressBar);
        nextButton = findViewById(R.id.btn_next);
        c initListener = new c() {
            @Override
            public void a(f.d.b.e.a.w.b_2 status) {

            }
        };
        // Initialize the Mobile Ads SDK
        p1 adsManager = p1.a();
        // All checks and the flag write happen under the lock on adsManager.b, so a concurrent
        // entry sees d already set and only queues its listener instead of repeating the setup.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                p1.a().a_4.add(initListener);
            } else if (adsManager.e) {
                adsManager.c();
            } else {
                // d is set before the setup calls and the catch below never clears it, so even
                // after a RemoteException later entries only queue the listener.
                adsManager.d = true;
                p1.a().a_4.add(initListener);
                try {
                    if (zc.b == null) {
                        zc.b = new zc();
                    }
                    zc.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.A2(new o1(adsManager));
                    adsManager.c.q1(new dd());
                    adsManager.c.zze();
                    adsManager.c.r2(null, new f.d.b.e.e.d_2<>(null));
                    d3.a(this);
                    v2<Boolean> initFlag = d3.Y2;
                    if (!pt2.j.f.a(initFlag) && !adsManager.b().endsWith("0")) {
                        k.z2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new n1(adsManager);
                        rm.b.post(new m1(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    k.S2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The "oneTime" flag defaults to true, so only a run before any tap has written false
        // routes to PrivacyOnceActivity.
        SharedPreferences prefs = getSharedPreferences("showactivityonce", MODE_PRIVATE);
        final boolean oneTime = prefs.getBoolean("oneTime", true);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this, getResources().getString(R.string.AdmobIntersterial), adRequest, new SplashAdCallback(this));
        ViewTemplate[] template = {findViewById(R.id.my_template)};
        adSettings = new PreferenceStore(this);
        // Ads are requested only when both stored values are empty strings; a stored transaction
        // or live route skips the native ad here and the interstitial on tap.
        if (adSettings.getTransactionDetails().equals("") && adSettings.getLiveRoute().equals("")) {
            // Build and load the native ad
            String nativeAdUnitId = getResources().getString(R.string.Admobnative);
            m.i(this, "context cannot be null");
            nt2 adClientFactory = pt2.j.b;
            dd adapterCreator = new dd();
            p loaderBuilder = (p) new kt2(adClientFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
            f.d.b.e.a.a0.b_2.c nativeAdListener = new f.d.b.e.a.a0.b_2.c() {
                @Override
                public void b(f.d.b.e.a.a0.b_2 nativeAd) {
                    template[0].setNativeAd(nativeAd);
                }
            };
            try {
                loaderBuilder.n3(new hg(nativeAdListener));
            } catch (RemoteException e) {
                k.S2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void l() {
                    template[0].setVisibility(View.VISIBLE);
                }
            };
            try {
                loaderBuilder.N1(new ks2(adListener));
            } catch (RemoteException e) {
                k.S2("Failed to set AdListener.", e);
            }
            f.d.b.e.a.d_2 adLoader;
            try {
                // If building fails, a loader backed by a stub builder is used so the load request
                // below still has a loader to call.
                adLoader = new f.d.b.e.a.d_2(this, loaderBuilder.zze(), rs2.a);
            } catch (RemoteException e) {
                k.F2("Failed to build AdLoader.", e);
                y1 stubBuilder = new y1();
                adLoader = new f.d.b.e.a.d_2(this, new x1(stubBuilder), rs2.a);
            }
            i1 requestBuilder = new i1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            j1 nativeRequest = new j1(requestBuilder);
            try {
                adLoader.c.O(adLoader.a.a(adLoader.b, nativeRequest));
            } catch (RemoteException e) {
                k.F2("Failed to load ad.", e);
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneTime) {
                    startActivity(new Intent(Splash.this, PrivacyOnceActivity.class));
                    finish();
                } else {
                    // Without a held interstitial this falls through to MainActivity directly.
                    if (adSettings.getTransactionDetails().equals("") && adSettings.getLiveRoute().equals("")) {
                        if (interstitialAd != null) {
                            interstitialAd.show(Splash.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                }

                                // This callback and the error callback below both open
                                // MainActivity and finish, so the user moves on on either path.
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    startActivity(new Intent(Splash.this, MainActivity.class));
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError error) {

                                        startActivity(new Intent(Splash.this, MainActivity.class));
                                    finish();

                                }
                            });
                            // The early return skips the shared write at the end of onClick, so
                            // the flag is cleared here as well.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("oneTime", false);
                            editor.apply();
                            return;
                        }
                    }
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("oneTime", false);
                editor.apply();
            }
        });


        new Thread(new Runnable() {

            @Override
            public void run() {

                // Update the progress bar and display the current value in the text view
                while (progress < 100) {
                    progress++;
                    SystemClock.sleep(55);
                    // Each posted runnable reads progress when it runs, not when it was posted, so
                    // the UI may skip or repeat values; the button appears once any run sees 100.
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            loadingText.setText(progress + "%");
                            if (progress == 100) {
                                nextButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                handler.post(new Runnable() {
                    public void run() {

                    }
                });
            }
        }).start();
    }
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * worker thread run on the UI thread.
     */
    public final Handler handler = new Handler();
    public PreferenceStore adSettings;
}
