/*
 * Shows another user's profile screen and drives it from view-model LiveData. onCreate posts the
 * intent's user id. Its observer updates the call button's visibility against the report list,
 * then loads the user. Each loaded user is drawn by handleView and triggers label and media
 * requests, whose observers fill the tag layout, photo viewer and video banner. Calls go through
 * CallController; when a call to some roles fails with code 2, a recommended anchor is fetched and
 * offered in a dialog. Photo unlocking sends pay and lock-status requests to the view model, and a
 * failed payment opens a store dialog.
 */
package com.galravex.mars.bis.user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonDialog
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseBottomMenuDialog
import com.galravex.mars.bis.frame.layout.BaseUserCompleteDialog
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.ScreenShotView
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.ToastUtils
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.UserInfoActivityBinding
import com.galravex.mars.bis.user.entity.LabelBean
import com.galravex.mars.bis.user.entity.UserMediaInfoData
import com.galravex.mars.bis.user.ui.view.ShowUserImageView
import com.galravex.mars.bis.videocall.CallController
import com.galravex.mars.bis.videocall.base.vm.UserSearchAnchorViewModel
import com.galravex.mars.bis.videocall.dialog.CallOtherAnchorDialog
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.model.BlackListModel
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.concurrent.thread

class UserInfoActivity : BaseActivity<UserInfoActivityBinding>(UserInfoActivityBinding::inflate) {
    companion object {
        /**
         * Intent extra key for the viewed user's id; onCreate reads it twice, once for the view
         * model and once for remoteUserId.
         */
        val intentKey_USER_ID = "userId"
    }
    private val viewModel by viewModels<UserInfoViewModel>()
    private val searchAnchorViewModel by viewModels<UserSearchAnchorViewModel>()

    /**
     * Becomes true only after lock status was first requested for a profile with photos; onResume
     * uses it to request lock status again.
     */
    private var isGetLock: Boolean = false

