/*
 * Facebook login button that takes its size only from the parent's measure specs, ignoring its own
 * content size.
 */
package com.galravex.mars.bis.login.thridpart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.facebook.login.widget.LoginButton

class FacebookLoginButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LoginButton(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a minimum of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so wrap_content fills the offered space.
        val childWidthSize: Int = View.getDefaultSize(0, widthMeasureSpec)
        val childHeightSize: Int = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(childWidthSize, childHeightSize)
    }
}
