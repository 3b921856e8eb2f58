/*
 * Bound Android service that hands each binding client a direct reference to itself and keeps one
 * callback that clients can set and read. When destroyed, it clears the service held by AppRuntime
 * before the framework teardown, then logs its class name.
 */
package com.privotix.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.privotix.pro.application.AppRuntime;

public class tvService extends Service {
    /**
     * Null until a client calls setCallback; getCallback returns whatever was last set.
     */
    private ServiceCallback callback;

    // Getter for our Callback class.
    public ServiceCallback getCallback() {
        return callback;
    }

    // Setter for our Callback class.
    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    public class LocalBinder extends Binder {
        public tvService getService() {
            return tvService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on each bind, but every one returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        AppRuntime.setService(null);
        super.onDestroy();
        Log.i("Service", "onDestroy: " + getClass().getSimpleName());
    }
}
