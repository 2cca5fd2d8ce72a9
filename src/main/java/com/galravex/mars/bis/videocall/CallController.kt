/*
 * Starts an outgoing video call after three checks: no top call notification is showing, the
 * caller's gold covers the remote user's call price, and the remote user is online. `call` shows a
 * loading dialog and launches on the app coroutine scope. It fetches the price, then either opens
 * the store dialog or picks a robot, user or anchor call from the remote user's role. `callUser`
 * and `callAnchor` share the status lookup and branch on 0, 1 or 2. Offline and busy results hide
 * the dialog, fail the callback, toast and log a failure event. An online result builds a
 * `CallRequest` and hands it to `VideoCallProcessor`.
 */
package com.galravex.mars.bis.videocall

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.bus.DataBus
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.user.GetUserStatus
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.bus.CallRequest
import com.galravex.mars.bis.videocall.enums.BlurryCallPage
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis.videocall.phone.processor.VideoCallProcessor
import com.galravex.mars.bis.videocall.provider.VideoCallProvider
import com.galravex.mars.bis.videocall.robot.CallRobotVideoManager
import com.galravex.mars.bis.videocall.utils.MarsVideoChannelAppEventUtil
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.UserStatusBean
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.resource.StringResourceUtils
import java.util.UUID
import kotlinx.coroutines.launch

/**
 *
 *
 * @description 呼叫业务控制类
 *
 */
object CallController {

