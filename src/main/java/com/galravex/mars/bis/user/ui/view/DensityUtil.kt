/*
 * Converts dp values to pixels from the screen density.
 */
package com.galravex.mars.bis.user.ui.view

import android.content.Context

object DensityUtil {
    /**
     * dp to px, rounded to the nearest pixel.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 before truncating: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
