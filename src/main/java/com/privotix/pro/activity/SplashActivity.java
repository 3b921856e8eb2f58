/*
 * Startup screen that picks one of two paths using the static launched flag. On a fresh launch it
 * starts and binds tvService so AppRuntime holds it, then after 1.5 s fetches a server config into
 * Constant fields and opens MainActivity. If it is brought back with
 * FLAG_ACTIVITY_REORDER_TO_FRONT after an earlier launch, it only hands any "url" extra to a
 * viewer and finishes. Launch extras "msg" and "url" become the pop-up message and link on the
 * main screen.
 */
package com.privotix.pro.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.connection.ApiClient;
import com.privotix.pro.connection.CallInfo;
import com.privotix.pro.service.tvService;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.UiUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Tied to the main looper, so the delayed bind runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private ServiceConnection serviceConnection;
    /**
     * Static, so it stays true for the rest of the process once onCreate sets it; nothing shown
     * resets it.
     */
    public static boolean launched = false;

    /**
     * With no service registered, starts it and binds one second later; fetchConfig then runs from
     * the 1500 ms delay in onCreate. If a service is already registered, this activity finishes at
     * once and config is fetched from that same delay, so the main screen opens once.
     */
    private void ensureServiceRunning () {
        if (AppRuntime.getService() == null) {
            startTvService();
            handler.postDelayed(new Runnable() {
                @Override
                public void run () {
                    bindTvService();
                }
            }, 1000);
        } else {
            finish();
        }
    }

    private void startTvService () {
        // Starting the service, and not only binding to it, keeps it running after onDestroy
        // unbinds.
        startService(new Intent(this, tvService.class));
    }

    private void bindTvService () {
        Intent intent = new Intent();
        intent.setClass(this, tvService.class);
        // Kept so onDestroy can unbind; it stays null if the delayed bind never ran.
        serviceConnection = new TvServiceConnection();
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void openMainActivity () {

        Bundle bundle = getIntent().getExtras();
        // These extras are applied after fetchConfig has copied the server values, so they take
        // precedence over them. "msg" clears the link, then "url", if present, sets it, with or
        // without "msg".
        if(bundle!=null ){
            if( bundle.getString("msg") != null) {
                Constant.SHOW_POP_MSG = true;
                Constant.INFO_LINK    = "";
                Constant.INFO_MESSAGE = bundle.getString("msg");
            }

            if( bundle.getString("url") != null)
                Constant.INFO_LINK = bundle.getString("url");
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        finish();
    }

    void fetchConfig(){

        // enqueue runs the request off the UI thread, and Retrofit on Android delivers the
        // callbacks on the main thread.
        ApiClient.getApi().getConfig(Constant.CHECK_URL).enqueue(new Callback<CallInfo>() {
            @Override
            public void onResponse (Call<CallInfo> call, Response<CallInfo> response) {

                // body() is null for a non-success status or an empty body; both lead to the error
                // dialog, and the main screen is not opened.
                CallInfo serverConfig = response.body();
                if (serverConfig != null){
                    Constant.USER_STAT    = serverConfig.user_status;
                    Constant.INFO_MESSAGE = serverConfig.info_message;
                    Constant.INFO_LINK    = serverConfig.info_link;
                    Constant.SHOW_POP_MSG = serverConfig.show_pop;
                    Constant.ADS_TYPE     = serverConfig.ads_type;
                    Constant.VID_WIDTH     = serverConfig.vid_column_width;
                    // When ads_type is "0", the ad ids and reward keep whatever values Constant
                    // already held.
                    if(!serverConfig.ads_type.equals("0")) {
                        Constant.ADS_REWARD = serverConfig.ads_reward;
                        Constant.ADMOB_ID_BANNER = serverConfig.admob_banner;
                        Constant.ADMOB_ID_INTER = serverConfig.admob_inter;
                        Constant.ADMOB_ID_REWARDED = serverConfig.admob_rewarded;
                        Constant.STARTAPP_ID = serverConfig.startapp_id;
                    }

                    openMainActivity();

                } else {
                    UiUtils.showDialog(true, "Oops! Unable to Connect!", "Network Error!", SplashActivity.this);
                }
            }

            @Override
            public void onFailure (Call<CallInfo> call, Throwable t) {
                UiUtils.showDialog(true, "Oops! Unable to Connect! Please try again", "Network Error!", SplashActivity.this);
                // Log.d throws on a null message, so the message's text form is logged.
                Log.d("ERROR",String.valueOf(t.getMessage()));
            }
        });

    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Already launched and reordered to front: only open the passed url, if any
        if(launched && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0){

            if(bundle!=null ){
                if( bundle.getString("url") != null){
                    String url = bundle.getString("url");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // The url goes to whichever app handles ACTION_VIEW for it.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    viewIntent.setData(Uri.parse(url));
                    startActivity(viewIntent);
                }
            }
            finish();
        } else {
            // Set before any delay, so a reorder-to-front intent arriving later takes the first
            // branch.
            launched = true;
            ensureServiceRunning();
            // The 1500 ms delay lands after the bind request scheduled at 1000 ms by
            // ensureServiceRunning.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchConfig();
                }
            }, 1500);
        }
    }

    /**
     * Publishes the bound service through AppRuntime.setService, which is what
     * ensureServiceRunning checks on later launches.
     */
    private class TvServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected (ComponentName name, IBinder service) {
            tvService currentService =
                    ((tvService.LocalBinder) service).getService();
            AppRuntime.setService(currentService);
        }

        @Override
        public void onServiceDisconnected (ComponentName name) {

        }
    }

    @Override
    protected void onDestroy () {
        if (serviceConnection != null) {
            // Releases the binding made by bindTvService; the started service keeps running.
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

}
