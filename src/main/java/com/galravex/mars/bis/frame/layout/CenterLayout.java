/*
 * Centers every child in this container. The container first takes its own size from the incoming
 * specs. It then measures each child against that size according to the child's layout params.
 * Finally it places each child so the leftover space is split evenly on both sides.
 */
package com.galravex.mars.bis.frame.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CenterLayout extends ViewGroup {


    public CenterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's own measured size first; measureChild reads getMeasuredWidth and
        // getMeasuredHeight, so it must run after this call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                measureChild(child);
            }
        }

    }

    /**
     * A child whose layout params are null is skipped and keeps whatever measurement it already
     * had.
     */
    private void measureChild(View view) {
        LayoutParams params = view.getLayoutParams();
        if (params != null) {
            final int width = params.width;
            final int height = params.height;

            final int layoutWidth = measureLayoutSize(width, getMeasuredWidth());
            final int layoutHeight = measureLayoutSize(height, getMeasuredHeight());

            view.measure(layoutWidth, layoutHeight);
        }
    }

    /**
     * Maps a child's layout param to a measure spec: wrap content is capped at the parent size,
     * match parent and positive pixel sizes are exact, and anything else, such as zero, is
     * unspecified. For example, a width of 120 gives an exact 120 spec.
     */
    private int measureLayoutSize(int paramSize, int layoutSize) {
        int size;
        if (paramSize == LayoutParams.WRAP_CONTENT) {
            size = MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.AT_MOST);
        } else if (paramSize == LayoutParams.MATCH_PARENT) {
            size = MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.EXACTLY);
        } else if (paramSize > 0) {
            size = MeasureSpec.makeMeasureSpec(paramSize, MeasureSpec.EXACTLY);
        } else {
            size = MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.UNSPECIFIED);
        }
        return size;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                layoutChild(child);
            }
        }
    }

    private void layoutChild(View child) {
        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();
        final int childWidth = child.getMeasuredWidth();
        final int childHeight = child.getMeasuredHeight();

        // Integer halving of the free space: a 300 wide parent and a 100 wide child give left 100
        // and right 200. A child larger than the parent gets a negative offset.
        int childLeft = (parentWidth - childWidth) / 2;
        int childTop = (parentHeight - childHeight) / 2;

        int childRight = parentWidth - childLeft;
        int childBottom = parentHeight - childTop;

        child.layout(childLeft, childTop, childRight, childBottom);
    }
}
