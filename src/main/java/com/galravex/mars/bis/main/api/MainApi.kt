/*
 * Wraps the main module's friend endpoints: each call builds a request object that carries its own
 * URL and posts it through KtHttpClient. Deletion returns a Flow of the server's boolean result,
 * while the friend list is a suspend call that turns any failure into an empty page.
 */
package com.galravex.mars.bis.main.api

import com.google.gson.reflect.TypeToken
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.flow.Flow

object MainApi {

    /**
     * 删除好友
     * @param friendUserId  被删除的好友ID
     * @param desc          删除好友原因
     */
    fun deleteFriend(friendUserId: String, desc: String): Flow<Boolean> {
        return KtHttpClient.post()
            .param(paramData = DelFiendsReq(userFriendId = friendUserId, reason = desc))
            .launchFlow(Boolean::class.java, object : TypeToken<Boolean>() {}.type)
    }

    /**
     * 好友列表，请求失败时返回空页
     * @param pageNum  页码
     * @param pageSize 页大小
     */
    suspend fun friendList(pageNum: Int, pageSize: Int): PageData {
        val param = UserFiendsReq(pageNum = pageNum, pageSize = pageSize)
        return try {
            KtHttpClient.post()
                .param(paramData = param)
                .enqueueT(PageData::class.java)
        } catch (e: Throwable) {
            // Any Throwable yields an empty page: current 0, no next or previous page, an empty
            // list, and zero pages, size and total.
            PageData(0, hasNext = false, hasPrevious = false, list = ArrayList<People>(), 0, 0, 0)
        }
    }
}
