// Stand-in for the AdMob SDK's InterstitialAd: no ad is ever loaded, so a load with a listener
// reports at once that it failed and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    /** Error code reported when no ad is available. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is loaded, so there is nothing to show.
    }
}
