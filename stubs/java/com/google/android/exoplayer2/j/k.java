/*
 * Stand-in for ExoPlayer's DefaultBandwidthMeter, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

/**
 * Would estimate the bandwidth from data transfers. The stand-in measures nothing; it exists so
 * the app can hand one to the factories.
 */
public final class k {
}
