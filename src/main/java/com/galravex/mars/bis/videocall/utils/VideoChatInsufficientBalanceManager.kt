/*
 * Keeps a video call going only while the coin balance covers pricelevel; otherwise it runs a
 * one-second countdown on the handler that ends the call. Callers register a listener and an exit
 * callback, record elapsed time with setVideoChatTime, then report balances through a
 * checkUserAccountBalance overload. A short balance posts runnable unless a countdown is already
 * running (inTime). Each tick edits the shared data bean and passes it to listener.showTip, opens
 * the store dialog at 30 seconds and calls the exit callback at zero. A successful purchase that
 * covers the price stops it through removeHandler, which resets all call state.
 */
package com.galravex.mars.bis.videocall.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.videocall.GoddessVideoReduceResult
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.data.CallCostBean
import com.galravex.mars.bis.videocall.data.UserAccountBalanceInsufficientBean
import com.galravex.mars.bis.videocall.phone.interfaces.UserAccountBalanceInsufficientListener
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.StorePurchaseProductStatusUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib.resource.StringResourceUtils

object VideoChatInsufficientBalanceManager {

    private const val TAG = "VideoChatInsufficientBalanceManager"

    private val fragment = router().build("/store/min").navigation()

    /**
     * 记录界面管理者
     */
    var listener: UserAccountBalanceInsufficientListener? = null

    private var handler: WeakHandler = ThreadUtils.mMainHolder

    private var role = 0

    var pricelevel = 0

    /**
     * 是否处于提示时间内
     */
    private var inTime = false

    /**
     * 用于倒计时
     */
    private var time = 59

    /**
     * 通话时间
     */
    private var videoChatTime = -1

    private var isPlayer = false

    private var isMatch = false

    /**
     * 余额不足时的倒计时，初始化时间为59s
     */
    private val runnable = Runnable {
        // The balance is rechecked on every tick against the latest data.goldNum, so a balance
        // raised in between ends the countdown at the next tick.
        if (data.goldNum < pricelevel) {
            //余额不足
            time --
            inTime = true
            LogUtils.d(TAG, "余额不足下一分钟，开始倒计时  将在${time}秒后退出 价格对比 ${data.goldNum < pricelevel}")
            // This fires once per countdown, on the tick where time reaches 30; a countdown
            // started below 30 never opens the store here.
            if (time==30){
                listener?.showStoreDialog()
            }
            // While seconds remain, the runnable reschedules itself a second later and shows
            // status 1 with the seconds left; at zero it shows status 2, resets state and calls
            // the exit callback.
            if (time > 0) {
                startCountdown()
                data.countdownPrompt = StringResourceUtils.stringFormat(
                    App.application.getString(R.string.vc_paid_time_remind)
                    ,time.toString())
                data.status = 1
                listener?.showTip(data)
            } else {
                /**
                 * 完全挂断
                 */
                data.status = 2
                listener?.showTip(data)
                inTime = false
                removeHandler()
                exitListener?.invoke()
            }
        } else {
            removeHandler()
        }
    }


    var data: UserAccountBalanceInsufficientBean = UserAccountBalanceInsufficientBean()

    /**
     * 显示充值对话框
     */
    fun showStoreDialog() {
        listener?.showStoreDialog()
    }

    /**
     * 更新当前通话时长
     */
    fun setVideoChatTime(offsetTime: Long) {
        // Milliseconds become whole seconds, e.g. 61500 becomes 61; unlike the other overload,
        // this one keeps whole minutes and clears isMatch.
        videoChatTime = (offsetTime / 1000).toInt()
        val time = videoChatTime
        isMatch = false
        LogUtils.d(TAG, "更新当前通话时长  $time ")
    }

    /**
     * 设置通话时间
     */
    fun setVideoChatTime(callTimer: Int, isPlayer: Boolean, price: Int?, role: Int?) {
        // Only the seconds into the current minute are kept, e.g. callTimer 125 becomes 5; a null
        // price falls back to 120 and a null role to 0.
        this.videoChatTime = callTimer % 60
        this.isPlayer = isPlayer
        isMatch = true
        this.role = role ?: 0
        this.pricelevel = price ?: 120
        LogUtils.d(TAG, "更新当前通话时长  videoChatTime: ${videoChatTime} role: ${role} callTimer: ${callTimer}  isPlayer：${isPlayer}  priceLevel: ${price}")
    }

