// Stand-in for the AdMob SDK's AdSize: only the size constant the app uses.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
