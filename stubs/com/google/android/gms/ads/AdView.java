// Stand-in for the Google Mobile Ads SDK's banner view: every request fills at once with a blank placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Shows a blank placeholder of the ad size; the listener set by the time the post runs hears onAdLoaded().
    public void loadAd(AdRequest request) {
        removeAllViews();
        View blank = new View(getContext());
        blank.setContentDescription(adUnitId);
        float dp = getResources().getDisplayMetrics().density;
        // The layouts set no size; a banner's (320x50 dp), not the whole screen, is what they show.
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        addView(blank, new LayoutParams((int) (size.width * dp), (int) (size.height * dp)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    // Nothing refreshes in the stand-in, so there is nothing to pause or resume.
    public void pause() {
    }

    public void resume() {
    }
}
