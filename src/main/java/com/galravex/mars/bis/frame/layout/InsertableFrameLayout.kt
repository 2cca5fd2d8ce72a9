/*
 * Turns framework window insets into setInset calls. The four system-window values go through
 * ContainerInsetableImpl to the Insertable children, then to the optional listener.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Root FrameLayout that receives the window insets, hands them to its Insertable children and
 * reports them (the bottom one is the keyboard's height while it shows) to the listener.
 */
class InsertableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), Insertable {

    private val mInsetImpl = ContainerInsetableImpl(this)

    private var mInsetChangedListener: OnInsetChangedListener? = null

    fun setInsetChangedListener(listener: OnInsetChangedListener?) {
        mInsetChangedListener = listener
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setInset(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        // The insets are still passed to FrameLayout and are not consumed here, so its own
        // handling still runs.
        return super.onApplyWindowInsets(insets)
    }

    override fun setInset(left: Int, top: Int, right: Int, bottom: Int) {
        mInsetImpl.setInset(left, top, right, bottom)
        // The listener hears every change, even when no child took the insets.
        mInsetChangedListener?.onInsetChanged(left, top, right, bottom)
    }

    override fun fitInset(): Boolean {
        // True only if some direct child takes insets.
        return mInsetImpl.fitInset()
    }

    interface OnInsetChangedListener {
        fun onInsetChanged(left: Int, top: Int, right: Int, bottom: Int)
    }
}
