/*
 * Shows a fragment dialog with a notice, a content text and one confirm button that runs the
 * supplied callback and then closes it; back press cancels it, outside taps do not.
 */
package com.galravex.mars.bis.frame.dialog

import android.os.Bundle
import android.view.View
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.DialogCommonTipBinding
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog

class CommonTipDialog(
    var notice: String? = null,
    var content: String? = null,
    var confirm: () -> Unit = {}
) :
    BaseFragmentDialog<DialogCommonTipBinding>(DialogCommonTipBinding::inflate) {

    override fun callBackCreateView() {
        setStatusBarCenter()
    }

    override fun getWindowWidth(): Int {
        val metrics = resources.displayMetrics
        // Leaves the padding dimension on both sides: a 1080 px screen with 48 px padding gives
        // 1080 - 96 = 984 px.
        return metrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.base_dialog_padding) * 2
    }

    override fun cancelOnBackPress(): Boolean {
        return true
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvUserCompleteProfileNotice.text = notice
        binding.tvUserCompleteProfileContent.text = content
        binding.tvUserCompleteProfileConfirm.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            confirm.invoke()
            dismiss()
        }
    }
}
