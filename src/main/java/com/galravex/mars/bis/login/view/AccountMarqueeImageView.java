/*
 * Draws one drawable scrolling without end along one axis, like a marquee. start runs a linear
 * ValueAnimator from 0 to 1 that repeats forever. Each update stores the fraction and invalidates
 * the view. onDraw then shifts the image back by that fraction of its drawn size and draws a
 * second copy right after it when the first no longer reaches the far edge. The image comes from
 * the rcSrc attribute or setImageResource. end, or detaching from the window, stops the animator
 * and resets the scroll to its start.
 */
package com.galravex.mars.bis.login.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galravex.mars.bis.login.R;

public class AccountMarqueeImageView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Compared with the rcOrientation value; onDraw treats every value other than HORIZONTAL as
     * vertical.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;


    /**
     * Length of one full scroll cycle in milliseconds.
     */
    private static final int DEFAULT_DURATION = 1000;

    private static final int DEFAULT_ORIENTATION = HORIZONTAL;

    private int mImageResId;
    private Drawable mSrc;

    private int mCoverColor;
    private float mScale;
    private int mDuration;
    /**
     * Fraction of the current cycle, in [0, 1]. onAnimationUpdate writes it and endAnimator resets
     * it to 0.
     */
    private float mAnimaProgress;

    private ValueAnimator mAnimator;
    private boolean mRunning = false;
    /**
     * Rects reused across draws: Out bounds the leading copy and In the trailing copy.
     */
    private Rect mImageBoundsOut = new Rect();
    private Rect mImageBoundsIn = new Rect();

    private int mOrientation = DEFAULT_ORIENTATION;

    public AccountMarqueeImageView(Context context) {
        this(context, null);
    }

    public AccountMarqueeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMarqueeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * When the view is built without attributes, mDuration stays 0, so start runs no animation.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeImageView);
            mDuration = a.getInt(R.styleable.MarqueeImageView_rcDuration, DEFAULT_DURATION);
            mImageResId = a.getResourceId(R.styleable.MarqueeImageView_rcSrc, 0);
            mOrientation = a.getInt(R.styleable.MarqueeImageView_rcOrientation, DEFAULT_ORIENTATION);
            a.recycle();

        }
        // A resource id of 0 means no image; mSrc stays null and onDraw draws nothing.
        if (mImageResId != 0) {
            initImageResource();
        }

    }

    private void initImageResource() {
        mSrc = getResources().getDrawable(mImageResId);
    }

    public void setImageResource(int resId) {
        // The drawable reloads only when the id changes to a nonzero value; the new image appears
        // on the next draw.
        if (resId != mImageResId) {
            mImageResId = resId;
            if (mImageResId != 0) {
                initImageResource();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void start() {
        // Any earlier animator is ended first, so at most one animator is feeding progress into
        // this view. A duration of 0 or less leaves the image still at progress 0.
        endAnimator();
        if (mDuration > 0) {
            mRunning = true;

            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setFloatValues(0, 1f);
            mAnimator.setDuration(mDuration);
            mAnimator.addUpdateListener(this);
            // Each repeat restarts at 0. The offset therefore jumps from one full image length
            // back to 0, where the trailing copy has just been drawn, so the loop looks
            // continuous.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.start();
        }
    }

    public void end() {
        endAnimator();
        mRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        end();
    }

    private void endAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        // Progress is reset after ending, so the view is left at its starting position.
        mAnimaProgress = 0f;
        mAnimator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (mSrc != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            //横向
            boolean horizontal = mOrientation == HORIZONTAL;
            //画布宽高
            int layoutWidth = width;
            int layoutHeight = height;
            if (horizontal) {
                // The image is scaled to fill the view height and keep its aspect ratio. For
                // example, an intrinsic 400x100 image in a 200-pixel-tall view gives a ratio of
                // 0.5 and a targetWidth of 800.
                float screamRatio = ((float) mSrc.getIntrinsicHeight()) / height;
                int targetWidth = (int) (mSrc.getIntrinsicWidth() / screamRatio);

                mImageBoundsOut.top = 0;
                mImageBoundsOut.bottom = layoutHeight;
                mImageBoundsIn.top = 0;
                mImageBoundsIn.bottom = layoutHeight;

                // With targetWidth 800 and progress 0.25, left is -200 and right is 600.
                mImageBoundsOut.left = Math.round(-targetWidth * mAnimaProgress);
                mImageBoundsOut.right = mImageBoundsOut.left + targetWidth;

                layoutWidth = targetWidth;
            } else {
                // Vertical mode draws the image at its intrinsic height, stretched to the view
                // width rather than scaled.
                layoutHeight = mSrc.getIntrinsicHeight();

                mImageBoundsOut.left = 0;
                mImageBoundsOut.right = layoutWidth;
                mImageBoundsIn.left = 0;
                mImageBoundsIn.right = layoutWidth;

                mImageBoundsOut.top = Math.round(-layoutHeight * mAnimaProgress);
                mImageBoundsOut.bottom = mImageBoundsOut.top + layoutHeight;
            }

            mSrc.setBounds(mImageBoundsOut);
            mSrc.draw(canvas);

            if (horizontal) {
                // Continuing the example in a 1000-pixel-wide view, right is 600, so a second copy
                // is drawn over 600..1400. Only this one extra copy is ever drawn.
                if (mImageBoundsOut.right < width) {
                    mImageBoundsIn.left = mImageBoundsOut.right;
                    mImageBoundsIn.right = mImageBoundsIn.left + layoutWidth;
                    mSrc.setBounds(mImageBoundsIn);
                    mSrc.draw(canvas);
                }
            } else if (mImageBoundsOut.bottom < height) {
                mImageBoundsIn.top = mImageBoundsOut.bottom;
                mImageBoundsIn.bottom = mImageBoundsIn.top + layoutHeight;
                mSrc.setBounds(mImageBoundsIn);
                mSrc.draw(canvas);
            }

        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a Float because the animator was given float values; invalidate
        // schedules onDraw with the new offset.
        mAnimaProgress = (float) animation.getAnimatedValue();
        invalidate();
    }
}
