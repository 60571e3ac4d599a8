// Stand-in for the Mobile Ads ad client factory; the stand-in's loaders need nothing from it.
package com.google.android.gms.internal.ads;

public class AdClientFactory {
}
