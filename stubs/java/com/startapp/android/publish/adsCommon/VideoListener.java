// Stand-in for the StartApp SDK's VideoListener: never called, as no video ad is shown.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

    void onVideoCompleted();
}
