// Stand-in for the AdMob SDK's AdListener: empty callbacks for the app to override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
