/*
 * Static helpers that link this theme package to the package named by APPLOCK_PACKAGE. They send
 * broadcasts asking it to apply a theme or clear a flag, check whether it is installed or running,
 * launch it, and open a store URL. A boolean under the key apply_current_theme in the private
 * "theme" SharedPreferences file is shared by activeApplyThemeFlag, inactiveApplyThemeFlag and
 * isApplyThemeActive, and it reads false until written. Every method needs a Context from the
 * caller.
 */
package me.welderio.applock.theme.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.ellaria.applock.free.theme.eiffel.R;

import java.util.List;

/**
 * Description : Theme Utils class
 */
@SuppressWarnings("unused")
public class ThemeUtils {

    /**
     * Action the receiving app must register for; the two private EXTRA keys below carry the
     * package and theme names with it.
     */
    public static final String ACTION_APPLY_APPLOCK_THEME =
            "com.ellaria.applock.free.APPLY_THEME";
    private static final String EXTRA_APPLY_THEME_PACKAGE = "EXTRA_PACKAGENAME";
    private static final String EXTRA_APPLY_THEME_NAME = "EXTRA_THEMENAME";

    public static final String ACTION_INACTIVE_APPLY_THEME_FLAG =
            "com.ellaria.applock.free.action.INACTIVE_APPLY_THEME_FLAG";
    public static final String EXTRA_INACTIVE_THEME_FLAG_PACKAGE = "EXTRA_ACTIVE_PACKAGENAME";

    /**
     * Used by isApplockerRunning and startApplocker; APPLOCK_CLASS_NAME is only the fallback
     * launch target.
     */
    public static final String APPLOCK_PACKAGE = "com.ellaria.applock.free";//启动applock的包名
    public static final String APPLOCK_CLASS_NAME = "com.ellaria.applock.free.ui.activity.SplashActivity";//启动applock的类名

    /**
     * Send apply theme broadcast.
     *
     * @param packageName the package name
     * @param themeName   the theme name
     */
    public static void sendApplyThemeBroadcast(Context context,String packageName, String themeName){
        Intent intent = new Intent(ACTION_APPLY_APPLOCK_THEME);
        intent.putExtra(EXTRA_APPLY_THEME_PACKAGE, packageName);
        intent.putExtra(EXTRA_APPLY_THEME_NAME, themeName);
        // The intent names no target package, so any receiver registered for this action gets it,
        // and no delivery result comes back.
        context.sendBroadcast(intent);
    }

    /**
     * Detect if the package is installed
     */
    public static boolean isPkgInstalled(Context context, String packageName) {

        boolean installed = false;

        // A null or empty name returns false without asking PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return installed;
        }

        try {
            // Flag 0 asks for no extra metadata; an unknown package throws NameNotFoundException,
            // which the catch turns into false.
            ApplicationInfo pi = context.getPackageManager()
                                        .getApplicationInfo(packageName, 0);
            installed = null != pi;

        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * 清除标记位
     */
    public static void inactiveApplyThemeFlag(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before this returns, which a
        // following isApplyThemeActive call relies on.
        sharedPreferences.edit().putBoolean("apply_current_theme", false).commit();
    }

    /**
     * 激活标记位
     */
    public static void activeApplyThemeFlag(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("apply_current_theme", true).commit();
    }

    /**
     * 当前标记位是否激活
     */
    public static boolean isApplyThemeActive(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        // Defaults to false when the key was never written, such as after a fresh install.
        return sharedPreferences.getBoolean("apply_current_theme", false);
    }

    /**
     * applocker进程是否在运行
     */
    public static boolean isApplockerRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // A process can host several packages, so each package list is scanned; a match in any
        // process returns true at once.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            String[] pkgs = processInfo.pkgList;
            for (String pkg : pkgs) {
                if (pkg.equals(APPLOCK_PACKAGE)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Start applocker boolean.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean startApplocker(Context context) {
        boolean isStartSuccess = false;
        try {
            // Try to open the application through its launch intent
            PackageManager packageManager = context.getPackageManager();
            // If no launch intent is found or the start throws, the Throwable catch below tries an
            // explicit component instead.
            context.startActivity(packageManager.getLaunchIntentForPackage(APPLOCK_PACKAGE));
            isStartSuccess = true;
        } catch (Throwable t) {
            try {
                // If it fails and try to use cls Mode open the application
                // 如果失败尝试使用cls mode打开应用
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The explicit component names APPLOCK_CLASS_NAME inside APPLOCK_PACKAGE, with a
                // MAIN action and a LAUNCHER category.
                intent.setComponent(new ComponentName(APPLOCK_PACKAGE, APPLOCK_CLASS_NAME));
                context.startActivity(intent);
                isStartSuccess = true;
            } catch (Throwable e) {
            }
        }
        // True if either attempt started without throwing; when both fail, the failure is
        // swallowed and false is returned.
        return isStartSuccess;
    }

    public static void sendInactiveThemeFlagBroadcast(Context context) {
        Intent intent = new Intent(ThemeUtils.ACTION_INACTIVE_APPLY_THEME_FLAG);
        // Puts this app's own package name in the extra so the receiver can tell which sender
        // wants the flag cleared.
        intent.putExtra(ThemeUtils.EXTRA_INACTIVE_THEME_FLAG_PACKAGE, context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void goToMarket(Context context, String url) {

        try {
            //为了解决查询不到的情况
            Uri uri = Uri.parse(url);
            // Any app that handles ACTION_VIEW for this URI may open it; if none exists, only
            // ActivityNotFoundException is caught, and it shows a short toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, R.string.market_not_found, Toast.LENGTH_SHORT).show();
        }

    }

}
