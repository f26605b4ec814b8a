package com.tortafen.wasla.data;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application, named in the manifest. No analytics package is served, so while
 * ENABLE_ANALYTICS is on, trackEvent writes each event to the log under LOG_TAG.
 */
public class ThisApplication extends Application {

    private static ThisApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ThisApplication getInstance() {
        return mInstance;
    }

    public void trackEvent(String category, String action, String label) {
        if (AppConfig.ENABLE_ANALYTICS) {
            Log.i(Constant.LOG_TAG, "event: " + category + " | " + action + " | " + label);
        }
    }
}
