/*
 * Holds the user data and LiveData used by the match setup screens, scoped to the activity so its
 * fragments share one instance. Network work is launched on the scope from CoroutineUtils rather
 * than viewModelScope. Results are delivered with postValue, which can be called from any thread.
 * saveUserInfo sends the update request and then patches the cached current user and emits it
 * through people.
 */
package com.galravex.mars.bis.match

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.match.api.UpdateUserReq
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient

import kotlinx.coroutines.launch

class MatchViewModel(app: Application) : AndroidViewModel(app) {


    var userData: MutableLiveData<SignInUser> = UserModel.getUserData()
    /**
     * Captured once at construction: if UserModel later replaces mCurrentUser with another object,
     * this still points to the old one.
     */
    var user: SignInUser? = UserModel.getInstance().mCurrentUser
    var imageList: MutableLiveData<List<UserVirtualResponse>> = MutableLiveData<List<UserVirtualResponse>>() //头像列表

    var people: SingleLiveData2<SignInUser> = SingleLiveData2<SignInUser>()
    var isInitServerConfig: MutableLiveData<Boolean> = ServerConfig.instance.initSystemConfigOk


    fun getImageList() {
        CoroutineUtils.getAppScope().launch {
            // postValue is used because the launched coroutine is not guaranteed to run on the
            // main thread.
            val result = UserApi.getVirtualImages()
            imageList.postValue(result)
        }
    }


    fun saveUserInfo(avatarId: Int?, virImg: String?) {

        CoroutineUtils.getAppScope().launch {
            val updateReq = UpdateUserReq(avatarId, virImg)
            val enqueueT = KtHttpClient.post().param(updateReq).enqueueT(People::class.java)
            val currentUser = UserModel.getInstance().mCurrentUser
            if (currentUser != null) {
                // A null avatarId is stored as 0, so saveUserInfo(null, img) leaves avatarId at 0
                // and avatarImg at img.
                currentUser?.avatarId = avatarId ?: 0
                currentUser?.avatarImg = virImg
                UserModel.getInstance().updateUser(currentUser, null)
                // Posted only when a current user exists; with no cached user, observers of people
                // get nothing.
                people.postValue(currentUser)
            }
        }
    }


}
