// Stand-in for the Mobile Ads set-up status: whether ads may be requested.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public final boolean adsAvailable;

    public InitializationStatus(boolean adsAvailable) {
        this.adsAvailable = adsAvailable;
    }
}
