/*
 * Reads and updates the signed-in user's state through UserModel. It also fetches one remote
 * user's People profile in the app-wide coroutine scope and hands it to an IPeople callback.
 */
package com.galravex.mars.bis.videocall.provider

import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserInfoList
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient

import kotlinx.coroutines.launch

object VideoCallProvider {

    @JvmStatic
    fun getMeUserId(): String {
        // Falls back to "0" when no user is signed in.
        return UserModel.instance.currentUser?.userId ?: "0"
    }

    @JvmStatic
    fun getGold(): Int {
        // Returns 0 when no current user is held.
        return UserModel.instance.mCurrentUser?.coinBalance ?: 0
    }

    @JvmStatic
    fun isLogin(): Boolean {
        return UserModel.instance.isLoggedIn
    }

    @JvmStatic
    fun getCurrentUser(): SignInUser? {
        return UserModel.instance.mCurrentUser
    }

    fun updateGold(gold: Int) {
        UserModel.instance.updateGold(gold)
    }

    @JvmStatic
    fun getPeople(remoteUserId: String, call: IPeople) {
        CoroutineUtils.appScope.launch {
            val info = UserInfoList(mutableListOf(remoteUserId))
            // Sends a one-element id list and parses the response as a list of People.
            val people = KtHttpClient.post().param(info)
                .enqueueT<People>(People::class.java, object : TypeToken<MutableList<People>>() {}.type) as MutableList<People>
            // Only the first entry of that list goes to the callback.
            call.callback(people[0])
        }
    }
}
