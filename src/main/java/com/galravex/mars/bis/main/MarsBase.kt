/*
 * Sets up the app's shared services once per process from an Application and a BuildProvider. It
 * stores both in this singleton, builds the app attribute config, then wires up HTTP clients,
 * file-creation hooks, login broadcasts, IM, calling, image loading, the database and
 * foreground/background tracking in a fixed order. init must run before anything reads context or
 * provider, because those lateinit fields throw until they are set. The three HTTP clients share
 * one token interceptor and differ only in their timeouts and the tag passed to response decoding.
 */
package com.galravex.mars.bis.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Process
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.provider.FileServerProvider
import com.galravex.mars.bis.user.LoginStatusReceiver
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.VideoConstants
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.db.MarsSQLiteDatabase
import com.galravex.mars.bis_im.model.CommonDataModel
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.AppAttrConfig
import com.galravex.mars.lib.common.app.BuildProvider
import com.galravex.mars.lib.common.http.EncodeOrDecodeUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.NotifyUtil
import com.galravex.mars.lib.http.kt.IEncodeOrDecodeClient
import com.galravex.mars.lib.http.kt.KtFileHttpClient
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.LoopHttpClient
import com.galravex.mars.lib.http.lib.HttpClient
import java.io.File
import okhttp3.Request

object MarsBase{

    /**
     * Set as the first step of initMarsApp, so any later init call does nothing, even one after a
     * step that threw.
     */
    private var isMainProcessInitialized = false

    /**
     * Holds the Application given to init; the lint suppression covers keeping a Context in a
     * static field.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    lateinit var provider: BuildProvider

    /**
     * Starts as true and changes only through setBackground; isBackground() returns it as is.
     */
    private var isBackground = true

    /**
     * One instance is added to all three HTTP clients, so they all share its state.
     */
    private val tokenInterceptor = DefaultTokenInterceptor()

    fun init(tmpContext: Application, provider: BuildProvider) {
        if (!isMainProcessInitialized) {
            initMarsApp(tmpContext, provider)
        }
    }

    /**
     * 初始化基础库
     */
    private fun initMarsApp(context: Application, provider: BuildProvider) {
        isMainProcessInitialized = true
        this.context = context
        MarsBase.provider = provider

        // Constants.init runs first because the builder below reads Constants.APP_DIR and
        // Constants.DEVICE_ID.
        Constants.init(context)
        // The second builder argument evaluates to 20000.
        val appAttrConfig = AppAttrConfig.Companion.Builder(context, 200 * 100)
                .setAppDir(Constants.APP_DIR)
                .setDeviceId(Constants.DEVICE_ID)
                .setLogEnable(provider.isLog)
                .setVersionCode(provider.versionCode)
                .setEnvironment(provider.env)
                .setApplication(context)
                .build()
        // App.init must come before initHttpServer and initFileProvider, which read
        // App.getBuildConfigProvider() and App.getAppAttrConfig().
        App.init(context, appAttrConfig, provider)
        MarsRoutes.register()

        initHttpServer()
        initFileProvider()
        initMobileLogin(context)
        initModel()
        initIM(context)
        initCall(context)
        MarsImageLoader.init(context)

        initDB()
        registerAppStatus()
        NotifyUtil.getInstance().init()//通知组件工具
    }

    /**
     * 初始化已封装的通信框架
     */
    private fun initHttpServer() {
        // The general client uses 15-second connect, write and read timeouts. Its decoder passes
        // the tag "http" and turns a null decode result into an empty string.
        HttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .setDebug(App.getBuildConfigProvider().isDebug)
            .connectionTimeOutSecond(15)
            .writeTimeOutSecond(15)
            .readTimeOutSecond(15)
            .build().run {
                KtHttpClient.init(this, object : IEncodeOrDecodeClient {
                    override fun deConde(request: Request, codeData: String): String {
                        return EncodeOrDecodeUtils.decodeResponse(request, codeData, "http") ?: ""
                    }
                })
            }

        // Built the same way as the client above, but decoding uses the tag "looperHttp".
        HttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .setDebug(App.getBuildConfigProvider().isDebug)
            .connectionTimeOutSecond(15)
            .writeTimeOutSecond(15)
            .readTimeOutSecond(15)
            .build().run {
                LoopHttpClient.init(this, object : IEncodeOrDecodeClient {
                    override fun deConde(request: Request, codeData: String): String {
                        return EncodeOrDecodeUtils.decodeResponse(request, codeData, "looperHttp") ?: ""
                    }
                })
            }

        // The file client allows 300 seconds (five minutes) for each of connect, write and read.
        // Decoding uses the tag "fileHttp".
        HttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .setDebug(App.getBuildConfigProvider().isDebug)
            .connectionTimeOutSecond(300)
            .writeTimeOutSecond(300)
            .readTimeOutSecond(300)
            .build().run {
                KtFileHttpClient.init(this, object : IEncodeOrDecodeClient {
                    override fun deConde(request: Request, codeData: String): String {
                        return EncodeOrDecodeUtils.decodeResponse(request, codeData, "fileHttp") ?: ""
                    }
                })
            }

    }

