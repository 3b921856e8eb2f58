/*
 * Combines colour palettes with static UI and network helpers. Each instance wraps a fixed colour
 * list and maps any key to a colour by its hash, and two shared palettes are built at class load.
 * The static methods compute screen width in dp, follow HTTP redirects by hand, show a long toast
 * or an OK dialog, and capitalise a string.
 */
package com.privotix.pro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class UiUtils {

    private final List<Integer> colors;
    private final Random random;

    private UiUtils(List<Integer> colors) {
        this.colors = colors;
        this.random = new Random(System.currentTimeMillis());
    }

    /**
     * Public and non-final, so reassigning it changes the palette that each BannerFactory built
     * afterwards reads.
     */
    public static UiUtils darkPalette = UiUtils.withColors(
            Arrays.asList(
                    0xff55714b, 0xff3e5237, 0xff886d02, 0xff296459, 0xff714b55,
                    0xff4b5571, 0xff526b5f, 0xff602b2b, 0xffa3964c, 0xff585b82
            )
    );

    public static UiUtils lightPalette = UiUtils.withColors(
            Arrays.asList(
                    0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb,
                    0xff64b5f6, 0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784,
                    0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f, 0xffffb74d,
                    0xffa1887f, 0xff90a4ae
            )
    );

    public static int getScreenWidthDp() {
        // Pixel width divided by density, then rounded: 1080 px at density 2.625 gives 411.43, so
        // the result is 411.
        return Math.round(Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density);
    }

    public static UiUtils withColors(List<Integer> colors) {
        return new UiUtils(colors);
    }

    /**
     * Picks a colour from the key's hash, so the same key always gets the same colour.
     */
    public int getColor(Object key) {
        // Hash -23 with the ten dark colours gives abs 23, and 23 % 10 = 3 picks the fourth
        // colour; a null key throws.
        return colors.get(Math.abs(key.hashCode()) % colors.size());
    }

    /**
     * Follows 3xx responses one hop at a time until a non-redirect code, a missing Location
     * header or the 20th hop, and returns the last URL reached.
     */
    public static String resolveRedirects(String shortLink) {
        String currentUrl = shortLink;
        String location = currentUrl;
        HttpURLConnection connection = null;
        // At most 20 requests are made; if all of them redirect, the twentieth Location is
        // returned without being fetched.
        for (int hop = 0; hop < 20; hop++) {
            // Until a Location header replaces it, location names the URL just requested, so an
            // early exit returns that URL.
            location = currentUrl;
            try {
                connection = (HttpURLConnection) new URL(currentUrl).openConnection();
                // This must stay false so each 3xx is handled here rather than followed silently.
                connection.setInstanceFollowRedirects(false);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                connection.connect();
                final int responseCode = connection.getResponseCode();
                // Any 1xx, 2xx, 4xx or 5xx ends the walk and returns the URL that produced it.
                if (responseCode < 300 || responseCode >= 400) {
                    break;
                }
                location = connection.getHeaderField("Location");
                if(location == null){
                    location = currentUrl;
                    break;
                }
                if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    break;
                }
                // follow the redirect on the next pass
                connection.disconnect();
                currentUrl = location;
            } catch (final Exception e) {
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
                // On a malformed URL or I/O failure, the URL being requested at that moment is
                // returned instead of throwing.
                return location;
            }
        }
        // Each hop's connection is disconnected, the final one here.
        try {
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public static void showToast (Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * OK dismisses the dialog and, if finishOnOk is true, finishes the given activity; a null
     * finishOnOk throws on unboxing when OK is pressed.
     */
    public static void showDialog(Boolean finishOnOk, String message, String title, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
                if (finishOnOk) {
                    activity.finish();
                }
            }
        });
        builder.show();
    }

    public static String capitalize(String s) {
        // Upper-cases only the first character, so "video" becomes "Video". An empty string throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }


}
