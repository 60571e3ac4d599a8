// Stand-in for the Mobile Ads native request builder: collects test device ids.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class NativeRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
