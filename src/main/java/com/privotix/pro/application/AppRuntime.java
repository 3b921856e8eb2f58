/*
 * Process-wide holder for the application context, the running tvService and the list of open
 * BaseActivity instances. It is reached through static methods that share one lazily built
 * instance. Activities join and leave through addActivity and removeActivity. finishAll empties
 * the list and finishes each activity still open.
 */
package com.privotix.pro.application;

import android.annotation.SuppressLint;
import android.content.Context;

import com.privotix.pro.activity.BaseActivity;
import com.privotix.pro.service.tvService;

import java.util.ArrayList;
import java.util.List;

public class AppRuntime {

    /**
     * A plain ArrayList, so it has no synchronization. Adding the same activity twice stores it
     * twice, and remove drops only the first match.
     */
    private final List<BaseActivity> activities = new ArrayList<>();

    private Context appContext;

    private tvService service;

    private AppRuntime() {
    }

    public static tvService getService() {
        return getInstance().service;
    }

    public static void init(Context appContext) {
        getInstance().attach(appContext);
    }

    public static void addActivity (BaseActivity activity) {
        getInstance().activities.add(activity);
    }

    public static void setService (tvService s) {
        getInstance().service = s;
    }

    public static void finishAll() {
        List<BaseActivity> activities = getInstance().activities;

        // Going from the end means removing the current entry never shifts an entry not yet
        // visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void attach(Context appContext) {
        // The application context is stored, so the passed activity or context is not retained.
        this.appContext = appContext.getApplicationContext();
    }

    public static void removeActivity (BaseActivity activity) {
        getInstance().activities.remove(activity);
    }

    public static AppRuntime getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static AppRuntime instance = new AppRuntime();
    }

}
