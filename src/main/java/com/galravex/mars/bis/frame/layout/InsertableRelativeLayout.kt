/*
 * A RelativeLayout that fulfils Insertable by passing setInset and fitInset straight to a
 * ContainerInsetableImpl created over this view in init.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 具备inset功能的RelativeLayout。
 */
class InsertableRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr), Insertable {

    private var mInsetImpl: ContainerInsetableImpl? = null

    init {
        mInsetImpl = ContainerInsetableImpl(this)
    }

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        mInsetImpl?.setInset(left,top,right,bottom)
    }

    override fun fitInset(): Boolean {
        // The helper is assigned in init and never cleared here, so the false fallback is not
        // reached.
        return mInsetImpl?.fitInset() ?: false
    }
}
