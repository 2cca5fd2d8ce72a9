/*
 * Inline accessors for the app-wide LocalBroadcastManager and for MMKV stores. When the first MMKV
 * lookup throws, the MMKV getters initialize MMKV with App.application, load the native library
 * through ReLinker and retry once. A second failure propagates to the caller. Because the
 * functions are inline, this try/catch is copied into each call site.
 */
@file:JvmName("MMKVUtilsKt")

package com.galravex.mars.lib.common.utils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.galravex.mars.lib.common.app.App

inline fun localBroadcastManager() = LocalBroadcastManager.getInstance(App.application)

inline fun mmkv() : MMKV{
    return try {
        MMKV.defaultMMKV()
    }catch (e : Exception){
        e.printStackTrace()
        MMKV.initialize(App.application) { libName -> ReLinker.loadLibrary(App.application, libName) }
        MMKV.defaultMMKV()
    }
}

inline fun mmkvWithId(id: String): MMKV {
    return try {
        MMKV.mmkvWithID(id)
    } catch (e: Exception) {
        e.printStackTrace()
        MMKV.initialize(App.application) { libName -> ReLinker.loadLibrary(App.application, libName) }
        MMKV.mmkvWithID(id)
    }
}
