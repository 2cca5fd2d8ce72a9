/*
 * Fetches the signed-in user's profile from the server and pushes it into the shared UserModel.
 * userData re-exposes that model's observable data, so screens observing this view model see the
 * update without a separate copy.
 */
package com.galravex.mars.bis.user.me

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.galravex.mars.bis.frame.business.user.UserInfoReq
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient

import kotlinx.coroutines.launch

class UserViewModel(app: Application) : AndroidViewModel(app) {

    val anchorReportData = MutableLiveData<UserLiveReport>()

    //用户数据
    val userData = UserModel.userData


    /**
     * 请求用户数据并更新当前用户
     */
    fun getUserInfo() {

        // The current user is read once, before launching, so the check inside the coroutine uses
        // this snapshot.
        val cur = UserModel.instance.mCurrentUser

        // Runs in CoroutineUtils.appScope rather than a scope tied to this view model.
        CoroutineUtils.appScope.launch {

            // With no current user or a null userId, no request is sent.
            if (cur != null && cur.userId != null) {
                try {
                    val response = KtHttpClient.post().param(UserInfoReq()).enqueueT(SignInUser::class.java)
                    UserModel.instance.updateUser(response, response.coinBalance)
                } catch (e: Throwable) {
                    // Any request or parse failure is only printed, and updateUser is not reached.
                    e.printStackTrace()
                }
            }

        }

    }

}
