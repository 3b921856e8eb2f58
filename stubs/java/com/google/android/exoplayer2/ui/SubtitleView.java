/*
 * Stand-in for ExoPlayer's SubtitleView, reached only through
 * SimpleExoPlayerView.getSubtitleView().
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

/**
 * Where subtitles would be drawn. The stand-in has none to draw; it keeps the style.
 */
public final class SubtitleView extends View {

    private CaptionStyleCompat style;

    public SubtitleView(Context context) {
        super(context);
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
    }
}
