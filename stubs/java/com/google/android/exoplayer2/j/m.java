/*
 * Stand-in for ExoPlayer's DefaultDataSourceFactory, under the shortened name the app uses.
 */
package com.google.android.exoplayer2.j;

import android.content.Context;

/**
 * Makes data sources that open http and https URIs through the HTTP factory's sources and other
 * URIs locally. The bandwidth meter may be null; the stand-in measures nothing.
 */
public final class m implements f.a_2 {

    private final Context context;
    private final q.b_2 httpDataSourceFactory;

    public m(Context context, k bandwidthMeter, q.b_2 httpDataSourceFactory) {
        this.context = context;
        this.httpDataSourceFactory = httpDataSourceFactory;
    }

    @Override
    public f a() {
        return new l(context, httpDataSourceFactory.a());
    }
}
