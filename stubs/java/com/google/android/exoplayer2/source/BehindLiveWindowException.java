/*
 * Stand-in for ExoPlayer's BehindLiveWindowException.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * The playback position fell behind the window a live stream still offers.
 */
public final class BehindLiveWindowException extends IOException {
}
