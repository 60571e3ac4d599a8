// Stand-in for the Mobile Ads request converter: the stand-in loader takes the request as built.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class RequestConverter {
    public static final RequestConverter INSTANCE = new RequestConverter();

    public NativeRequest convert(Context context, NativeRequest request) {
        return request;
    }
}
