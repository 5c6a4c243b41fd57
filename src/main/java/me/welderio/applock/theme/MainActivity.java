/*
 * Runs the theme's entry screen: it starts the ad SDK with a splash, shows a pager of theme
 * previews with a two-dot indicator and a top banner, and applies the theme on request. A tap on
 * apply first asks PackageManager whether the locker's activity resolves; if it does, applyTheme
 * runs and hands off to ApplySuccessActivity, otherwise a download dialog opens. Tapping a preview
 * opens ThemePreviewActivity with that page's index. Resume and pause are forwarded to both the ad
 * and analytics SDKs.
 */
package me.welderio.applock.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.splash.SplashConfig;
import com.ellaria.applock.free.theme.eiffel.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.welderio.applock.theme.utils.Config;
import me.welderio.applock.theme.utils.ThemeUtils;
import me.welderio.applock.theme.view.DownloadDialog;
import me.welderio.applock.theme.view.MultiViewPager;

public class MainActivity extends Activity implements View.OnClickListener {
	
	private StartAppAd startAppAd = new StartAppAd(this);
	private MultiViewPager mViewPager;
	

	private PreviewAdapter mPreviewAdapter;
	private ImageView mIndicator1View;
	private ImageView mIndicator2View;
	private Button mApplyBtn;
	private LinearLayout mApplyingLayout;
	private LinearLayout mThemeTopBannerLayout;
	private LinearLayout mShareLayout;
    private View mBannerView = null;
    
    /**
     * Set in applyTheme to whether the locker was running before it is started.
     */
    private boolean isApplockRunning = true;
    /**
     * With mBannerView set, makes the preview pages subtract the banner's height from the screen
     * height.
     */
    private boolean isBannerShow = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before the splash and before loadBannerAd creates a Banner.
		StartAppSDK.init(this, Config.STARTAPP_DEV_ID, Config.STARTAPP_APP_ID, true);
			StartAppAd.showSplash(this, savedInstanceState,
			            new SplashConfig()
			            	.setTheme(SplashConfig.Theme.ASHEN_SKY)
			            	.setLogo(R.drawable.icon)
			            	.setAppName(getString(R.string.app_name))
			            	);
		setContentView(R.layout.activity_main);
		
