package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK's entry point, which no registry here serves: it only logs the
 * ids it is given. No ads are fetched.
 */
public class StartAppSDK {

    /**
     * Only logs the ids; the real SDK initializes its ad service.
     */
    public static void init(Context context, String devId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + devId + " " + appId);
    }
}
