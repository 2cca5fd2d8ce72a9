/*
 * Runs a repeating search for a match partner and then handles billing and analytics for the call
 * that follows. start and resume post runRequest on the main holder; request checks the state
 * flags and calls searchUser, which checks the coin balance, posts a MatchUserReq and passes the
 * result to notifyMatchedPeople. notifyMatchedPeople either publishes the match through
 * matchPeopleLivedata or schedules the next search, so the loop keeps going until a match is
 * accepted or stop clears isMatchStarted. After a match, getPayingUser settles the matching cost
 * and starts a one-second report timer that bills through GoddessVideoReduceRequest. Each stage
 * also sends an AppsFlyer event tagged with trackLogId.
 */
package com.galravex.mars.bis.match.vm

import android.app.Application
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserSettleReq
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.match.api.AddBothCount
import com.galravex.mars.bis.match.api.EndMatch
import com.galravex.mars.bis.match.api.GetPayingUser
import com.galravex.mars.bis.match.api.MatchUserReq
import com.galravex.mars.bis.videocall.GoddessVideoReduceRequest
import com.galravex.mars.bis.videocall.GoddessVideoReduceResult
import com.galravex.mars.bis.videocall.utils.VideoChatDiscountGiftManager
import com.galravex.mars.bis.videocall.utils.VideoChatInsufficientBalanceManager
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.bis_im.model.BlackListModel
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.Match
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MatchSearchViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Read from UserModel once, when the view model is built.
     */
    var userData: MutableLiveData<SignInUser> = UserModel.getUserData()
    /**
     * A snapshot taken at construction; request instead reads the current user fresh through
     * getCurrentUser on every attempt.
     */
    var user: SignInUser? = UserModel.getInstance().mCurrentUser
    /**
     * Read again from CommonDataLiveData on each search. A value of 0 skips the balance check in
     * searchUser, and 0 is the only value for which updateBothCount sends anything.
     */
    var matchGender = 0
    /**
     * request and notifyMatchedPeople act only while this is true, isPausing is false and
     * isInMatching is false; stop is the only place that clears it.
     */
    var isMatchStarted = false
    var isPausing = false
    /**
     * Set when a match is accepted, so later searches stop; start and resume clear it.
     */
    var isInMatching = false
    private var matchCount = 0
    private var connectedMatchCount = 0
    private var connectedFemaleCount = 0
    private var isShownAlert = false
    /**
     * Counts results in a row that came back but were not taken; start, pause and each accepted
     * match reset it to 0.
     */
    private var matchSearchCount = 0
    var matchRequestTime = 0

    /**
     * Works as a single-flight gate: while false, each searchUser coroutine returns at once.
     * endMatch also sets it false, and only a searchUser that got past the gate sets it back to
     * true.
     */
    var isMatchRequestSuccess = true
    /**
     * Ids of accepted matches, with a null id stored as "0"; in this class it is only checked to
     * write a log line.
     */
    private val matched: MutableList<String> = ArrayList()

    private var isWaitingRecommend = false

    private var matchType = 2

    /**
     * Posted true when the balance is below the match price, and false when settlement or billing
     * fails.
     */
    var showStoreLiveData = SingleLiveData2<Boolean>()

    /**
     * Changes from "0" to "1" after the first successful billing call; nothing here sets it back.
     */
    var isPay = "0"

    /**
     * The last user passed to searchUser; searchUserRun searches again with it.
     */
    var signInUser: SignInUser = SignInUser()

    /**
     * One shared instance, so each removeCallbacks cancels exactly the search that is waiting.
     */
    private val runRequest = Runnable { request() }

    /**
     * Resets every counter and flag. The pending runRequest is removed before the new one is
     * posted, so a second start still leaves only one search waiting; the first search runs after
     * 2000 ms.
     */
    fun start() {
        LogUtils.d(TAG, "start match")
        isShownAlert = false
        matchCount = 0
        matchSearchCount = 0
        isInMatching = false
        connectedMatchCount = 0
        connectedFemaleCount = 0
        isPausing = false
        isMatchStarted = true
        ThreadUtils.getMMainHolder().removeCallbacks(runRequest)
        ThreadUtils.getMMainHolder().postDelayed(runRequest, 2000)
        LogUtils.d("MatchRequest", "start-start()-call")

    }


    /**
     * Cancels only runRequest. Retries queued as searchUserRun stay on searchUserHandler until
     * destroyHandler removes them.
     */
    fun pause() {
        LogUtils.d(TAG, "pause search")
        isPausing = true
        matchSearchCount = 0
        ThreadUtils.getMMainHolder().removeCallbacks(runRequest)
        LogUtils.d("MatchRequest", "remove-pause-call")
    }

    /**
     * Keeps the counters from before the pause and posts the next search after 1000 ms; pause has
     * already removed the pending runRequest.
     */
    fun resume() {
        LogUtils.d(TAG, "resume search")
        isMatchStarted = true
        isPausing = false
        isInMatching = false
        LogUtils.d("MatchRequest", "isEndMatchValue-resume()：false")

        ThreadUtils.getMMainHolder().postDelayed(runRequest, 1000)
        LogUtils.d("MatchRequest", "start-resume()-call")
    }

    /**
     * Clearing isMatchStarted stops request, searchUserRun and notifyMatchedPeople from acting, so
     * any reply still on its way is dropped.
     */
    fun stop() {
        LogUtils.d(TAG, "stop search")
        isShownAlert = false
        isWaitingRecommend = false
        isMatchStarted = false
        isRequesting = false
        LogUtils.d("MatchRequest", "isEndMatchValue-stop()：true")
        ThreadUtils.getMMainHolder().removeCallbacks(runRequest)
        LogUtils.d("MatchRequest", "remove-stop-call")
        releaseGoddessRecommend()
    }

    /**
     * With no signed-in user nothing is posted again, so the loop ends until start or resume runs.
     */
    private fun request() {
        val currentUser = getCurrentUser()
        if (currentUser != null && isMatchStarted && !isPausing && !isInMatching) {
            LogUtils.i(TAG, "searchUser")
            searchUser(currentUser)
        }
    }

    /**
     * Nullable so destroyHandler can drop it; after that, the ?. retry calls in searchUser do
     * nothing.
     */
    var searchUserHandler: WeakHandler? = ThreadUtils.getMMainHolder()
    /**
     * Checks only isMatchStarted, not isPausing, and searches with the signInUser stored by the
     * previous searchUser call.
     */
    var searchUserRun: Runnable = Runnable {
        LogUtils.d("MatchRequest", "start-searchUserRun-call")
        if (isMatchStarted) {
            searchUser(signInUser)
        }
    }

    private fun searchUser(signInUser: SignInUser) {
        this.signInUser = signInUser
        // A null gender counts as 0.
        matchGender = CommonDataLiveData.mMatchGender.value ?: 0
        val needGold: Int = getNeedMatchGold(matchGender)
        LogUtils.i(
            TAG,
            "gender: ${CommonDataLiveData.mMatchGender.value} needGold $needGold"
        )
        // Example: the price for gender 1 is 10 and the balance is 8, so the store is shown and no
        // request is sent. Nothing posts another search from this branch, so the loop stops here
        // until start or resume.
        if (matchGender != 0 && signInUser.coinBalance < needGold) {
            showStoreLiveData.postValue(true)
        } else {
            matchRequestTime++
            LogUtils.i(TAG, "匹配时长：$matchRequestTime")
            // coroutineScope rethrows a failure from its child launch, so a KtException from
            // enqueueT reaches the catch below.
            CoroutineUtils.appScope.launch {
                try {
                    coroutineScope {
                        launch {
                            if (!isMatchRequestSuccess) return@launch
                            isMatchRequestSuccess = false
                            LogUtils.d("MatchRequest", "isMatchRequestSuccess-value：$isMatchRequestSuccess")
                            LogUtils.d("MatchRequest", "matchGender-value：$matchGender")

                            val response =
                                KtHttpClient.post().param(MatchUserReq(matchGender)).enqueueT(Match::class.java)
                            LogUtils.i(TAG, "拿到匹配用户：$response")
                            var isReport = false
                            val userId = response.userId
                            // Only a non-empty id is checked against the block list and the report
                            // list; an empty id counts as not reported.
                            if (!TextUtils.isEmpty(userId)) {
                                val block =
                                    BlackListModel.getInstance().isBlock(userId)
                                val haveBeenReport =
                                    BlackListModel.getInstance().isHaveBeenReport(userId)
                                isReport =
                                    block || haveBeenReport
                                LogUtils.d(
                                    "MatchRequest", "current user report status, report：$block, haveBeenReport：$haveBeenReport")
                            }
                            // A blocked or reported partner is skipped without being published,
                            // and the search is tried again after 1000 ms.
                            if (isReport) {
                                LogUtils.d("MatchRequest", "current user report is report")
                                searchUserHandler?.postDelayed(searchUserRun, 1000)
                            } else {
                                // notifyMatchedPeople may still reject this match, but the success
                                // event below is sent either way.
                                notifyMatchedPeople(response, true)
                                LogUtils.e(TAG, "finish-Call end Match")
                                sendMatchSuccessEvent(response)

                            }
                            // Opens the gate again so the next search can send its request.
                            isMatchRequestSuccess = true
                            LogUtils.d("MatchRequest", "isMatchRequestSuccess-value：$isMatchRequestSuccess")
                            LogUtils.d("MatchRequest", "success")
                        }
                    }
                } catch (e: KtException) {
                    LogUtils.i("http", "异常：" + e.errorCode + " " + e.errorMsg)

                    LogUtils.d("MatchRequest", "KtException-error：${e.errorCode}")
                    // Error 10086 retries after 1000 ms; any other code ends the loop. In both
                    // cases the end event is sent and the gate opens again.
                    if (10086 == e.errorCode) {
                        searchUserHandler?.postDelayed(searchUserRun, 1000)
                    } else {
                        LogUtils.d("MatchRequest", "KtException-error-info：${e.errorCode}")
                    }
                    sendMatchEndEvent(e.errorMsg)
                    isMatchRequestSuccess = true
                    LogUtils.d("MatchRequest", "isMatchRequestSuccess-value：$isMatchRequestSuccess")
                }

            }
        }
    }


    /**
     * The last accepted match, set by reportMatchedPeople. Billing, settlement, the IM message and
     * the finish event all read it, and nothing in this class clears it.
     */
    var matchUser: Match? = null

    /**
     * Sends the request only when matchGender is 0; the server reply is only logged.
     */
    fun updateBothCount() {
        if (matchGender == 0) {
            CoroutineUtils.appScope.launch {
                val result =
                    KtHttpClient.post().param(AddBothCount()).enqueueT(String::class.java)
                LogUtils.d("MatchRequest", "updateBothCount：${JsonUtils.gsonString(result)}")
            }
        }
    }

    /**
     * 拦截发送请求，结束匹配方正在请求匹配
     */

    fun endMatch() {
        // The gate is closed before the request, so any searchUser that starts meanwhile returns
        // at once. The finish event is sent only if the call returns and matchUser is set.
        isMatchRequestSuccess = false
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    launch {
                        KtHttpClient.post().param(EndMatch()).enqueueT(String::class.java)
                        LogUtils.d("MatchRequest", "isEndMatchValue-endMatch()：true")
                        matchUser?.let { sendMatchFinishEvent(it) }
                    }
                }
            } catch (e: KtException) {

            }

        }
    }

    /**
     * Accepts a match only while the search is running, not paused, not already matched, and the
     * partner is not the current user. An accepted match is stored, posted and counted, and
     * isInMatching blocks further searches. Every rejected match posts runRequest again after 1000
     * ms.
     */
    internal fun notifyMatchedPeople(match: Match, isFromRequest: Boolean) {
        LogUtils.i("Match", "拿到匹配用户：$match")
        LogUtils.i("Match", "是否匹配开始：$isMatchStarted")
        LogUtils.i("Match", "是否在匹配：$isInMatching")
        LogUtils.i("Match", "是否在暂停：$isPausing")
        LogUtils.i("Match", "是否匹配到自己：${getCurrentUser()?.userId != match.userId}")
        // The self-check compares ids: when both the current user's id and the match id are null
        // they count as equal, so the match is rejected.
        if (isMatchStarted && !isInMatching && !isPausing && getCurrentUser()?.userId != match.userId) {
            reportMatchedPeople(match)
            matchType = 2
            isShownAlert = false
            matched.add(if (match.userId == null) "0" else match.userId!!)
            match.initPeople()
            matchPeopleLivedata.postValue(match)
            addMatchCount()
            matchSearchCount = 0
            isInMatching = true
        } else {
            // searchUser always passes true, so a reply rejected while the search is still running
            // goes through onMatchNoResponse.
            if (isMatchStarted && isFromRequest) {
                matchType = 2
                LogUtils.d("Match---", "this match is processed")
                onMatchNoResponse()
                ThreadUtils.getMMainHolder().removeCallbacks(runRequest)
                ThreadUtils.getMMainHolder().postDelayed(runRequest, 1000)
            } else {
                if (!isMatchStarted) {
                    LogUtils.d("Match---", "match not started")
                }
                // The contains check only chooses the log line; both paths below reschedule in the
                // same way.
                if (matched.contains(match.userId)) {
                    LogUtils.d("Match---", "already processed match")
                }
                ThreadUtils.getMMainHolder().removeCallbacks(runRequest)
                ThreadUtils.getMMainHolder().postDelayed(runRequest, 1000)
            }
        }
    }


    /**
     * The counters are only written to the log.
     */
    private fun addMatchCount() {
        matchCount++
        LogUtils.d(this, "match data is \r\n match count is " + matchCount + " \r\n female connect count is " + connectedFemaleCount + " \r\n connected count is " + connectedMatchCount)

    }

    private fun getCurrentUser(): SignInUser? = UserModel.getInstance().mCurrentUser

    private fun reportMatchedPeople(match: Match) {

        matchUser = match

    }

    /**
     * The pre-increment inside the log call is what moves matchSearchCount forward; the count is
     * then compared with ServerConfig requestNoTime.
     */
    private fun onMatchNoResponse() {
        LogUtils.d(this, "match request " + ++matchSearchCount + " no people")
        if (matchSearchCount >= ServerConfig.getInstance().requestNoTime) {
            ServerConfig.getInstance().requestTime
        }
    }

    /**
     * Looks up the price by gender. A gender with no entry costs 0, so the balance check in
     * searchUser passes.
     */
    fun getNeedMatchGold(gender: Int): Int {
        LogUtils.d("Match", ServerConfig.getInstance().getMatchConfigPriceMap().toString())
        return ServerConfig.getInstance().getMatchConfigPriceMap().get(gender) ?: 0
    }


    fun getVideoMatchGold(): Int {
        return ServerConfig.getInstance().videoPrice
    }


    /**
     * 匹配到的人
     */
    var matchPeopleLivedata = SingleLiveData2<Match>()

    /**
     * Null gender, age and birthday become 0; avatarId must be present, otherwise !! throws.
     */
    fun initRemoteUser(match: Match): People {
        val user = User()
        user.userId = match.userId
        user.nickName = match.userName
        user.iconUrl = match.headImg
        user.gender = match.gender ?: 0
        user.countryCode = match.countryCode
        user.countryName = match.countryName
        user.languageName = match.languageName
        user.avatarImg = match.avatarImg
        user.avatarId = match.avatarId!!
        user.age = match.age ?: 0
        user.birthday = match.birthday ?: 0L
        return People(user)
    }


    /**
     * Set from the server's answer in getPayingUser and passed to both call managers on each tick.
     */
    private var isPlayer = false

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model.
     */
    var handler: Handler = Handler()
    /**
     * Each tick adds one second to callTimer, and billing fires when callTimer % 60 == 20, at
     * ticks 20, 80 and 140. notifyServerBilling sends callTimer / 60, which gives 0, 1 and 2 for
     * those ticks.
     */
    var runnable: Runnable = Runnable {
        callTimer++
        VideoChatInsufficientBalanceManager.setVideoChatTime(callTimer, isPlayer, matchUser?.price, matchUser?.role)
        VideoChatDiscountGiftManager.setVideoChatTime(callTimer, isPlayer, matchUser?.role)
        val isGoddess = matchUser?.role == 2
        if (!isGoddess && isPlayer) {
            if (callTimer % 60 == 20) {
                notifyServerBilling()
            }
        } else {
            if (callTimer % 60 == 20) {
                notifyServerBilling()
            }
        }
        // Only this timer is removed before it is posted again, so at most one tick is pending.
        handler.removeCallbacks(runnable)
        startReportCallTimer()
    }

    /**
     * Starts the per-second report loop; runnable posts it again after every tick.
     */
    fun startReportCallTimer() {
        handler.postDelayed(runnable, 1000)
    }

    /**
     * Stops the report timer and the search retries; searchUserHandler is set to null, so later
     * retries do nothing. The duration timer is stopped separately by destroyCallHandler.
     */
    fun destroyHandler() {
        handler.removeCallbacks(runnable)
        if (searchUserHandler != null) {
            searchUserHandler?.removeCallbacks(searchUserRun)
            searchUserHandler = null
        }
    }

    fun destroyCallHandler() {
        callHandler.removeCallbacks(callRunnable)
    }

    /**
     * Seconds since startCallDuration, counted by callRunnable, which posts itself again every
     * second.
     */
    var callDuration = 0
    var callTimer = 0
    var callHandler: Handler = Handler()
    var callRunnable: Runnable = Runnable {
        callDuration++
        callHandler.postDelayed(callRunnable, 1000)
    }

    /**
     * Each match counts from its own join: the counters start again, and a tick still pending from
     * the match before is dropped.
     */
    fun startCallDuration() {
        callHandler.removeCallbacks(callRunnable)
        callDuration = 0
        callTimer = 0
        callHandler.postDelayed(callRunnable, 1000)
    }


    /**
     * Counts billing failures in a row; a success resets it to 0.
     */
    private var repeatCostNum = 0
    /**
     * A match must be set, because of matchUser!!. currentRelation 1 is sent as 1, and any other
     * value as 2. On success the gold balance and billing state are updated.
     */
    private fun notifyServerBilling() {
        val request = GoddessVideoReduceRequest(
            -1,
            2,
            if (currentRelation == 1) 1 else 2,
            -1,
            matchUser!!.userId ?: "0",
            matchUser?.roomId.toString(),
            callTimer / 60
        )
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    val result = KtHttpClient.post().param(request).enqueueT(GoddessVideoReduceResult::class.java)
                    UserModel.getInstance().updateGold(result.goldNum)
                    sendPayActionEvent(result)
                    repeatCostNum = 0
                    isPay = "1"
                    VideoChatInsufficientBalanceManager.checkUserAccountBalance(result)
                    VideoChatDiscountGiftManager.updateBillingStatus()
                }
            } catch (e: Throwable) {
                if (e is KtException) {
                    sendPayFailedEvent(e.errorMsg)
                    // Error 10014 shows the store at once, and the retry count still moves up
                    // below.
                    if (e.errorCode == 10014) {
                        showStoreLiveData.postValue(false)
                    }
                }
                // Failures 1 to 3 retry after 2000 ms each; the 4th shows the store. The count is
                // not reset on that path, so any later failure shows the store again straight
                // away.
                repeatCostNum++
                if (repeatCostNum <= 3) {
                    ThreadUtils.getMMainHolder().postDelayed({
                        notifyServerBilling()
                    }, 2000)
                } else {
                    showStoreLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Needs a signed-in user, because currentUser!! throws otherwise; the same holds for every
     * event method below.
     */
    internal fun sendPayActionEvent(data: GoddessVideoReduceResult) {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["pay_time"] = System.currentTimeMillis()
        param["pay_amount"] = data.pricelevel
        param["account_balance"] = data.goldNum
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_PAY_ACTION, param)
    }


    private fun sendPayFailedEvent(errMessage: String?) {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["pay_error_msg"] = errMessage.toString()
        param["pay_time_failed"] = System.currentTimeMillis()
        param["pay_amount_failed"] = ""
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_PAY_FAILED, param)
    }

    /**
     * Returns null when there is no match or the match has no roomId. The profile fields come from
     * the current user, and the room and country fields come from the match.
     */
    fun getCallMatchMessage(): MarsIMMatchCallMsgData? {
        val data = MarsIMMatchCallMsgData()
        val currentUser = UserModel.getInstance().currentUser
        val matchUser = this.matchUser ?: return null
        val roomId = matchUser.roomId ?: return null
        data.userId = currentUser?.userId
        data.id = matchUser.userId
        data.time = matchUser.time
        data.way = matchUser.way
        data.roomId = roomId
        data.roomToken = matchUser.roomToken
        data.avatarId = currentUser?.avatarId
        data.avatarImg = currentUser?.avatarImg
        data.countryCode = matchUser.countryCode
        data.countryName = matchUser.countryName
        data.gender = currentUser?.gender
        data.headImg = currentUser?.iconUrl
        data.languageName = matchUser.languageName
        data.birthday = currentUser?.birthday
        data.role = currentUser?.role?.toInt()
        data.userName = currentUser?.nickName
        data.age = currentUser?.age
        return data
    }

    /**
     * The matching cost is always settled first. When the partner's role is 2, the report timer
     * starts at once; otherwise the server is asked about both ids, and the timer starts only when
     * it answers exactly "true". A KtException means the timer never starts.
     */
    fun getPayingUser() {
        deductionMatchingCost()
        val isGoddess = matchUser?.role == 2
        if (isGoddess) {
            startReportCallTimer()
        } else {
            val userIds: MutableList<String> = ArrayList()
            matchUser?.userId?.let { userIds.add(it) }
            val currentUser = UserModel.getInstance().currentUser
            currentUser?.userId?.let { userIds.add(it) }
            CoroutineUtils.appScope.launch {
                try {
                    coroutineScope {
                        val result = KtHttpClient.post().param(GetPayingUser(userIds)).enqueueT(String::class.java)
                        LogUtils.i("VideoChatInsufficientBalanceManager", "校验是否为付费者 ${result == "true"}")
                        isPlayer = result == "true"
                        if (isPlayer) {
                            startReportCallTimer()
                        }
                    }
                } catch (e: KtException) {
                    LogUtils.i("校验是否为付费者", e.errorMsg.toString())
                }
            }
        }
    }

    /**
     * consumeType 4 settles the match for matchGender against the partner. A negative balance in
     * the reply leaves the stored gold unchanged, and a KtException shows the store.
     */
    fun deductionMatchingCost() {
        CoroutineUtils.appScope.launch {
            try {
                coroutineScope {
                    val result = KtHttpClient.post().param(
                        UserSettleReq(
                            consumeType = 4,
                            matchType = matchGender,
                            targetUserId = matchUser!!.userId ?: "0"
                        )
                    ).enqueueT(JsonObject::class.java)
                    val balance = result.get("balance").asInt
                    if (balance >= 0) {
                        UserModel.getInstance().updateGold(balance)
                    }
                    LogUtils.d("MatchPay", "pay result：$result")
                }
            } catch (e: KtException) {
                showStoreLiveData.postValue(false)
            }
        }
    }

    private var isRequesting = false

    private val goddessRecommendTimeoutTask = Runnable {
        LogUtils.d(this, "goddess recommend timeout")
        isWaitingRecommend = false
        releaseGoddessRecommend()
    }

    private fun releaseGoddessRecommend() {

    }

    ///////////////////////////////////////     数据上报事件     ///////////////////////////////////////////////////////////////////////////////////

    var startTime: Long? = null

    /**
     * Stores wall-clock milliseconds; startTime stays null until this is called.
     */
    fun setStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Empty until sendStartMatchEvent sets it; the success, finish, end and leave events all send
     * it.
     */
    var trackLogId = ""
    fun sendStartMatchEvent(trackLogId: String) {
        this.trackLogId = trackLogId
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["user_enter_match_time"] = System.currentTimeMillis()
        param["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_BEGIN, param)
    }

    /**
     * A null userId or roomId is sent as the string "null", because toString is called on a
     * nullable value.
     */
    fun sendMatchSuccessEvent(matchUser: Match) {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["target_user_id"] = matchUser.userId.toString()
        param["roomid"] = matchUser.roomId.toString()
        param["user_enter_match_time"] = System.currentTimeMillis()
        param["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_SUCC, param)
    }

    fun sendMatchFinishEvent(matchUser: Match) {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["target_user_id"] = matchUser.userId.toString()
        param["roomid"] = matchUser.roomId.toString()
        param["user_enter_match_time"] = System.currentTimeMillis()
        param["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_FINISH, param)
    }


    /**
     * Sent from the searchUser failure path for every error code, with the gender used for that
     * search.
     */
    private fun sendMatchEndEvent(errMsg: String?) {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["match_gender"] = matchGender
        param["error_msg"] = errMsg.toString()
        param["track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_END, param)
    }


    fun sendLeaveMatch() {
        val param = HashMap<String, Any?>()
        param["user_id"] = UserModel.getInstance().currentUser!!.userId
        param["user_leave_match_time"] = System.currentTimeMillis()
        param["user_match_track_log_id"] = trackLogId
        AppsFlyerEventAnalyticsUtils.getInstance().sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_LEFT, param)
    }

    /**
     * Sends nothing unless there is a match with a non-empty roomId and a userId. The current
     * user's id must be present, and nothing is sent when the IM sender is null.
     */
    fun sendStopJoinRoomMsg() {
        val matchUser = matchUser
        if (matchUser == null) {
            LogUtils.d("msg", "sendStopJoinRoomMsg == matchUser ==null")
            return
        }
        if (TextUtils.isEmpty(matchUser.roomId)) {
            LogUtils.d("msg", "sendStopJoinRoomMsg == roomId ==null")
            return
        }
        if (matchUser.userId == null) {
            LogUtils.d("msg", "sendStopJoinRoomMsg == userId ==null")
            return
        }
        MarsIMSDK.getMarsIMSendPeerMatchMsgImpl()
            ?.sendStopJoinChannelMsg(
                matchUser.userId!!,
                UserModel.getInstance().currentUser?.userId!!,
                matchUser.roomId!!
            )
    }

    /**
     * Read only by notifyServerBilling, where 1 maps to 1 and any other value to 2.
     */
    var currentRelation = 0


    companion object {
        private const val TAG = "MatchSearch"

    }

    /**
     * The next searchUser call overwrites this value with the one in CommonDataLiveData.
     */
    fun setMatchGenderData(value: Int) {
        this.matchGender = value
    }

}
