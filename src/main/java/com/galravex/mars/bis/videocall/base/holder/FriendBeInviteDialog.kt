/*
 * Shows an incoming friend-invite prompt with both users' avatars, outlined in a color chosen by
 * gender, and a formatted request message whose leading "name,age" text is colored. The caller
 * supplies the remote user plus optional cancel and confirm callbacks. All view setup runs in
 * onViewCreated after the base call. Both buttons dismiss the dialog first and then run their
 * callback.
 */
package com.galravex.mars.bis.videocall.base.holder

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.videocall.R
import com.galravex.mars.bis.videocall.databinding.DialogVideocallBeInviteFriendTipsBinding
import com.galravex.mars.lib.common.data.User
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.resource.StringResourceUtils

class FriendBeInviteDialog(
    var remoteUser:User,
    var cancel:(()-> Unit) ?= null,
    var confrim:(()-> Unit) ?= null,
) : BaseFragmentDialog<DialogVideocallBeInviteFriendTipsBinding>(DialogVideocallBeInviteFriendTipsBinding::inflate){

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MarsImageLoader.displayImage(binding.meHead,UserModel.getInstance().currentUser?.iconUrl,R.mipmap.default_profile_photo)
        MarsImageLoader.displayImage(binding.remoteHead,remoteUser?.iconUrl,R.mipmap.default_profile_photo)
        // A missing current user or gender falls back to 0 for the color lookup.
        binding.meHead.setStrokeColor(UserUtils.getGenderColor(UserModel.getInstance().mCurrentUser?.gender ?: 0))
        binding.remoteHead.setStrokeColor(UserUtils.getGenderColor(remoteUser.gender))

        // For nickName "Ann" and age 25 this yields "Ann,25", so the span below covers characters
        // 0 to 6; a null nickName becomes the text "null".
        val name = remoteUser?.nickName+","+remoteUser?.age
        val des = StringResourceUtils.stringFormat(getString(R.string.msg_friend_request_dscrpt),name)
        // Highlight the leading "name,age" part of the message
        val spannable = SpannableString(des)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F86F5C")), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.content.text = spannable
        binding.friendAccpet.setOnClickListener {
            dismiss()
            // Dismissal always happens, and only confirm is guarded, so a repeat tap that
            // DoubleClickUtil reports within 3000 does not fire it twice.
            if(!DoubleClickUtil.isDoubleClick(3000))
            confrim?.invoke()
        }
        binding.friendCancel.setOnClickListener {
            dismiss()
            // Cancel has no repeat-tap guard.
            cancel?.invoke()
        }
    }
}
