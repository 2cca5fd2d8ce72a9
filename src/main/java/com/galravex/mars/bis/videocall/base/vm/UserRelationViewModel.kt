/*
 * Asks the server how the current user relates to another user and passes the integer result to
 * observers through userRelation. getUserRelation runs the request in CoroutineUtils.appScope, not
 * a view-model scope, and posts the value from that coroutine.
 */
package com.galravex.mars.bis.videocall.base.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.videocall.FriendRelation
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 用户关系
 */
class UserRelationViewModel(app: Application) :
    AndroidViewModel(app) {
    // 用户关系
    var userRelation: SingleLiveData2<Int> = SingleLiveData2()

    /**
     * 获取用户关系
     * @param userId 用户id
     */
    fun getUserRelation(userId: String?) {
        CoroutineUtils.appScope.launch {
            try {
                // coroutineScope waits for the inner launch, so a KtException thrown there reaches
                // the catch below; other exception types still escape to appScope.
                coroutineScope {
                    launch {
                        val relationDeferred = KtHttpClient.post()
                            .param(FriendRelation(comparedUserId = userId))
                            .enqueueT<Int>(Int::class.java, object : TypeToken<Int>() {}.type)
                        // Despite its name, this holds the finished Int, not a Deferred.
                        userRelation.postValue(relationDeferred)
                    }
                }
            } catch (e: KtException) {
                // request failures are ignored
            }
        }
    }
}
