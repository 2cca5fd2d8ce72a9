/*
 * Runs the app's home screen. On create it registers a local logout receiver, and it restarts
 * itself in a fresh task when launched with the logout action. Otherwise it sends a signed-out
 * user to the account page and waits for the result. It starts the IM and video SDKs for a
 * signed-in user and builds a three-page pager with a bottom nav. isFromCall picks the starting
 * page. initViews rebuilds the adapter, the nav, the listeners and the firstStoreView lookup on
 * each call, and the first-recharge callback draws on that view. onDestroy undoes the
 * registrations made during setup.
 */
package com.galravex.mars.bis.main.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.XXPermissions
import com.galravex.mars.bis.frame.business.user.BlackListReq
import com.galravex.mars.bis.frame.business.user.BlackListRes
import com.galravex.mars.bis.frame.business.user.HaveBeenReportReq
import com.galravex.mars.bis.frame.business.user.SignInListener
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseUserCompleteDialog
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.AiWebData
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.frame.utils.localBroadcastManager
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.main.AppDelegateManager
import com.galravex.mars.bis.main.MarsBase
import com.galravex.mars.bis.main.R
import com.galravex.mars.bis.main.databinding.HomeActivityBinding
import com.galravex.mars.bis.main.service.DownloadAvatarService
import com.galravex.mars.bis.main.session.DialogManager
import com.galravex.mars.bis.main.session.SessionManager
import com.galravex.mars.bis.main.splash.SplashActivity
import com.galravex.mars.bis.match.UserFirstRechargeOfferManager
import com.galravex.mars.bis.store.ProductsDataManager
import com.galravex.mars.bis.store.api.Product
import com.galravex.mars.bis.user.util.CheckAppVersionManager
import com.galravex.mars.bis.user.util.UserCommonDelegate
import com.galravex.mars.bis.videocall.MarsVideoChannelSDK
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.data.BaseMarsIMData
import com.galravex.mars.bis_im.data.chat.MainMarsIMReportMessage
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.impl.receive.MarsIMReceivePeerListenerImpl
import com.galravex.mars.bis_im.model.BlackListModel
import com.galravex.mars.bis_im.model.CommonDataModel
import com.galravex.mars.bis_im.model.DataBaseHelper
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.model.TranslateViewModel
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Three tabs live in the pager, and a floating first-recharge offer and an AI chat icon sit over
 * them.
 */
class HomeActivity : BaseActivity<HomeActivityBinding>(HomeActivityBinding::inflate) {

