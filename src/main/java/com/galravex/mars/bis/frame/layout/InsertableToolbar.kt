/*
 * A Toolbar that applies only the top inset, as its top margin, and always reports that it fits
 * insets.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

/**
 * 带inset功能的toolbar
 */
class InsertableToolbar: Toolbar, Insertable {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context): super(context)

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        // Throws if the params are null or not MarginLayoutParams, so the parent must use margin
        // params.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = top
        // View.setLayoutParams also requests layout.
        layoutParams = marginLayoutParams
        //requestLayout触发布局，这样提前拿layout坐标的代码将会过期。可以通过post拿到后续的可用坐标。
        requestLayout()
    }

    override fun fitInset(): Boolean {
        return true
    }
}
