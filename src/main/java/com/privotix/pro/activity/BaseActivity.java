package com.privotix.pro.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.privotix.pro.application.AppRuntime;

/**
 * Base of the app's screens: a handler on the main looper, access to AppRuntime, and the check
 * that the bound tvService is there. An instance leaves AppRuntime when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    protected Handler handler = new Handler(Looper.getMainLooper());

    protected AppRuntime getAppRuntime() {
        return AppRuntime.getInstance();
    }

    /**
     * The pages can be set up only once tvService is bound, since the fragments and the detail
     * screen reach it through AppRuntime.
     */
    protected boolean isReady() {
        return AppRuntime.getService() != null;
    }

    @Override
    protected void onDestroy() {
        AppRuntime.removeActivity(this);
        super.onDestroy();
    }
}
