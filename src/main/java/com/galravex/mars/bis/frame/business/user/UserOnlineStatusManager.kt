/*
 * Keeps the signed-in user's presence current with the server through two separate 10-second
 * loops. The first loop runs through AlarmManager: heartbeat sends a GET heartbeat request, then
 * sets an exact wakeup alarm. That alarm's broadcast reaches heartbeatReceiver, which calls
 * heartbeat again, so init must run first to fetch the alarm service and register the receiver.
 * The second loop runs on a Handler: startSendHeartbeat posts mRunnable, which reposts itself and
 * pushes the stored status through setOnline. Shared fields hold the online, live-work, review and
 * app-foreground state, and setOnline and setAppStatus copy values into UserStatusModel.
 */
package com.galravex.mars.bis.frame.business.user

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.Constants
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.UserStatusBean
import com.galravex.mars.lib.common.status.IVideoChatNotificationListener
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.status.UserStatusModel
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.UserMatchManger
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

object UserOnlineStatusManager: IVideoChatNotificationListener {
    /**
     * Starts at 1; onVideoChatNotificationChange switches it between 2 and 1, and
     * sendOfflineRequest reports 0 without changing it.
     */
    internal var userOnlineStatus = 1
    internal var liveOnlineStatus = 0
    private var pendingTask: PendingIntent? = null
    private var alarm: AlarmManager? = null
    var profileReviewStatus = -1 //女神资料审核状态：-1默认
    var appVersionStatus = "NO_OP"
    private var appStatus = -1 //App 状态：在前台：1 在后台：0
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this
     * object.
     */
    private val mHandler = Handler()
    /**
     * Reposts itself before deciding whether to report, so the loop keeps ticking every 10 seconds
     * even while profileReviewStatus is 1 and nothing is sent.
     */
    private val mRunnable = Runnable {
        sendNextHeartBeat()
        val noSendHeart = profileReviewStatus == 1
        LogUtils.d("UserOnlineStatusManager","noSendHeart："
                + noSendHeart + ", profile_review_status：" + profileReviewStatus + ", userLiveStatus：" + liveOnlineStatus)
        if (!noSendHeart) {
            setOnline(userOnlineStatus)
        }
    }

