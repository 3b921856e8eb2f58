/*
 * Stand-in for ExoPlayer's DefaultBandwidthMeter.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Would estimate the bandwidth from data transfers. The stand-in measures nothing; it exists so
 * the app can hand one to the factories.
 */
public final class DefaultBandwidthMeter {
}
