/*
 * Shows another user's nickname, age and avatar in a centred dialog with fixed side margins.
 * Tapping outside does not cancel it. Each of its two buttons dismisses the dialog first and then
 * invokes its optional listener.
 */
package com.galravex.mars.bis.videocall.dialog

import android.os.Bundle
import android.view.View

import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.videocall.databinding.CallOtherAnchorBinding
import com.galravex.mars.lib.common.data.People

class CallOtherAnchorDialog(
    var people: People,
    var confirmListener: (()->Unit)? = null,
    var closeListener: (()->Unit)? = null
) : BaseFragmentDialog<CallOtherAnchorBinding>(CallOtherAnchorBinding::inflate) {

    override fun callBackCreateView() {
        super.callBackCreateView()
        setStatusBarCenter()
    }

    override fun getWindowWidth(): Int {
        // Leaves the padding dimension on both sides; for example, a 1080 px screen with a 60 px
        // padding gives 960 px.
        return resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.base_dialog_padding_20)*2
    }

    override fun canceledOnTouchOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            otherUserName.text = people.nickName
            otherUserAge.text = people.age.toString()
            MarsImageLoader.displayImage(
                head,
                people.iconUrl?:"",
                R.mipmap.default_profile_photo
            )
        }

        binding.confirmTv.setOnClickListener {
            // Dismissing first means the listener runs after the dialog has been asked to close.
            dismiss()
            confirmListener?.invoke()
        }

        binding.closeTv.setOnClickListener {
            dismiss()
            closeListener?.invoke()
        }

    }

}
