/*
 * Shows a centred result dialog whose image reflects isSuccess and whose confirm button closes it
 * and then calls confirmListener. It sizes itself in callBackCreateView, ignores outside taps, and
 * consumes the back key through the base class flags.
 */
package com.galravex.mars.bis.frame.layout

import android.os.Bundle
import android.view.View
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.BaseUserCompleteProfileStatusBinding

class BaseUserCompleteDialog(
    var isSuccess: Boolean, var confirmListener: (() -> Unit)? = null
) : BaseFragmentDialog<BaseUserCompleteProfileStatusBinding>(BaseUserCompleteProfileStatusBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            if (isSuccess)
                userCompleteIv.setImageResource(R.mipmap.icon_user_complete_profile_success)
            else
                userCompleteIv.setImageResource(R.mipmap.icon_user_complete_profile_failed)
            confirmTv.let {
                it.setOnClickListener {
                    // Clickability is turned off before dismissing and restored 300 ms later, so
                    // rapid taps cannot invoke confirmListener twice.
                    it.isClickable = false
                    dismiss()
                    confirmListener?.invoke()
                    it.postDelayed({
                        it.isClickable = true
                    }, 300L)
                }
            }
        }

    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        // Runs inside onCreateView, where the window feature request is still allowed.
        setStatusBarCenter()
    }

    override fun getWindowWidth(): Int {
        return resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.base_dialog_padding_20) * 2
    }

    override fun cancelOnBackPress(): Boolean {
        return true
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }
}
