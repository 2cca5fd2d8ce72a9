/*
 * Turns on FCM auto-init, which lets Firebase create and refresh the device token by itself. It
 * does this only after checking that a default FirebaseApp exists.
 */
package com.galravex.mars.lib.common.utils

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Registers the device for Firebase Cloud Messaging.
 */
class FirebaseMessagingManage private constructor() {

    companion object {
        private val sInstance by lazy { FirebaseMessagingManage() }

        @JvmStatic
        fun getInstance(): FirebaseMessagingManage = sInstance
    }

    fun init() {
        // FCM needs the FirebaseApp that the google-services values configure; without one there is
        // nothing to register with.
        try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            LogUtils.d("FirebaseMessagingManage", "no FirebaseApp configured: ${e.message}")
            return
        }
        // The flag is persisted by Firebase, so later launches keep auto-init on.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
