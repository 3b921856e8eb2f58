/*
 * Application subclass that stores itself in a static field at construction, so getContext works
 * from anywhere. In onCreate it sets up AppRuntime and the user agent. It builds ExoPlayer data
 * source factories that share that user agent. Factories created before onCreate runs get a null
 * user agent.
 */
package com.privotix.pro.application;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class MyApplication extends Application {

    private static MyApplication instance;
    protected String userAgent;

    public MyApplication() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The default factory serves local file, asset and content URIs itself and uses the HTTP
        // factory for network URIs.
        return new DefaultDataSourceFactory(
                this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(
            DefaultBandwidthMeter bandwidthMeter) {
        // 8000 ms connect and read timeouts; true allows redirects between http and https.
        return new DefaultHttpDataSourceFactory(
                userAgent,
                bandwidthMeter,
                8000,
                8000,
                true);
    }

    public boolean hasExtensions() {
        // Compares two different literals, so it always returns false.
        return "".equals("withExtensions");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.init(this);
        ensureAsyncTask();
        // Util.getUserAgent appends app version and platform details to the given name.
        userAgent = Util.getUserAgent(this, "JW Player SDK");
    }

    // Forces the AsyncTask class to be loaded
    private void ensureAsyncTask() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

 }
