/*
 * UserModel keeps the signed-in user as a JSON string in MMKV, along with a logged-in flag, and
 * mirrors that user in memory. It tells other components about changes through the shared userData
 * LiveData and a local broadcast. Login and auto sign-in fetch the server's copy of the user,
 * merge it into the in-memory user through updateUser, and persist it. Login then goes on to load
 * consumption info. The remaining fetchers each launch on the app scope, post their results to
 * CommonDataLiveData and silently drop any failure.
 */
package com.galravex.mars.bis.frame.business.user

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.AiConfigBean
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.ConsumptionInfo
import com.galravex.mars.lib.common.data.GlobalConfigBean
import com.galravex.mars.lib.common.data.RightsConfigBean
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.http.kt.KtHttpClient
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class UserModel {
    /**
     * Both fields are read from MMKV once, at construction, so they start as whatever the previous
     * session left stored.
     */
    var mCurrentUser = getCurrentUser()
    var mLoggedIn = isLoggedIn()
    private var photoUnlockData: ConsumptionInfo.PhotoUnlockBean? = null
    /**
     * The same Runnable instance is both scheduled for retries and passed to removeTask, so a new
     * autoSignIn call can cancel a retry that is still pending.
     */
    private val autoSignTask = Runnable {
        autoSignIn()
    }
    /**
     * This starts as an empty bean in init and is replaced only when getConsumptionInfo or one of
     * the setters supplies a config.
     */
    private var matchConfig: ConsumptionInfo.MatchPriceConfigListBean


    init {
        LogUtils.i(this, "UserModel.init()-----")
        matchConfig = ConsumptionInfo.MatchPriceConfigListBean()
    }

    fun login(user: SignInUser, listener: SignInListener?) {
        // The user is set before the requests run, so fillLocalData can copy thirdPartId from a
        // previous session of the same user before the user is replaced.
        setCurrentUser(user)
        // Under supervisorScope, a failure in one async request does not cancel the other; the
        // error shows up at its await and lands in the catch.
        CoroutineUtils.getAppScope().launch { supervisorScope {
            val userDeffer = async {
                KtHttpClient.post()
                    .param(UserInfoReq())
                    .enqueueT<SignInUser>()
            }
            val blackDeffer = async {
                val req = BlackListReq(pageNum = 1, pageSize = 20000)
                KtHttpClient.post()
                    .param(req)
                    .enqueueT<BlackListRes>()
            }
            try {
                val currentUser = mCurrentUser
                val leggedInAccount = if (currentUser == null) true else currentUser.userId == user.userId
                val info = userDeffer.await()
                val res = blackDeffer.await()
                // updateUser copies the fetched fields only when info.userId matches the current
                // user, and it also persists and posts the merged user.
                updateUser(info, info.coinBalance)

                cacheLoggedInUser(user)
                listener?.onSignInComplete(user, leggedInAccount)
                getConsumptionInfo()
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    listener?.onSignInFailed(user)
                }
            }
        } }
    }

    private fun cacheLoggedInUser(user: SignInUser) {
        saveCurrentUser(user)
        setLoggedIn(true)
    }

    fun autoSignIn() {
        // Any retry already waiting is cancelled first, so at most one retry is queued at a time.
        ThreadUtils.removeTask(autoSignTask)
        //当前用户没有退出登录 同时上次的登录已经完成 才进行自动登录
        if (!misAutoLoginIng && isLoggedIn()) {
            misAutoLoginIng = true

            CoroutineUtils.getAppScope().launch {
                try {
                    coroutineScope {
                        misAutoLoginIng = false
                        val user = UserApi.getUserInfo()
                        updateUser(user, user.coinBalance)
                    }
                } catch (e: Throwable) {
                    LogUtils.e(this, e.message)
                    misAutoLoginIng = false
                    // The shared counter starts at 0 and goes up once per failure; with a maximum
                    // of 3, failures one and two each queue a retry 1000 ms later and the third
                    // failure stops retrying.
                    if (++autoSignInRetryTime < AUTO_LOGIN_MAX_RETRY_TIME) {
                        ThreadUtils.runOnMainThread(autoSignTask, AUTO_LOGIN_RETRY_DALAY)
                    }
                }
            }

        }

    }

    /**
     * Fields are copied onto the existing in-memory object rather than replacing it, so local-only
     * fields such as thirdPartId are kept. A null goldNum leaves coinBalance as it was.
     */
    fun updateUser(user: User, goldNum: Int?) {
        if (needUpdate(user.userId)) {
            mCurrentUser?.apply {
                avatarId = user.avatarId
                avatarImg = user.avatarImg
                birthday = user.birthday
                countryCode = user.countryCode
                countryName = user.countryName
                nickName = user.nickName
                matchGender = user.matchGender
                iconUrl = user.iconUrl
                languageName = user.languageName
                payStatus = user.payStatus
                status = user.status
                account = user.account
                role = user.role
                unionId = user.unionId
                unionName = user.unionName
                gender = user.gender
                voiceLabel = user.voiceLabel
                statureLabel = user.statureLabel
                characterLabel = user.characterLabel
                appearanceLabel = user.appearanceLabel
                goldNum?.let {
                    coinBalance = goldNum
                }
                // Copying also marks the user as logged in and sends the account broadcast through
                // saveCurrentUser.
                cacheLoggedInUser(this)
                userData.postValue(this)
            }

        }
    }

    /**
     * This returns false when there is no current user, and true when both ids are null.
     */
    fun needUpdate(userId: String?): Boolean {
        mCurrentUser?.apply {
            return userId == this.userId
        } ?: return false
    }

    private fun saveCurrentUser(signInUser: SignInUser) {
        val s = GsonUtils.toJson(signInUser)
        mmkv().encode(KEY_CURRENT_USER, s)

        val intent = Intent("com.mars.ACCOUNT_INFO_UPDATE")

        // The extra carries mCurrentUser, not the signInUser argument; the two are the same object
        // whenever this is reached through updateUser, updateGold, or cacheLoggedInUser after
        // login.
        intent.putExtra("signInUser", mCurrentUser)

        val localBroadcastManager = LocalBroadcastManager.getInstance(App.getApplication())

        localBroadcastManager.sendBroadcast(intent)
    }

    fun setLoggedIn(loggedIn: Boolean) {
        LogUtils.d(this, "setLoggedIn($loggedIn)")
        mLoggedIn = loggedIn
        mmkv().encode(KEY_LOGGED_IN, loggedIn)
    }

    /**
     * Unlike mCurrentUser, this re-reads and re-parses MMKV on every access; the JvmName gives
     * Java callers a name that does not clash with the method.
     */
    val currentUser: SignInUser?
        @JvmName("currentUser") get() = getCurrentUser()

    val isLoggedIn: Boolean
        @JvmName("loggedIn") get() = isLoggedIn()

    fun getCurrentUser(): SignInUser? {
        val s = mmkv().decodeString(KEY_CURRENT_USER)
        // A missing or empty stored string yields null instead of a parse attempt.
        return if (TextUtils.isEmpty(s)) null else GsonUtils.toObject(s, SignInUser::class.java)
    }

    fun isLoggedIn(): Boolean {
        // If the key was never written, MMKV's decodeBool returns false.
        return mmkv().decodeBool(KEY_LOGGED_IN)
    }

    private fun setCurrentUser(user: SignInUser) {
        // carry over local data from the previous user before replacing it
        fillLocalData(user)
        mCurrentUser = user
    }

    /**
     * Only thirdPartId is carried over, and only when the ids match and the old value is non-null.
     */
    private fun fillLocalData(user: SignInUser) {
        mCurrentUser?.apply {
            if (user.userId == this.userId) {
                if (this.thirdPartId != null) {
                    user.thirdPartId = this.thirdPartId
                }
            }
        }
    }

    fun isCurrentUser(userId: String): Boolean {
        return mCurrentUser?.let { it.userId == userId } ?: false
    }

    /**
     * This persists and posts the new balance but does not touch the logged-in flag; it does
     * nothing when no user is in memory.
     */
    fun updateGold(goldNum: Int) {
        mCurrentUser?.apply {
            coinBalance = goldNum
            saveCurrentUser(this)
            userData.postValue(this)
        }

    }

    fun purchaseCompleted(goldNum: Int, userLevel: Any) {
        updateGold(goldNum)
    }

    fun getConsumptionInfo() {
        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {
                    val info = KtHttpClient.post()
                        .param(GetConsumptionInfo())
                        .enqueueT<ConsumptionInfo>()
                    // Only the first price config is used. An empty list makes index 0 throw, and
                    // because the empty catch absorbs that, the photo unlock data is then left
                    // unset too.
                    info?.matchPriceConfigList?.apply {
                        if (info!!.matchPriceConfigList!![0] != null) {
                            updataMatchPriceConfig(info!!.matchPriceConfigList!![0])
                        }
                    }
                    info.photoUnlockDO?.apply {
                        setupPhotoUnlockData(info.photoUnlockDO)
                    }
                }
            } catch (e: Throwable) {


            }

        }
    }

    fun getCheckAppVersionInfo() {
        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {
                    val info = KtHttpClient.post()
                        .param(CheckAppVersion())
                        .enqueueT<String>()
                    // The server reply is posted as a raw string, without parsing.
                    CommonDataLiveData.checkAppVersionResult.postValue(info)
                }
            } catch (e: Throwable) {


            }

        }
    }

    fun getGlobalConfig() {
        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {
                    val info = KtHttpClient.post()
                        .param(GetGlobalConfig())
                        .enqueueT<GlobalConfigBean>()
                    CommonDataLiveData.appGlobalConfig.postValue(info)

                    // The match config request runs only after the global config succeeds; a
                    // failure in the first request skips it.
                    val info2 = KtHttpClient.post()
                        .param(GetMatchConfig())
                        .enqueueT<GlobalConfigBean>()
                    CommonDataLiveData.matchBothConfig.postValue(info2)
                }
            } catch (e: Throwable) {


            }

        }
    }

    fun getAiConfig() {
        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {
                    val info = KtHttpClient.post()
                        .param(GetAIConfig())
                        .enqueueT<AiConfigBean>()
                    CommonDataLiveData.aiConfig.postValue(info)
                }
            } catch (e: Throwable) {


            }

        }
    }

    fun getRightsConfig() {
        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {
                    val info = KtHttpClient.post()
                        .param(GetRightsConfig())
                        .enqueueT<RightsConfigBean>()
                    CommonDataLiveData.appRightsConfig.postValue(info)
                }
            } catch (e: Throwable) {


            }

        }
    }

    fun uploadUserLoginStatus() {
        // The locale is captured at call time, before the coroutine starts.
        var language = Locale.getDefault()

        CoroutineUtils.getAppScope().launch {
            try {
                coroutineScope {

                    // The pay scheme config is fetched first, so if it fails the login status
                    // upload is never sent.
                    val schemeInfo = UserApi.getPayAppSchemeConfig()
                    CommonDataLiveData.payAppSchemeConfig.postValue(schemeInfo)

                    val info = KtHttpClient.post()
                        .param(
                            UploadUserLoginStatusRequest(
                                deviceLanguageCode = language.language
                            )
                        )
                        .enqueueT<String>()


                }
            } catch (e: Throwable) {


            }

        }
    }



    companion object {
        /**
         * The instance is created eagerly when the companion object loads, so the lazy branch in
         * instance only matters if mInstance becomes null.
         */
        private var mInstance: UserModel? = UserModel()
        @get:JvmName("userData")
        val userData = MutableLiveData<SignInUser>()
        private const val KEY_CURRENT_USER = "current_user"
        private const val KEY_LOGGED_IN = "loggedIn"
        const val AUTO_LOGIN_MAX_RETRY_TIME = 3
        val AUTO_LOGIN_RETRY_DALAY = 1000L

        var autoSignInRetryTime = 0
        var misAutoLoginIng = false

        @JvmStatic
        fun getInstance(): UserModel = instance

        @JvmStatic
        fun getUserData(): MutableLiveData<SignInUser> = userData

        @JvmStatic
        val instance: UserModel
            /**
             * Double-checked locking on the class object ensures that, once the field is null,
             * concurrent callers create only one instance.
             */
            @JvmName("instance") get() {
                if (mInstance == null) {
                    synchronized(UserModel::class.java) {
                        if (mInstance == null) {
                            mInstance = UserModel()
                        }
                    }
                }
                return mInstance!!
            }

        fun purchaseCompleted(goldNum: Int, isChageSuccess: Boolean) {
            // This updates the gold on the companion's instance and ignores the boolean.
            mInstance!!.updateGold(goldNum)
        }
    }

    /**
     * Until consumption info arrives, this returns the empty bean made in init.
     */
    fun getMatchConfig(): ConsumptionInfo.MatchPriceConfigListBean {
        return matchConfig
    }

    fun setMatchConfig(matchConfig: ConsumptionInfo.MatchPriceConfigListBean) {
        this.matchConfig = matchConfig
    }

    /**
     * Called by getConsumptionInfo with the first entry of the server's price list.
     */
    fun updataMatchPriceConfig(data: ConsumptionInfo.MatchPriceConfigListBean) {
        matchConfig = data
    }

    fun getPhotoUnlockData(): ConsumptionInfo.PhotoUnlockBean? {
        return photoUnlockData
    }

    fun setPhotoUnlockData(photoUnlockData: ConsumptionInfo.PhotoUnlockBean?) {
        this.photoUnlockData = photoUnlockData
    }

    /**
     * Called by getConsumptionInfo when the response includes photoUnlockDO.
     */
    fun setupPhotoUnlockData(bean: ConsumptionInfo.PhotoUnlockBean) {
        photoUnlockData = bean
    }

    /**
     * Returns the same matchConfig object as getMatchConfig.
     */
    fun getMatchConfig1(): ConsumptionInfo.MatchPriceConfigListBean {
        return matchConfig
    }


}
