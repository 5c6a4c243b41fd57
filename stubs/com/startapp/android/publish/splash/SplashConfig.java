package com.startapp.android.publish.splash;

/**
 * Stand-in for the StartApp ad SDK's splash settings: the stand-in shows no splash, so the
 * settings are taken and dropped.
 */
public class SplashConfig {

    public enum Theme { ASHEN_SKY }

    /**
     * Setters ignore their values; the real ones store them.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }
}
