/*
 * Sends every call to android.util.Log at the named level. tagOf turns any tag into a string, and
 * a null message is logged as the text null.
 */
package com.galravex.mars.lib.common.utils

import android.util.Log

/**
 * Logcat output. A tag that is not a String is logged under its class's simple name.
 */
object LogUtils {

    @JvmStatic
    fun d(tag: Any?, msg: String?) {
        Log.d(tagOf(tag), msg.toString())
    }

    /**
     * important logs at info level, so they stay visible where debug output is filtered out.
     */
    @JvmStatic
    fun d(tag: Any?, msg: String?, important: Boolean) {
        if (important) Log.i(tagOf(tag), msg.toString()) else Log.d(tagOf(tag), msg.toString())
    }

    @JvmStatic
    fun i(tag: Any?, msg: String?) {
        Log.i(tagOf(tag), msg.toString())
    }

    @JvmStatic
    fun v(tag: Any?, msg: String?) {
        Log.v(tagOf(tag), msg.toString())
    }

    @JvmStatic
    fun e(tag: Any?, msg: String?) {
        Log.e(tagOf(tag), msg.toString())
    }

    /**
     * Example: passing a HomeActivity instance as the tag logs under HomeActivity, and a null tag
     * logs as null.
     */
    private fun tagOf(tag: Any?): String = tag as? String ?: tag?.javaClass?.simpleName ?: "null"
}