		initData();
		// Views are bound before loadBannerAd adds its banner to mThemeTopBannerLayout.
		initView();
		loadBannerAd();
		
	}
	
	/**
	 * Appends a new Banner to the top layout; a click on it is counted as an analytics event.
	 */
	private void loadBannerAd() {
		Banner startAppBanner = new Banner(this);
		startAppBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "THEME_BANNER_AD_CLICKS");
			}
		});
		mThemeTopBannerLayout.addView(startAppBanner);
	}
	
	/**
	 * The steps run in order. A progress layout is shown, the apply flag is cleared, and the
	 * locker is started if it is not running. Both delayed tasks go on the same main-thread
	 * handler, so the broadcast at 500 ms always runs before the result page opens at 1000 ms.
	 * The button stays disabled until then, so a second tap applies nothing twice.
	 */
	private void applyTheme() {

			mApplyBtn.setEnabled(false);
			mApplyingLayout.setVisibility(View.VISIBLE);
			// Start sending broadcast
		
			ThemeUtils.inactiveApplyThemeFlag(this);
			// Checked before starting, so an already running locker is not started again.
			isApplockRunning = ThemeUtils.isApplockerRunning(this);
			if (!isApplockRunning) {
				ThemeUtils.startApplocker(this);
			}
			Handler handler = new Handler();

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					
						ThemeUtils.sendApplyThemeBroadcast(MainActivity.this, getPackageName(),
								getResources().getString(R.string.app_name));
				}
			}, 500);
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The result page replaces this one; finish keeps back navigation from
					// returning to the apply screen.
					Intent intent = new Intent(MainActivity.this, ApplySuccessActivity.class);
					startActivity(intent);
						finish();
				}
			}, 1000);
	}
	
	private void initView() {

		mShareLayout = findViewById(R.id.theme_share_layout);
		mThemeTopBannerLayout = findViewById(R.id.theme_top_banner);
		mViewPager = findViewById(R.id.preview_pager);
		mApplyBtn = findViewById(R.id.theme_apply_btn);

		mApplyBtn.setOnClickListener(this);
		
		mApplyingLayout = findViewById(R.id.applying_progress_layout);
		
		RelativeLayout themeBannerIndicatorLayout = findViewById(R.id.theme_banner_indicator);
		mIndicator1View = findViewById(R.id.indicator_first);
		mIndicator2View = findViewById(R.id.indicator_second);
		mPreviewAdapter = new PreviewAdapter();
		mViewPager.setAdapter(mPreviewAdapter);
		// The indicator is only useful with two or more pages; with one preview it is removed from
		// layout.
		if (mPreviewAdapter.getCount() <= 1) {
			themeBannerIndicatorLayout.setVisibility(View.GONE);
		} else {
			themeBannerIndicatorLayout.setVisibility(View.VISIBLE);
		}
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mIndicator1View.setImageResource(R.drawable.theme_indicator_unselected);
				mIndicator2View.setImageResource(R.drawable.theme_indicator_unselected);
				if (position == 0) {
					mIndicator1View.setImageResource(R.drawable.theme_indicator_selected);
				} else {
					mIndicator2View.setImageResource(R.drawable.theme_indicator_selected);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	private void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		MobclickAgent.onResume(this);
		// Counted on every resume, so returning from another screen counts as a launch too.
		MobclickAgent.onEvent(this, "THEME_LAUNCH_TIMES");
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//使用某种主题
		case R.id.theme_apply_btn:
			MobclickAgent.onEvent(MainActivity.this, "THEME_APPLY_CLICKS");
			// Applying needs the locker installed; otherwise the user is offered a download
			// instead.
			if(installedApplock()){
				applyTheme();
			}else{
				new DownloadDialog(MainActivity.this).show();
				
			}
			break;
			
		}
	}

	/**
	 * Builds an explicit intent naming the locker's activity and asks PackageManager for
	 * activities that match it; a non-empty list means the locker is installed.
	 */
	private boolean installedApplock(){
		Intent intent = new Intent();
		PackageManager pm = getPackageManager();
		intent.setClassName(ThemeUtils.APPLOCK_PACKAGE, ThemeUtils.APPLOCK_CLASS_NAME);
		
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
		return resolveInfos.size() > 0;
	}
	//建立一个适配器，生成view
	private class PreviewAdapter extends PagerAdapter {

		/**
		 * One drawable, so getCount returns 1 and the pager shows a single page.
		 */
		private final int[] PREVIEWS = { R.drawable.theme_preview1};

		/**
		 * Pages are appended as they are created, and destroyItem looks them up by position in
		 * this list.
		 */
		private List<View> mViews = new ArrayList<View>();
		private int mHeight;

		public PreviewAdapter() {

			// Screen height in pixels, the basis of each page's size.
			mHeight = getResources().getDisplayMetrics().heightPixels;
			
		}

		@Override
		public int getCount() {
			return PREVIEWS.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			View rootView = LayoutInflater.from(MainActivity.this).inflate(R.layout.theme_preview_item, null);
			ImageView image = rootView.findViewById(R.id.page_item_img);

			FrameLayout pageLayout = rootView.findViewById(R.id.page_layout);

			image.setImageResource(PREVIEWS[position]);
			
			// Height is 75% of the available height and width is that times 0.5625, a 9:16 shape.
			// With a 1920 px screen and no banner: 1440 by 810.
			ViewGroup.LayoutParams layoutParams = pageLayout.getLayoutParams();
			
			if(isBannerShow && mBannerView != null) {
				int bannerHeight = mBannerView.getLayoutParams().height;
				layoutParams.height = (int)((mHeight - bannerHeight) * 0.75);
				layoutParams.width = (int)((mHeight - bannerHeight) * 0.75 * 0.5625);
			} else {
				layoutParams.height = (int)(mHeight * 0.75);
				layoutParams.width = (int)(mHeight * 0.75 * 0.5625);
			}
			
			pageLayout.setLayoutParams(layoutParams);
			
			// The page's position goes with the intent so the preview opens on the same image.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this, ThemePreviewActivity.class);
					intent.putExtra("index", position);
					startActivity(intent);
				}
			});
			mViews.add(rootView);
			container.addView(rootView);
			return rootView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's root view as its key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page when the data set changes instead
			// of keeping old views.
			return POSITION_NONE;
		}

	}
}
