/*
 * Shows a splash screen that starts the mobile ads setup and an interstitial load, and also a
 * native ad load when both stored preference strings are empty, while a background thread counts a
 * progress bar up to 100 and then reveals a next button. The next button sends a first-time user
 * (oneTime still true) to PrivacyOnceActivity, and otherwise to MainActivity, showing the
 * interstitial first when interstitialAd is non-null and the same preference test passes. The only
 * assignment to interstitialAd in this class sets it to null; SplashAdCallback receives this
 * activity when the load starts. The oneTime flag is read once in onCreate and written false on
 * every click path.
 */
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

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeRequestBuilder;
import com.google.android.gms.internal.ads.NativeRequest;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.NativeLoaderSetup;
import com.google.android.gms.internal.ads.StatusReportTask;
import com.google.android.gms.internal.ads.SkippedSetupStatus;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.SetupCompletedTask;
import com.google.android.gms.internal.ads.NativeLoaderBuilder;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.AdsRegistry;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.RequestConverter;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.NativeLoader;
import com.google.android.gms.internal.ads.LoaderBuilder;
import com.google.android.gms.internal.ads.SetupPreparation;
import app.gps.maps.navigation.live.route.finder.listeners.SplashAdCallback;
import app.adapter.PreferenceStore;

public class Splash extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Shared between the background counter thread and the runnables it posts to the UI thread; it
     * steps from 0 to 100, one step per 55 ms, so the bar takes about 5.5 s to fill.
     */
    public int progress = 0;
    public TextView loadingText;
    public Button nextButton;
    /**
     * Read by the next button: when non-null the interstitial is shown before MainActivity opens,
     * and the full-screen callback sets it back to null once the ad is showing, so a stored ad is
     * shown at most once.
     */
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        loadingText = findViewById(R.id.loading);
        progressBar = findViewById(R.id.progressBar);
        nextButton = findViewById(R.id.btn_next);
        // An empty listener; it is queued with the settings manager or handed to the status report
        // task below, so the setup path always has a callback to give.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        };
        // Initialize the Mobile Ads SDK
        MobileAdsSettingManager adsManager = MobileAdsSettingManager.getInstance();
        // All checks and the flag write happen under adsManager.lock, so a concurrent entry sees
        // isInitializing already set and only queues its listener instead of repeating the setup.
        synchronized (adsManager.lock) {
            // Three cases: setup is already running, so only the listener is queued; setup is
            // already done, so only the status is read; or neither, so this entry runs the setup
            // itself.
            if (adsManager.isInitializing) {
                MobileAdsSettingManager.getInstance().initializationListeners.add(initListener);
            } else if (adsManager.isInitialized) {
                adsManager.getInitializationStatus();
            } else {
                // isInitializing is set before the setup calls and the catch below never clears it, so even
                // after a RemoteException later entries only queue the listener.
                adsManager.isInitializing = true;
                MobileAdsSettingManager.getInstance().initializationListeners.add(initListener);
                try {
                    // Lazily creates the shared SetupPreparation instance on first use; later
                    // entries reuse it, and the surrounding lock keeps two entries from both
                    // creating it.
                    if (SetupPreparation.instance == null) {
                        SetupPreparation.instance = new SetupPreparation();
                    }
                    SetupPreparation.instance.prepare(this, null);
                    // The calls that follow all go through adsManager.setupService, so
                    // ensureSetupService runs first.
                    adsManager.ensureSetupService(this);
                    adsManager.setupService.setCompletionTask(new SetupCompletedTask(adsManager));
                    adsManager.setupService.setAdapterCreator(new MediationAdapterCreator());
                    adsManager.setupService.initialize();
                    adsManager.setupService.openDebugMenu(null, ObjectWrapper.wrap(null));
                    // Flags.initialize runs with this context before SETUP_AVAILABLE is looked up
                    // in the registry on the next lines.
                    Flags.initialize(this);
                    Flag<Boolean> initFlag = Flags.SETUP_AVAILABLE;
                    // When SETUP_AVAILABLE is false and the version string does not end in "0",
                    // setup is treated as skipped: a SkippedSetupStatus is stored and
                    // StatusReportTask is posted to the main thread with initListener; a version
                    // string ending in "0" stays on the normal path even with the flag off.
                    if (!AdsRegistry.INSTANCE.flags.get(initFlag) && !adsManager.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.initializationStatus = new SkippedSetupStatus(adsManager);
                        MainThread.handler.post(new StatusReportTask(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The "showactivityonce" preferences hold oneTime, which defaults to true until a click on
        // the next button writes false.
        SharedPreferences prefs = getSharedPreferences("showactivityonce", MODE_PRIVATE);
        // Captured once here, so the click handler acts on the value as it was at creation even
        // after it has written false.
        final boolean oneTime = prefs.getBoolean("oneTime", true);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial load is not gated by the preference test below; SplashAdCallback is
        // given this activity.
        InterstitialAd.load(this, getResources().getString(R.string.AdmobIntersterial), adRequest, new SplashAdCallback(this));
        // A one-element array, so the anonymous listeners below can reach the template view
        // through an effectively final reference.
        ViewTemplate[] template = {findViewById(R.id.my_template)};
        adSettings = new PreferenceStore(this);
        // Native ads are requested only when both stored strings are empty; the click handler
        // repeats the same test before showing the interstitial.
        if (adSettings.getTransactionDetails().equals("") && adSettings.getLiveRoute().equals("")) {
            // Build and load the native ad
            String nativeAdUnitId = getResources().getString(R.string.Admobnative);
            Preconditions.checkNotNull(this, "context cannot be null");
            AdClientFactory adClientFactory = AdsRegistry.INSTANCE.clientFactory;
            MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
            NativeLoaderBuilder loaderBuilder = (NativeLoaderBuilder) new NativeLoaderSetup(adClientFactory, this, nativeAdUnitId, adapterCreator).createBuilder(this, false);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // Fills the template with the ad content; making it visible is left to the
                    // AdListener's onAdLoaded below.
                    template[0].setNativeAd(nativeAd);
                }
            };
            // Each listener registration catches RemoteException on its own, so failing to attach
            // one still lets the loader be built and the request sent.
            try {
                loaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                AdsLog.error("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    template[0].setVisibility(View.VISIBLE);
                }
            };
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdsLog.error("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                // If building the loader throws, a NativeLoader over an empty LoaderBuilder is
                // used instead, so adLoader is always assigned before the loadAd call below.
                adLoader = new AdLoader(this, loaderBuilder.build(), RequestConverter.INSTANCE);
            } catch (RemoteException e) {
                AdsLog.warn("Failed to build AdLoader.", e);
                LoaderBuilder stubBuilder = new LoaderBuilder();
                adLoader = new AdLoader(this, new NativeLoader(stubBuilder), RequestConverter.INSTANCE);
            }
            NativeRequestBuilder requestBuilder = new NativeRequestBuilder();
            // Adds one fixed device id to the request's test-device list.
            requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            NativeRequest nativeRequest = new NativeRequest(requestBuilder);
            try {
                // Converts the request using the loader's context and sends it; a RemoteException
                // is only logged.
                adLoader.loader.loadAd(adLoader.converter.convert(adLoader.context, nativeRequest));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to load ad.", e);
            }
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first launch goes to PrivacyOnceActivity without any ad, then falls through to
                // the oneTime write at the end.
                if (oneTime) {
                    startActivity(new Intent(Splash.this, PrivacyOnceActivity.class));
                    finish();
                } else {
                    if (adSettings.getTransactionDetails().equals("") && adSettings.getLiveRoute().equals("")) {
                        // With an interstitial stored, navigation to MainActivity moves into the
                        // full-screen callback, so it happens only once the ad is dismissed or
                        // fails to show.
                        if (interstitialAd != null) {
                            interstitialAd.show(Splash.this);
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                }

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
                            // This path returns early, so it writes oneTime false itself instead
                            // of reaching the shared write at the end of the handler.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("oneTime", false);
                            editor.apply();
                            return;
                        }
                    }
                    // Reached when the preference test fails or no interstitial is stored.
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("oneTime", false);
                editor.apply();
            }
        });


        // The counter thread raises progress and sleeps 55 ms per step, posting each UI update
        // through handler so the views are touched only on the main thread; 100 steps take about
        // 5.5 s.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Update the progress bar and display the current value in the text view
                while (progress < 100) {
                    progress++;
                    SystemClock.sleep(55);
                    handler.post(new Runnable() {
                        public void run() {
                            // Reads the shared field when the runnable runs rather than when it
                            // was posted, so queued runnables may all show a later value.
                            progressBar.setProgress(progress);
                            loadingText.setText(progress + "%");
                            // The next button is revealed here once progress reaches 100, so it
                            // appears only after the count finishes.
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
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper and the counter thread's posts run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned in onCreate and read again by the click handler to repeat the ad-gating test.
     */
    public PreferenceStore adSettings;
}
