/*
 * Builds a `TokenInterceptor` whose logout callback broadcasts a local logout intent. It only does
 * this while `UserModel` reports a logged-in user. The broadcast is sent from a coroutine on the
 * app-wide scope, so the callback itself returns at once.
 */
package com.galravex.mars.bis.main

import android.content.Intent

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.utils.localBroadcastManager
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.lib.interceptor.TokenInterceptor

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DefaultTokenInterceptor :
    TokenInterceptor(object : TokenInterceptor.TokenInterceptorCallBack {
        override fun logout() {
            // When no one is logged in, nothing is logged and no broadcast goes out.
            if (!UserModel.instance.mLoggedIn) return
            LogUtils.d("DefaultTokenInterceptor", "logout")
            CoroutineUtils.appScope.launch {
                try {
                    // If anything is thrown out of this inner scope, it is caught below and the
                    // broadcast is sent from the catch.
                    coroutineScope {
                        launch {
                            sendLogoutBroadcast()
                        }
                    }
                } catch (e: Throwable) {
                    sendLogoutBroadcast()
                }
            }
        }

        private fun sendLogoutBroadcast() {
            // The action name and the extra key are the same string, and receivers must register
            // for this action.
            localBroadcastManager().sendBroadcast(Intent("com.galravex.mars.Logout").apply {
                putExtra("com.galravex.mars.Logout", true)
            })
        }
    })
