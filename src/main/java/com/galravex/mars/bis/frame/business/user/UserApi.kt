/*
 * Collects user-related server calls in one singleton. Each method builds a request object, posts
 * it through KtHttpClient and parses the reply. Suspend methods return the value from enqueueT,
 * passing a TypeToken type where the reply is a list or a single Boolean or Int, and cast list
 * results. blackUser, removeBlackUser and deleteUser instead return whatever launchFlow gives.
 * Some calls first read the current user's gender, the stored gold-dialog flag or the build-config
 * user id.
 */
package com.galravex.mars.bis.frame.business.user

import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.enums.Gender
import com.galravex.mars.bis.frame.ui.CookieManagerUtil
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.PayAppSchemeBean
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.UserAuditInfoBean
import com.galravex.mars.lib.common.data.UserFileInfoBean
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient

object UserApi {

    suspend fun getPayAppSchemeConfig() =
        KtHttpClient.post()
            .param(GetPayAppSchemeConfig())
            .enqueueT(PayAppSchemeBean::class.java)


    /** 屏蔽用户 */
    fun blackUser(blackUserId: String, reason: String = "") = KtHttpClient.post()
        .param(AddBlackReq(blackUserId, reason = reason))
        .launchFlow(String::class.java)

    /** 从屏蔽用户列表中剔除 */
    fun removeBlackUser(blackUserId: String) = KtHttpClient.post()
        .param(RemoveBlack(blackUserId))
        .launchFlow(Boolean::class.javaPrimitiveType!!)

    /** 注销用户 */
    fun deleteUser(reason: String) = KtHttpClient.post()
        .param(DeleteUserReq(reason = reason))
        .launchFlow(Boolean::class.javaPrimitiveType!!)

    /** 退出登录 */
    suspend fun logout(): Boolean = CookieManagerUtil.removeCookie()
        .run {
            // run discards the result of removeCookie, which is called before this request is
            // built, so logout returns the Boolean from the logout request.
            KtHttpClient.post().param(LogoutReq())
                .enqueueT(Boolean::class.javaPrimitiveType!!, object : TypeToken<Boolean>() {}.type)
        }

    suspend fun getVirtualImages(): MutableList<UserVirtualResponse> {
        // The TypeToken makes the reply parse as a list, and the cast below throws if the result
        // is not a MutableList.
        val type = object : TypeToken<MutableList<UserVirtualResponse>>() {}.type
        // Without a current user, the gender falls back to Gender.DEFAULT.code.
        return KtHttpClient.post()
            .param(UserVirtualImageReq(UserModel.instance.currentUser?.gender ?: Gender.DEFAULT.code))
            .enqueueT(UserVirtualResponse::class.java, type) as MutableList<UserVirtualResponse>
    }

    suspend fun isShowReceiveGoldDialog(): ShowCoinResp? {
        val receiveGoldDialogFlag = UserUtils.isReceiveGoldDialogFlag()
        LogUtils.d("dialog", "receiveGoldDialogFlag=$receiveGoldDialogFlag")
        // The show-coin request is sent only while the flag is false; otherwise null is returned
        // with no network call.
        return if (!receiveGoldDialogFlag) {
            KtHttpClient.post().param(HttpRequest(UserUrls.showCoin)).enqueueT(ShowCoinResp::class.java)
        } else {
            null
        }
    }


    suspend fun setReceiveGoldOk(): Boolean {
        return KtHttpClient.post().param(HttpRequest(UserUrls.setShowCoin))
            .enqueueT(Boolean::class.javaPrimitiveType!!)
    }

    suspend fun getUserInfo() = KtHttpClient.post().param(UserInfoReq()).enqueueT(SignInUser::class.java)

    /**
     * 获取当前用户与指定用户的关系
     */
    suspend fun getUserRelation(comparedUserId: String): Int = KtHttpClient.post().param(
        FriendRelation(
            comparedUserId = comparedUserId
        )
    ).enqueueT(Int::class.javaPrimitiveType!!, object : TypeToken<Int>() {}.type)

    /**
     * 获取其它用户信息
     */
    suspend fun getOtherUserInfo(otherUserId: String): People? {
        // The single id is wrapped in a one-element list, and the reply is parsed as a list of
        // People.
        val dataList: MutableList<People> =
            KtHttpClient.post().param(UserInfoList(mutableListOf(otherUserId))).enqueueT(People::class.java,
                object : TypeToken<MutableList<People>>() {}.type
            ) as MutableList<People>
        // An empty reply gives null; otherwise the first entry is returned, even if more came
        // back.
        return if (dataList.size > 0) dataList[0] else null
    }

    /**
     * 批量获取用户状态
     * @param userIds 用户IDs
     */
    suspend fun getUserState(userIds: List<Int>): MutableList<UserState> =
        KtHttpClient.post().param(GetUserStatus(userIds))
            .enqueueT(UserState::class.java, object : TypeToken<MutableList<UserState>>() {}.type) as MutableList<UserState>

    /**
     * 申请
     *
     * @param imageUrl 图片地址
     */
    suspend fun saveApply(imageUrl: String): Boolean = with(UserAuditInfoBean()) {
        // The audit bean gets fixed status and role values and the user id from the build config
        // provider.
        reviewStatus = 0
        roleType = "0"
        userId = App.buildConfigProvider.userId
        // The one image is attached at position 0 with the same role type.
        userImageVideoList = arrayListOf(UserFileInfoBean().apply {
            this.imageUrl = imageUrl
            position = 0
            roleType = "0"
            type = 0
        })
        // Inside with, this is the filled bean, so the bean is submitted as the audit payload.
        KtHttpClient.post().param(SubmitAudit(this))
            .enqueueT(Boolean::class.javaPrimitiveType!!, object : TypeToken<Boolean>() {}.type)
    }

}
