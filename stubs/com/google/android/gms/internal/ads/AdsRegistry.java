// Stand-in for the Mobile Ads registry: the flag reader and the ad client factory.
package com.google.android.gms.internal.ads;

public class AdsRegistry {
    public static final AdsRegistry INSTANCE = new AdsRegistry();
    public final Flags flags = new Flags();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
