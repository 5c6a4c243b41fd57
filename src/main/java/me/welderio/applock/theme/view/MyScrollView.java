/*
 * Lets a listener follow a ScrollView's scrolling and the touch events it sees, while the
 * scrolling itself stays ScrollView's. Scroll changes reach the listener after the view's own
 * handling and touch events reach it before. No callback changes a return value, so the listener
 * can watch but not consume.
 */
package me.welderio.applock.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description : a ScrollView that hands its scroll changes and touch events on to a listener
 */
public class MyScrollView extends ScrollView {

    /**
     * This is null until setScrollViewListener is called; every callback checks it, so the view
     * works without one.
     */
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollTouchEvent(MotionEvent ev);

        void onInterceptTouchEvent(MotionEvent ev);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees each event before the ScrollView scrolls for it.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollViewListener != null) {
            mScrollViewListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