    private val heartbeatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            heartbeat()
        }
    }

    fun init(context: Context) {
        alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        context.registerReceiver(
            heartbeatReceiver,
            IntentFilter("com.mars.ACTION_GODDESS_HEARTBEAT")
        )
    }

    @Synchronized
    fun start(user: SignInUser) {
        // Clears any alarm already queued so a restart does not leave two alarm chains; heartbeat
        // then fires at once instead of after 10 seconds.
        cancelPendingTask()
        heartbeat()
    }

    fun getCurrentState(): Int {
        return userOnlineStatus
    }

    fun getReviewStatus(): Int {
        return profileReviewStatus
    }

    fun getUserWorkStatus(): Int {
        return liveOnlineStatus
    }

    fun getCheckAppVersionStatus(): String {
        return appVersionStatus
    }

    fun startSendHeartbeat() {
        try {
            // Removing first keeps a single pending copy of mRunnable, so repeated calls restart
            // the 10-second countdown rather than stacking loops.
            mHandler.removeCallbacks(mRunnable)
        } catch (e: Throwable) {
        }

        mHandler.postDelayed(mRunnable, 10000)
    }

    private fun sendNextHeartBeat() {
        mHandler.postDelayed(mRunnable, 10000)
    }

    private fun heartbeat() {
        cancelPendingTask()
        // With no signed-in user nothing is sent and no new alarm is set, so the alarm chain ends
        // here.
        getCurrentUser()?.let {
            CoroutineUtils.appScope.launch {
                KtHttpClient.get().param(HeartbeatRequest())
                    .enqueueT(String::class.java)
                // The next alarm is set from inside the coroutine, after the request call, which
                // closes the loop back to heartbeatReceiver.
                setHeartbeatPendingTask()
            }

        }
    }

    private fun setHeartbeatPendingTask() {
        val heartbeatIntent = Intent("com.mars.ACTION_GODDESS_HEARTBEAT")
        // Setting the package keeps the broadcast inside this app, where init registered
        // heartbeatReceiver for the same action.
        heartbeatIntent.setPackage(App.application.packageName)
        // The fixed request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
        // cancelPendingTask cancels whichever alarm is pending.
        pendingTask = PendingIntent.getBroadcast(
            App.application, 10,
            heartbeatIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Elapsed realtime with a wakeup type fires 10 seconds from now, waking the device if it
        // sleeps and ignoring wall-clock changes.
        val time = SystemClock.elapsedRealtime() + 10000
        if (Constants.ABOVE_KITKAT) {
            alarm?.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingTask!!)
        } else {
            alarm?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, pendingTask!!)
        }
    }

    @Synchronized
    fun stop() {
        // Halts both loops: the Handler tick here and the pending alarm below.
        mHandler.removeCallbacks(mRunnable)
        cancelPendingTask()
    }

    private fun cancelPendingTask() {
        pendingTask?.let {
            alarm?.cancel(it)
        }
    }

    fun setOnline(state: Int) {
        userOnlineStatus = state
        UserStatusModel.userOnlineStatus = userOnlineStatus
        // Inverts appStatus: 1 (foreground) gives backgroundStatus 0, while 0 or the unset default
        // -1 gives 1.
        val isAppBackground = if (appStatus == 1) 0 else 1
        getCurrentUser()?.let { user ->
            CoroutineUtils.appScope.launch {
                KtHttpClient.post().param(
                    UpdateUserState(
                        gender = user.gender, role = user.role,
                        status = userOnlineStatus, workStatus = liveOnlineStatus,
                        backgroundStatus = isAppBackground
                    )
                ).enqueueT(String::class.java)
            }
        }
    }

    fun getUserStatus(userId: String, callback: ResultCallback<Boolean>) {
        CoroutineUtils.appScope.launch {
            val listType = object : TypeToken<MutableList<UserStatusBean>>() {}.type
            val userStatusBeans = KtHttpClient.post().param(
                GetUserStatus(mutableListOf(Integer.parseInt(userId)))
            ).enqueueT(Any::class.java, listType) as MutableList<UserStatusBean>?
            if(userStatusBeans?.getOrNull(0)?.userId.equals(userId) && userStatusBeans?.getOrNull(0)?.status == 1) {
                // This branch is reached only when the first entry's userId matches and its status
                // is 1, so onSuccess always receives true.
                callback.onSuccess(userStatusBeans?.getOrNull(0)?.userId.equals(userId) && userStatusBeans?.getOrNull(0)?.status == 1)
            }else {
                // Gets the status as text; for example, status 2 gives "2", and an empty or null
                // list gives "null".
                callback.onFail(userStatusBeans?.getOrNull(0)?.status.toString())
            }
            LogUtils.v("获取用户状态","${userStatusBeans?.getOrNull(0)?.status} === $userId")
        }
    }

    private fun stopHeartbeat() {
        cancelPendingTask()
    }

    private fun isCurrentUser(userId: String): Boolean {
        return UserModel.getInstance().isCurrentUser(userId)
    }

    private fun getCurrentUser(): SignInUser? {
        return UserModel.getInstance().mCurrentUser
    }

    suspend fun getUserListState(ids:MutableList<Int>):MutableList<StateRes> {
       val type = object : TypeToken<MutableList<StateRes>>() {}.type
       return  KtHttpClient.post().param(
           UserListState(userIdList = ids))
           .enqueueT(StateRes::class.java,type) as MutableList<StateRes>
    }

    fun setLiveOnlineStatus(state: Int) {
        liveOnlineStatus = state
    }

    fun setProfileStatus(state: Int) {
        profileReviewStatus = state
    }

    fun setCheckAppVersionStatus(state: String) {
        appVersionStatus = state
    }

    fun setUserOnlineStatus(state: Int) {
        userOnlineStatus = state
        LogUtils.d("UserOnlineStatusManager", "setUserOnlineStatus $state", true)
    }

    fun sendOfflineRequest() {
        getCurrentUser()?.let { user ->
            CoroutineUtils.appScope.launch {
                // Reports status 0 while leaving userOnlineStatus untouched, so the next setOnline
                // call or mRunnable tick reports the stored state again.
                KtHttpClient.post().param(
                    UpdateUserState(
                        gender = user.gender, role = user.role,
                        status = 0, workStatus = liveOnlineStatus
                    )
                ).enqueueT(String::class.java)
            }

        }
    }

    override fun onVideoChatNotificationChange(change: Boolean) {
        // An active video chat notification maps to state 2, and its removal maps back to 1; both
        // are sent to the server at once.
        if (change) {
            setOnline(2)
        }else {
            setOnline(1)
        }
    }

    fun removeVideoChatNotificationListener() {
        UserMatchManger.removeVideoChatNotificationListener(this)
    }

    fun setVideoChatNotificationListener() {
        UserMatchManger.setVideoChatNotificationListener(this)
    }

    /**
     * 更新App在前台还是后台的状态
     */
    fun setAppStatus(onBackground: Int) {
        // setOnline reads this value, so the change takes effect on the next status report.
        this.appStatus = onBackground
        UserStatusModel.appStatus = onBackground
    }
}
