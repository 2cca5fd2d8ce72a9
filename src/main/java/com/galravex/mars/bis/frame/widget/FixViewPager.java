/*
 * A ViewPager with a swipe switch. When it is off, the pager neither intercepts nor handles
 * touches, so children get them, while setCurrentItem still changes pages.
 */
package com.galravex.mars.bis.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off; pages can still be set in code.
 */
public class FixViewPager extends ViewPager {

    /**
     * On by default, so the pager behaves as a plain ViewPager until setScroll(false).
     */
    private boolean mScroll = true;

    public FixViewPager(Context context) {
        super(context);
    }

    public FixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, touches that reach the pager are reported as unhandled.
        return mScroll && super.onTouchEvent(ev);
    }
}