    // Adapter
    private var viewPagerAdapter: AppHomePagerAdapter? = null
    val translateViewModel: TranslateViewModel by viewModels()
    private var bottomBtn: HomeBottomNavButton? = null
    private var isUserChanged = false
    private var isFromCall = false
    private var firstStoreView: View? = null
    /**
     * Both view models are scoped to this activity, so they survive configuration changes but not
     * finish().
     */
    private val mViewModel: HomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }
    private var mSplashFinished = false
    private var permissionDialogIsShow = false
    /**
     * Keeps the listener added by the last initViews call so that the next call can remove it
     * first. Without this, each onNewIntent would stack another page listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * init is only called for a signed-in user, in checkFirstRecharge.
     */
    private val userFirstRechargeOfferManager = UserFirstRechargeOfferManager()

    /**
     * Registered as a field because registerForActivityResult must run before the activity is
     * started. The splash result is ignored.
     */
    private val mSplashActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Returns true only when the launching intent carries ACTION_LOGOUT. onCreate then stops
     * before any account or view setup.
     */
    private fun checkLogout(): Boolean {

        if (intent != null && ACTION_LOGOUT == intent?.action) {
            logout()
            return true
        }
        return false
    }

    /**
     * Finishes this instance and starts a new HomeActivity in a cleared task with
     * EXTRA_SHOW_SPLASH set to false. The new instance skips the splash and goes straight through
     * checkAccount, which opens the account page once the session is gone.
     */
    private fun logout() {
        finish()
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(EXTRA_SHOW_SPLASH, false)
        startActivity(intent)
    }

    /**
     * The activity's intent property is not replaced here, so only the isFromCall flag comes from
     * the new intent. The views are rebuilt so the pager lands on page 0 or 1 accordingly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isFromCall = intent?.getBooleanExtra("isFromCall", false) ?: false
        initViews()
    }

    /**
     * The logout receiver is registered before the early logout return, so it is registered on
     * every path that reaches onDestroy's unregister.
     */
    override fun onCreate(b: Bundle?) {
        // 状态栏透明
        StatusBarUtil.setTranslucentStatus(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(b)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.galravex.mars.Logout")
        localBroadcastManager().registerReceiver(logoutReceiver, intentFilter)

        MarsBase.init(application, MarsBase.provider)

        if (checkLogout()) {
            return
        }

        // checkAccount may open the account page, and showSplash still launches the splash over it
        // when the extra allows.
        checkAccount()
        showSplash()


        initData()

        // On Android O and later, a service started with startForegroundService must call
        // startForeground soon after, or the system stops it.
        initDownload()
        initUnreadCount()
    }

    /**
     * Observed with this activity's lifecycle. Counts are dropped while bottomBtn is still null,
     * which is the case before initViews has run for a signed-in user.
     */
    private fun initUnreadCount() {
        CommonDataLiveData.unreadCount.observe(this) {
            bottomBtn?.setUnreadCount(it)
        }
    }

    private fun initDownload() {
        val intent: Intent = Intent()
            .setClass(this, DownloadAvatarService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }


    private fun initData() {

        // Each true emission opens another store dialog, and false emissions do nothing.
        CommonDataLiveData.goldInsufficient.observe(this) {
            if (it) {
                showStoreDialog()
            }
        }

        CommonDataLiveData.checkAppVersionResult.observe(this) {
            UserOnlineStatusManager.setCheckAppVersionStatus(it)
            CheckAppVersionManager.handleResult(it, supportFragmentManager)
        }

        // The icon is only ever made visible here. A later null config leaves it as it was, and
        // each non-null config replaces the click listener with one built from the latest AI info.
        CommonDataLiveData.aiConfig.observe(this) { config ->
            if (null != config?.aiInfo) {
                binding.aiChatIcon.root.visibility = View.VISIBLE
                binding.aiChatIcon.root.setOnClickListener {
                    val aiWebData = AiWebData()
                    aiWebData.pagePath = "/im/ai_chat"
                    aiWebData.title = config.aiInfo?.aiName
                    aiWebData.url = config.aiInfo?.aiUrl
                    WebH5Utils.startAIActivity(aiWebData)
                }

            }
        }

        CommonDataLiveData.showTopHintNotification.value = false
        // Runs even before sign-in. checkFirstRecharge returns early for a signed-out user, but
        // the report and blacklist requests are still sent.
        handData()
        translateViewModel.init()
        ProductsDataManager.init()
    }


    /**
     * Both the view model's login flag and its user must be present, or the account page opens.
     * Setup then uses UserModel's current user, and nothing is started if that is null.
     */
    private fun checkAccount() {
        val user = mViewModel.getUser()
        if (!mViewModel.isLoggedIn || user == null) {
            startAccountPage()
            return
        }


        val currentUser = UserModel.getInstance().mCurrentUser
        currentUser?.let { onSignedIn(it) }
    }

    /**
     * Lets fragments turn swiping of the home pager on or off.
     */
    fun setViewPagerIsScroll(b: Boolean) {
        binding.vpAppFragmentHomeContainer.setScroll(b)
    }

    /**
     * The SDKs are initialised before the session is created and the IM login runs. A null RTM
     * token is passed as an empty string.
     */
    private fun onSignedIn(user: SignInUser) {

        MarsIMSDK.init(this)
        MarsVideoChannelSDK.init(this)

        SessionManager.newSession(user);
        MarsIMSDK.login(user.userId, user.token4Rtm ?: "");
        DialogManager(this).init();

        ServerConfig.getInstance().getSystemConfig();
        UserOnlineStatusManager.setVideoChatNotificationListener()
        initViews()
    }

    private fun startAccountPage() {
        // Started with REQUEST_CODE_ACCOUNT, so the result arrives in onActivityResult rather than
        // through an activity-result launcher.
        router().build("/account/AccountActivity")
            .navigation(this, REQUEST_CODE_ACCOUNT)
    }

    private fun showSplash() {
        try {
            // Defaults to true, so only callers that set EXTRA_SHOW_SPLASH to false, such as
            // logout(), skip the splash. Any exception counts as the splash being finished.
            val gotoSplash = intent.getBooleanExtra(EXTRA_SHOW_SPLASH, true)
            if (gotoSplash) {
                val intent = Intent(this, SplashActivity::class.java)
                mSplashActivityResultLauncher.launch(intent)
                mSplashFinished = false
            } else {
                // Skip splash
                mSplashFinished = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mSplashFinished = true
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the account request is handled here. The splash result goes to its own launcher
        // callback.
        when (requestCode) {
            REQUEST_CODE_ACCOUNT -> if (resultCode == RESULT_CANCELED) {
                // 如果从登录页面按返回键，则退出程序
                finish()
            } else onRequestAccountResult(data)
        }
    }

    /**
     * Returns silently when there is no data or no "user" extra. The extra must be a SignInUser
     * for sign-in to proceed.
     */
    private fun onRequestAccountResult(data: Intent?) {
        if (data == null) {
            return
        }
        val u = data.getSerializableExtra("user")
        if (u == null) {
            return  /* DO NOTHING */
        }
        showLoadingDialog()
        val fromIntent = u as? SignInUser ?: return
        // On success it points the database at the user's id, logs IM out if the account changed,
        // and hides the loading dialog. For a non-null user it marks them online and runs
        // onSignedIn. It then uploads the login status and runs handData again.
        mViewModel.login(fromIntent, object : SignInListener {
            override fun onSignInComplete(
                user: SignInUser?,
                userChanged: Boolean
            ) {
                DataBaseHelper.getInstance()
                    ?.updateDefaultDB(user?.userId)
                DataBaseHelper.getInstance()?.updateDBSettings(
                    CommonDataModel.getInstance().getContext(),
                    user?.userId
                )

                LogUtils.d(this, "Login onSignInComplete")
                if (userChanged) {
                    MarsIMSDK.loginOut()
                }
                    hideLoadingDialog()
                if (user != null) {
                    UserOnlineStatusManager.setOnline(1)
                    onSignedIn(user)
                }
                UserModel.getInstance().uploadUserLoginStatus()
                handData()
            }

            // Reopens the account page on failure, so the user returns to sign-in until it
            // succeeds or they back out, which finishes this activity.
            override fun onSignInFailed(user: User?) {
                LogUtils.d(this, "Login onSignInFailed")
                hideLoadingDialog()
                ToastUtils.showToast(R.string.sign_in_failed_only, Toast.LENGTH_SHORT)
                startAccountPage()
            }
        })
    }



    /**
     * The three tab keys map to pager positions 0, 1 and 2 in this order. The position checks
     * below depend on that order.
     */
    private fun initViews() {

        // ViewPager
        val list: MutableList<String> = mutableListOf()
        list.add("TAB_USER_LIST_PAGE")
        list.add("TAB_USER_MAIN_PAGE")
        list.add("TAB_MESSAGE_LIST_PAGE")

        viewPagerAdapter = AppHomePagerAdapter(supportFragmentManager, list)

        //设置ViewPager最大缓存的页面个数（缓存3个页面）
        binding.vpAppFragmentHomeContainer.offscreenPageLimit = 3;
        pageChangeListener?.let { binding.vpAppFragmentHomeContainer.removeOnPageChangeListener(it) }
        val listener = object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions whose fragment the adapter has not created yet are ignored, so no
                // status bar or nav change happens for them.
                if (viewPagerAdapter == null || viewPagerAdapter?.getFragment(position) == null) {
                    return
                }

                setupStatusBar(position)
                bottomBtn?.toggleNavigationButton(position)

                // Position 2 is the message list. The overlay permission dialog is shown again
                // each time that page is selected while the permission is missing.
                if (position == 2) {
                    if (!XXPermissions.isGranted(
                            this@HomeActivity,
                            Manifest.permission.SYSTEM_ALERT_WINDOW
                        )
                    ) {
                        val requestPermissionDialog = RequestPermissionDialog()
                        requestPermissionDialog.show(supportFragmentManager, "RequestPermission")
                    }
                }

                // Page 1 gets light status bar icons drawn over its content, and every other page
                // gets dark icons.
                if (position == 1) {
                    // 布局延伸到状态栏下方
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    // 布局延伸到状态栏下方，状态栏使用深色图标
                    window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeListener = listener
        binding.vpAppFragmentHomeContainer.addOnPageChangeListener(listener)

        // 设置ViewPager
        binding.vpAppFragmentHomeContainer.adapter = viewPagerAdapter

        // Bottom nav
        bottomBtn = HomeBottomNavButton(binding.bottomNav, isFromCall)


        bottomBtn?.setPageChangedListener(object : HomeBottomNavButton.PageChangedListener {
            override fun onStartMatch() {}

            // Setting currentItem to a different page also fires onPageSelected, so the status bar
            // and the button toggle run twice for a tap.
            override fun onPageChanged(page: Int) {
                setupStatusBar(page)
                binding.vpAppFragmentHomeContainer.currentItem = page
                bottomBtn?.toggleNavigationButton(page)
            }
        })

        // 来电进入时显示第一页，否则显示第二页
        binding.vpAppFragmentHomeContainer.post {
            if (!isFromCall) {
                binding.vpAppFragmentHomeContainer.currentItem = 1
            } else {
                binding.vpAppFragmentHomeContainer.currentItem = 0
            }
        }

        // Looked up here, so the first-recharge callback does nothing to the view until initViews
        // has run.
        firstStoreView = findViewById<View>(R.id.fl_user_first_recharge_offer_container)

        // Pages asked for from elsewhere (the both-match prompt's "more") turn this pager.
        BothMatchManager.registerListener(object : BothMatchManager.HomePageSelectListener {
            override fun selectPage(num: Int) {
                binding.vpAppFragmentHomeContainer.currentItem = num
            }
        })

    }

    /**
     * 非第二页时重新设置透明状态栏
     */
    private fun setupStatusBar(position: Int) {
        // Page 1 keeps the flags set in onPageSelected, while the other pages get the translucent
        // status bar reapplied.
        if (position != 1) {
            StatusBarUtil.setTranslucentStatus(this, false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onResume() {
        super.onResume()


        // The analytics user id is refreshed on each resume while a user is signed in.
        if (UserModel.getInstance()
                .getCurrentUser() != null
        ) AppsFlyerEventAnalyticsUtils.getInstance().setUserId(
            UserModel.getInstance().getCurrentUser()?.userId)

        // Rechecks the offer on every resume, so its visibility and countdown are refreshed after
        // returning from other screens.
        userFirstRechargeOfferManager.checkRechargeOfferStatus(userFirstRechargeCallBack)
    }

    /**
     * Runs from initData and again after a successful sign-in, so a sign-in through the account
     * page runs it twice.
     */
    private fun handData() {

        checkFirstRecharge()

        requestReportAndBlackList()

        AppDelegateManager.onCreate()
    }

    private fun checkFirstRecharge() {

        if (!UserModel.getInstance().isLoggedIn) {
            return
        }

        userFirstRechargeOfferManager.init(this, this)
        userFirstRechargeOfferManager.checkRechargeOfferStatus(userFirstRechargeCallBack)
    }

    /**
     * gone, time and hideLoading post their work to the UI thread, so they can be called from
     * other threads. show and showLoading touch views directly and need the main thread.
     */
    private val userFirstRechargeCallBack = object : UserFirstRechargeOfferManager.Callback {
        override fun show(data: Product) {
            firstStoreView?.visibility = View.VISIBLE
            firstStoreView?.setOnClickListener {
                userFirstRechargeOfferManager.pay(this@HomeActivity, supportFragmentManager)
            }
            // R.mipmap.icon_user_first_recharge is used as the placeholder image while the product
            // icon loads.
            MarsImageLoader.displayImage(
                binding.flUserFirstRechargeOfferContainer.ivUserFirstRechargeOfferBackground,
                data.icon, R.mipmap.icon_user_first_recharge
            )
        }

        override fun gone() {
            runOnUiThread {
                firstStoreView?.visibility = View.GONE
            }
        }

        override fun time(content: String) {
            runOnUiThread {
                binding.flUserFirstRechargeOfferContainer.tvUserFirstRechargeOfferTime.text =
                    content
            }
        }

        override fun showLoading() {
            showLoadingDialog(false)
        }

        override fun hideLoading() {
            runOnUiThread {
                hideLoadingDialog();
            }
        }

    }


    private fun showStoreDialog() {
        // Returns when the route yields nothing. Otherwise the result is expected to be a
        // DialogFragment.
        val dialog = router().build("/store/min").navigation() ?: return

        (dialog as DialogFragment).show(supportFragmentManager, "show charge")
    }


    /**
     * Releases the receiver, the delegates, the listeners and the SDKs set up during creation and
     * sign-in.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager().unregisterReceiver(logoutReceiver)
        AppDelegateManager.onDestroy()
        MarsVideoChannelSDK.destroy()
        MarsIMSDK.removeMarsIMReceivePeerListener(reportMessageDelegate);
        MarsIMSDK.destroy()
        userFirstRechargeOfferManager.destroy()
        UserCommonDelegate.destroyUserCommonBlackDataDelegate()
        UserOnlineStatusManager.removeVideoChatNotificationListener()
        translateViewModel.disconnect()

    }

    /**
     * get the number of black people and people to the reported,
     * the reported dialog display
     */
    private fun requestReportAndBlackList() {

        LogUtils.d("HomeActivity", "requestReportAndBlackList method call")
        // Routes incoming IM report messages to reportMessageDelegate, which keeps
        // BlackListModel's reported list current.
        MarsIMSDK.setMarsIMReceivePeerListener(reportMessageDelegate)

        UserCommonDelegate.registerUserCommonBlackDataDelegate(object : UserCommonDelegate.UserCommonBlackDataDelegate {
            override fun getBlackList(): MutableList<People> {
                return BlackListModel.getInstance().blackList
            }

            // Removes the person locally. When signed in, it also sends them a remove-report IM
            // message, so that their copy drops this user from its reported list.
            override fun removeBlock(people: People) {
                BlackListModel.getInstance().removeFromBlackList(people)
                val currentUser = UserModel.getInstance().getCurrentUser()
                if (currentUser != null) {
                    MarsIMSDK.getMarsIMSendPeerMsgImpl()
                        ?.sendRemoveReportMsg(people.userId, currentUser.userId, people)
                }
                LogUtils.d("HomeActivity", "remove block people：$people")
            }

        })

        // The reported list is cleared before the request so that the response rebuilds it. Both
        // requests run in the app scope and outlive this activity.
        BlackListModel.getInstance().clearHaveBeenReportList()
        // get the list of users who have been reported
        KtHttpClient.post()
            .param(HaveBeenReportReq())
            .launchArrayFlow(String::class.java)
            .map { array ->
                BlackListModel.getInstance().addAllHaveBeenReportData(array)
                LogUtils.d("HomeActivity", "requestReportAndBlackList-haveBeenReport：$array")
            }
            .launchIn(CoroutineUtils.getAppScope())

        // A page size of 20000 fetches the whole blacklist in one page.
        val blackListReq = BlackListReq(pageNum = 1, pageSize = 20000)
        KtHttpClient.post()
            .param(blackListReq)
            .launchFlow(BlackListRes::class.java)
            .map {
                // A null response or list leaves the current blacklist untouched. Otherwise memory
                // is cleared first, and the database rows are deleted on a worker thread before
                // each person is re-added.
                if (null != it && null != it.list) {
                    // clear black people list data
                    BlackListModel.getInstance().clearBlackList()
                    Model.getInstance().runOnWorkThread {
                        CommonDataModel.getInstance().dataBase.deleteAllBlackPeople()
                        // add black people
                        for (people in it.list) {
                            BlackListModel.getInstance().addPeopleToBlackList(people)
                        }
                    }

                    LogUtils.d("HomeActivity", "requestReportAndBlackList-Insert-BlackPeopleList：${it.list}")
                }
            }
            .launchIn(CoroutineUtils.getAppScope())
    }


    /**
     * Registered for the "com.galravex.mars.Logout" action, but it acts only when the boolean
     * extra of the same name is true. It restarts the activity and then marks the user offline.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("com.galravex.mars.Logout", false)) {
                logout()
                UserOnlineStatusManager.stop()
                UserOnlineStatusManager.setOnline(0)
            }
        }
    }

    private val reportMessageDelegate: MarsIMReceivePeerListenerImpl =
        object : MarsIMReceivePeerListenerImpl() {
            // Another user's report adds their sender id to the reported list on the UI thread,
            // and null ids are skipped.
            override fun onMsgReported(baseMarsIMData: MainMarsIMReportMessage) {
                super.onMsgReported(baseMarsIMData)
                runOnUiThread {
                    runOnUiThread {
                        baseMarsIMData.senderId?.let {
                            BlackListModel.getInstance().addHaveBeenReportData(it)
                        }
                    }
                    LogUtils.d("ChatActivity", "reportMessageDelegate：$baseMarsIMData")
                }
            }

            // Reverses onMsgReported when the sender withdraws the report.
            override fun onMsgRemoveReport(baseMarsIMData: MainMarsIMReportMessage) {
                super.onMsgRemoveReport(baseMarsIMData)
                runOnUiThread {
                    baseMarsIMData.senderId?.let {
                        BlackListModel.getInstance().removeHaveBeenReportData(it)
                    }
                    LogUtils.d("ChatActivity", "removeReportDelegate：$baseMarsIMData")
                }

            }
            override fun onMsgSendSuccess(baseMarsIMData: BaseMarsIMData) {
                super.onMsgSendSuccess(baseMarsIMData)
                LogUtils.d("HomeActivity", "user report and add black list：$baseMarsIMData")
                // Only REPORT-type report messages that this user sent add the reported person to
                // the blacklist.
                if (baseMarsIMData is MainMarsIMReportMessage &&
                    baseMarsIMData.type == MarsIMMessageType.MainType.REPORT.type) {
                    BlackListModel.getInstance().addPeopleToBlackList(baseMarsIMData.people)
                    // For report business type 1, it waits 600 ms and then shows a completion
                    // dialog on whatever activity is on top. It does this only if that activity is
                    // a FragmentActivity that is not finishing or destroyed.
                    if (baseMarsIMData.reportBusType == 1) {
                        CoroutineUtils.getAppScope().launch {
                            delay(600)
                            val topActivity = ActivityUtils.getTopActivity()

                            if (topActivity != null &&
                                !topActivity.isDestroyed &&
                                !topActivity.isFinishing &&
                                topActivity is FragmentActivity) {
                                val dialog = BaseUserCompleteDialog(
                                    true,
                                    {}
                                )
                                dialog.show(topActivity.supportFragmentManager, "SnapshotTakenCompleteDialog")
                            }
                        }
                    }
                }
            }

        }

    companion object {
        private const val ACTION_LOGOUT = "com.galravex.mars.LogoutAction"
        private const val REQUEST_CODE_SPLASH = 1001
        private const val REQUEST_CODE_ACCOUNT = 1004
        private const val EXTRA_KEEP_IM_SERVICE = "keep_agora_service"
        /**
         * Public so that other screens can start HomeActivity without the splash, as logout()
         * does.
         */
        const val EXTRA_SHOW_SPLASH = "show_splash"

        val EXTRA_TAB = "EXTRA_TAB"
    }


    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

}
