/*
 * Stand-in for ExoPlayer's DefaultDataSourceFactory.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Makes data sources that open http and https URIs through the HTTP factory's sources and other
 * URIs locally. The bandwidth meter may be null; the stand-in measures nothing.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final HttpDataSource.Factory httpDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
            HttpDataSource.Factory httpDataSourceFactory) {
        this.context = context;
        this.httpDataSourceFactory = httpDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, httpDataSourceFactory.createDataSource());
    }
}
