/*
 * Backs a user profile screen: it fetches a user's profile, matches label definitions against that
 * profile's label ids, loads the user's media list, checks photo lock status and settles a photo
 * payment, publishing each result through LiveData. Control starts with intentExtraLiveData
 * holding the target user id. getUserInfo reads that id and posts the profile, which getLabelData
 * and getUserMediaInfo then read from userInfoLiveData, so both depend on a profile having been
 * loaded first. getLockStatus and pay run as flows launched in httpScope, while the other fetches
 * launch in CoroutineUtils.appScope. httpResponseError, the base class's error callback, clears
 * the loading flag and reports a failed payment for one error code.
 */
package com.galravex.mars.bis.user.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.GetLabelData
import com.galravex.mars.bis.frame.business.user.GetUserMediaInfoReq
import com.galravex.mars.bis.frame.business.user.UserInfoList
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserPhotoLockReq
import com.galravex.mars.bis.frame.business.user.UserSettleReq
import com.galravex.mars.bis.frame.business.user.UserUrls
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.user.entity.LabelBean
import com.galravex.mars.bis.user.entity.UserMediaInfoData
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class UserInfoViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Holds the target user id; getUserInfo does nothing while it is null.
     */
    val intentExtraLiveData = MutableLiveData<String>()
    val userInfoLiveData = MutableLiveData<People>()
    val labeListLiveData = MutableLiveData<MutableList<LabelBean.TypeDataBean>>()
    val uerMediaInfoLiveData = MutableLiveData<MutableList<UserMediaInfoData>>()
    val userPhotoLockData = MutableLiveData<Boolean>()
    val userPhotoPay = MutableLiveData<Boolean>()
    /**
     * Set to true by pay, then back to false when its flow completes or when httpResponseError
     * runs.
     */
    val loadingData = MutableLiveData<Boolean>()

    fun getUserInfo() {
        CoroutineUtils.appScope.launch {
            try {
                val list = arrayListOf<String>()

                val userId = intentExtraLiveData.value
                if (userId == null) {
                    return@launch
                }

                list.add(userId)
                // The TypeToken captures the generic MutableList<People> type, so the response is
                // parsed as a list rather than a single People.
                val type = object : TypeToken<MutableList<People>>(){}.type
                val resultList = KtHttpClient.post()
                    .param(UserInfoList(list))
                    .enqueueT<People>(People::class.java, type) as MutableList<People>

                // Only the first profile is posted. A null or empty result leaves userInfoLiveData
                // unchanged.
                if (!resultList.isNullOrEmpty()) {
                    userInfoLiveData.postValue(resultList[0])
                }
            } catch (e: Throwable) {
                // Every Throwable is caught here, so any failure only prints a stack trace.
                e.printStackTrace()
            }
        }
    }

    fun getLabelData() {
        CoroutineUtils.appScope.launch {
            try {
                val labelList = mutableListOf<LabelBean.TypeDataBean>()
                val result = KtHttpClient.post().param(GetLabelData()).enqueueT<LabelBean>(LabelBean::class.java) as MutableList<LabelBean>
                // Read once before matching; if no profile is loaded yet, nothing matches and an
                // empty list is posted.
                val userInfo = userInfoLiveData.value
                // For each label group, each of the four profile label ids is compared with every
                // entry in typeData. The result is ordered by group first, then by voice, stature,
                // character and appearance within a group.
                result.forEach { bean ->
                    //匹配配音标签
                    if (userInfo?.voiceLabel != null) {
                        bean.typeData?.forEach { typeDataBean ->
                            if (typeDataBean.id == userInfo.voiceLabel) {
                                labelList.add(typeDataBean)
                            }
                        }
                    }
                    //匹配体型标签
                    if (userInfo?.statureLabel != null) {
                        bean.typeData?.forEach { typeDataBean ->
                            if (typeDataBean.id == userInfo.statureLabel) {
                                labelList.add(typeDataBean)
                            }
                        }
                    }
                    //匹配性格标签
                    if (userInfo?.characterLabel != null) {
                        bean.typeData?.forEach { typeDataBean ->
                            if (typeDataBean.id == userInfo.characterLabel) {
                                labelList.add(typeDataBean)
                            }
                        }
                    }
                    //匹配容貌标签
                    if (userInfo?.appearanceLabel != null) {
                        bean.typeData?.forEach { typeDataBean ->
                            if (typeDataBean.id == userInfo.appearanceLabel) {
                                labelList.add(typeDataBean)
                            }
                        }
                    }
                }
                // Posted even when empty. A KtException skips this and leaves the previous list in
                // place.
                labeListLiveData.postValue(labelList)
            } catch (e: KtException) {
            }
        }
    }

    fun getUserMediaInfo() {
        CoroutineUtils.appScope.launch {
            try {
                // Returns without sending a request when no profile has been posted yet.
                val userInfo = userInfoLiveData.value ?: return@launch

                val userMediaInfo = KtHttpClient.post()
                    .param(GetUserMediaInfoReq(userInfo.userId))
                    .enqueueT<UserMediaInfoData>(UserMediaInfoData::class.java) as MutableList<UserMediaInfoData>
                // A KtException from the request is swallowed, so the previous media list stays.
                uerMediaInfoLiveData.postValue(userMediaInfo)
            } catch (e: KtException) {
            }
        }
    }

    fun getLockStatus(remoteUserId: String) {
        // A call keyed "getLockStatus" made within 2000 ms of the previous one returns without
        // sending a request.
        if (DoubleClickUtil.isDoubleRequest("getLockStatus", 2000L)) {
            return
        }

        val userPhotoLockReq = UserPhotoLockReq(targetUserId = remoteUserId)
        val type = object : TypeToken<Boolean>() {}.type
        KtHttpClient.post()
            .param(userPhotoLockReq)
            .launchFlow<Boolean>(Boolean::class.java, type)
            .map {
                LogUtils.d("UserInfoActivity", "photo lock result：$it")
                userPhotoLockData.postValue(it)
            }.onCompletion {
                LogUtils.d("UserInfoActivity", "photo lock complete")
            }.launchIn(httpScope)
    }

    fun pay(remoteUserId: String) {
        // The loading flag is raised before the request. onCompletion lowers it whether the flow
        // ends normally or with an error.
        loadingData.postValue(true)

        val userPhotoLockReq = UserSettleReq(5, targetUserId = remoteUserId)
        KtHttpClient.post()
            .param(userPhotoLockReq)
            .launchFlow<JsonObject>(JsonObject::class.java)
            .map {
                val balance = it.get("balance").asInt
                LogUtils.d("UserInfoActivity", "photo pay result：$it, balance：$balance")
                // A negative balance skips the gold update but still posts success. For example,
                // balance 120 calls updateGold(120), while balance -1 changes nothing and
                // userPhotoPay still becomes true.
                if (balance >= 0) {
                    UserModel.instance.updateGold(balance)
                }
                userPhotoPay.postValue(true)
            }.onCompletion {
                loadingData.postValue(false)
            }.launchIn(httpScope)
    }

    override fun httpResponseError(exception: KtException) {
        // Cleared on any HTTP error, so a failed pay request does not leave the loading indicator
        // on.
        loadingData.postValue(false)
        LogUtils.d("UserInfoActivity", "user info http error, url：${exception.requestUrl}, userSettle：${UserUrls.userSettle}, error：${exception.errorCode}")

        // Only an error from the userSettle request with code 10524 posts false to userPhotoPay.
        // Other errors leave it unchanged.
        if (TextUtils.equals(exception.requestUrl, UserUrls.userSettle)) {
            if (exception.errorCode == 10524) {
                userPhotoPay.postValue(false)
            }
        }
    }


    //appsflyer 添加好友
    private fun sendAddFriedEvent(result: People) {
        // The event map holds the logged-in user id, the target user's id and the current time in
        // milliseconds.
        val map = hashMapOf<String, Any>()
        val userConfig = App.buildConfigProvider.userId
        map["user_id"] = userConfig //登录用户
        map["target_user_id"] = result.userId //目标用户
        map["user_anchor_add_buddy_time"] =
            System.currentTimeMillis() //时间
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(EventConstants.USER_ANCHOR_ADD_FRIENDS_ACTION, map)
    }
}
