/*
 * Carries the settings for one video call, bound to the Fragment or Activity that started it. Any
 * other attach object makes construction throw UnsupportedOperationException. Tokens, remote user,
 * type and pricing are set after construction. isAvailable reports whether a remote user has been
 * set.
 */
package com.galravex.mars.bis.videocall.bus

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galravex.mars.bis.videocall.enums.CallType
import com.galravex.mars.lib.common.data.People

class CallParams(attach: Any, val channelName: String, val videoLocation: Int, val callTag: String) {
    val attach: Any
    var token: String? = null
    var remoteUserToken: String? = null
    var remoteUser: People? = null
    var callType = CallType.FRIEND_NORMAL.type
    var mediaType = 0
    var pricePerMinute = 0
    var freeChatTime = 0

    init {
        if (attach !is Fragment && attach !is Activity) {
            throw UnsupportedOperationException("Video call only can from fragment or activity")
        } else {
            this.attach = attach
        }
    }

    /**
     * init only accepts a Fragment or an Activity, so the cast cannot fail, but a Fragment that is
     * not attached returns a null activity.
     */
    fun getActivity(): Activity? {
        return if (attach is Activity) {
            attach
        } else {
            (attach as Fragment).activity
        }
    }

    fun isAvailable(): Boolean {
        return remoteUser != null
    }
}
