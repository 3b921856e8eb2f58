package com.privotix.pro.application;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.j.f;
import com.google.android.exoplayer2.j.k;
import com.google.android.exoplayer2.j.m;
import com.google.android.exoplayer2.j.o;
import com.google.android.exoplayer2.j.q;
import com.google.android.exoplayer2.k.w;

/**
 * Application that also builds ExoPlayer data source factories sharing one user agent and
 * bandwidth meter.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    protected String userAgent;

    /**
     * Set in the constructor, so getContext returns this object before onCreate has run.
     */
    public MyApplication() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public f.a_2 createDataSourceFactory(k bandwidthMeter) {
        return new m(
                this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public q.b_2 createHttpDataSourceFactory(k bandwidthMeter) {
        // 8000 ms connect and read timeouts; the final true lets redirects cross protocols.
        return new o(
                userAgent,
                bandwidthMeter,
                8000,
                8000,
                true);
    }

    public boolean hasExtensions() {
        // Always false, because the literals differ.
        return "".equals("withExtensions");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.init(this);
        ensureAsyncTask();
        // userAgent is null until this runs, so factories built earlier would carry no agent.
        userAgent = w.a(this, "JW Player SDK");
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
