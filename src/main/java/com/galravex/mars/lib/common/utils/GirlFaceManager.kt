/*
 * Process-wide holder for two single-listener slots: an IGirlFaceChangeListener whose
 * girlFaceChange calls pass only while switchCallback is true, and an IFaceChangeListener called
 * unconditionally. Each register call replaces the previous listener, and nothing here is
 * synchronized.
 */
package com.galravex.mars.lib.common.utils

import com.galravex.mars.lib.common.status.IFaceChangeListener
import com.galravex.mars.lib.common.status.IGirlFaceChangeListener

object GirlFaceManager {

    private var faceChangeListener: IFaceChangeListener? = null

    private var listenerList: IGirlFaceChangeListener? = null

    private var switchCallback = false

    /**
     * Registering also turns the switch on, so the new listener receives updates at once.
     */
    fun setGirlFaceChangerListener(listener: IGirlFaceChangeListener) {
        switchCallback = true
        listenerList = listener
    }

    fun switchFaceChangerListener(switchCallback: Boolean) {
        this.switchCallback = switchCallback
        // Turning the switch off sends one updateFaceChange call; turning it on notifies nothing.
        if (!switchCallback) {
            listenerList?.updateFaceChange()
        }
    }

    fun updateGirlFaceChanger(change: Int) {
        if (switchCallback) {
            listenerList?.girlFaceChange(change)
        }
    }

    fun updateFaceChangeCallback() {
        faceChangeListener?.onFaceChange()
    }

    fun registerFaceChangeListener(listener: IFaceChangeListener){
        faceChangeListener = listener
    }
}
