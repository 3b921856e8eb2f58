// Stand-in for the StartApp SDK's StartAppNativeAd: no native ad is ever loaded, so a load
// reports at once that no ad came and the ad list stays empty.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        setErrorMessage(NO_AD_MESSAGE);
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
