// Stand-in for the Mobile Ads native request: the test device ids of its builder.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class NativeRequest {
    public final List<String> testDeviceIds;

    public NativeRequest(NativeRequestBuilder builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}
