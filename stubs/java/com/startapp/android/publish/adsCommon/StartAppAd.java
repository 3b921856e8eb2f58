// Stand-in for the StartApp SDK's StartAppAd: no ad is ever loaded, so a load reports at once
// that no ad came and the show calls do nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    public static void showAd(Context context) {
        // Nothing is loaded, so there is nothing to show.
    }

    public void showAd() {
        // Nothing is loaded, so there is nothing to show.
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        setErrorMessage(NO_AD_MESSAGE);
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
