/*
 * Stand-in for ExoPlayer's BehindLiveWindowException, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.g;

import java.io.IOException;

/**
 * The playback position fell behind the window a live stream still offers.
 */
public final class c_2 extends IOException {
}
