/*
 * Builds analytics event maps for the stages of a video call (call attempt, connect success, call
 * failure and hang-up) and sends each through AppsFlyerEventAnalyticsUtils under its own
 * EventConstants key. Each method fills a fresh map with the caller's user id, the target user id,
 * a timestamp from System.currentTimeMillis() and the caller's track_log_id, then fires one event.
 * The attempt and fail events read the user id from UserModel's current user, while the success
 * and hang-up events read it from App.buildConfigProvider.
 */
package com.galravex.mars.bis.videocall.utils

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.videocall.phone.holder.MaleMinuteCharge
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils

object MarsVideoChannelAppEventUtil {

    /**
     * Reports that the current user started a call to the given person. The call scene is sent as
     * a string.
     */
    fun sendCallVideoEvent(
        mData: People?,
        callMethod: Int,
        trackLogId: String
    ) {
        val map = hashMapOf<String, Any?>()
        // The !! means this throws if no user is signed in, so callers must only use it after
        // sign-in.
        val currentUser: SignInUser = UserModel.instance.currentUser!!
        map["user_id"] = currentUser.userId
        // When mData is null, the safe call gives null and toString turns it into the text "null",
        // so the key is always present.
        map["target_user_id"] = mData?.userId.toString()
        map["user_anchor_call_time"] = System.currentTimeMillis()
        map["user_anchor_call_scene"] = callMethod.toString()
        map["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(
                EventConstants.USER_ANCHOR_CALL_EVENT,
                map
            )
    }

    /**
     * Reports a connected call with its channel as room_id. Unlike the attempt event, the scene is
     * stored as an Int, not a string.
     */
    fun sendCallVideoSuccessEvent(
        target_user_id: String,
        channelId:String,
        callType:Int,
        track_log_id:String
    ) {
        val map = hashMapOf<String, Any?>()
        map["user_id"] = App.buildConfigProvider.userId
        map["target_user_id"] = target_user_id
        map["user_anchor_call_time"] = System.currentTimeMillis()
        map["room_id"] = channelId
        map["user_anchor_call_scene"] = callType
        map["track_log_id"] = track_log_id
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(
                EventConstants.USER_ANCHOR_CALL_SUCC,
                map
            )
    }

    /**
     * Same fields as the attempt event plus the error text. It uses its own timestamp key so
     * failure time stays separate from call time.
     */
    fun sendCallVideoFailEvent(
        mData: People?,
        callMethod: Int,
        trackLogId: String,
        errorMsg: String
    ) {
        val map = hashMapOf<String, Any?>()
        val currentUser: SignInUser = UserModel.instance.currentUser!!
        map["user_id"] = currentUser.userId
        map["target_user_id"] = mData?.userId.toString()
        map["user_anchor_fail_call_time"] = System.currentTimeMillis()
        map["user_anchor_call_scene"] = callMethod.toString()
        map["user_anchor_call_error_msg"] = errorMsg.toString()
        map["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(
                EventConstants.USER_ANCHOR_CALL_FAILED,
                map
            )
    }

    /**
     * Reports the end of a call with its duration and the charge level.
     */
    fun sendHangupVideoEvent(
        target_user_id: String,
        channelId:String,
        maleMinuteCharge: MaleMinuteCharge?,
        callTimer: Int,
        track_log_id: String
    ) {
        val map = hashMapOf<String, Any?>()
        map["user_id"] = App.buildConfigProvider.userId
        map["target_user_id"] = target_user_id
        map["user_anchor_call_finish_time"] = System.currentTimeMillis()
        map["room_id"] = channelId
        map["user_anchor_call_duration"] = callTimer
        // This is null when there is no MaleMinuteCharge, so free calls send a null coin value.
        map["user_anchor_call_consume_coins"] = maleMinuteCharge?.pricelevel
        map["track_log_id"] = track_log_id
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(
                EventConstants.USER_ANCHOR_CALL_FINISH,
                map
            )
    }


}
