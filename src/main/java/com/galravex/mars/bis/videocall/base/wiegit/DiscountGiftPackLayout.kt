/*
 * Shows a discount gift-pack promotion in a start-edge drawer that only code can open or close.
 * setLayoutContent stores the commodity id and fills the title and coin/price text. setSlideOut
 * opens the drawer, hides the content view and schedules a close five seconds later. The drawer
 * listener shows the content again partway through the close. A tap on either content view passes
 * the stored id to the callback registered with setOnClick.
 */
package com.galravex.mars.bis.videocall.base.wiegit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.databinding.ViewDiscountGiftPackBinding
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.ThreadUtils
import com.galravex.mars.lib.common.utils.WeakHandler
import com.galravex.mars.lib.resource.StringResourceUtils

class DiscountGiftPackLayout: LinearLayout {
    private lateinit
    var binding: ViewDiscountGiftPackBinding
    private var callback: ((commodityId: String) -> Unit)? = null
    private var context: Context? = null
    /**
     * True from onDrawerOpened until onDrawerClosed, so the slide check ignores the opening
     * animation.
     */
    private var isOpen = false
    /**
     * Makes the content appear only once per close; the runnable clears it just before closing.
     */
    private var isShow = false
    private var commodityId: String  = ""

    /**
     * Runs the delayed close, and setSlideOut cancels any close still pending on it.
     */
    private var handler: WeakHandler = ThreadUtils.getMMainHolder()

    // Closes the drawer again once the slide-out delay has passed
    private val runnable = Runnable {
        isShow = false
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        this.context = context
        binding = ViewDiscountGiftPackBinding.inflate(LayoutInflater.from(context), this, true)
        // A transparent scrim keeps the drawer from dimming the views behind it.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        // A locked drawer ignores user swipes, but openDrawer and closeDrawer calls from code
        // still work.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // While closing, the offset falls from 1 toward 0, so the first slide callback
                // below 0.5 (for example 0.48) shows the content.
                if(isOpen && slideOffset < 0.5 && !isShow) {
                    isShow = true
                    binding.content.visibility = View.VISIBLE
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                LogUtils.d(TAG, "onDrawerOpened")
                isOpen = true
            }

            override fun onDrawerClosed(drawerView: View) {
                LogUtils.d(TAG, "onDrawerClosed ")
                isOpen = false
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        binding.content.setOnClickListener {
            callback?.invoke(commodityId)
        }
        binding.drawerLayoutContent.setOnClickListener {
            callback?.invoke(commodityId)
        }
    }

    fun setLayoutContent(coins:Int, price: String, commodityId:String){
        this.commodityId = commodityId
        // The sale description format gets the coin count first, then the price string.
        val desc = StringResourceUtils.stringFormat(context?.getString(R.string.iap_sale_dscrpt), coins, price)
        binding.tvSaleContent.text = context?.getString(R.string.iap_sale_title)
        binding.tvCoinNum.text = desc
    }

    fun setSlideOut() {
        binding.drawerLayout.openDrawer(Gravity.START)
        // Removing the pending close before posting a new one restarts the five-second timer, so
        // repeated calls leave a single close.
        handler.removeCallbacks(runnable)
        // The content stays hidden while the drawer is out, until the slide listener shows it
        // during the close.
        binding.content.visibility = View.GONE
        handler.postDelayed(runnable, 5000L)
    }

    fun setOnClick(callback: (commodityId: String)-> Unit) {
        this.callback = callback
    }

    companion object {
        private const val TAG = "DiscountGiftPackLayout"
    }
}
