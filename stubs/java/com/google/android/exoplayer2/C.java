/*
 * Stand-in for ExoPlayer's C: the constants the app and the stand-in use.
 */
package com.google.android.exoplayer2;

/**
 * Constants shared across the player.
 */
public final class C {

    /** A time that is not set. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Content types, as Util.inferContentType gives them. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    /** Track types. */
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
