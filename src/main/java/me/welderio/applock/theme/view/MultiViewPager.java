/*
 * Measures a pager under optional maximum sizes taken from its XML attributes. When a child view
 * id is given, it then sets a negative page margin so that each page advances only by that view's
 * width and the neighbouring pages show beside it. The margin is taken from the first page once
 * the pager's own size is known, so all pages are assumed to share that width.
 */
package me.welderio.applock.theme.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ellaria.applock.free.theme.eiffel.R;

/**
 * Description : a ViewPager whose pages take the width of one view inside them, so that the
 * neighbouring pages show beside the current one
 */
public class MultiViewPager extends ViewPager {

    /**
     * -1 is the default when the attribute is missing and means no cap; cap() then leaves the spec
     * as it is.
     */
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;
    // Id of the view in each page whose width the pages take; 0 keeps full-width pages.
    private int mMatchChildWidthId;

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiViewPager);
        mMaxWidth = a.getDimensionPixelSize(R.styleable.MultiViewPager_android_maxWidth, -1);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.MultiViewPager_android_maxHeight, -1);
        mMatchChildWidthId = a.getResourceId(R.styleable.MultiViewPager_matchChildWidth, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(cap(widthMeasureSpec, mMaxWidth), cap(heightMeasureSpec, mMaxHeight));
        if (mMatchChildWidthId == 0 || getChildCount() == 0) {
            return;
        }
        View match = getChildAt(0).findViewById(mMatchChildWidthId);
        if (match == null) {
            return;
        }
        // Each page is as wide as the pager; a negative margin of the width that the view leaves
        // free puts the next page's view right beside this one.
        int margin = match.getMeasuredWidth() - getMeasuredWidth();
        // Example: a 1080 px pager and a 600 px view give -480. The margin is set only when it
        // changes, because setPageMargin requests a new layout, which would measure again.
        if (margin != getPageMargin()) {
            setPageMargin(margin);
        }
    }

    private static int cap(int measureSpec, int max) {
        if (max < 0 || MeasureSpec.getSize(measureSpec) <= max) {
            return measureSpec;
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.AT_MOST : MeasureSpec.getMode(measureSpec));
    }
}
