/*
 * Stand-in for ExoPlayer's SubtitleView, under its own name (the app reaches it only through
 * SimpleExoPlayerView.getSubtitleView()).
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.h.a_2;

/**
 * Where subtitles would be drawn. The stand-in has no subtitles to draw; it keeps the style.
 */
public final class SubtitleView extends View {

    private a_2 style;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets how subtitles look.
     */
    public void setStyle(a_2 style) {
        this.style = style;
    }
}
