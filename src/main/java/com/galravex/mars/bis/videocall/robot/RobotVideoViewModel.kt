/*
 * Runs the billing and UI signals for a video call with a robot host. A main-thread runnable
 * reposts itself every second to count call seconds, and it charges gold through an HTTP request
 * at the start of each minute. Call initRemoteUser first, so that each charge request carries the
 * remote user id, relation and room id. Results reach the UI through single-shot live data: chat
 * echoes, requests to leave or edit the room, and report data built from a captured frame. The
 * class also marks a cached robot video as played.
 */
package com.galravex.mars.bis.videocall.robot

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonData
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.utils.BitmapUtil
import com.galravex.mars.bis.videocall.GetFakeVideoList
import com.galravex.mars.bis.videocall.GoddessVideoReduceRequest
import com.galravex.mars.bis.videocall.data.CallCostBean
import com.galravex.mars.bis_im.data.channel.ChannelChatGiftMessage
import com.galravex.mars.bis_im.data.channel.ChannelChatMessage
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import java.util.HashMap
import java.util.Objects
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RobotVideoViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Receives local echoes of messages the current user sends with sendMsg.
     */
    var roomMsg = SingleLiveData2<ChannelChatMessage>()
    /**
     * Set to true when the call should end: the 30-second timer ran out, a charge failed past its
     * retries, or the server returned error code 10014.
     */
    var editRoom = SingleLiveData2<Boolean>()
    var needEditRoom = SingleLiveData2<Boolean>()
    /**
     * Carries the report data built by updateReportImage once the screenshot file has been
     * written.
     */
    var onSnapshotTakenLiveData = SingleLiveData2<ReportReasonData>()

    //通话时长。单位秒
    private var duration: Int = 0
    /**
     * Wall-clock start of charging in milliseconds; 0 means charging has not started.
     */
    private var startTime: Long = 0

    private var roomId: String = ""

    private var remoteUser: People? = null
    private var relation: Int = 0
    /**
     * String flag, "0" until a charge request succeeds, then "1".
     */
    private var isPay = "0"
    /**
     * Counts failed charge attempts; up to three of them are retried.
     */
    var repeatedGetCost = 0

    /**
     * Charges the current minute in the app-wide coroutine scope, so the request outlives this
     * ViewModel. A success updates the user's gold balance from the response.
     */
    private fun payForGold() {
        CoroutineUtils.appScope.launch {
            try {
                CallCostBean::class.java.let {
                    // Charged duration is in whole minutes, computed when the request is built: at
                    // tick 1 it sends 1/60 = 0, and at tick 61 it sends 61/60 = 1.
                    val callCostBean = KtHttpClient.post().param(
                        GoddessVideoReduceRequest(
                            -1,
                            1,
                            relation,
                            -1,
                            remoteUser?.userId ?: "",
                            roomId,
                            //实扣时长
                             duration / 60
                        )
                    ).enqueueT(it)
                    isPay = "1"
                    UserModel.getInstance().updateGold(callCostBean.goldNum)
                }
            } catch (e: Throwable) {
                // Failures 1 to 3 start another payForGold; the 4th failure posts editRoom
                // instead.
                repeatedGetCost += 1
                if (repeatedGetCost <= 3) {
                    payForGold()
                } else {
                    editRoom.postValue(true)
                }
                // A KtException is reported to analytics whether or not a retry was started, and
                // code 10014 also posts editRoom, even when a retry is already under way.
                if (e is KtException) {
                    sendPayFailedEvent(e.errorMsg)
                    if (e.errorCode == 10014) {
                        editRoom.postValue(true)
                    }
                }
            }

        }
    }

    /**
     * Posts a fake-video-list request for the user; a KtException is only logged.
     */
    fun getFakeVideoList(userId: String) {
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    Objects::class.java.let {
                        val callCostBean = KtHttpClient.post().param(
                            GetFakeVideoList(userId)
                        ).enqueueT(it)


                    }
                }
            } catch (ktException: KtException) {
                Log.d("http", "获取假主播视频列表报错 ${ktException.errorMsg}")
            }
        }
    }

    fun sendRoomGiftMsg(gift: Gift) {
        ChannelChatGiftMessage(
            giftId = gift.id, giftStar = gift.star, giftAnimation = gift.giftAnimation,
            giftAnimationBig = gift.giftAnimationBig, giftGold = gift.gold
        )
    }

    /**
     * Does nothing when no user is signed in; otherwise it fills the message from the current
     * user's profile and stamps it with the time in milliseconds as a string.
     */
    fun sendMsg(messageContent: String) {
        val message = ChannelChatMessage()
        val currentUser = UserModel.getInstance().currentUser
        if (currentUser != null) {
            message.content = messageContent
            message.userId = currentUser.userId
            message.gender = currentUser.gender
            message.userName = currentUser.nickName
            message.timeStamp = System.currentTimeMillis().toString()
            roomMsg.postValue(message)
        }

    }


    /**
     * Must be called before charging starts, or requests go out with an empty user id and room id.
     */
    fun initRemoteUser(remoteUser: People, relation: Int, roomId: String) {
        this.remoteUser = remoteUser
        this.relation = relation
        this.roomId = roomId
    }

    /**
     * Starts the 30-second wait; onFinish posts editRoom unless stopCallingTimer cancels the timer
     * first.
     */
    fun startCallingTimer() {
        callingTimer.start()
    }

    fun stopCallingTimer() {
        callingTimer.cancel()
    }

    /**
     * Schedules runnable one second from now on the main handler. Because runnable calls back
     * here, each tick schedules the next one until removeMinuteCharge removes the pending post.
     */
    fun startMinuteCharge() {
        ThreadUtils.getMMainHolder().postDelayed(runnable, (1 * 1000).toLong())
        // Runs on every tick as well, so startTime is only set on the first call.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
    }


    fun removeMinuteCharge() {
        ThreadUtils.getMMainHolder().removeCallbacks(runnable)
    }


    /**
     * Its ticks do nothing; only expiry matters.
     */
    private val callingTimer = object : CountDownTimer(30 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            editRoom.postValue(true)
        }
    }

    /**
     * Increments duration before it is logged and tested, so the first tick sees 1.
     */
    private val runnable = Runnable {
        Log.d("RobotVideoViewModel", "通话中计时 ${++duration}")
        //每分钟开始时扣费
        if (duration % 60 == 1) {
            payForGold()

        }
        startMinuteCharge()
    }

    fun getCallTimer(): Int {
        return duration
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun isPay(): String {
        return isPay
    }

    /**
     * Expects a signed-in user; the !! throws if currentUser is null.
     */
    private fun sendPayFailedEvent(errMessage: String?) {
        val map = HashMap<String, Any>()
        map["user_id"] = UserModel.getInstance().currentUser!!.userId
        map["pay_error_msg"] = errMessage.toString()
        map["pay_time_failed"] = System.currentTimeMillis()
        map["pay_amount_failed"] = ""
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(
            EventConstants.USER_PAY_FAILED,
            map
        )
    }


    fun addFriend(addFriendType: Int) {

    }


    /**
     * Finds the cache entry whose userId matches the remote user, then that entry's video with the
     * same URL. It sets that video's playStatus to 1 and saves it through CallRobotVideoManager.
     */
    fun updateVideoPlayStatus(videoUrl: String) {
        val cacheVideoList = CallRobotVideoManager.getCacheVideoList()
        Log.d("VideoView", "开始播放，更新这条视频的播放状态 ${JsonUtils.gsonString(cacheVideoList)}")
        cacheVideoList?.forEach { fakeVideoInfo ->
            Log.d(
                "VideoView",
                "开始播放，遍历 fakeVideoInfo ${fakeVideoInfo.userId} remoteUser ${remoteUser?.userId} "
            )
            if (fakeVideoInfo.userId == remoteUser?.userId) {
                Log.d("VideoView", "开始播放,当前视频信息包含当前主播")
                fakeVideoInfo.userFakeVideoList.forEach {
                    Log.d("VideoView", "开始播放,遍历userFakeVideoList ${JsonUtils.gsonString(it)}")
                    if (it.videoUrl == videoUrl) {
                        Log.d("VideoView", "开始播放,当前视频信息条目中有当前播放的视频地址")
                        it.apply {
                            playStatus = 1
                        }
                        Log.d(
                            "VideoView",
                            "开始播放, 更新当前视频条目的播放状态 ${JsonUtils.gsonString(cacheVideoList)}"
                        )
                        val user = remoteUser
                        if (user != null) {
                            CallRobotVideoManager.updateVideoList(it, user)
                        }
                        // Stops at the first match, so any later duplicate URLs are left unchanged
                        // and the final log runs only when nothing matched.
                        return
                    }
                }
            }
        }
        Log.d(
            "VideoView",
            " 更新结束，获取本地缓存的视频信息 ${JsonUtils.gsonString(CallRobotVideoManager.getCacheVideoList())}"
        )

    }

    /**
     * Measures the view at exactly its current width and height and lays it out at its own x and
     * y, so the drawing cache has that size. It then cuts a bitmap of that size from the cache.
     */
    fun captureView(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(
                view.height,
                View.MeasureSpec.EXACTLY
            )
        )
        view.layout(
            view.x.toInt(),
            view.y.toInt(),
            view.x.toInt() + view.measuredWidth,
            view.y.toInt() + view.measuredHeight
        )

        val bitmap = Bitmap.createBitmap(
            view.drawingCache,
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        )
        // Turns off and frees the drawing cache once the bitmap has been created.
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    /**
     * Names the file report_<userId>_<millis>; with no remote user the name contains "null", while
     * reportPersonId becomes empty.
     */
    fun updateReportImage(doScreenShot: Bitmap?, activity: Activity) {
        val file = BitmapUtil.bitmapToFile(
            activity,
            doScreenShot,
            "report_${remoteUser?.userId}_${System.currentTimeMillis()}"
        )
        Log.d("VideoView", "图片路径 ${file.absolutePath}  是否存在 ${file.exists()}")
        // Marks the source as video and leaves the content and reason empty; the screenshot is
        // given as a local file path.
        val reportReasonData = ReportReasonData(
            reportPersonId = remoteUser?.userId ?: "",
            reportSource = EnumReportSource.VIDEO.code,
            reportContent = "",
            reportReason = "",
            screenshotUrl = file.absolutePath
        )
        onSnapshotTakenLiveData.postValue(reportReasonData)
    }
}