    fun call(
        context: PageBase,
        remoteUser: People,
        isBusyCall: Boolean = false,
        callback: ResultCallback<Boolean>? = null,
    ) {
        LogUtils.d(PhoneCallController.TAG, "开始业务判断")
        // The value is cast to a nullable Boolean, so only an explicit true stops the call. Null
        // or false both go on.
        val showTopHintNotification = CommonDataLiveData.showTopHintNotification.value as Boolean?
        LogUtils.d(PhoneCallController.TAG, "呼叫来电弹窗是否展示==" + showTopHintNotification)
        // Returns before the loading dialog is shown, and the callback is never invoked on this
        // path.
        if (showTopHintNotification == true) {
            return
        }
        context.showLoadingDialog()

        // This outer catch only covers launching the coroutine. Errors thrown inside it, such as a
        // failed price request, are caught by the inner catch. That catch hides the dialog without
        // calling the callback.
        try {
            CoroutineUtils.appScope.launch {
                LogUtils.d(PhoneCallController.TAG, "开始比较用户余额和房间价格")
                try {
                    val videoPrice = CallApi.getCallPrice(remoteUser.userId)
                    // The comparison is strict, so equal gold is enough. With 100 gold, a price of
                    // 100 goes on to dial, while a price of 120 opens the store.
                    if (VideoCallProvider.getGold() < videoPrice.price) {
                        hideLoadingDialog(context)
                        LogUtils.d(PhoneCallController.TAG, "余额不足 展示商店")
                        showShop(context, videoPrice)
                    } else {
                        LogUtils.d(PhoneCallController.TAG, "余额充足 判断远方用户角色==" + remoteUser.role)
                        // Roles "0" and "1" both take the plain user path. "2" takes the anchor
                        // path with `isBusyCall`, and "3" takes the robot path. Any other role
                        // fails the callback with an empty message.
                        when (remoteUser.role) {
                            "3" -> {
                                startRobotCall(context, remoteUser, callback)
                            }

                            "0" -> {
                                callUser(context, remoteUser, callback)
                            }

                            "2" -> {
                                callAnchor(context, remoteUser, isBusyCall, callback)
                            }

                            "1" -> {
                                callUser(context, remoteUser, callback)
                            }

                            else -> {
                                callback?.onFail("")
                                hideLoadingDialog(context)
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    hideLoadingDialog(context)
                }
            }
        } catch (e: Exception) {
            hideLoadingDialog(context)
        }
    }

    /**
     * Posts to the main thread because callers run inside the app coroutine scope rather than on
     * the UI thread.
     */
    fun hideLoadingDialog(context: PageBase) {
        ThreadUtils.runOnMainThread {
            context.hideLoadingDialog()
        }
    }

    suspend fun callUser(
        context: PageBase,
        remoteUser: People,
        callback: ResultCallback<Boolean>? = null,
    ) {

        //判断用户在线
        val status = getUserStatus(remoteUser.userId)
        LogUtils.d(PhoneCallController.TAG, "对方状态==" + status)

        // Joins the current user's id and a random UUID, for example "123_" plus a UUID. If there
        // is no current user, Kotlin's nullable string concatenation gives "null_…". The same id
        // goes into the request and into either the success or failure event.
        val trackLogId = UserModel.getInstance().currentUser?.userId + "_" + UUID.randomUUID()

        // Any status other than 0, 1 or 2 takes no branch, so the dialog stays up and the callback
        // is not called.
        when (status) {
            0 -> {
                hideLoadingDialog(context)
                callback?.onFail("0")
                ToastUtils.showToast(
                    R.string.the_user_is_offline,
                    Toast.LENGTH_SHORT
                )
                MarsVideoChannelAppEventUtil.sendCallVideoFailEvent(
                    remoteUser,
                    0,
                    trackLogId,
                    App.application.getString(R.string.the_user_is_offline)
                )
            }

            1 -> {
                val callRequest = createCallRequest(trackLogId, remoteUser)
                // The cast throws if the page is not an Activity. When this runs from `call`, the
                // inner catch there only hides the dialog.
                VideoCallProcessor(context as Activity, callRequest).sendCall()
                MarsVideoChannelAppEventUtil.sendCallVideoEvent(remoteUser, 0, trackLogId)
            }

            2 -> {
                hideLoadingDialog(context)
                callback?.onFail("2")
                ToastUtils.showToast(
                    StringResourceUtils.stringFormat(
                        App.application.getString(R.string.user_status_busy),
                        remoteUser.nickName
                    ), Toast.LENGTH_SHORT
                )
                // The busy notice goes to `VideoCallManager` only for status 2; an offline user
                // does not trigger it.
                VideoCallManager.onRemoteBusy(remoteUser.userId)
                MarsVideoChannelAppEventUtil.sendCallVideoFailEvent(
                    remoteUser,
                    0,
                    trackLogId,
                    App.application.getString(R.string.the_user_is_busy)
                )

            }

        }
    }

    /**
     * Same flow as `callUser`, except the busy toast is shown only when `isBusyCall` is true. The
     * failure callback, busy notice and event are sent either way.
     */
    suspend fun callAnchor(
        context: PageBase,
        remoteUser: People,
        isBusyCall: Boolean,
        callback: ResultCallback<Boolean>? = null,
    ) {
        //判断主播在线
        val status = getUserStatus(remoteUser.userId)
        LogUtils.d(PhoneCallController.TAG, "对方状态==" + status)

        val trackLogId = UserModel.getInstance().currentUser?.userId + "_" + UUID.randomUUID()

        when (status) {
            0 -> {
                hideLoadingDialog(context)
                callback?.onFail("0")
                ToastUtils.showToast(
                    R.string.the_user_is_offline,
                    Toast.LENGTH_SHORT
                )

                MarsVideoChannelAppEventUtil.sendCallVideoFailEvent(
                    remoteUser,
                    0,
                    trackLogId,
                    App.application.getString(R.string.the_user_is_offline)
                )
            }

            1 -> {
                val callRequest = createCallRequest(trackLogId, remoteUser)
                VideoCallProcessor(context as Activity, callRequest).sendCall()
                MarsVideoChannelAppEventUtil.sendCallVideoEvent(remoteUser, 0, trackLogId)
            }

            2 -> {
                hideLoadingDialog(context)
                callback?.onFail("2")
                if (isBusyCall) {
                    ToastUtils.showToast(
                        StringResourceUtils.stringFormat(
                            App.application.getString(R.string.user_status_busy),
                            remoteUser.nickName
                        ), Toast.LENGTH_SHORT
                    )
                }
                VideoCallManager.onRemoteBusy(remoteUser.userId)
                MarsVideoChannelAppEventUtil.sendCallVideoFailEvent(
                    remoteUser,
                    0,
                    trackLogId,
                    App.application.getString(R.string.the_user_is_busy)
                )
            }
        }
    }


    /**
     * 获取用户在线状态
     */
    private suspend fun getUserStatus(userId: String): Int {
        // The TypeToken carries the generic list type so the response body can be parsed as a list
        // of `UserStatusBean`.
        val type = object : TypeToken<List<UserStatusBean?>?>() {}.type

        // `toInt()` throws for a non-numeric id, and that exception reaches the caller. Only this
        // one id is sent in the status request.
        val userStatusBeans = KtHttpClient.post()
            .param(GetUserStatus(mutableListOf(userId.toInt())))
            .enqueueT(Any::class.java, type) as MutableList<UserStatusBean?>?

        return if (userStatusBeans?.get(0)?.userId.equals(userId)) {
            // Only the first entry is read. A null list, a first entry for a different id, or a
            // null status all return 0, which callers treat as offline.
            userStatusBeans?.get(0)?.status ?: 0
        } else {
            0
        }
    }

    fun showShop(context: PageBase, sendCallPrice: SendCallPrice) {
        ThreadUtils.runOnMainThread {
            // The store hint pairs `MAKE_CALL` with the required price and is posted before the
            // dialog is built.
            DataBus.storeHintType.postValue(
                    Pair(
                        EnumStoreHint.MAKE_CALL,
                        sendCallPrice.price
                    )
            )

            // If the route does not resolve to a `DialogFragment`, the cast yields null and
            // nothing is shown.
            val fragment = router().build("/store/min")
                .navigation() as DialogFragment?
            fragment?.show(context.supportFragmentManager, "show charge")
        }
    }

    /**
     * 呼叫机器人
     */
    fun startRobotCall(context: PageBase, people: People, callback: ResultCallback<Boolean>?) {
        // Context and callback are passed straight through, and the loading dialog is not hidden
        // on this path.
        CallRobotVideoManager.startCall(context, people, callback)
    }

    private fun createCallRequest(trackLogId: String, targetUser: People): CallRequest {
        val blurryCallPage = BlurryCallPage.CHAT
        // The session id is a separate UUID from the trackLogId.
        val sessionId = UUID.randomUUID().toString()
        // This changes the caller's `People` object, so the passed-in user keeps this trackLogId
        // after the call.
        targetUser.trackLogId = trackLogId
        return CallRequest(
            sessionId,
            targetUser,
            0,
            -1,
            blurryCallPage,
            null,
            0
        )
    }

}
