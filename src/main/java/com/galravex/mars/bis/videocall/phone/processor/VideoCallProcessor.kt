/*
 * Starts a video call to request.remoteUser by fetching the remote profile, call price and
 * relationship concurrently on the app-wide coroutine scope. It then derives a call type and a
 * location code from the price and the mutual-friend flag and hands them to callUser. sendCall is
 * the entry point and reaches sendBlurryCall through sendCallDirect. callType is state shared by
 * confirmCallType and call, so confirmCallType must run first.
 */
package com.galravex.mars.bis.videocall.phone.processor

import android.app.Activity
import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.videocall.CallApi
import com.galravex.mars.bis.videocall.SendCallPrice
import com.galravex.mars.bis.videocall.bus.CallPrice
import com.galravex.mars.bis.videocall.bus.CallRequest
import com.galravex.mars.bis.videocall.enums.CallType
import com.galravex.mars.bis.videocall.statistics.Statistics
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class VideoCallProcessor(activity: Activity, request: CallRequest) : BaseCallProcessor(activity, request) {

    /**
     * Stays at this default when request.callType is -1 and the price is zero or below.
     */
    private var callType = CallType.FRIEND_NORMAL.type

    private fun sendCallDirect() {
        sendBlurryCall()
    }

    /**
     * @description 发起模糊视频通话
     */
    private fun sendBlurryCall() {
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    launch {
                        // The three requests run in parallel, and the awaits below rethrow any of
                        // their failures into the inner catch.
                        val userInfo = async { UserApi.getOtherUserInfo(request.remoteUser.userId) }
                        val videoPrice = async { CallApi.getCallPrice(request.remoteUser.userId) }
                        val targetToMeFriendStatus = async { UserApi.getUserRelation(request.remoteUser.userId) }

                        try {
                            val people = userInfo.await()
                            val p = videoPrice.await()
                            val friendStatus = targetToMeFriendStatus.await()
                            // A null profile ends only this inner launch, without placing a call.
                            if (people == null) return@launch

                            people.trackLogId = request.remoteUser.trackLogId
                            people.relationship = friendStatus
                            val isWall = people.isBothFriend
                            // Location and type use different price tests: with price 0 and isWall
                            // true, the location is wallCallLocation while callType keeps its
                            // default.
                            val videoLocation = getBlurryVideoLocation(p.price, isWall)
                            confirmCallType(isWall, p.price)
                            call(people, p, videoLocation)
                        } catch (ee: Throwable) {
                            if (ee is KtException) {
                                Statistics.requestVideoCallPriceFailed(ee.errorCode)
                            }
                            dismissLoadingDialog()
                        }
                    }
                }
            } catch (e: KtException) {
                // Handles a KtException that escapes coroutineScope rather than the inner catch.
                dismissLoadingDialog()
                Statistics.requestVideoCallPriceFailed(e.errorCode)
            }
        }
    }

    private fun confirmCallType(isWall: Boolean, price: Int) {
        // Any request.callType other than -1 wins, so for example price 10 with isWall false gives
        // FRIEND_GODDESS only when none was requested.
        if (request.callType != -1) {
            callType = request.callType
        } else if (price > 0) {
            callType = if (isWall) {
                CallType.GODDESS_WALL.type
            } else {
                CallType.FRIEND_GODDESS.type
            }
        }
    }

    /**
     * @description 获取模糊视频通话的发起点
     */
    private fun getBlurryVideoLocation(price: Int, isWall: Boolean): Int {
        // Without callPage, 3 is returned whatever the price.
        val videoCallLocation = request.callPage ?: return 3
        return if (price >= 0) {
            if (isWall) {    //  女神墙场景
                videoCallLocation.wallCallLocation
            } else {
                videoCallLocation.friendGoddessLocation
            }
        } else {
            videoCallLocation.friendNormalLocation
        }
    }

    /**
     * @description 进行视频通话
     */
    private fun call(people: People, videoPrice: SendCallPrice, videoLocation: Int) {
        dismissLoadingDialog()
        // roomId, both tokens and price come straight from the price response, and the type from
        // confirmCallType.
        callUser(people, CallPrice(videoPrice.roomId, callType,
                videoPrice.utoken, videoPrice.remoteToken, videoPrice.price), videoLocation)
    }

    override fun sendCall() {
        sendCallDirect()
    }

}
