/*
 * Stand-in for ExoPlayer's PlaybackControlView, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.w;

/**
 * The playback controller shown over the video. It starts hidden, and tells its visibility
 * listener each time it is shown (View.VISIBLE) or hidden (View.GONE). The stand-in draws no
 * buttons; it handles media keys.
 */
public class a_2 extends FrameLayout {

    /**
     * Told when the controller is shown or hidden.
     */
    public interface c_2 {

        /**
         * @param visibility View.VISIBLE or View.GONE.
         */
        void b(int visibility);
    }

    private static final long FAST_FORWARD_MS = 15000;
    private static final long REWIND_MS = 5000;

    private w player;
    private c_2 visibilityListener;

    public a_2(Context context) {
        this(context, null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /**
     * Sets the player that media keys act on, or null for none.
     */
    void a(w player) {
        this.player = player;
    }

    /**
     * Sets the visibility listener, or null for none.
     */
    void a(c_2 listener) {
        visibilityListener = listener;
    }

    /**
     * Shows the controller, telling the listener if it was hidden.
     */
    void a() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.b(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the controller, telling the listener if it was shown.
     */
    void b() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (visibilityListener != null) {
                visibilityListener.b(View.GONE);
            }
        }
    }

    /**
     * Returns whether the controller is shown.
     */
    boolean c() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Acts on a media key: play/pause, play, pause, fast forward (15 s) and rewind (5 s). The
     * action happens on key down; key up of the same keys is consumed too.
     *
     * @return whether the key was handled.
     */
    boolean a(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (player == null || !isHandledMediaKey(keyCode)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    player.a(!player.b());
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    player.a(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    player.a(false);
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    player.a(player.g() + FAST_FORWARD_MS);
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    player.a(player.g() - REWIND_MS);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private static boolean isHandledMediaKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
    }
}