    /**
     * 头像选择和裁剪的图片服务对象提供
     */
    private fun initFileProvider() {
        // Replaces the global file-server hook. host and versionName are copied once, when this
        // runs, so later changes to provider are not seen here.
        FileServerProvider.mFileServer = object : FileServerProvider.ICreateFile{
            override fun context(): Application = MarsBase.context as Application
            // The getter runs on every read, so each access calls createFile on the temp dir
            // again, exactly as createFile() does.
            override val tmpFileDir: File?
                get() = com.galravex.mars.bis.login.utils.Utils.createFile(App.getAppAttrConfig().tempDir)

            override var getHosBaseUrl: String = MarsBase.provider.host
            override var version: String = MarsBase.provider.versionName

            // Both photo callbacks are no-ops in this implementation.
            override fun meHeadTakePhoto() {}
            override fun meHeadChoosePhoto() {}

            override fun createFile(): File? {
                return com.galravex.mars.bis.login.utils.Utils.createFile(App.getAppAttrConfig().tempDir)
            }

            override fun createUri(mContext: Context, mImageTempFile: File): Uri {
                return com.galravex.mars.bis.login.utils.Utils.createFileShareUri(mContext, mImageTempFile)
            }

            override fun copyFromUri(mContext: Context, resultData: Uri, outFile: File) {
                com.galravex.mars.bis.login.utils.Utils.copyFromUri(mContext, resultData, outFile)
            }
        }
    }

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(context: Context): String {
        // Scans every running process for the current pid. If several entries match, the last one
        // wins; if none match, the result is an empty string.
        val pid = Process.myPid()
        var processName = ""
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    /**
     * 初始化IM
     */
    private fun initIM(context: Context) {
        MarsIMSDK.init(context)
        MarsVideoChannelSDK.init(context)
    }

    /**
     * 注册登录相关的通知
     */
    private fun initMobileLogin(context: Context) {
        // Listens for five login-related actions. Because the receiver is registered with
        // LocalBroadcastManager, only broadcasts sent locally inside this process reach it.
        val filter = IntentFilter()
        filter.addAction("com.mars.SIGN_IN_COMPLETED")
        filter.addAction("com.mars.ACCOUNT_KICK_OUT")
        filter.addAction("com.mars.ACCOUNT_INFO_UPDATE")
        filter.addAction("com.mars.ACCOUNT_DELETED")
        filter.addAction("com.galravex.mars.Logout")
        // LoginStatusReceiver is used as a ready-made instance, so every registration shares the
        // same receiver object.
        val signInCompleteReceiver = LoginStatusReceiver
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(signInCompleteReceiver, filter)
    }

    /**
     * 初始化内置存储的个人信息
     */
    private fun initModel() {
        // The result is discarded; the call only makes sure the UserModel instance exists.
        UserModel.getInstance()
    }

    /**
     * 初始完呼叫相关
     */
    private fun initCall(context: Context) {
        VideoConstants.init(context)
    }

    /**
     * Logs the change, pushes it to App and stores it. Passing false (foreground) also clears all
     * notifications, which needs init to have set context first.
     */
    fun setBackground(isBackground: Boolean) {
        LogUtils.e(this, "set background = $isBackground")
        App.setAppBackground(isBackground)
        this.isBackground = isBackground
        if(!isBackground) clear(context)
    }

    fun isBackground(): Boolean {
        return isBackground
    }

    /**
     * 清除通知栏
     */
    fun clear(context: Context) {
        // cancelAll removes every notification this app has posted, not just the ones from one
        // feature.
        val nMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    fun initDB() {
        // Each call creates a new MarsSQLiteDatabase and passes it to CommonDataModel's init, so
        // calling this again hands that model a fresh database object.
        val database = MarsSQLiteDatabase()
        CommonDataModel.getInstance().init(context, database)
    }

    /**
     * 注册APP后台前台状态监听
     */
    private fun registerAppStatus() {
        // Starts utilcode's activity tracking (its provider does this only where the system creates it first).
        Utils.init(context as Application)
        //注册App的前后台切换的监听器
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // The app status is set on each switch (1 on foreground, 0 on background), then, while
            // logged in, the current online state is re-sent with it.
            override fun onForeground(activity: Activity) {
                LogUtils.d("MarsBase", "AppStatus-onForeground")
                // The call order is the same for both callbacks: the app status is set before the
                // online state is re-sent.
                UserOnlineStatusManager.setAppStatus(1)
                if (UserModel.getInstance().isLoggedIn) {
                    UserOnlineStatusManager.setOnline(UserOnlineStatusManager.getCurrentState())
                }
            }

            override fun onBackground(activity: Activity) {
                LogUtils.d("MarsBase", "AppStatus-onBackground")
                UserOnlineStatusManager.setAppStatus(0)
                if (UserModel.getInstance().isLoggedIn) {
                    UserOnlineStatusManager.setOnline(UserOnlineStatusManager.getCurrentState())
                }
            }
        })
    }

}
