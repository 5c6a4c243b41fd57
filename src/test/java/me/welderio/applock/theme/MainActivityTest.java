/*
 * Drives MainActivity under Robolectric from the launch intent, covering the preview pager and
 * banner it builds, the full-size preview it opens on a tap, and the apply button's two paths.
 * With the locker installed and the flag set, apply starts the locker, broadcasts the theme and
 * moves on to ApplySuccessActivity. Without the locker, a download dialog broadcasts an
 * inactive-flag action, opens the store and sets this app's flag. Each test starts its own
 * activity from fresh app state.
 */
package me.welderio.applock.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaria.applock.free.theme.eiffel.R;
import com.startapp.android.publish.banner.Banner;

import java.time.Duration;
import java.util.List;

import me.welderio.applock.theme.utils.Config;
import me.welderio.applock.theme.utils.ThemeUtils;
import me.welderio.applock.theme.view.DownloadDialog;
import me.welderio.applock.theme.view.MultiViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Fails at once if the manifest's launcher is not MainActivity, so the other tests run the
	 * screen Android would open.
	 */
	private MainActivity start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Taps the view with the finger, as a user does, and runs what the tap posts. */
	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// A view posts its click on the up event instead of calling it, so the looper must run for
		// the click to happen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsThePreviewSizedFromTheScreen() {
		MainActivity activity = start();
		MultiViewPager pager = activity.findViewById(R.id.preview_pager);
		assertEquals(1, pager.getChildCount());
		ImageView image = pager.findViewById(R.id.page_item_img);
		// getCreatedFromResId tells which resource the drawable was loaded from.
		assertEquals(R.drawable.theme_preview1, shadowOf(image.getDrawable()).getCreatedFromResId());

		int height = app.getResources().getDisplayMetrics().heightPixels;
		ViewGroup.LayoutParams page = pager.findViewById(R.id.page_layout).getLayoutParams();
		// The page is three quarters of the screen height tall and 0.5625 of that height wide; a
		// 1920 px screen gives 1440 by 810.
		assertEquals((int) (height * 0.75), page.height);
		assertEquals((int) (height * 0.75 * 0.5625), page.width);
		assertEquals(View.GONE, activity.findViewById(R.id.theme_banner_indicator).getVisibility());
		ViewGroup banner = activity.findViewById(R.id.theme_top_banner);
		assertTrue(banner.getChildAt(0) instanceof Banner);
	}

	@Test
	public void tappingThePreviewOpensItFullSize() {
		MainActivity activity = start();
		activity.findViewById(R.id.page_item_img).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThemePreviewActivity.class.getName(), next.getComponent().getClassName());
		// The tapped page's index travels as the "index" extra that ThemePreviewActivity reads;
		// the -1 default shows that the extra was set.
		assertEquals(0, next.getIntExtra("index", -1));

		ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, next).setup().get();
		ViewPager pager = preview.findViewById(R.id.theme_pager);
		assertEquals(0, pager.getCurrentItem());
		ImageView image = pager.getChildAt(0).findViewById(R.id.page_preview_item_img);
		assertEquals(R.drawable.theme_preview1, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void applyHandsTheThemeToTheInstalledLocker() {
		// Registering the locker's activity makes it look installed to the package manager.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName(ThemeUtils.APPLOCK_PACKAGE, ThemeUtils.APPLOCK_CLASS_NAME));
		ThemeUtils.activeApplyThemeFlag(app);
		MainActivity activity = start();

		View apply = activity.findViewById(R.id.theme_apply_btn);
		// The button is tapped twice, yet the checks below expect one started locker and, later,
		// one broadcast.
		tap(apply);
		tap(apply);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.applying_progress_layout).getVisibility());
		// Applying clears the flag that was set before start.
		assertFalse(ThemeUtils.isApplyThemeActive(app));
		assertEquals(ThemeUtils.APPLOCK_CLASS_NAME,
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// At 500 ms the theme broadcast has gone out, naming this package and app, but nothing
		// more has started and the activity is still open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals(ThemeUtils.ACTION_APPLY_APPLOCK_THEME, broadcasts.get(0).getAction());
		assertEquals(app.getPackageName(), broadcasts.get(0).getStringExtra("EXTRA_PACKAGENAME"));
		assertEquals(app.getString(R.string.app_name), broadcasts.get(0).getStringExtra("EXTRA_THEMENAME"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// At 1000 ms the success screen starts and MainActivity finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(ApplySuccessActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void applyWithoutTheLockerOffersItsDownload() {
		MainActivity activity = start();
		// With no locker registered, apply shows the download dialog instead.
		activity.findViewById(R.id.theme_apply_btn).performClick();
		DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.solo_download_txv).performClick();
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(ThemeUtils.ACTION_INACTIVE_APPLY_THEME_FLAG, broadcast.getAction());
		assertEquals(app.getPackageName(), broadcast.getStringExtra(ThemeUtils.EXTRA_INACTIVE_THEME_FLAG_PACKAGE));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Config.APPLOCK_URL, store.getDataString());
		assertTrue(ThemeUtils.isApplyThemeActive(app));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadWithoutAStoreToastsAndStillSetsTheFlag() {
		MainActivity activity = start();
		// From here the store intent throws ActivityNotFoundException, as no activity resolves it.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.theme_apply_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.solo_download_txv).performClick();
		assertEquals(app.getString(R.string.market_not_found), ShadowToast.getTextOfLatestToast());
		// The flag is set even though the store could not open.
		assertTrue(ThemeUtils.isApplyThemeActive(app));
	}
}
