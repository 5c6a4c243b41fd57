/*
 * Groups string constants into three nested holder classes: event names for theme actions and for
 * ad impressions and clicks, one app token, and one partner-parameter key. Every event constant
 * holds a string identical to its own field name, so the value sent is the identifier itself.
 * Nothing here keeps state or runs logic; callers only read the static fields.
 */
package me.welderio.applock.theme.utils;

public final class AdjustConstants {

    /**
     * Although this nested class is not static, its members are compile-time constants, so callers
     * read them as EventToken.NAME without creating any instance.
     */
    public final class EventToken {
        public static final String THEME_APPLY_CLICKS =
                "THEME_APPLY_CLICKS";
        public static final String THEME_SHARE_CLICKS =
                "THEME_SHARE_CLICKS";
        public static final String THEME_BANNER_AD_IMPRESSIONS =
                "THEME_BANNER_AD_IMPRESSIONS";
        public static final String THEME_BANNER_AD_CLICKS =
                "THEME_BANNER_AD_CLICKS";
        public static final String THEME_LAUNCHER_INSTALL_IMPRESSIONS =
                "THEME_LAUNCHER_INSTALL_IMPRESSIONS";
        public static final String THEME_LAUNCHER_INSTALL_CLICKS =
                "THEME_LAUNCHER_INSTALL_CLICKS";
        public static final String THEME_SHARE_FB_CLICKS =
                "THEME_SHARE_FB_CLICKS";
        public static final String THEME_SHARE_AD_IMPRESSIONS =
                "THEME_SHARE_AD_IMPRESSIONS";
        public static final String THEME_SHARE_AD_CLICKS =
                "THEME_SHARE_AD_CLICKS";
        public static final String THEME_RESULT_PAGE_IMPRESSIONS =
                "THEME_RESULT_PAGE_IMPRESSIONS";
        /**
         * The FIRST and SEC pairs name two separate result-page ad events, one impression and one
         * click each, so each pair is counted on its own.
         */
        public static final String THEME_RESULT_PAGE_AD_IMPRESSIONS_FIRST =
                "THEME_RESULT_PAGE_AD_IMPRESSIONS_FIRST";
        public static final String THEME_RESULT_PAGE_AD_CLICKS_FIRST =
                "THEME_RESULT_PAGE_AD_CLICKS_FIRST";
        public static final String THEME_RESULT_PAGE_AD_IMPRESSIONS_SEC =
                "THEME_RESULT_PAGE_AD_IMPRESSIONS_SEC";
        public static final String THEME_RESULT_PAGE_AD_CLICKS_SEC =
                "THEME_RESULT_PAGE_AD_CLICKS_SEC";
        public static final String THEME_INTERSTITIAL_AD_IMPRESSIONS_BEGINNING =
                "THEME_INTERSTITIAL_AD_IMPRESSIONS_BEGINNING";
        public static final String THEME_INTERSTITIAL_AD_CLICKS_BEGINNING =
                "THEME_INTERSTITIAL_AD_CLICKS_BEGINNING";
        public static final String THEME_INTERSTITIAL_AD_IMPRESSIONS_END =
                "THEME_INTERSTITIAL_AD_IMPRESSIONS_END";
        public static final String THEME_INTERSTITIAL_AD_CLICKS_END =
                "THEME_INTERSTITIAL_AD_CLICKS_END";
        /**
         * Unlike the other event names, this one names no impression or click.
         */
        public static final String THEME_LAUNCH_TIMES =
                "THEME_LAUNCH_TIMES";

    }

    /**
     * Holds one app token string, read as AppToken.SOLO_THEME_APP_TOKEN.
     */
    public final class AppToken {
        public static final String SOLO_THEME_APP_TOKEN =
                "YOUR_ADJUST_APP_TOKEN";
    }

    public final class PartnerParameter {
        /**
         * Key for a partner parameter; its value is the lowercase string "app".
         */
        public static final String APP = "app";
    }

}
