package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

/**
 * Stand-in for the StartApp ad SDK's interstitial and splash ads: no splash is shown and the
 * lifecycle calls do nothing.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing here, unlike the real SDK, which shows a splash ad.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
