// Stand-in for the StartApp SDK's StartAppSDK: there is no ad service to set up, so init does
// nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, SDKAdPreferences preferences,
                            boolean returnAdsEnabled) {
    }
}
