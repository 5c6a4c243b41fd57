/*
 * Shows the page that follows a theme apply: a header with a logo and text, a banner ad, and a
 * rating button that opens the store listing. The scroll view reports each offset to
 * onScrollChanged, which stores it in mTempScrollY and fades the header while the page is within
 * the header's height. When a touch ends, autoAnimate reads that same stored offset and snaps the
 * page either to the top or to the header's bottom. mHeaderHeight, set in initData, bounds both
 * the fade and the snap.
 */
package me.welderio.applock.theme;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.ellaria.applock.free.theme.eiffel.R;
import com.umeng.analytics.MobclickAgent;

import me.welderio.applock.theme.utils.ThemeUtils;
import me.welderio.applock.theme.view.AnimatedTopLayout;
import me.welderio.applock.theme.view.MyScrollView;

public class ApplySuccessActivity extends FragmentActivity implements View.OnClickListener, MyScrollView.ScrollViewListener {
	
	/**
	 * Receives this activity's pause, resume and back events so the ad SDK follows the lifecycle.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private LinearLayout mNativeAdContainer;
	private LinearLayout mMutilAdsContainer;

	private AnimatedTopLayout mResultTopLayout;
	private MyScrollView mHomePageScrollView;
	private TextView mResultView;
	private ImageView mSuccessImg;
	/**
	 * Header height in pixels; scroll offsets below it fade the header, and the snap targets
	 * either 0 or this value.
	 */
	private int mHeaderHeight;
	/**
	 * Kept so autoAnimate, which runs on finger release and gets no offset of its own, knows where
	 * the page stopped.
	 */
	private int mTempScrollY;//滑动的位置	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_success);
		
		// Views are bound before loadBannerAd, which adds its banner to mNativeAdContainer found
		// here.
		initView();
		loadBannerAd();
		initData();
		
		MobclickAgent.onEvent(this, "THEME_RESULT_PAGE_IMPRESSIONS");
	}
	
	/**
	 * Shows the container and adds a new Banner to it; a click on the banner is counted as an
	 * analytics event.
	 */
	private void loadBannerAd() {		
		mNativeAdContainer.setVisibility(View.VISIBLE);
		Banner startAppBanner = new Banner(this);
		startAppBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(ApplySuccessActivity.this, "THEME_BANNER_AD_CLICKS");
			}
		});
		mNativeAdContainer.addView(startAppBanner);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_HOME:
			if(ThemeUtils.isApplockerRunning(this)){
				ThemeUtils.startApplocker(this);
			}
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	@Override
    public void onBackPressed() {
        // The ad SDK sees the back press before the default handling finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

	private void initView() {
		mResultTopLayout = findViewById(R.id.resultpage_top_diy_layout);
		mSuccessImg = findViewById(R.id.animated_logo);
		mHomePageScrollView = findViewById(R.id.homepage_scrollView);
		mResultView = mResultTopLayout.findViewById(R.id.animated_text);
		mHomePageScrollView.setScrollViewListener(this);
		mNativeAdContainer = findViewById(R.id.native_ad_container);
		mMutilAdsContainer = findViewById(R.id.mutil_native_ads_container);
		
		findViewById(R.id.stars).setOnClickListener(this);
	}

	private void initData() {
		mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.animated_top_layout_height);
		
		getIntent().getBooleanExtra("mBackShowInterstAd", true);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stars:
			try {
				Uri u = Uri.parse("market://details?id=com.ellaria.applock.free");
				Intent market = new Intent(Intent.ACTION_VIEW, u);
				startActivity(market);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.market_not_found, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onInterceptTouchEvent(MotionEvent ev) {
	}

	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Stored before the range check, so offsets past the header are recorded too and
		// autoAnimate can skip snapping.
		mTempScrollY = y;
		
			// aY is the fraction of the header still showing. With a 300 px header and y = 75, aY
			// = 0.75. A jump past the header height fades it out fully; beyond it nothing changes.
			if(y < mHeaderHeight || oldy < mHeaderHeight) {
				float aY = (float) (mHeaderHeight - Math.min(y, mHeaderHeight)) / mHeaderHeight;
				mResultTopLayout.setAnimationParams(aY, aY);
				mSuccessImg.setAlpha(aY);
				mResultView.setAlpha(aY);
			}
	}

	@Override
	public void onScrollTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Only a finger lift starts the snap; every other touch action is ignored.
		case MotionEvent.ACTION_UP:
			autoAnimate();
			break;
		}
		
	}
	
	/**
	 * Once the finger lifts, this settles the page so the header ends fully shown or fully hidden.
	 * It animates a fraction from 0 to 1 over 200 ms, eased at both ends, and each frame scrolls
	 * to a point between the stored offset and the chosen end.
	 */
	private void autoAnimate() {
		
		// An offset equal to the header height still animates, but the target stays at that
		// height.
		if(mTempScrollY > mHeaderHeight)
			return;

		
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
		valueAnimator.setDuration(200L);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			// Upper half snaps to the top, lower half to the header's bottom. With a 300 px header
			// and offset 100, toY runs 100 to 0; with offset 200 it runs 200 to 300.
			private void onAnimationUpdate(float aY, float scale) {
				float toY = 0;
				// Integer division: a 301 px header splits at 150.
				if (mTempScrollY < mHeaderHeight/2) {
					toY = mTempScrollY - mTempScrollY * scale;
				} else {
					toY = mTempScrollY + (mHeaderHeight - mTempScrollY) * scale;
				}
				// The target is truncated to whole pixels before scrolling.
				mHomePageScrollView.smoothScrollTo(0, (int) toY);
			}
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// The value is already shaped by the accelerate-decelerate interpolator, so the
				// scroll eases in and out.
				float scale = (Float) valueAnimator.getAnimatedValue();
				onAnimationUpdate(1.0f - scale, scale);
			}
		});
		valueAnimator.start();
	}
	
}
