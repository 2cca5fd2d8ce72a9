/*
 * Fills a ViewGroup with a row of ImageView position markers. The current position is drawn with
 * draw_one and every other position with draw_two. setViewSwitcherTip rebuilds the whole row and
 * stores currentPos. setCurrent then swaps only the old and new markers, so it depends on the row
 * that setViewSwitcherTip built.
 */
package com.galravex.mars.bis.user.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.galravex.mars.lib.common.app.App

class ViewSwitcherHelper(
    context: Context,
    layout: ViewGroup,
    draw_one: Drawable,
    draw_two: Drawable
) {

    private val mContext: Context
    private val viewGroup: ViewGroup
    private val mPosOn: Drawable
    private val mPosOff: Drawable
    private var currentPos: Int = 0

    init {
        mContext = context
        viewGroup = layout
        mPosOn = draw_one
        mPosOff = draw_two
    }

    fun setViewSwitcherTip(
        count: Int,
        current: Int
    ) {
        this.currentPos = current
        viewGroup.removeAllViews()
        // A count of 0 or 1 leaves the group empty. For example, count 3 with current 1 gives off,
        // on, off, tagged 0, 1, 2.
        if (count > 1 && count > 0) {
            for (i in 0 until count) {
                val view = getPositionView(i == current)
                view.tag = i
                viewGroup.addView(view)
            }
        }
    }

    private fun getPositionView(isOn: Boolean): ImageView {
        val view = ImageView(mContext)
        view.setImageDrawable(if (isOn) mPosOn else mPosOff)
        val margin = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are 2dp on the left, top and right and 4dp on the bottom, each converted to
        // pixels.
        margin.setMargins(
                DensityUtil.dip2px(
                    App.application,
                    2f
                ),
            DensityUtil.dip2px(
                App.application,
                2f
            ),
            DensityUtil.dip2px(
                App.application,
                2f
            ), DensityUtil.dip2px(
                App.application,
                4f
            )
            )
        view.layoutParams = margin
        return view
    }

    /**
     * 设置当前高亮位置
     */
    fun setCurrent(current: Int) {
        // An index past the last marker is ignored. Otherwise the old marker is replaced by an off
        // marker at the same index, then the new one by an on marker, so the order of the row is
        // kept.
        if (current >= viewGroup.childCount) {
            return
        }
        viewGroup.removeViewAt(currentPos)
        viewGroup.addView(
            getPositionView(false),
            currentPos
        )
        currentPos = current
        viewGroup.removeViewAt(currentPos)
        viewGroup.addView(
            getPositionView(true),
            currentPos
        )
    }

}
