/*
 * Shows theme previews at full size in a swipeable pager. The pager opens at the page passed in
 * the "index" extra, or at the first page when the extra is absent. The inner adapter makes one
 * page per drawable in PREVIEWS, inflating a page layout, setting its image and using the page
 * view itself as the key the pager tracks.
 */
package me.welderio.applock.theme;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaria.applock.free.theme.eiffel.R;

/**
 * Full-size preview screen. It opens at the page that MainActivity hands over under "index".
 */
public class ThemePreviewActivity extends Activity {

	private final int[] PREVIEWS = { R.drawable.theme_preview1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_preview);

		ViewPager pager = findViewById(R.id.theme_pager);
		pager.setAdapter(new PreviewAdapter());
		// The adapter must be set first, since ViewPager ignores this call while it has no
		// adapter; an index past the last page is clamped to the last one.
		pager.setCurrentItem(getIntent().getIntExtra("index", 0));
	}

	private class PreviewAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PREVIEWS.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View rootView = LayoutInflater.from(ThemePreviewActivity.this).inflate(R.layout.theme_preview, container, false);
			ImageView image = rootView.findViewById(R.id.page_preview_item_img);
			image.setImageResource(PREVIEWS[position]);
			container.addView(rootView);
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
