/*
 * Bottom dialog asking the user to go offline. It reuses the shared bottom-tips layout, sets the
 * offline background and texts, and passes a confirm tap to the registered CallBack.
 */
package com.galravex.mars.bis.main.home

import android.os.Bundle
import android.view.View

import com.galravex.mars.bis.frame.databinding.DialogBaseBottomTipsBinding
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.main.R

class UserLiveOfflineDialog:BaseFragmentDialog<DialogBaseBottomTipsBinding>(DialogBaseBottomTipsBinding::inflate) {

    /**
     * Stays null until setCallBack is called, so confirming without one only dismisses the dialog.
     */
    private var callBack:CallBack? = null

    interface CallBack{
        fun offline()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            clBaseBackTipsDialogContainer.setBackgroundResource(R.drawable.bg_user_off_line_bottom_shape)
            content.text = resources.getText(R.string.user_live_home_offline_dscrpt)
            yes.text = resources.getText(R.string.user_live_home_offline_confirm)
            cancel.text = resources.getText(R.string.user_live_home_offline_cancel)
            yes.setOnClickListener {
                // Both buttons dismiss the dialog, and confirm calls offline() only after
                // dismissing it.
                dismiss()
                callBack?.offline()
            }
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        // Runs after the base creation step, so this window setting is applied after it.
        setWindowFullOrStatusBarMatchParent()
    }

    fun setCallBack(call:CallBack){
        callBack = call
    }
}
