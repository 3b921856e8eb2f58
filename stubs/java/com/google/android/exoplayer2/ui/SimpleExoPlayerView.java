/*
 * Stand-in for ExoPlayer's SimpleExoPlayerView, under the name the app uses.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.w;

/**
 * Holds a player, a subtitle view and a playback controller. It draws no video. A touch toggles
 * the controller while the controller is in use and a player is set.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final SubtitleView subtitleView;
    private final a_2 controller;

    private w player;
    private boolean useController = true;
    private int resizeMode;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subtitleView = new SubtitleView(context);
        controller = new a_2(context);
        addView(subtitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the player shown in this view, or null for none.
     */
    public void setPlayer(w player) {
        this.player = player;
        if (useController) {
            controller.a(player);
        }
    }

    /**
     * Sets the listener told when the controller is shown or hidden, or null for none.
     */
    public void setControllerVisibilityListener(a_2.c_2 listener) {
        controller.a(listener);
    }

    /**
     * Sets how the video would fit: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    /**
     * Sets whether the controller is used. Turning it off hides the controller.
     */
    public void setUseController(boolean useController) {
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (useController) {
            controller.a(player);
        } else {
            controller.b();
            controller.a((w) null);
        }
    }

    /**
     * Shows the controller, if it is in use.
     */
    public void a() {
        if (useController) {
            controller.a();
        }
    }

    /**
     * Hides the controller.
     */
    public void b() {
        controller.b();
    }

    /**
     * Hands a media key to the controller.
     *
     * @return whether the key was handled; never while the controller is not in use.
     */
    public boolean a(KeyEvent event) {
        return useController && controller.a(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null
                || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.c()) {
            controller.b();
        } else {
            controller.a();
        }
        return true;
    }
}
