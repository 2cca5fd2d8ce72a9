/*
 * Shows a dialog with a fixed image and a title and button text taken from resources. The `count`
 * argument is formatted into the description text. The window is as wide as the screen minus the
 * margin on both sides. Tapping the confirm text closes the dialog.
 */
package com.galravex.mars.bis.login.view

import android.os.Bundle
import android.view.View

import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.login.R
import com.galravex.mars.bis.login.databinding.UserRegisterMultipleDevicesBinding
import com.galravex.mars.lib.resource.StringResourceUtils

class UserRegisterMultipleDevicesDialog() :
    BaseFragmentDialog<UserRegisterMultipleDevicesBinding>({inflater, parent, attachToParent ->
        UserRegisterMultipleDevicesBinding.inflate(inflater, parent, attachToParent)
    }) {

    // Use this constructor to show the dialog. With the empty primary constructor the arguments
    // stay unset, so `count` reads as null.
    constructor(count: String?) : this() {
        arguments = Bundle().apply { putString("count", count) }
    }

    /**
     * Kept in the arguments, so the dialog that the system makes again from saved state
     * shows it too.
     */
    val count: String? get() = arguments?.getString("count")

    override fun getWindowWidth(): Int {
        // The margin is taken off once for each side. For example, a 1080 px screen with a 24 px
        // margin gives 1032 px.
        return resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(
            R.dimen.register_multiple_device_dialog_margin
        ) * 2
    }

    override fun callBackCreateView() {
        setStatusBarCenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // All three texts and the image are set again each time the view is created, so a
            // recreated dialog looks the same.
            tvUserCompleteProfileNotice.text =
                resources.getText(R.string.sign_failed_frequency_title)
            tvUserCompleteProfileContent.text =
                StringResourceUtils.stringFormat(
                    resources.getString(R.string.sign_failed_frequency_dscrpt),
                    count
                )
            tvUserCompleteProfileConfirm.text =
                resources.getText(R.string.btn_accept)
            ivUserCompleteProfileTop.setImageResource(R.mipmap.icon_user_register_multiple_failed)
        }
        binding.tvUserCompleteProfileConfirm.setOnClickListener {
            dismiss()
        }

    }
}
