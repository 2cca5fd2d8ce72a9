/*
 * Builds a call record from the caller's arguments plus the signed-in user's gender and current
 * online state, then posts it over HTTP without waiting for the result. The request runs in the
 * app-wide coroutine scope rather than the ViewModel's own scope, so clearing the ViewModel does
 * not cancel it. Every parameter defaults to null, so callers pass only the fields they have.
 */
package com.galravex.mars.bis.videocall.phone.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.videocall.AddRecord
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException

import java.util.Objects

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AddCallRecordViewModel(app: Application) : AndroidViewModel(app) {

    fun addCallRecord(
        matchedId: String? = null,
        isFriend: Int? = null,
        videoTime: Int? = null,
        matchedGender: Int? = null,
        requestType: String? = null,
        matchFlag: String? = null,
        roomId: String? = null,
        matchRoomId: String? = null,
        unionId: String? = null,
        isCalling: String? = null,
        isPay: String? = null,
        startTime: Long? = null
    ) {
        // Gender is null when no user is signed in, and it still goes into the record as null.
        val myGender = UserModel.instance.currentUser?.gender
        val myOnlineState = UserOnlineStatusManager.getCurrentState()
        val record = AddRecord(
            myGender,
            matchedId,
            isFriend,
            videoTime,
            matchedGender,
            requestType,
            myOnlineState,
            matchFlag,
            roomId,
            matchRoomId,
            startTime,
            unionId,
            isPay,
            isCalling
        )
        CoroutineUtils.appScope.launch {
            try {
                // The HTTP call runs inside a child scope, so its failure surfaces here and
                // reaches the catch below.
                coroutineScope {
                    KtHttpClient.post()
                        .param(record)
                        .enqueueT(Objects::class.java)
                }
            } catch (e: KtException) {
                // Only KtException is caught and logged with its message. Any other exception
                // leaves the coroutine.
                Log.d("http", "添加通话记录报错 ${e.errorMsg}")
            }
        }
    }

}
