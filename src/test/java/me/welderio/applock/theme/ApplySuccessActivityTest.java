/*
 * Checks ApplySuccessActivity under Robolectric. Its header fades and snaps as the scroll view
 * moves. Its stars button opens the locker's store page, or toasts when no store resolves. The
 * home key starts the locker only when a running process lists its package. JUnit builds a new
 * instance for each test, so each test gets a fresh activity.
 */
package me.welderio.applock.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ellaria.applock.free.theme.eiffel.R;

import java.time.Duration;
import java.util.Collections;

import me.welderio.applock.theme.utils.ThemeUtils;
import me.welderio.applock.theme.view.MyScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplySuccessActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ApplySuccessActivity activity = Robolectric.buildActivity(ApplySuccessActivity.class).setup().get();

	/** Scrolls to y, lifts the finger there, and lets the snap run; returns where the page ends. */
	private int scrollAndLift(int y) {
		MyScrollView scrollView = activity.findViewById(R.id.homepage_scrollView);
		scrollView.scrollTo(0, y);
		long now = SystemClock.uptimeMillis();
		// Only the lift is dispatched, with no down before it; the snap the helper waits for
		// starts from it.
		scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		// One second of main-looper time lets the snap's posted scrolling run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return scrollView.getScrollY();
	}

	@Test
	public void headerFadesWithTheScrollAndSnapsToTheNearerEnd() {
		int header = app.getResources().getDimensionPixelSize(R.dimen.animated_top_layout_height);
		MyScrollView scrollView = activity.findViewById(R.id.homepage_scrollView);
		scrollView.scrollTo(0, header / 4);
		// Alpha falls in step with the scroll: a quarter of the header gives 1 - 0.25 = 0.75, and
		// one and a half headers gives 0 rather than a negative value.
		assertEquals(0.75f, activity.findViewById(R.id.animated_logo).getAlpha(), 0.01f);
		assertEquals(0.75f, activity.findViewById(R.id.animated_text).getAlpha(), 0.01f);
		scrollView.scrollTo(0, header * 3 / 2);
		assertEquals(0f, activity.findViewById(R.id.animated_logo).getAlpha(), 0.01f);
		assertEquals(0f, activity.findViewById(R.id.animated_text).getAlpha(), 0.01f);

		// A quarter of the header down lies nearer the top and snaps to 0; three quarters lies
		// nearer the end and snaps to the full header height.
		assertEquals(0, scrollAndLift(header / 4));
		assertEquals(header, scrollAndLift(header * 3 / 4));
	}

	@Test
	public void starsOpenTheLockersMarketPage() {
		activity.findViewById(R.id.stars).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ellaria.applock.free", market.getDataString());

		// From here an intent that no activity resolves throws, so the second click must take the
		// not-found path and toast.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.stars).performClick();
		assertEquals(app.getString(R.string.market_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeKeyBringsUpTheLockerOnlyWhenItRuns() {
		KeyEvent home = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, home);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ActivityManager.RunningAppProcessInfo locker = new ActivityManager.RunningAppProcessInfo();
		locker.pkgList = new String[] { ThemeUtils.APPLOCK_PACKAGE };
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(locker));
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, home);
		assertEquals(ThemeUtils.APPLOCK_CLASS_NAME,
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
