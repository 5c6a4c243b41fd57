/*
 * Holds static configuration strings: the store URL that DownloadDialog passes to
 * ThemeUtils.goToMarket, plus two identifier strings.
 */
package me.welderio.applock.theme.utils;

/**
 * Description : 配置选项类
 */
public class Config {

    public static final String APPLOCK_URL = "https://play.google.com/store/apps/details?id=com.ellaria.applock.free";

    public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
    public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";

}
