/*
 * Stand-in for ExoPlayer's Util.
 */
package com.google.android.exoplayer2.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {

    /** The device's SDK level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** The content type by extension: C.TYPE_DASH .mpd, C.TYPE_SS .ism or .isml, C.TYPE_HLS .m3u8. */
    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        return name.endsWith(".mpd") ? C.TYPE_DASH
                : name.endsWith(".ism") || name.endsWith(".isml") ? C.TYPE_SS
                : name.endsWith(".m3u8") ? C.TYPE_HLS : C.TYPE_OTHER;
    }

    /** A user agent such as "App/1.0 (Linux;Android 15)". */
    public static String getUserAgent(Context context, String applicationName) {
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
    public static boolean maybeRequestReadExternalStoragePermission(Activity activity,
            Uri... uris) {
        for (Uri uri : uris) {
            if (SDK_INT >= 23 && "file".equals(uri.getScheme())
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
