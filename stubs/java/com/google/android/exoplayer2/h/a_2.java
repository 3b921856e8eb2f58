/*
 * Stand-in for ExoPlayer's CaptionStyleCompat, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.h;

import android.graphics.Typeface;

/**
 * How subtitles look: text, background and window colours (ARGB), edge type and colour, and a
 * typeface (null for the default).
 */
public final class a_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final Typeface f;

    public a_2(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
            int edgeColor, Typeface typeface) {
        a = foregroundColor;
        b = backgroundColor;
        c = windowColor;
        d = edgeType;
        e = edgeColor;
        f = typeface;
    }
}
