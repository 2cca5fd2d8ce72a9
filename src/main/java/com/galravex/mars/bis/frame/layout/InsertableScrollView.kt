/*
 * A ScrollView that fulfils Insertable by handing both inset calls to a ContainerInsetableImpl
 * wrapped around itself.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 具备inset功能的ScrollView。
 */
class InsertableScrollView: ScrollView, Insertable {

    /**
     * Property initializers run after the super call of whichever constructor is used, so all
     * three constructors get the helper.
     */
    private val mInsetImpl = ContainerInsetableImpl(this)

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        mInsetImpl.setInset(left,top,right,bottom)
    }

    override fun fitInset(): Boolean {
        return mInsetImpl.fitInset()
    }
}