    /**
     * Id of the viewed user taken from the intent; it may be null when the extra is absent, and is
     * used for photo payment and lock status.
     */
    private var remoteUserId: String? = ""
    /**
     * Filled by handleView and copied into the photo viewer when photos arrive.
     */
    private var remoteName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        // postValue dispatches on the main thread later, so the observer registered by
        // handleViewModelObserve below still receives this id.
        viewModel.intentExtraLiveData.postValue(intent.getStringExtra(intentKey_USER_ID))
        remoteUserId = intent.getStringExtra(intentKey_USER_ID)
        handleViewModelObserve()
        binding.closeIv.setOnClickListener {
            finish()
        }
    }

    /**
     * Binds one People object to the views and sets click listeners; it runs on every non-null
     * emission of userInfoLiveData, so each emission replaces the previous listeners.
     */
    private fun handleView(data: People) {
        remoteName = data.nickName
        binding.moreIv.setOnClickListener {
            val menu = BaseBottomMenuDialog({
                // The screenshot is taken on a worker thread and the dialog is shown back on the
                // UI thread; if the file or the loaded userId is null, no report dialog appears.
                thread {
                    val file = ScreenShotView().shotActivity(this)
                    runOnUiThread {
                        file?.let { file1 ->
                            viewModel.userInfoLiveData.value?.userId?.let { it1 ->
                                val reportDialog = ReportReasonDialog(
                                    file1, it1, EnumReportSource.PERSON.code
                                ) {
                                    // Runs after a report is submitted: sends a report message
                                    // over IM, hides the call button if the report list now flags
                                    // this user, then shows a completion dialog.
                                    MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendReportMsg(
                                        it1,
                                        App.buildConfigProvider.userId,
                                        viewModel.userInfoLiveData.value!!
                                    )
                                    if (BlackListModel.getInstance()
                                            .isReportOrHaveBeenReport(data.userId)
                                    ) {
                                        binding.callIv.visibility = View.GONE
                                    }
                                    val baseUserCompleteDialog =
                                        BaseUserCompleteDialog(true) { }
                                    baseUserCompleteDialog.show(
                                        this@UserInfoActivity.supportFragmentManager,
                                        "BaseUserCompleteDialog"
                                    )
                                }.apply {
                                    show(
                                        this@UserInfoActivity.supportFragmentManager,
                                        "ReportReasonDialog"
                                    )
                                }
                            }
                        }
                    }
                }
            })

            menu.show(supportFragmentManager, "menu")
        }
        // The first two avatar views show iconUrl and the third shows avatarImg, each falling back
        // to a gender-based default icon.
        MarsImageLoader.displayImage(
            binding.userAvatar0Iv,
            data.iconUrl,
            UserUtils.getGenderDefaultIcon(data.gender)
        )
        MarsImageLoader.displayImage(
            binding.userAvatar1Iv,
            data.iconUrl,
            UserUtils.getGenderDefaultIcon(data.gender)
        )
        MarsImageLoader.displayImage(
            binding.userAvatar2Iv,
            data.avatarImg,
            UserUtils.getGenderDefaultIcon(data.gender)
        )
        binding.nameTv.text = data.nickName
        // Age and country joined by a comma, e.g. age 25 and country "Spain" give "25,Spain".
        binding.ageAndCountryTv.text = "${data.age},${data.countryName}"
        val introduce = data.introduce
        if (introduce.isNullOrEmpty()) {
            binding.hint.visibility = View.GONE
        } else {
            binding.hint.visibility = View.VISIBLE
            binding.hint.text = data.introduce
        }

        // Prefixes the id, e.g. userId "1024" shows as "ID1024".
        binding.idTv.text = "ID${data.userId}"
        // Only gender 1 gets the male icon; any other value shows the female one.
        if (data.gender == 1) {
            binding.genderIv.setImageResource(R.mipmap.gender_male)
        } else {
            binding.genderIv.setImageResource(R.mipmap.gender_female)
        }
        /*call*/
        binding.callIv.setOnClickListener {
            // The report list is checked again on each tap because it can change after the screen
            // loaded, for example after a report from the menu.
            if (BlackListModel.getInstance().isReportOrHaveBeenReport(data.userId)) {
                ToastUtils.showToast(getString(R.string.comm_be_reported), 0)
            } else {
                // Taps within 500 ms of the previous one are ignored.
                if (!DoubleClickUtil.isDoubleClick(500)) {
                    CallController.call(this, data, false, object : ResultCallback<Boolean> {
                        override fun onSuccess(data: Boolean?) {

                        }

                        override fun onFail(message: String?) {
                            // Here `data` is still the profile's People, since onSuccess's
                            // parameter is only in scope inside onSuccess; a recommended anchor is
                            // requested only for code 2 and role "2" or "3", and the answer
                            // arrives through otherAnchorLiveData.
                            if (message != null && message.toInt() == 2 && (data.role == "2" || data.role == "3")) {
                                searchAnchorViewModel.getOtherAnchor(data.userId)
                            }
                        }
                    })
                    // The analytics event is sent on every accepted tap, whatever the call's
                    // outcome.
                    sendItemClickEvent(data)

                }
            }
        }
       binding.messageTv.setOnClickListener {
            // Passes the profile fields to the chat route so the chat screen has the user's name,
            // images, age, gender and country.
            router().build("/chat/Activity")
                .withString("userId", data.userId)
                .withInt("age", data.age)
                .withString("headImage", data.iconUrl)
                .withString("avatarImg", data.avatarImg)
                .withString("name", data.nickName)
                .withInt("gender", data.gender)
                .withString("countryName", data.countryName)
                .navigation()
        }
        binding.addFriendIv.setOnClickListener {
        }

        binding.showImageView.setPayCallback(object : ShowUserImageView.PayCallBack {
            override fun pay() {
                // The outcome of the payment comes back through the userPhotoPay observer.
                remoteUserId?.let { viewModel.pay(it) }
            }
            override fun startImageInfo(position: Int, data: ArrayList<String>) {

                UserInfoImageActivity.startUserInfoImageActivity(this@UserInfoActivity, position, data)
            }
        })


        val photoUnlockData = UserModel.instance.getPhotoUnlockData()
        // The free-unlock window is in hours and defaults to 5 when no unlock data exists.
        var len: Int = photoUnlockData?.freeTime ?: 5
        var user = UserModel.instance.mCurrentUser
        if (user != null) {
            // Compares the absolute hours since the current user's create_time against the window,
            // e.g. 3 hours with len 5 shows the limited-free text, while 6 hours shows the price
            // and nickname; when mCurrentUser is null the text stays unchanged.
            if (Math.abs(TimeUtils.getTimeSpanByNow(user.create_time, TimeConstants.HOUR)) < len){
                binding.tvUserInfoBottomToast.text =
                    StringResourceUtils.stringFormat(
                        getString(R.string.unlock_profle_phtotos_limitedfree),
                        len
                    )

            }else{
                binding.tvUserInfoBottomToast.text = StringResourceUtils.stringFormat(
                    getString(R.string.unlock_profle_photos_dscrpt),
                    photoUnlockData?.consumeGold,
                    data.nickName
                )
            }
        }

    }


    private fun handleViewModelObserve() {
        // A null result means no alternative anchor was found and shows a busy toast; otherwise
        // the dialog lets the user call the suggested anchor or return to home with CLEAR_TOP.
        searchAnchorViewModel.otherAnchorLiveData.observe(this) {
            LogUtils.d(PhoneCallController.TAG, "userInfo推荐的主播信息：$it")
            if (it != null) {
                CallOtherAnchorDialog(it, confirmListener = {
                    CallController.call(this, it, true)
                }, closeListener = {
                    router().build("/main/home")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withBoolean("isFromCall", true)
                        .navigation(this)
                }).show(supportFragmentManager, "CallOtherAnchor")
            } else {
                val msg = resources.getString(R.string.user_status_busy)
                ToastUtils.showToast(msg, 0)
            }
        }
        // An empty or null id loads nothing; otherwise the call button's visibility is set from
        // the report list before the user is fetched.
        viewModel.intentExtraLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                if (BlackListModel.getInstance().isReportOrHaveBeenReport(it)) {
                    binding.callIv.visibility = View.GONE
                } else {
                    binding.callIv.visibility = View.VISIBLE
                }
                viewModel.getUserInfo()
            }
        }

        // Every non-null user triggers a re-render and new label and media requests.
        viewModel.userInfoLiveData.observe(this) {
            if (null != it) {
                handleView(it)
                viewModel.getLabelData()
                viewModel.getUserMediaInfo()
            }
        }
        viewModel.labeListLiveData.observe(this) {
            if (it != null && it.size > 0) {
                // Label style follows the loaded user's gender, with male styling only when gender
                // is 1.
                initTagFlowLayout(viewModel.userInfoLiveData.value?.gender == 1, it)
            }
        }

        viewModel.uerMediaInfoLiveData.observe(this) {
            if (it != null && it.size > 0) {
                // Only type 1 items with a non-null url become photos, e.g. [type 1 "a", type 2
                // "v", type 1 null] yields ["a"].
                var dataImg = ArrayList<String>();
                it.forEach { data ->
                    if(data.type==1){
                        data.url?.let { url ->
                            dataImg.add(url)
                        }
                    }
                }
                if (dataImg.size > 0) {
                    binding.showImageView.remoteName = remoteName
                    binding.showImageView.setListDatas(dataImg)
                    binding.showImageView.visibility = View.VISIBLE
                    // Lock status is requested only when there are photos, which also enables the
                    // refresh in onResume.
                    remoteUserId?.let {
                        viewModel.getLockStatus(it)
                        isGetLock = true
                    }
                    binding.tvUserInfoBottomToast.visibility=View.VISIBLE
                } else {
                    binding.showImageView.visibility = View.GONE
                    binding.tvUserInfoBottomToast.visibility=View.GONE
                }
            } else {
                binding.showImageView.visibility = View.GONE
                binding.tvUserInfoBottomToast.visibility=View.GONE
            }
            // The banner is updated for every emission, including a null or empty list, so the
            // avatar view is restored when there is no video.
            setBannerData(it)
        }

        viewModel.userPhotoLockData.observe(this) {
            binding.showImageView.setLockStatus(it)
        }

        viewModel.userPhotoPay.observe(this) {
            // true switches the viewer to its unlocked state; false opens the store route as a
            // dialog, only while the activity is neither finishing nor destroyed.
            if (it) {
                binding.showImageView.lockSuccessView()
            } else {
                if (!this.isDestroyed && !this.isFinishing) {
                    (router().build("/store/min").navigation(this) as DialogFragment)
                        .show(supportFragmentManager,"ImageInfoStore")
                }
            }
        }

        viewModel.loadingData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh until the first lock query has been made, then re-queries on each
        // resume so unlocks done elsewhere are picked up.
        if (!TextUtils.isEmpty(remoteUserId) && isGetLock) {
            viewModel.getLockStatus(remoteUserId!!)
        }
        // The banner receives the activity's resume, pause and destroy calls from these lifecycle
        // methods.
        binding.userInfoBanner.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.userInfoBanner.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.userInfoBanner.onDestroy()

    }

    /**
     * Any item of type 2 hides the first avatar and shows the banner with the whole media list and
     * the user's iconUrl as extra data.
     */
    private fun setBannerData(it: MutableList<UserMediaInfoData>?) {
        var videoStatus = false
        it?.let {
            it.forEach {
                if (it.type == 2) {
                    videoStatus = true
                }
            }
        }

        binding.userAvatar0Iv.visibility = if (videoStatus) View.GONE else View.VISIBLE
        binding.userInfoBanner.visibility = if (videoStatus) View.VISIBLE else View.GONE
        if (videoStatus) {
            binding.userInfoBanner.setData(it, viewModel.userInfoLiveData.value?.iconUrl)
        }
    }

    /***
     * 设置和显示标签
     * @param isMale true：使用男性标签样式 false：使用女性标签样式
     * @param httpList 标签数据
     */
    private fun initTagFlowLayout(
        isMale: Boolean,
        httpList: MutableList<LabelBean.TypeDataBean>
    ) {
        // Picks the male or female tag layout inflated for each label.
        var itemInt = if (isMale) {
            R.layout.user_info_label_flow_item_male
        } else {
            R.layout.user_info_label_flow_item_female
        }

        var tagFlow = binding.labelTagflowlayout
        tagFlow.visibility = View.VISIBLE
        tagFlow.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            // Returning false leaves tag taps to the layout's default handling.
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                return false
            }
        })
        // Copies each labelValue into an array at the same index as its bean, which TagAdapter
        // takes as its data.
        val insName = arrayOfNulls<String>(httpList.size)
        var nowIndex = 0
        httpList?.forEach {
            insName[nowIndex] = it.labelValue
            nowIndex++
        }

        val mTagAdapter = object : TagAdapter<String>(insName) {
            override fun getView(parent: FlowLayout?, position: Int, label: String?): TextView {
                val tv: TextView = layoutInflater
                    .inflate(itemInt, tagFlow, false) as TextView
                tv.text = label
                return tv
            }
        }
        // Sets maxSelectCount to 0 before the adapter is attached.
        tagFlow.maxSelectCount = 0
        tagFlow.adapter = mTagAdapter
    }

    /**
     * Builds the call-click analytics payload; getCurrentUser must return a logged-in user, and
     * session_id is set to the same target user id.
     */
    private fun sendItemClickEvent(mData: People?) {
        val maps = HashMap<String, Any>()
        val userModel = UserModel.instance
        maps["user_id"] = userModel.getCurrentUser()!!.userId
        maps["target_user_id"] = mData?.userId.toString()
        maps["feeds_anchor_click_time"] = System.currentTimeMillis()
        maps["session_id"] = mData?.userId.toString()
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(EventConstants.USER_ANCHOR_CALL_EVENT, maps)
    }
}
