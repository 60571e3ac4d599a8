// Stand-in for the Google Mobile Ads SDK's load error (never raised: requests always fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
