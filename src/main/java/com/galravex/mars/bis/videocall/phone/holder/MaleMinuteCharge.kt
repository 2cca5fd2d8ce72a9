/*
 * Bills the local user once per call minute for a paid video call. Call-progress ticks arrive in
 * onCallProcessChanged, which finds the minute boundary after the free period and starts
 * payForGoddess. payForGoddess picks a deduction request, sends it in a coroutine, and on success
 * records the minute in paidMinutes and updates gold, analytics and the balance helpers. On
 * failure it retries or hangs up. Two main-thread Runnables cover retry and timeout:
 * removePendingTasks must cancel both once a minute is paid or the call ends, and
 * MaleMinuteChargeListener receives every UI and hangup request.
 */
package com.galravex.mars.bis.videocall.phone.holder

import android.widget.Toast
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.videocall.CallingUser
import com.galravex.mars.bis.videocall.GoddessVideoReduceRequest
import com.galravex.mars.bis.videocall.bus.VideoCall
import com.galravex.mars.bis.videocall.data.CallCostBean
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis.videocall.provider.VideoCallProvider
import com.galravex.mars.bis.videocall.statistics.Statistics
import com.galravex.mars.bis.videocall.utils.VideoChatDiscountGiftManager
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.bis_im.enums.MarsIMCallMsgSource
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MaleMinuteCharge(videoCall: VideoCall, val listener: MaleMinuteChargeListener) : MinuteCharge(videoCall) {

    /**
     * Minute indices confirmed as paid, either by a successful request or by minuteProfitReceived;
     * the retry and re-request paths skip any minute found here, so a minute is not charged twice.
     */
    internal val paidMinutes = mutableSetOf<Int>()

    /**
     * Set by every payForGoddess call and cleared by processHangup; the delayed retry and the
     * re-request task both check it, so clearing it stops further charge attempts.
     */
    internal var isTryingPayFroGoddess = false

    private var payingMinute = 0

    /**
     * Gold recorded for this call; addConsumes only adds while it is below deserveProfit, and a
     * profit confirmation overwrites it with the reported total.
     */
    private var consumes = 0

    /**
     * Running sum of the pricelevel returned by each successful deduction.
     */
    var pricelevel = 0

    private var isHangup = false

    /**
     * Failed deduction attempts since the last success; payForGoddess resets it only when a
     * request succeeds.
     */
    var repeatedGetCost = 0

    /**
     * Reset to 0 at each minute boundary, set to 200 on success or to the KtException error code
     * on failure.
     */
    internal var goddessPayResult = 0

    /**
     * duration is in milliseconds. It is ignored unless the remote role is "2" or isPayChatting is
     * set.
     */
    override fun onCallProcessChanged(duration: Int) {
        if (mRemoteUser.role != "2" && !isPayChatting) return

        // Time past the free period, e.g. freeChatTime 10 and duration 71000 give 61000; zero or
        // negative means the call is still free.
        val chattingTime = duration.toLong() - videoCall.freeChatTime * 1000L
        if (chattingTime >= 0) {
            //结束免费时长
            hideFreeChatHint()
            val chatTimeRemainder = chattingTime % (60 * 1000L)
            //同步本分钟已通话时长
            VideoChatInsufficientBalanceManager.setVideoChatTime(chatTimeRemainder)
            VideoChatDiscountGiftManager.setVideoChatTime(chatTimeRemainder)
            // Charging starts only when the remainder is exactly 1000 ms, i.e. one second into
            // each billable minute. For 61000 the remainder is 1000 and payingMinute becomes 61000
            // / 60000 = 1; for 1000 it is minute 0.
            if (chatTimeRemainder == 1000L) {
                payingMinute = (chattingTime / (60 * 1000L)).toInt()
                LogUtils.d(PhoneCallController.TAG, "pay for call, minute is $payingMinute")
                goddessPayResult = 0
                // Starts the timeout before the request, so the call hangs up if no success or
                // profit confirmation cancels it within minuteChargeRetryMaxTimeSecond.
                ThreadUtils.runOnMainThread(payGoddessVideoTimeoutTask, config.minuteChargeRetryMaxTimeSecond * 1000L)
                payForGoddess()
            }
            // While gold is below one minute's price, the countdown to the next charge point is
            // shown on every tick, unless the call was already marked hung up.
            if (!enoughGoldForGoddessChatting() && !isHangup) {
                showGoddessVideoLeftTime(getChattingLeftTime(chattingTime))
            }
        }

        // During the free period the listener receives whole seconds of the raw duration. At
        // exactly zero it is also told once to change the minimum quit time.
        if (chattingTime <= 0L)
            timeCount(duration / 1000)

        if (chattingTime == 0L)
            changeMinQuitTime()
    }

    /**
     * Runs only if a minute's charge is not confirmed in time. The toast appears only when env is
     * not 0; then hangup location 5 is reported and the call ends.
     */
    private val payGoddessVideoTimeoutTask = Runnable {
        if (App.buildConfigProvider.env != 0) {
            Toast.makeText(App.application, "女神视频扣费超时，自动挂断!!!!!", Toast.LENGTH_SHORT).show()
        }
        reportHangup(5)
        hangupVideo()
    }

    private fun changeMinQuitTime() {
        listener.onChangeMinQuitTime()
    }

    // 当前计费分钟剩余秒数
    private fun getChattingLeftTime(totalTime: Long): Int {
        // Seconds until the next charge point, one second into the next minute. E.g. 61500 →
        // remainder 1500 > 1000 → (120000 + 1000 − 61500) / 1000 = 59. A remainder of 1000 or less
        // gives (1000 − remainder) / 1000, which is 0 after integer division.
        return ((totalTime % 60000L).let {
            if (it > 1000L) {
                (60000L * (1 + totalTime / 60000L) + 1000L - totalTime) / 1000L
            } else {
                (1000L - it) / 1000L
            }
        }).toInt()
    }

    /**
     * Marks the call as ended from outside, which blocks later hangup reports, and stops pending
     * tasks. It does not ask the listener to hang up.
     */
    override fun setHangup() {
        isHangup = true
        processHangup()
    }

    /**
     * A profit confirmation can settle a minute without the local request succeeding. When
     * profitTotal reaches deserveProfit, the minute before profitMotes is treated as paid and the
     * pending retry and timeout are cancelled.
     */
    override fun minuteProfitReceived(userId: Int, profit: Int, profitTotal: Int) {
        LogUtils.d(PhoneCallController.TAG, "minute profit confirm received $profitTotal")
        var minute = profitMinutes
        if (profitTotal >= deserveProfit) {
            minute--
            LogUtils.d(PhoneCallController.TAG, "$minute minute profit is right,will not retry pay")
            if (!paidMinutes.contains(minute)) {
                consumes = profitTotal
                paidMinutes.add(minute)
                removePendingTasks()
            }
        }
    }

    private fun showGoddessVideoLeftTime(chattingLeftTime: Int) {
        listener.onShowGoddessVideoLeftTime(chattingLeftTime)
    }

    private fun hideFreeChatHint() {
        listener.onHideFreeChatHint()
    }

    private fun timeCount(durationSecond: Int) {
        listener.onTimeCount(durationSecond)
    }

    /**
     * Stops all charge activity and asks the listener to end the call. Unlike setHangup, it leaves
     * isHangup unchanged.
     */
    internal fun hangupVideo() {
        processHangup()
        listener.onNeedHangup()
    }

    private fun processHangup() {
        isTryingPayFroGoddess = false
        removePendingTasks()
    }

    /**
     * Cancels both delayed Runnables; it is called on success, on profit confirmation and on every
     * hangup path.
     */
    internal fun removePendingTasks() {
        ThreadUtils.removeTask(payForGoddessTask)
        ThreadUtils.removeTask(payGoddessVideoTimeoutTask)
    }

    /**
     * Skipped after setHangup, so a call ended from outside is not reported again with a charge
     * location.
     */
    private fun reportHangup(location: Int) {
        if (!isHangup) {
            Statistics.videoCallHangup(videoCall.channelId, location)
        }
    }

    /**
     * Also re-entered by retries and by payForGoddessTask. With too little gold for one minute it
     * reports hangup location 4 and ends the call without sending a request.
     */
    internal fun payForGoddess() {
        isTryingPayFroGoddess = true
        if (enoughGoldForGoddessChatting()) {
            LogUtils.d(PhoneCallController.TAG, "开始调用扣费接口 对方是否为好友 $isFriend")
            LogUtils.d(PhoneCallController.TAG, "开始调用扣费接口 对方是否为好友 $relationship")
            //防止请求期间 payingMinute有变化
            val payMinute = payingMinute
            //在协程里发起扣费请求
            val startTime = System.currentTimeMillis()
            CoroutineUtils.appScope.launch {
                try {
                    val costBean = coroutineScope {
                        var requester: HttpRequest
                        //远程用户是web用户时 固定调用同步扣费接口
                        if (PhoneCallController.remotePlatform == MarsIMCallMsgSource.WEB.type) {
                            LogUtils.d("当前通话时长", "当前远程用户为web用户，调用同步扣费 source: ${PhoneCallController.remotePlatform} ")
                            requester = GoddessVideoReduceRequest(
                                areaCode = -1,
                                callMode = getCallMode(videoCall),
                                isFriend = relationship,
                                model = -1,
                                remoteUserId = mRemoteUser.userId,
                                videoMark = videoCall.channelId,
                                minute = payMinute
                            )
                        } else {
                            if (!videoCall.isCaller && mRemoteUser.role == "2") {
                                LogUtils.d("当前通话时长", "当前主播为主叫，调用异步出账 ")
                                requester = CallingUser(
                                    areaCode = -1,
                                    callMode = getCallMode(videoCall),
                                    isFriend = relationship,
                                    model = -1,
                                    remoteUserId = mRemoteUser.userId,
                                    videoMark = videoCall.channelId,
                                    minute = payMinute
                                )
                            } else if (!isFriend && mRemoteUser.role == "2") {
                                requester = CallingUser(
                                    areaCode = -1,
                                    callMode = getCallMode(videoCall),
                                    isFriend = relationship,
                                    model = -1,
                                    remoteUserId = mRemoteUser.userId,
                                    videoMark = videoCall.channelId,
                                    minute = payMinute
                                )
                            } else {
                                requester = GoddessVideoReduceRequest(
                                    areaCode = -1,
                                    callMode = getCallMode(videoCall),
                                    isFriend = relationship,
                                    model = -1,
                                    remoteUserId = mRemoteUser.userId,
                                    videoMark = videoCall.channelId,
                                    minute = payMinute
                                )
                            }
                        }
                        // enqueueT returns the parsed CallCostBean or throws, which sends control
                        // to the catch block below.
                        KtHttpClient.post().param(requester).enqueueT(CallCostBean::class.java)
                    }
                    val time = System.currentTimeMillis() - startTime
                    LogUtils.d(PhoneCallController.TAG, "用户当前余额 ${costBean.goldNum}  ${costBean.pricelevel}")
                    pricelevel += costBean.pricelevel
                    repeatedGetCost = 0
                    // The minute is stored as the payMinute captured before launch, not the
                    // current payingMinute, which may have moved on during the request.
                    paidMinutes.add(payMinute)
                    goddessPayResult = 200
                    reportPayGoddessUseTime(time)
                    addConsumes(costBean.goldNum)
                    removePendingTasks()
                    UserModel.instance.updateGold(costBean.goldNum)
                    listener.billingSuccess()
                    sendPayActionEvent(costBean)
                    //扣费成功 检查用户余额
                    VideoChatInsufficientBalanceManager.checkUserAccountBalance(costBean)
                    //1V1优惠礼包信息本地刷新
                    VideoChatDiscountGiftManager.updateBillingStatus()
                } catch (e: Throwable) {
                    val time = System.currentTimeMillis() - startTime
                    reportPayGoddessUseTime(time)
                    LogUtils.d(PhoneCallController.TAG, "pay minute failed $payMinute")
                    if (e is KtException) {
                        LogUtils.d(PhoneCallController.TAG, "KtException ${e.errorCode}")
                        goddessPayResult = e.errorCode
                        //扣费失败 预留上报
                        sendPayFailedEvent(e.errorMsg)
                        // This error code ends the call at once, but the retry check below still
                        // runs.
                        if (e.errorCode == 10014) {
                            hangupVideo()
                        }
                    }
                    // Retries only while charging is active and the minute is still unpaid. Up to
                    // three retries run 2 s apart; the fourth failure since the last success hangs
                    // up. A retry re-enters payForGoddess, which bills whatever payingMinute is at
                    // that moment.
                    if (isTryingPayFroGoddess && !paidMinutes.contains(payMinute)) {
                        LogUtils.d(PhoneCallController.TAG, "---retry $payMinute")
                        repeatedGetCost++
                        if (repeatedGetCost <= 3) {
                            ThreadUtils.mMainHolder.postDelayed({
                                if (isTryingPayFroGoddess) {
                                    payForGoddess()
                                }
                            }, 2000)
                        } else {
                            hangupVideo()
                        }

                    }
                }
            }

            // Runs right after the coroutine is launched, without waiting for it. It re-arms
            // payForGoddessTask, replacing any earlier one, to try again after
            // minuteChargeRequestDelay seconds if the minute is still unpaid.
            if (isNeedRequestAsync) {
                ThreadUtils.removeTask(payForGoddessTask)
                ThreadUtils.runOnMainThread(payForGoddessTask, config.minuteChargeRequestDelay * 1000L)
            }
        } else {
            reportHangup(4)
            hangupVideo()
        }
    }

    //扣费操作上报
    internal fun sendPayActionEvent(it: CallCostBean) {
        val valuesPayAction: MutableMap<String, Any> = HashMap()
        // Requires a signed-in user; the `!!` throws if currentUser is null, and
        // sendPayFailedEvent has the same requirement.
        val user: SignInUser = UserModel.instance.currentUser!!
        valuesPayAction["user_id"] = user.userId //扣费用户ID
        valuesPayAction["pay_time"] = System.currentTimeMillis() //扣费成功时间
        valuesPayAction["pay_amount"] = it.pricelevel //扣费成功金额
        valuesPayAction["account_balance"] = it.goldNum //用户账户余额
        AppsFlyerEventAnalyticsUtils.getInstance()
                .sendSimpleEvent(EventConstants.USER_PAY_ACTION, valuesPayAction)
    }

    //扣费失败上报
    internal fun sendPayFailedEvent(ex: String?) {
        val valuesPayFailed: MutableMap<String, Any> = HashMap()
        val user: SignInUser = UserModel.instance.currentUser!!
        valuesPayFailed["user_id"] = user.userId //扣费失败用户ID
        valuesPayFailed["pay_error_msg"] = ex.toString() //扣费失败错误信息
        valuesPayFailed["pay_time_failed"] = System.currentTimeMillis() //扣费失败时间
        valuesPayFailed["pay_amount_failed"] = "" //扣费失败 无此数值
        AppsFlyerEventAnalyticsUtils.getInstance()
                .sendSimpleEvent(EventConstants.USER_PAY_FAILED, valuesPayFailed)
    }

    internal fun reportPayGoddessUseTime(requestUseTime: Long) {
        Statistics.minutePurchaseUseTime(requestUseTime)
    }

    /**
     * Stops adding once consumes reaches deserveProfit, so later minutes do not raise it beyond
     * that point.
     */
    internal fun addConsumes(reduceGold: Int) {
        if (consumes < deserveProfit) {
            consumes += reduceGold
        }
    }

    /**
     * True when the balance covers at least one minute at videoCall.pricePerMinute.
     */
    private fun enoughGoldForGoddessChatting(): Boolean {
        return VideoCallProvider.getGold() >= getGold4ChatPerMinute()
    }

    private fun getGold4ChatPerMinute(): Int {
        return videoCall.pricePerMinute
    }

    /**
     * Re-checks the state at run time, so it does nothing if the call ended or the current
     * payingMinute was paid in the meantime.
     */
    private val payForGoddessTask = Runnable {
        if (isTryingPayFroGoddess && !paidMinutes.contains(payingMinute)) {
            payForGoddess()
        }
    }

    /**
     * Every method here is called from this class, mostly on the thread that reports call
     * progress, and from the coroutine on a billing success or a hangup.
     */
    interface MaleMinuteChargeListener {

        fun onShowGoddessVideoLeftTime(chattingLeftTime: Int)

        fun onHideFreeChatHint()

        fun onTimeCount(durationSecond: Int)

        fun onChangeMinQuitTime()

        fun onNeedHangup()

        fun billingSuccess()
    }

    fun setFriendRelation(it: Int) {
        relationship = it
    }

}
