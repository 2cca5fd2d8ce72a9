package com.galravex.mars.bis.login.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class SoftKeyboardEventHandle (context: Activity, rootLayout: ViewGroup) {
    private val activityRootView: View
    private val keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Default value is zero (0)
     */
    private var keyboardHeight = 0

    /**
     * Height difference seen on the first layout pass, before any keyboard is shown
     */
    private var baseHeightDiff = -1

    /**
     * Indicates of the keyboard is displayed
     */
    private var isOpened = false

    private var keyboardListener: KeyboardListener? = null
    private var keyboardListenersAttached = false

    /**
     * The listener is told before isOpened changes, so it still sees the previous state.
     */
    protected fun onShowKeyboard() {
        if (keyboardListener != null) keyboardListener!!.onShow()
        isOpened = true
    }

    protected fun onHideKeyboard() {
        if (keyboardListener != null) keyboardListener!!.onHide()
        isOpened = false
    }

    fun attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return
        }
        // Guarded by the flag, so repeated attach calls register only once.
        activityRootView.viewTreeObserver
            .addOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardListenersAttached = true
    }

    fun detchKeyboardListener() {
        if (keyboardListenersAttached) {
            activityRootView.viewTreeObserver
                .removeGlobalOnLayoutListener(keyboardLayoutListener)
            keyboardListenersAttached = false
        }
    }

    interface KeyboardListener {
        fun onShow()
        fun onHide()
    }

    fun setKeyboardListener(listener: KeyboardListener?) {
        this.keyboardListener = listener
    }

    init {
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootLayout.getWindowVisibleDisplayFrame(r)
            // Height hidden below the visible frame. For example, a root of 2000 and a visible
            // height of 1200 give 800.
            val heightDiff = (rootLayout.rootView.height
                    - (r.bottom - r.top))
            // keyboardHeight only grows. A diff at or above the largest seen, and above the
            // first pass diff, counts as shown; anything lower counts as hidden. The first
            // pass only records its diff as the base and never reports shown.
            if (baseHeightDiff < 0) {
                baseHeightDiff = heightDiff
            }
            if (heightDiff < keyboardHeight) {
                if (isOpened) {
                    onHideKeyboard()
                }
            } else if (keyboardHeight <= heightDiff) {
                keyboardHeight = heightDiff
                if (!isOpened && heightDiff > baseHeightDiff) {
                    onShowKeyboard()
                }
            }
        }
        activityRootView = context.window.decorView
            .findViewById<View>(android.R.id.content)!!
    }

}
