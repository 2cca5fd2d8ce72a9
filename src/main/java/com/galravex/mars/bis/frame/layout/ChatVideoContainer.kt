/*
 * A FrameLayout that finds its child with id view_video_cover once inflation ends and lets callers
 * show or hide that child.
 */
package com.galravex.mars.bis.frame.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.galravex.mars.bis.videocall.R

class ChatVideoContainer : FrameLayout {

    private var videoCover: View? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup runs after inflation so the child exists. If it is absent, the field stays
        // null and setVideoCoverVisible does nothing.
        videoCover = findViewById(R.id.view_video_cover)
    }

    fun setVideoCoverVisible(visible: Boolean) {
        // GONE also frees the cover's layout space.
        videoCover?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
