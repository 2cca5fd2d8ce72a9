/*
 * Shows a list of image strings, passed in through the launching intent, in a ViewPager2 with a
 * "current / total" page counter. Callers start it through startUserInfoImageActivity, which
 * writes the list and the start position into the intent extras. dispatchTouchEvent sees every
 * touch before the pager does. It turns off pager swiping while more than one finger is down and
 * closes the screen on a long enough, mostly vertical downward drag. A drag only closes the screen
 * if no multi-touch event has happened within the last second of the current gesture. downX/downY
 * and multiTouchTime are shared between successive touch events.
 */
package com.galravex.mars.bis.user.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.user.adapter.UserInfoImageAdapter
import com.galravex.mars.bis.user.databinding.UserInfoImageLayoutActivityBinding
import com.galravex.mars.lib.common.utils.LogUtils

/**
 * @description 用户个人信息-相册界面
 *
 **/
class UserInfoImageActivity : BaseActivity<UserInfoImageLayoutActivityBinding>(UserInfoImageLayoutActivityBinding::inflate) {

    /**
     * Coordinates recorded on ACTION_DOWN, used as the origin for every later move delta.
     */
    private var downX = 0f
    private var downY = 0f
    private var mIsSlideHorizontally = false

    /**
     * Refreshed on every event from the pointer count. multiTouchTime holds the last time a
     * multi-pointer event was seen, or 0 after a finger lift.
     */
    private var isMoreTouch = false
    private var multiTouchTime = 0L

    private val imageAdapter = UserInfoImageAdapter()

    /**
     * Angle in degrees from horizontal above which a drag counts as vertical.
     */
    private val SLIDE_ANGLE = 45f

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.ivUserInfoImageRightClose.setOnClickListener {
            finish()
        }
        // When the list extra is absent, no adapter, counter or page callback is set up.
        val imageDataList = intent.getStringArrayListExtra(USER_INFO_IMAGE_DATA)
        val position = intent.getIntExtra(USER_INFO_IMAGE_POSITION, 0)
        if (imageDataList != null) {
            imageAdapter.setNewInstance(imageDataList)
            binding.vpUserInfoImageContainer.adapter = imageAdapter
            binding.vpUserInfoImageContainer.setCurrentItem(position, false)
            // The counter is 1-based and its first number is capped at the list size. For example,
            // position 0 with 3 images gives "1 / 3", and position 5 gives "3 / 3".
            binding.tvUserInfoImageLeftText.text = "${if(position >= imageDataList.size) imageDataList.size else (position + 1)}" + " / " + "${imageDataList.size}"
            binding.vpUserInfoImageContainer.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.tvUserInfoImageLeftText.text = "${position + 1}" + " / " + "${imageDataList.size}"
                }
            })
        }
    }

    companion object {
        private const val USER_INFO_IMAGE_DATA = "user_info_image_data"
        private const val USER_INFO_IMAGE_POSITION = "user_info_image_position"
        /**
         * Packs the list and start index under the private extra keys that initView reads back.
         */
        fun startUserInfoImageActivity(activity: FragmentActivity, position: Int, imageData: ArrayList<String>) {
            val intent = Intent(activity, UserInfoImageActivity::class.java)
            intent.putStringArrayListExtra(USER_INFO_IMAGE_DATA, imageData)
            intent.putExtra(USER_INFO_IMAGE_POSITION, position)
            activity.startActivity(intent)
        }
    }


    /**
     * 重写activity的dispatchTouchEvent方法，向下滑动时关闭界面；多指触摸时禁用ViewPager2的滑动
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        var moveX: Float;
        var moveY: Float;
        var absMoveX: Float;
        var absMoveY: Float;
        var distance: Double;
        if (ev != null) {
            // Checked before the action switch so paging is re-enabled as soon as a single pointer
            // remains.
            isMoreTouch = ev.pointerCount > 1
            binding.vpUserInfoImageContainer.isUserInputEnabled = !isMoreTouch
            if (isMoreTouch) {
                multiTouchTime = System.currentTimeMillis()
                LogUtils.d("UserInfoImageActivity", "dispatch Touch Event isMoreTouch")
            }
        }
        if (ev != null) {
            when (ev.action) {
                // 按下时触发
                MotionEvent.ACTION_DOWN -> {
                    // 记录开始时坐标
                    downX = ev.x
                    downY = ev.y
                }
                //  触摸移动时触发
                MotionEvent.ACTION_MOVE -> {
                    // 获取移动时坐标
                    moveX = ev.x
                    moveY = ev.y

                    // 获取拖动 X轴 转换的绝对值；
                    absMoveX = Math.abs(moveX - downX)
                    // 获取拖动 Y轴 转换的绝对值；
                    absMoveY = Math.abs(moveY - downY)

                    // 获取拖动斜边的长度
                    distance = Math.sqrt((absMoveX * absMoveX + absMoveY * absMoveY).toDouble())
                    // 获取刚刚拖动的角度
                    var slideAngleY = Math.round((Math.asin((absMoveY / distance)) / Math.PI * 180).toFloat())
                    // The angle comes from asin of each axis over the drag length. For example, dx
                    // 30 and dy 40 give a length of 50, a Y angle of asin(0.8), about 53°, and an
                    // X angle of about 37°, so the drag is vertical.
                    var slideAngleX = Math.round((Math.asin((absMoveX / distance)) / Math.PI * 180).toFloat())
                    // 判断是否是纵向拖动
                    val isVerticalSlide = slideAngleY > SLIDE_ANGLE
                    // 判断是否是横向拖动；
                    val isHorizontalSlide = slideAngleX > SLIDE_ANGLE
                    // 设置最小移动范围
                    val minScroll = ViewConfiguration.get(this).scaledTouchSlop * 5
                    // 获取移动距离Y轴的距离
                    val scrollY = Math.abs(moveY - downY)
                    // moveY > downY limits closing to downward drags. Upward drags never close the
                    // screen.
                    if (moveY > downY && isVerticalSlide && scrollY > minScroll) {
                        LogUtils.d(
                            "UserInfoImageActivity",
                            //上下拖动关闭事件，指手指按在图上拖动仍可关闭
                            "向下滑动, minScroll：" + ViewConfiguration.get(this).scaledTouchSlop
                        )
                        mIsSlideHorizontally = false
                        if (!isMoreTouch) {
                            // A drag closes the screen only if at least 1000 ms have passed since
                            // the last multi-pointer event. This stops a pinch that ends with one
                            // finger moving down from closing it.
                            if ((System.currentTimeMillis() - multiTouchTime) >= 1000) {
                                multiTouchTime = 0
                                // 执行上下滑动操作
                                finish()
                            }
                        }
                    }
                }
                // 手指离开屏幕时触发。
                MotionEvent.ACTION_UP -> {
                    // Resetting to 0 means the next gesture is no longer held back by the earlier
                    // multi-touch.
                    multiTouchTime = 0
                }

            }
        }
        // Every event is still passed on, so the pager and image views receive it even when the
        // screen is finishing.
        return super.dispatchTouchEvent(ev);
    }
}
