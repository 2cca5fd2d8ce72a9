/*
 * Wraps the gift HTTP calls as suspend functions. Each one builds a request object, posts it
 * through KtHttpClient and returns the parsed body, and GiftModel runs them on the app scope.
 */
package com.galravex.mars.bis.frame.gift.api

import com.google.gson.reflect.TypeToken
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.Utils
import com.galravex.mars.lib.http.kt.KtHttpClient

object GiftApi {
    suspend fun getGiftList(): MutableList<Gift> {
        val kt = KtHttpClient.post().param(GiftListRequest())
        // The TypeToken keeps the generic element type, which a class literal loses to erasure, so
        // the body parses as a list of Gift.
        val type = object : TypeToken<MutableList<Gift>>() {}.type

        return kt.enqueueT(Gift::class.java, type) as MutableList<Gift>
    }

    suspend fun sendGift(
        giftName: String,
        giftId: Int,
        giftGold: Int,
        userId: String,
        roomId: String?
    ): SendGifRes {
        // The second constructor parameter keeps its default value
        val req = SendGiftReq(
            giftName,
            giftId = giftId,
            gold = giftGold,
            receiveUserId = userId,
            timeZone = Utils.getTimeZoneCode(App.getApplication()),
            roomId = roomId
        )

        return KtHttpClient.post().param(req).enqueueT(SendGifRes::class.java)
    }

}
