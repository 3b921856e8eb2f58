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

public final class w {

    /** The device's SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    /** The content type by extension: 0 .mpd, 1 .ism or .isml, 2 .m3u8, 3 anything else. */
    public static int i(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        return name.endsWith(".mpd") ? 0 : name.endsWith(".ism") || name.endsWith(".isml") ? 1
                : name.endsWith(".m3u8") ? 2 : 3;
    }

    /** A user agent such as "App/1.0 (Linux;Android 15)". */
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
     * Asks for READ_EXTERNAL_STORAGE when a file: URI is among the URIs and it isn't granted yet
     * (SDK 23 and up); returns whether it asked, in which case the caller waits.
     */
    public static boolean a(Activity activity, Uri... uris) {
        for (Uri uri : uris) {
            if (a >= 23 && "file".equals(uri.getScheme())
                    && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return true;
            }
        }
        return false;
    }
}