    /**
     * 检查音视频通话余额
     */
    fun checkUserAccountBalance(data: CallCostBean) {
        LogUtils.d(TAG, "通话余额校验  ${data.goldNum}  ${data.goldNum <= data.pricelevel}  ${data.pricelevel}")
        pricelevel = data.pricelevel
        // Only a shortfall is stored; handler.post runs the first tick at once, and inTime is set
        // only by that tick.
        if (data.goldNum < data.pricelevel) {
            this.data.goldNum = data.goldNum
            if (!inTime) {
                handler.post(runnable)
            }
        }
    }

    /**
     * 检测即刻视频余额
     */
    fun checkUserAccountBalance(data: GoddessVideoReduceResult) {
        LogUtils.d(
            TAG, "匹配余额校验  ${data.goldNum}  ${data.goldNum <= data.pricelevel}  ${data.pricelevel}"
        )
        pricelevel = data.pricelevel
        if (data.goldNum < data.pricelevel) {
            this.data.goldNum = data.goldNum
            if (!inTime) {
                handler.post(runnable)
            }
        }
    }

    /**
     * 送礼物余额检测方法
     * 仅限功能
     * 1.仅限提前关闭电话
     */
    fun checkUserAccountBalance(goldNum: Int) {
        LogUtils.d(
            TAG, "送礼物余额校验 inTime $inTime isPlayer: $isPlayer   goldNum：${goldNum}   pricelevel：${pricelevel}  videoChatTime：${videoChatTime}  价格对比 ${goldNum < pricelevel}"
        )
        if (goldNum < pricelevel) {
            this.data.goldNum = goldNum
            // A videoChatTime of -1 means no elapsed time has been set since the last reset, so no
            // countdown starts.
            if (!inTime && videoChatTime != -1) {
                if (isMatch) {
                    //匹配通话按已计时长换算剩余倒计时
                    time = if (videoChatTime >= 20) {
                        59 - videoChatTime + 20
                    } else {
                        19 - videoChatTime
                    }
                    // This reduces to role == 2 || isPlayer; otherwise time is set but no
                    // countdown starts.
                    if (role!=2&&isPlayer||role==2){
                        handler.post(runnable)
                    }
                } else {
                    /**
                     * 即时通讯，即不匹配
                     */
                    time = 59 - videoChatTime
                    handler.post(runnable)
                }
                LogUtils.d(
                    TAG,
                    "送礼物余额校验更新time：$time  对方不是主播${role != 2}  isPlayer $isPlayer "
                )
            }
        }
    }

    /**
     * 开启Handler
     */
    private fun startCountdown() {
        handler.postDelayed(runnable, 1000)
    }

    /**
     * 注销handler
     */
    fun removeHandler() {
        // This also clears videoChatTime to -1 and clears isMatch, so the gift check needs a new
        // setVideoChatTime before it can start another countdown.
        time = 59
        videoChatTime = -1
        inTime = false
        isPlayer = false
        isMatch = false
        handler.removeCallbacks(runnable)
    }

    fun registerListener(listener: UserAccountBalanceInsufficientListener) {
        LogUtils.d(TAG, "registerListener false")
        this.listener = listener
        time = 59
        StorePurchaseProductStatusUtils.registerListener(object : StorePurchaseProductStatusUtils.PurchaseProductStatusListener {
            override fun purchaseProductSuccess(coinBalance: Int?) {
                //充值成功回调
                LogUtils.d(TAG, "充值成功 账号余额 $coinBalance")
                data.status = 3
                // A null balance counts as 0, so the tip shows status 3 and the countdown keeps
                // running.
                data.goldNum = coinBalance ?: 0
                VideoChatInsufficientBalanceManager.listener?.showTip(data)
                if (data.goldNum >= pricelevel) {
                    //余额充足则关闭本次通话的Handler
                    removeHandler()
                }
            }
        })
    }

    private var fragmentManager: FragmentManager? = null
    private var dialog: DialogFragment? = null
    private var exitListener :(() -> Unit )? = null
    fun registerExitListener(callBack :() -> Unit){
        exitListener = callBack
    }
}
