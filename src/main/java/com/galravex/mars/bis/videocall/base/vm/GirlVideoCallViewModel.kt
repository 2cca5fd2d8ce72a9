/*
 * Drives the one-second call clock and requests call earnings at fixed seconds of each minute.
 * runnable ticks callTimer, publishes countdown or count-up values to timeCountLiveData, and
 * reposts itself, so one startReportCallTimer call keeps it running until removeHandler. Each tick
 * chooses an earnings request from callType, isInviteReceived and friends. A separate 20-second
 * loop, started by startDelayed, serves the called side. startGetRevenue posts the request in a
 * coroutine, formats the result for callVideoEarnings, and retries failures. setRemoteUserInfo,
 * setCallTypeData, setIsInviteReceived and setIsFriends configure these decisions.
 */
package com.galravex.mars.bis.videocall.base.vm

import android.app.Application
import android.os.Handler

import androidx.lifecycle.AndroidViewModel

import com.galravex.mars.bis.videocall.CallIncomeRequest
import com.galravex.mars.bis.videocall.CalledUser
import com.galravex.mars.bis.videocall.data.CallEarningsBean
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.http.HttpRequest
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import com.galravex.mars.lib.http.lib.request.IParamData

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GirlVideoCallViewModel(app: Application) : AndroidViewModel(app) {

    val TAG: String = GirlVideoCallViewModel::class.java.simpleName

    /**
     * 通话类型：为1时按通话规则获取收益，否则按匹配模式获取收益
     */
    var callType: Int = 0
    /**
     * The seconds shown while counting up, which start only once the free countdown is used up or
     * the peer is a friend.
     */
    var count = 0

    //免费倒计时
    private var freeCountDown: Int = 25
    /**
     * Only the value 1 is tested, and it is treated as a friend.
     */
    var friends = 0 //好友关系
    /**
     * Counts consecutive failed requests; a success sets it back to 0.
     */
    var repeatedGetCost: Int = 0 //获取收益重复获取的次数
    private var isInviteReceived: Boolean = false //是否为被叫方

    private var getRevenueTimer = 20 * 1000L //被叫时获取收益的间隔（毫秒）

    /**
     * Elapsed seconds, raised by one on each runnable tick.
     */
    var callTimer: Int = 0
    var callVideoEarnings: SingleLiveData2<String> = SingleLiveData2()


    private var remoteUserInfo: User? = null

    //通话计时同步：first 为 -1 时 second 为倒计时剩余秒数，为 1 时 second 为已计时秒数
    var timeCountLiveData: SingleLiveData2<Pair<Int, Int>> =
        SingleLiveData2()
    private var relationIsGetStartShowCountDown =
        false //是否可以开始显示计时；确定好友关系之前不显示
    var earningsError: SingleLiveData2<Boolean> = SingleLiveData2()


    var handler: WeakHandler = ThreadUtils.getMMainHolder()
    var runnable: Runnable = Runnable {
        callTimer += 1
        showCountTime()
        startReportCallTimer()
        if (callType == 1) {
            startDelayedEarnings()
        } else {
            // For example, callTimer values of 25, 85 and 145 each send a request.
            if (callTimer % 60 == 25) { //每分钟的第25秒去获取收益，未考虑好友关系
                LogUtils.d(
                    "当前通话时长",
                    "当前是匹配模式 每分钟第25秒获取收益 "
                )
                val getRevenueRequest = getGetRevenueRequest()
                startGetRevenue(getRevenueRequest)
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view model.
     */
    private var getRevenueHandler: Handler = Handler()
    private var getRevenueRunnable: Runnable = Runnable {
        // The loop reposts itself only in this branch, so it stops once the user is not the called
        // side.
        if (isInviteReceived) {
            LogUtils.d("当前通话时长", "当前是被叫 每分钟第20秒获取收益 ")
            startGetRevenue(getGetRevenueRequest())
            //获取收益后再次延时执行，重复获取
            startDelayed()
        }
    }
    var roomId = ""
    fun initRoomId(roomId: String) {
        this.roomId = roomId
    }

    private fun showCountTime() {
        // Nothing is published until setIsFriends has been called, although callTimer keeps
        // counting.
        if (relationIsGetStartShowCountDown) {
            if (callType == 0) {
                showCountdownAndUpTime()
            } else {
                // Friends skip the free countdown and count up from the first displayed second.
                if (friends == 1) {
                    count++
                    timeCountLiveData.setValue(Pair(1, count))
                } else {
                    showCountdownAndUpTime()
                }
            }
        }
    }

    private fun showCountdownAndUpTime() {
        // Starting from 25, the ticks emit (-1,24) down to (-1,0), then (1,1), (1,2) and so on.
        if (freeCountDown > 0) {
            freeCountDown--
            timeCountLiveData.setValue(Pair(-1, freeCountDown))
        } else {
            count++
            timeCountLiveData.setValue(Pair(1, count))
        }
    }


    //每秒执行一次通话计时
    fun startReportCallTimer() {
        handler.postDelayed(runnable, 1000)
    }

    fun startDelayed() { //延迟执行任务，每20秒执行一次
        getRevenueHandler.postDelayed(getRevenueRunnable, getRevenueTimer)
    }

    fun removeHandler() {
        // Retries already posted by startGetRevenue are separate callbacks, and these calls do not
        // remove them.
        handler.removeCallbacks(runnable)
        getRevenueHandler.removeCallbacks(getRevenueRunnable)
    }

    /**
     * Runs on every tick when callType is 1. Both non-friend branches dereference remoteUserInfo,
     * so setRemoteUserInfo must come first. CalledUser receives whole minutes and total seconds;
     * at callTimer 80 it gets 1 and 80, and that request is sent because 80 % 60 is 20.
     */
    fun startDelayedEarnings() {
        if (!isInviteReceived) {
            val request: HttpRequest = CalledUser(
                remoteUserInfo!!.userId, roomId,
                callTimer / 60, callTimer
            )
            if (callTimer % 60 == 20) {
                LogUtils.d(
                    "当前通话时长",
                    "当前主播为主叫，每分钟第20秒异步入账 "
                )
                startGetRevenue(request)
            }
        } else if (friends == 1) {
            // A friend on the called side uses the room-only income request at second 3 of each
            // minute.
            val getRevenueRequest = getGetRevenueRequest()
            if (callTimer % 60 == 3) {
                LogUtils.d(
                    "当前通话时长",
                    "对方是好友，每分钟第3秒同步获取收益 "
                )
                startGetRevenue(getRevenueRequest)
            }
        } else {
            val request: HttpRequest = CalledUser(
                remoteUserInfo!!.userId, roomId,
                callTimer / 60, callTimer
            )
            if (callTimer % 60 == 20) {
                LogUtils.d(
                    "当前通话时长",
                    "对方是非好友，每分钟第20秒异步入账 "
                )
                startGetRevenue(request)
            }
        }
    }

    //获取通话收益的请求
    fun getGetRevenueRequest(): HttpRequest {
        return CallIncomeRequest(roomId)
    }

    fun startGetRevenue(request: HttpRequest) {
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    val bean = KtHttpClient.post().param(request)
                        .enqueueT(CallEarningsBean::class.java)
                    LogUtils.d(TAG, "check profit completed ${callTimer / 60}")
                    LogUtils.d(
                        "当前通话时长",
                        "通话时长${callTimer} 当前获的收益 ${bean.money} "
                    )
                    // For example, 1500 becomes "1.5k" and 999 stays "999".
                    val balance = if (bean.money >= 1000) "${bean.money / 1000.0}k"
                    else "${bean.money}"
                    repeatedGetCost = 0
                    callVideoEarnings.postValue(balance)
                }
            } catch (t: Throwable) {
                LogUtils.d(TAG, "check profit failed")
                // A KtException signals earningsError at once but still falls through to the retry
                // below.
                if (t is KtException) {
                    LogUtils.d("当前通话时长", " 获取收益报错 ${t.errorMsg} ")
                    earningsError.postValue(true)
                }
                // The same request is retried every 2 s up to three times. The fourth
                // consecutive failure notifies the UI instead.
                repeatedGetCost++
                if (repeatedGetCost <= 3) {
                    //2秒后再去获取收益
                    ThreadUtils.getMMainHolder().postDelayed({
                        //获取收益 3次
                        startGetRevenue(request)
                    }, 2000)
                } else {
                    //取钱失败  通知界面
                    earningsError.postValue(true)
                }
            }
        }
    }

    /**
     * A null argument keeps the previous friends value but still enables the time display.
     */
    fun setIsFriends(friends: Int?) {
        this.relationIsGetStartShowCountDown = true
        friends?.let {
            this.friends = it
        }
    }


    fun setRemoteUserInfo(userInfo: User) {
        this.remoteUserInfo = userInfo
    }

    fun setCallTypeData(callType: Int) {
        this.callType = callType
    }

    fun setIsInviteReceived(inviteReceived: Boolean) {
        this.isInviteReceived = inviteReceived
    }

    fun getIsInviteReceived(): Boolean {
        return isInviteReceived
    }
}
