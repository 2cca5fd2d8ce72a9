/*
 * Single-method contract supplying the ViewGroup, possibly null, for local video.
 */
package com.galravex.mars.bis.videocall.phone.interfaces

import android.view.ViewGroup

interface MarsVideoChannelJoinListenerI {

    fun setLocalView(): ViewGroup?
}
