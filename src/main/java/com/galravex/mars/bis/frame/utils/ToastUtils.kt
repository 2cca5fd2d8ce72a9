/*
 * Shows toasts through ToastCompat using the application context. The text and resource overloads
 * share one cached toast that is created on first use and then given new text and gravity, so a
 * new message replaces the one on screen instead of queueing. The custom-view overloads build a
 * fresh toast on every call and return it to the caller. Every display path catches any Throwable
 * and only prints it.
 */
package com.galravex.mars.bis.frame.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.galravex.mars.lib.common.app.App
import me.drakeet.support.toast.ToastCompat

object ToastUtils {

    private val mToast: Toast? = null
    /**
     * Created by the first text or resource call and reused for all later ones, so it keeps the
     * context and duration of that first call.
     */
    private var sToast: Toast? = null

    @JvmStatic
    fun cancelToastView(toast: Toast?) {
        toast?.cancel()
    }

    private fun showToast(context: Context, message: String, duration: Int, gravity: Int) {
        try {
            if (sToast == null) {
                sToast = ToastCompat.makeText(context, message, duration)
            }
            // Only the gravity changes; the current x and y offsets are read back and kept,
            // falling back to 0.
            sToast?.setGravity(gravity, sToast?.xOffset ?: 0, sToast?.yOffset ?: 0)
            sToast?.setText(message)
            sToast?.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun showToast(context: Context, resId: Int, duration: Int, gravity: Int) {
        try {
            if (sToast == null) {
                sToast = ToastCompat.makeText(context, resId, duration)
            }
            sToast?.setGravity(gravity, sToast?.xOffset ?: 0, sToast?.yOffset ?: 0)
            sToast?.setText(resId)
            sToast?.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun showToast(message: String, duration: Int) {
        // Does nothing when no application instance is available.
        getFitContext()?.let { showToast(it, message, duration, Gravity.BOTTOM) }
    }

    fun showToast(resId: Int, duration: Int) {
        getFitContext()?.let {
            showToast(it, resId, duration, Gravity.BOTTOM)
        }
    }

    fun showToast(message: String, duration: Int, gravity: Int) {
        getFitContext()?.let {
            showToast(it, message, duration, gravity)
        }
    }

    fun showToast(resId: Int, duration: Int, gravity: Int) {
        getFitContext()?.let {
            showToast(it, resId, duration, gravity)
        }
    }

    private fun getFitContext(): Context? {
        return App.application
    }

    fun cancelToastView() {
        if (mToast != null) {
            mToast!!.cancel()
        }
    }

    /**
     * 自定义toast
     */
    fun showToast(context: Context, layoutId: Int): Toast? {
        // Returns the toast even if inflating or showing it threw after it was created, and null
        // only if creation itself failed.
        var toast: Toast? = null

        try {
            toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT)
            val view = View.inflate(context, layoutId, null)
            toast!!.setView(view)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return toast
    }

    /**
     * 自定义toast
     */
    fun showToast(context: Context, view: View): Toast? {
        var toast: Toast? = null

        try {
            toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT)

            toast!!.setView(view)
            toast.duration = Toast.LENGTH_SHORT
            // Unlike the layout overload, this one is pinned to the top rather than centred, and
            // the view is used as given rather than inflated.
            toast.setGravity(Gravity.TOP, 0, 0)
            toast.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return toast
    }
}
