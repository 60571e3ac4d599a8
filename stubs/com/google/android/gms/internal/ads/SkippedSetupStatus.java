// Stand-in for the Mobile Ads status used when the set-up is skipped for a session: ads may be requested.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class SkippedSetupStatus extends InitializationStatus {
    public SkippedSetupStatus(MobileAdsSettingManager manager) {
        super(true);
    }
}
