/*
 * Shows a user's profile photos in up to five round image slots, each covered by a mask and lock
 * icon until the photos count as unlocked. setListDatas stores the URLs, loads them into the
 * visible slots and binds each slot's click to its index. A slot click either lists the photos
 * through PayCallBack.startImageInfo or starts the pay flow. The flow opens a confirm dialog on
 * the first locked tap for the current user id, then calls pay directly on later taps. The shared
 * isLockImage flag, once set true by lockSuccessView, is never cleared by this class.
 */
package com.galravex.mars.bis.user.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.imageloader.glide.GlideImageLoader
import com.galravex.mars.bis.frame.layout.BaseBottomConfirmDialog
import com.galravex.mars.bis.user.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils

import net.csdn.roundview.RoundImageView

import kotlin.math.abs

class ShowUserImageView : LinearLayout {
    companion object{
        /**
         * Prefix of the SharedPreferences key; the current user id is appended, so the once-only
         * unlock dialog is tracked per user.
         */
        private const val USER_INFO_IMAGE_LOCK = "user_info_image_lock"
    }
    //图片详情解锁标志
    private var isLockImage = false
    /**
     * Set through setPayCallback; while null, locked clicks that reach pay and unlocked clicks
     * both do nothing.
     */
    private var payCallBack: PayCallBack? = null
    /**
     * Free window in hours used when getPhotoUnlockData() or its freeTime is null.
     */
    private val defaultLockTime = 5
    //  图片数据
    private var listData: List<String>? = null
    /**
     * Inserted into the unlock dialog text next to the gold cost.
     */
    var remoteName = ""
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Must run before any other method, since the five lateinit image fields are bound here and
     * used by handelData and setListDatas.
     */
    private fun initView() {
        val rootView = inflate(context, R.layout.view_show_user_image, this)
        photo_image_one = rootView.findViewById(R.id.photo_image_one)
        photo_image_two = rootView.findViewById(R.id.photo_image_two)
        photo_image_three = rootView.findViewById(R.id.photo_image_three)
        photo_image_four = rootView.findViewById(R.id.photo_image_four)
        photo_image_five = rootView.findViewById(R.id.photo_image_five)

    }

