/*
 * Supplies the IM layer with the signed-in user, that user's id and the login state from
 * UserModel, and fetches another user's profile over HTTP.
 */
package com.galravex.mars.bis_im

import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserInfoList
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

/**
 * <p>描述：IM 的各个依赖接口</p>
 *
 */
object IMProvider {


    @JvmStatic
    fun getCurrentUser(): SignInUser? {
        return UserModel.instance.mCurrentUser
    }

    @JvmStatic fun getMeUserId(): String {
        // Returns "0" when no user is signed in.
        return UserModel.instance.getCurrentUser()?.userId ?: "0"
    }

    @JvmStatic
    fun isLogin() = UserModel.instance.isLoggedIn()

    @JvmStatic fun getPeople(remoteUserId: String, call: IPeople) {
        // 获取 userInfo
        CoroutineUtils.appScope.launch {
            val peopleList = KtHttpClient
                .post()
                .param(UserInfoList(mutableListOf(remoteUserId)))
                .enqueueT(Any::class.java, object : TypeToken<MutableList<People>>() {}.type)

            (peopleList as? MutableList<People>)?.firstOrNull()?.let { call.callback(it) }
        }
    }

    @JvmStatic fun updateChatMessage(message: ChatTextMessage) {

    }
}
