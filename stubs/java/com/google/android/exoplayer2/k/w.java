/*
 * Stand-in for ExoPlayer's Util, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.k;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/**
 * Small helpers.
 */
public final class w {

    /**
     * The device's SDK level, as Build.VERSION.SDK_INT.
     */
    public static final int a = Build.VERSION.SDK_INT;

    private w() {
    }

    /**
     * Tells the content type from a file name's extension: 0 DASH (.mpd), 1 SmoothStreaming (.ism,
     * .isml), 2 HLS (.m3u8), 3 anything else, null included.
     */
    public static int i(String fileName) {
        if (fileName == null) {
            return 3;
        }
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".ism") || name.endsWith(".isml")) {
            return 1;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }

    /**
     * Returns a user agent such as "MyApp/1.2 (Linux;Android 8.0.0)". The version is "?" when the
     * package cannot be found.
     */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ")";
    }

    /**
     * On SDK 23 and up, asks for READ_EXTERNAL_STORAGE (request code 0) when a file: URI is
     * among the URIs and the permission is not granted yet.
     *
     * @return whether the permission was asked for, in which case the caller should wait.
     */
    public static boolean a(Activity activity, Uri... uris) {
        if (a < 23) {
            return false;
        }
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(
                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
