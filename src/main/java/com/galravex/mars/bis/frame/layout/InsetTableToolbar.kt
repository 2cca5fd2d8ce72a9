/*
 * Same behaviour as InsertableToolbar: the top inset becomes the top margin and fitInset is always
 * true.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

/**
 * 带inset功能的toolbar
 */
class InsetTableToolbar: Toolbar, Insertable {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context): super(context)

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        // The existing params object is edited in place, and requestLayout makes the next pass
        // read the new margin. Throws if the params are null or not margin params.
        val mlp = layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = top
        requestLayout()
    }

    override fun fitInset(): Boolean {
        return true
    }
}