    /**
     * Only turns containers visible and loads URLs; a null list, an empty list or more than five
     * entries changes nothing.
     */
    private fun handelData() {
        listData?.let {
            when (it.size) {
                1 -> {
                    findViewById<View>(R.id.fl_photo_container_one).visibility = View.VISIBLE
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_one, it[0], R.mipmap.default_bg_img, context)
                }
                2 -> {
                    findViewById<View>(R.id.fl_photo_container_one).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_two).visibility = View.VISIBLE
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_one, it[0], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_two, it[1], R.mipmap.default_bg_img, context)
                }
                // With three URLs the third image goes into slot four, so slots one, two and four
                // are shown and slot three stays as the layout leaves it.
                3 -> {
                    findViewById<View>(R.id.fl_photo_container_one).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_two).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_four).visibility = View.VISIBLE
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_one, it[0], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_two, it[1], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_four, it[2], R.mipmap.default_bg_img, context)
                }
                4 -> {
                    findViewById<View>(R.id.fl_photo_container_one).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_two).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_three).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_four).visibility = View.VISIBLE
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_one, it[0], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_two, it[1], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_three, it[2], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_four, it[3], R.mipmap.default_bg_img, context)
                }
                5 -> {
                    findViewById<View>(R.id.fl_photo_container_one).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_two).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_three).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_four).visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_photo_container_five).visibility = View.VISIBLE
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_one, it[0], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_two, it[1], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_three, it[2], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_four, it[3], R.mipmap.default_bg_img, context)
                    GlideImageLoader().displayImageWithPlaceHolder(photo_image_five, it[4], R.mipmap.default_bg_img, context)
                }
            }
        }
    }

    /**
     * The free-window check runs before the data is stored. Once it unlocks the view, a later
     * setLockStatus call cannot lock it again.
     */
    fun setListDatas(listData: List<String>?) {
        listData?.forEach{
            LogUtils.d("mylog", "setListDatas" + it)
        }
        //解锁时间
        var lockTime = UserModel.instance.getPhotoUnlockData()?.freeTime?:defaultLockTime
        //如果在免费时间内则可以看到解锁图片
        UserModel.instance.mCurrentUser?.run {
            val create = create_time
            // Absolute hours between create_time and now, so a time in the future still counts by
            // its distance.
            val timeSpanByNow = abs(TimeUtils.getTimeSpanByNow(create, TimeConstants.HOUR))
            LogUtils.d("ShowUserImageView", "create is $create, timeSpanByNow result：$timeSpanByNow")
            // Example: created 3 hours ago with no freeTime gives 3 < 5, so masks and locks are
            // removed; at 5 hours or more they stay.
            if (timeSpanByNow < lockTime){
                //设置没有锁
                lockSuccessView()
            }
        }
        this.listData = listData
        //配置图片数据
        handelData()
        //设置点击跳转
        photo_image_one.setOnClickListener {
            onImageViewClick(0)
        }
        photo_image_two.setOnClickListener {
            onImageViewClick(1)
        }
        photo_image_three.setOnClickListener {
            onImageViewClick(2)
        }
        photo_image_four.setOnClickListener {
            onImageViewClick(3)
        }
        photo_image_five.setOnClickListener {
            onImageViewClick(4)
        }
    }

    /**
     * Once the view is unlocked, later calls return at once, so passing false cannot lock it
     * again. Passing false before any unlock only keeps the flag false.
     */
    fun setLockStatus(lock: Boolean) {
        if (isLockImage) return
        isLockImage = lock
        if (lock) {
            lockSuccessView()
        }
    }

    /**
     * 解锁成功
     */
    fun lockSuccessView(){
        //1.去处蒙版
        findViewById<View>(R.id.photo_image_bg_one).visibility = View.GONE
        findViewById<View>(R.id.photo_image_bg_two).visibility = View.GONE
        findViewById<View>(R.id.photo_image_bg_three).visibility = View.GONE
        findViewById<View>(R.id.photo_image_bg_four).visibility = View.GONE
        findViewById<View>(R.id.photo_image_bg_five).visibility = View.GONE
        //2.去除锁图标
        findViewById<View>(R.id.iv_image_lock_one).visibility = View.GONE
        findViewById<View>(R.id.iv_image_lock_two).visibility = View.GONE
        findViewById<View>(R.id.iv_image_lock_three).visibility = View.GONE
        findViewById<View>(R.id.iv_image_lock_four).visibility = View.GONE
        findViewById<View>(R.id.iv_image_lock_five).visibility = View.GONE
        // Marks the state read by onImageViewClick and setLockStatus, so clicks now open the
        // photos instead of charging.
        isLockImage = true
    }


    /**
     * The position is the slot index from setListDatas, zero to four.
     */
    private fun onImageViewClick(position: Int) {
        if (!isLockImage) {
            // The user id is appended so each signed-in account sees the explanation dialog once.
            val sp = USER_INFO_IMAGE_LOCK + App.buildConfigProvider.userId
            val flag = SPUtils.getInstance().getBoolean(sp, false)
            // First locked tap for this user: a confirm dialog is shown, and its confirm action
            // calls pay. Later taps skip the dialog and call pay straight away.
            if (!flag) {
                // The dialog needs a FragmentManager, so it is only shown when the top activity is
                // a FragmentActivity that is neither finishing nor destroyed; otherwise the tap
                // does nothing and the flag stays unset.
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val title = activity.getString(R.string.unlock_profle_photos_title)
                        val consumeMount = UserModel.instance.getPhotoUnlockData()?.consumeGold
                        // consumeGold may be null when no unlock data is loaded; it is passed to
                        // the formatter as it is.
                        val content = StringResourceUtils.stringFormat(activity.getString(R.string.unlock_profle_photos_dscrpt), consumeMount, remoteName)
                        val cancel = activity.getString(R.string.prof_menu_contact_us_cancel)
                        val commit = activity.getString(R.string.unlock_profle_photos_unlock)
                        val dialog = BaseBottomConfirmDialog(null,
                                { pay() }, title, content, commit, cancel)
                        dialog.show(activity.supportFragmentManager, "LockImageInfo")
                        // The flag is saved as soon as the dialog is shown, whether or not the
                        // user confirms, so the next tap goes straight to pay.
                        SPUtils.getInstance().put(sp, true)
                    }
                }
            } else pay()
        }else{
            // Unlocked path: with a callback and a non-null list, the tapped index and the photo
            // URLs are handed over as an ArrayList.
            payCallBack?.apply {
                listData?.run {
                    startImageInfo(position, ArrayList(toList()))
                }
            }
        }

    }

    /**
     * Leaves charging to the callback. This view only changes its lock state when lockSuccessView
     * or setLockStatus(true) is called.
     */
    private fun pay() {
        payCallBack?.pay()
    }


    fun setPayCallback(callBack: PayCallBack) {
        this.payCallBack = callBack
    }

    /**
     * Implemented by the host. pay starts the unlock purchase, and startImageInfo opens the photo
     * at the given index within the full URL list.
     */
    interface PayCallBack {
        fun pay()
        fun startImageInfo(position: Int, data: ArrayList<String>)
    }

    /**
     * Bound in initView from the inflated layout; reading them before initView runs would throw.
     */
    lateinit var photo_image_five: RoundImageView
    lateinit var photo_image_one: RoundImageView
    lateinit var photo_image_two: RoundImageView
    lateinit var photo_image_three: RoundImageView
    lateinit var photo_image_four: RoundImageView
}
