/*
 * Draws rings or discs that keep growing out from the view's center. startWave builds an
 * AnimatorSet of mWaveCount ObjectAnimators, each repeating 0 to 1 forever and each started
 * mWaveSpace ms after the one before. Every animator's target is its wave index, so
 * onAnimationUpdate files its progress in mProgresses under that index and invalidates. onDraw
 * draws one circle per stored progress, with a radius between mWaveRadiusStart and
 * mWaveRadiusFinal and an optional fade. onMeasure sets the center and final radius, and onLayout
 * may set the start radius from a sibling's size. endWave, or detaching from the window, ends the
 * set.
 */
package com.galravex.mars.bis.login.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.galravex.mars.bis.login.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View implements ValueAnimator.AnimatorUpdateListener {

    //波纹最大半径，默认取较大的那个，使得能将整个view覆盖
    private float mWaveRadiusFinal;
    //波纹最小半径，设置relativeViewId后会在onLayout中改写
    private float mWaveRadiusStart;

    private float mWaveCenterX;
    private float mWaveCenterY;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Compared with the two type values read from integer resources; any other value leaves the
     * paint at its default style.
     */
    private int mWaveType;
    private int mWaveCount;
    private int mWaveDuration;
    private int mWaveSpace;
    /**
     * -1 means no relative view, so the start radius stays 0 and waves grow from the center point.
     */
    private int mRelativeViewId = -1;

    private Animator mWaveAnimator;

    private boolean mWaveStarted = false;

    /**
     * Base alpha of the configured color, which the fade scales down as a wave grows.
     */
    private int mWaveAlpha;

    /**
     * Maps wave index to the latest progress. A wave gets an entry only after its animator first
     * updates, so fewer circles show while the start delays are still running.
     */
    private SparseArray<Float> mProgresses = new SparseArray<>();
    private boolean mFadeOut = false;

    private final int mWaveTypeStroke;
    private final int mWaveTypeFill;
    private boolean mFilled = false;
    private boolean mMinFinalRadius;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        // These resource values are read before init, because init uses the stroke type as the
        // rcType default and compares mWaveType with both.
        mWaveTypeStroke = resources.getInteger(R.integer.wave_type_stroke);
        mWaveTypeFill = resources.getInteger(R.integer.wave_type_fill);
        init(context, resources, attrs);
    }

    private void init(Context context, Resources res, AttributeSet attrs) {
        int defaultStokeWidth = res.getDimensionPixelSize(R.dimen.default_wave_stoke_width);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Wave);
        int color = a.getColor(R.styleable.Wave_rcColor, 0);
        mWaveType = a.getInt(R.styleable.Wave_rcType, mWaveTypeStroke);
        mWaveCount = a.getInt(R.styleable.Wave_waveCount, res.getInteger(R.integer.wave_count));
        mWaveDuration = a.getInt(R.styleable.Wave_waveDuration, res.getInteger(R.integer.wave_duration));
        mWaveSpace = a.getInt(R.styleable.Wave_waveSpace, res.getInteger(R.integer.wave_space));
        mRelativeViewId = a.getResourceId(R.styleable.Wave_relativeViewId, -1);
        mFadeOut = a.getBoolean(R.styleable.Wave_waveFadeOut, false);

        mMinFinalRadius = a.getBoolean(R.styleable.Wave_wave_min_final_radius, false);

        a.recycle();

        if (mWaveType == mWaveTypeFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else if (mWaveType == mWaveTypeStroke) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(defaultStokeWidth);
        }
        mPaint.setColor(color);
        mWaveAlpha = Color.alpha(color);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWaveCenterX = getMeasuredWidth() / 2f;
        mWaveCenterY = getMeasuredHeight() / 2f;
        // For example, a 300x200 view centers at (150, 100). Its final radius is 150 by default,
        // or 100 when the minimum is requested.
        mWaveRadiusFinal = mMinFinalRadius ? Math.min(mWaveCenterX, mWaveCenterY) : Math.max(mWaveCenterX, mWaveCenterY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRelativeViewId != -1) {
            View parent = (View) getParent();
            // The sibling is looked up in the parent by id. Its smaller half-side becomes the
            // start radius; for example, an 80x60 sibling gives 30.
            View relativeView = parent.findViewById(mRelativeViewId);
            float relativeViewRadiusW = relativeView.getMeasuredWidth() / 2f;
            float relativeViewRadiusH = relativeView.getMeasuredHeight() / 2f;
            mWaveRadiusStart = Math.min(relativeViewRadiusW, relativeViewRadiusH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgresses.size() > 0) {
            int size = mProgresses.size();
            // Entries are read by key i. Because the start delays rise with the index, waves begin
            // updating in index order, so the keys run from 0 to size-1.
            for (int i = 0; i < size; i++) {
                drawWave(canvas, mProgresses.get(i));
            }

        }

    }

    private void drawWave(Canvas canvas, float progress) {

        if (mFadeOut) {
            // The paint is shared, so its alpha is set again before each circle. For example,
            // alpha 255 at progress 0.4 gives 153.
            mPaint.setAlpha((int) (mWaveAlpha * (1 - progress)));
        }

        // For example, a start radius of 30, a final radius of 150 and progress 0.5 give a radius
        // of 90.
        float radius = mWaveRadiusStart + ((mWaveRadiusFinal - mWaveRadiusStart) * progress);

        canvas.drawCircle(mWaveCenterX, mWaveCenterY, radius, mPaint);
    }


    public void startWave() {
        stopWaveAnimator();
        // Clearing the map drops the progress left from an earlier run, so no old circles are
        // drawn before the new animators update.
        mProgresses.clear();
        mWaveAnimator = startWaveAnimator();
        mWaveStarted = true;
    }

    private void stopWaveAnimator() {
        if (mWaveAnimator != null) {
            mWaveAnimator.end();
            mWaveAnimator = null;
        }
        mFilled = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWaveAnimator();
    }


    private Animator startWaveAnimator() {
        List<Animator> animators = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();

        // Wave i starts i * mWaveSpace ms after the set starts; for example, a space of 500 gives
        // delays of 0, 500 and 1000.
        long startDelay = 0;
        for (int i = 0; i < mWaveCount; i++) {
            ObjectAnimator objectAnimator = createAnimator();
            objectAnimator.setStartDelay(startDelay);
            objectAnimator.addUpdateListener(this);
            // The boxed index is used only as a tag, which onAnimationUpdate reads back to know
            // which wave moved.
            objectAnimator.setTarget(i);
            animators.add(objectAnimator);
            startDelay += mWaveSpace;
        }
        animatorSet.playTogether(animators);
        animatorSet.start();
        return animatorSet;
    }


    private ObjectAnimator createAnimator() {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(mWaveDuration);
        // After reaching 1, each wave starts again at 0, so its ring repeats from the inner
        // radius.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setFloatValues(0, 1f);
        return animator;
    }

    public void endWave() {
        stopWaveAnimator();
        mProgresses.clear();
        mWaveStarted = false;
        // Redraws with the map now empty, so every circle disappears.
        postInvalidate();
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ObjectAnimator animator = (ObjectAnimator) animation;
        // The target was set to the wave index in startWaveAnimator, so it is unboxed back to that
        // index here.
        int target = (int) animator.getTarget();
        float progress = (float) animator.getAnimatedValue();
        mProgresses.put(target, progress);
        invalidate();
    }


}
