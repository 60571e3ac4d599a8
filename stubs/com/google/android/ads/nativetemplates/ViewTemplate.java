// Stand-in for the native ad template view: shows a blank placeholder for the ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ViewTemplate extends FrameLayout {
    public ViewTemplate(Context context) {
        super(context);
    }

    public ViewTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        removeAllViews();
        addView(new View(getContext()));
    }
}
