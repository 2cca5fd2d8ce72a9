/*
 * Full-screen first-recharge offer dialog. It shows a product's gold count and price, a time text
 * pushed in from outside, and a looping fireworks animation while visible. Callers set the product
 * and a CallBack before showing it. The pay button dismisses the dialog and calls startPay, and
 * the later button dismisses it and calls nextMatch. The dialog is its own show listener, so the
 * animation starts on show and is cancelled on dismiss. setPriceContent refreshes the price only
 * while the dialog is showing.
 */
package com.galravex.mars.bis.match

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.match.databinding.UserFirstRecahrgeOfferDialogBinding
import com.galravex.mars.bis.store.api.Product

class MatchFirstRechargeDialog :
    BaseFragmentDialog<UserFirstRecahrgeOfferDialogBinding>(UserFirstRecahrgeOfferDialogBinding::inflate),
    DialogInterface.OnShowListener {

    private var dataProduct: Product? = null
    private var callBackResult: CallBack? = null

    interface CallBack {
        fun nextMatch()
        fun startPay()
    }

    fun getDataProduct(): Product? {
        return dataProduct
    }

    fun setDataProduct(dataProduct: Product?) {
        this.dataProduct = dataProduct
    }

    fun getCallBackResult(): CallBack? {
        return callBackResult
    }

    fun setCallBackResult(callBackResult: CallBack?) {
        this.callBackResult = callBackResult
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show listener is attached here, once the view exists, so that onShow can start the
        // fireworks.
        val dialog = dialog
        dialog?.setOnShowListener(this)

        // Without a product, the price text keeps its layout default.
        if(dataProduct != null) {
            // The format string gets goldCount first and price second; a product with 100 gold at
            // 0.99 fills them in that order.
            val strPrice = String.format(
                resources.getString(R.string.user_first_recahrge_dialog_price),
                dataProduct!!.goldCount,
                dataProduct!!.price
            )
            binding.tvFirstRecahrgePrice.text = strPrice
        }


        binding.flFirstRecahrgeCommitContainer.setOnClickListener {
            dismiss()
            callBackResult?.let {
                it.startPay()
            }
        }

        binding.tvFirstRecahrgeBottomLater.setOnClickListener {
            dismiss()
            callBackResult?.let {
                it.nextMatch()
            }
        }

        // Only the animation asset is set here. Playback waits for onShow.
        binding.lavFirstRecahrgeFireworks.setAnimation("celebration-popup-fullscreen.json")

    }

    /**
     * 刷新価格
     */
    fun setPriceContent() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            // Unlike onViewCreated, this passes nulls to the format when no product is set.
            val strPrice = String.format(
                resources.getString(R.string.user_first_recahrge_dialog_price),
                dataProduct?.goldCount,
                dataProduct?.price
            )
            binding.tvFirstRecahrgePrice.text = strPrice
        }
    }

    /**
     * 刷新記時
     */

    fun setTime(time: String) {
        binding.tvFirstRecahrgeTime.text = time
    }



    override fun cancelOnBackPress(): Boolean {
        return true
    }

    override fun getWindowWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun callBackCreateView() {
        setWindowFullOrStatusBarMatchParentCenter()
    }


    /**
     * Does the same as setCallBackResult but takes only a non-null delegate.
     */
    fun setCallBack(delegate: CallBack) {
        callBackResult = delegate
    }

    override fun onShow(dialog: DialogInterface?) {
        playAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelAnimation()
    }

    private fun playAnimation() {
        binding.lavFirstRecahrgeFireworks?.let {
            it.playAnimation()
            // An INFINITE repeat count keeps the fireworks looping until cancelAnimation runs on
            // dismiss.
            it.setRepeatCount(LottieDrawable.INFINITE)
        }
    }

    private fun cancelAnimation() {
        binding.lavFirstRecahrgeFireworks?.cancelAnimation()
    }
}
