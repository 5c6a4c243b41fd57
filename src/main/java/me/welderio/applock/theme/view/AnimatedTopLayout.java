package me.welderio.applock.theme.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ellaria.applock.free.theme.eiffel.R;

/**
 * Description : for result page animation
 */
public class AnimatedTopLayout extends FrameLayout {

    private float mScaleX = 1.0F;
    private float mScaleY = 1.0F;
    private RelativeLayout mTopLayout;
    private int mScreenWidth;
    private int mHeight;

    /**
     * Instantiates a new Animated top layout.
     *
     * @param context the context
     */
    public AnimatedTopLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Animated top layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AnimatedTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Animated top layout.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public AnimatedTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child is inflated into this view itself, so mTopLayout can only be looked up
        // afterwards.
        this.inflate(getContext(), R.layout.animated_top_layout, this);
        mTopLayout = findViewById(R.id.animated_top_layout);
        // This cast requires the view to be created with an Activity context.
        mScreenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        mHeight = getResources().getDimensionPixelSize(R.dimen.resultpage_top_layout);
    }

    /**
     * Set animation params.
     *
     * @param scaleX the scale x
     * @param scaleY the scale y
     */
    public void setAnimationParams(float scaleX, float scaleY) {
        // Values of 1.0 draw the top layout unscaled, as the field defaults do.
        mScaleX = scaleX;
        mScaleY = scaleY;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret;
        if (child == mTopLayout) {
            // save and restore keep the scale from leaking into the other children.
            canvas.save();
            // The pivot is the screen's horizontal centre and two thirds of the top layout's
            // height, in integer division: width 1080 and height 300 give (540, 200).
            canvas.scale(mScaleX, mScaleY, mScreenWidth / 2, mHeight * 2 / 3);
            ret = super.drawChild(canvas, mTopLayout, drawingTime);
            canvas.restore();
        } else {
            canvas.save();
            ret = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
        }
        return ret;
    }

}
