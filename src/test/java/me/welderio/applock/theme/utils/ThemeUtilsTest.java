/*
 * Checks ThemeUtils' locker helpers against Robolectric's shadow services. It covers detecting a
 * running locker from process package lists, starting the locker through its launch intent or a
 * fallback class, the apply-theme flag, and installed-package checks. Robolectric resets app state
 * between tests, so each test starts with nothing installed and the flag unset.
 */
package me.welderio.applock.theme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a process record listing the given packages, which is the field the running check
	 * scans.
	 */
	private static ActivityManager.RunningAppProcessInfo process(String... pkgs) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.pkgList = pkgs;
		return info;
	}

	@Test
	public void lockerRunsWhenAnyProcessListsItsPackage() {
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(process("com.example.other")));
		assertFalse(ThemeUtils.isApplockerRunning(app));
		// The locker is second in the second process's list, so a match anywhere in any list
		// counts.
		shadowOf(am).setProcesses(Arrays.asList(process("com.example.other"),
				process("com.example.shared", ThemeUtils.APPLOCK_PACKAGE)));
		assertTrue(ThemeUtils.isApplockerRunning(app));
	}

	@Test
	public void startApplockerPrefersTheLaunchIntentAndFallsBackToTheSplash() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		// No launcher activity is registered for the locker, so the call falls back to
		// APPLOCK_CLASS_NAME, which Robolectric starts without resolving it.
		assertTrue(ThemeUtils.startApplocker(activity));
		assertEquals(ThemeUtils.APPLOCK_CLASS_NAME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(app).checkActivities(true);
		// Once intents must resolve, the fallback fails and the method returns false instead of
		// throwing.
		assertFalse(ThemeUtils.startApplocker(activity));

		ComponentName home = new ComponentName(ThemeUtils.APPLOCK_PACKAGE, "com.ellaria.applock.free.Home");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, launcher);
		// A registered launcher activity in the locker package is now preferred over the fallback.
		assertTrue(ThemeUtils.startApplocker(activity));
		assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void applyFlagStartsInactiveAndFollowsTheLastCall() {
		assertFalse(ThemeUtils.isApplyThemeActive(app));
		ThemeUtils.activeApplyThemeFlag(app);
		assertTrue(ThemeUtils.isApplyThemeActive(app));
		ThemeUtils.inactiveApplyThemeFlag(app);
		assertFalse(ThemeUtils.isApplyThemeActive(app));
	}

	@Test
	public void onlyANamedInstalledPackageIsInstalled() {
		// An empty name and the uninstalled locker both give false; only this app's own package
		// counts as installed.
		assertFalse(ThemeUtils.isPkgInstalled(app, ""));
		assertFalse(ThemeUtils.isPkgInstalled(app, ThemeUtils.APPLOCK_PACKAGE));
		assertTrue(ThemeUtils.isPkgInstalled(app, app.getPackageName()));
	}
}
