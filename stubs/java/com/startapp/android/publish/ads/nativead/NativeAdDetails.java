// Stand-in for the StartApp SDK's NativeAdDetails: the members the app reads from a native ad.
// No instance is ever handed out, as no native ad is ever loaded.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {

    String getTitle();

    float getRating();

    String getCategory();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
