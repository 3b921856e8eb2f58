package com.privotix.pro;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendServer;

import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.activity.SplashActivity;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.utils.Constant;

import host.AppHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under AppHost against the backend replacement, with the process-wide state that
 * a new process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static BackendServer server;
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
        }
        Constant.BASE_URL = server.getBaseUrl();
        Constant.ADS_TYPE = "ADMOB";
        Constant.SHOW_POP_MSG = false;
        Constant.firstRun = false;
        SplashActivity.launched = false;
        AppRuntime.setService(null);
        host = new AppHost();
    }

    /** Starts the app from its launcher and waits for the main screen's categories. */
    protected MainActivity startMain() {
        host.launchApp();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity
                && items(host.top().findViewById(R.id.recycler_tv)) > 0, 20000));
        return (MainActivity) host.top();
    }

    protected static int items(View list) {
        return list == null ? 0 : ((RecyclerView) list).getAdapter() == null ? 0
                : ((RecyclerView) list).getAdapter().getItemCount();
    }
}
