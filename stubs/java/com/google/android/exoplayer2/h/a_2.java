/*
 * Stand-in for ExoPlayer's CaptionStyleCompat, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.h;

import android.graphics.Typeface;

/**
 * How subtitles look. Colors are ARGB ints.
 */
public final class a_2 {

    /**
     * Text color.
     */
    public final int a;

    /**
     * Background color behind each line.
     */
    public final int b;

    /**
     * Color of the window behind all the text.
     */
    public final int c;

    /**
     * Edge type: 0 none, 1 outline, 2 drop shadow, 3 raised, 4 depressed.
     */
    public final int d;

    /**
     * Edge color.
     */
    public final int e;

    /**
     * Typeface, or null for the default.
     */
    public final Typeface f;

    public a_2(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
            int edgeColor, Typeface typeface) {
        this.a = foregroundColor;
        this.b = backgroundColor;
        this.c = windowColor;
        this.d = edgeType;
        this.e = edgeColor;
        this.f = typeface;
    }
}
