/*
 * Shows a full-window prompt whose text comes from the current user's gender, the shared match
 * configuration's free count and a duration in seconds passed as min. The main button posts a
 * gender value to shared live data, dismisses, then hands that value to the callback. The
 * secondary button dismisses, resets the match page number to zero and runs the optional finish
 * callback.
 */
package com.galravex.mars.bis.videocall.dialog

import android.os.Bundle
import android.view.View

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.videocall.databinding.MatchLimitPromptdialogBinding
import com.galravex.mars.bis.videocall.utils.BothMatchManager
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.R
import com.galravex.mars.lib.resource.StringResourceUtils

class BothLimitPromptDialog(
    var min: Int,
    var callback: (matchType: Int) -> Unit,
    var finishBack: (() -> Unit)? = null
) : BaseFragmentDialog<MatchLimitPromptdialogBinding>(MatchLimitPromptdialogBinding::inflate) {

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParentCenter()
    }
    override fun canceledOnTouchOutside(): Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        LogUtils.d("BothLimitPromptDialog","dur $min  ---${CommonDataLiveData.matchBothConfig.value?.bothFreeCount}")
        // The label and the click handler test gender the same way, so a null user or any gender
        // other than 1 gets the second label.
        binding.matchBtn.text = StringResourceUtils.stringFormat(
            getString(
                if (UserModel.getInstance().mCurrentUser?.gender == 1) {
                    R.string.bothmat_limit_btn1
                } else {
                    R.string.bothmat_limit_btn2
                }
            )
        )
        val arg1 = StringResourceUtils.stringFormat(
            getString(R.string.bothmat_limit_pop_body1),
            if (CommonDataLiveData.matchBothConfig.value != null) {
                CommonDataLiveData.matchBothConfig.value?.bothFreeCount
            } else {
                0
            }.toString()
        )
        // seconds to minutes, rounded up
        val arg2 = StringResourceUtils.stringFormat(
            getString(R.string.bothmat_limit_pop_body2),
            ((min / 60) + if (min % 60 == 0) 0 else 1).toString()
        )
        // For min = 90, the second part shows 2: 90 / 60 is 1, and the remainder 30 adds one.
        binding.matchHintText.text = arg1 + arg2

        binding.matchMore.text = getString(R.string.bothmat_limit_btn3)
        binding.tvMatchBothLimit.text = getString(R.string.bothmat_limit_pop_title)

        binding.matchBtn.setOnClickListener {
            // Gender 1 maps to 2, and every other value, including a null user, maps to 1.
            val matchGender = if (UserModel.getInstance().mCurrentUser?.gender == 1) {
                2
            } else {
                1
            }
            // postValue reaches observers later on the main thread, so the callback gets
            // matchGender directly instead of reading it back.
            CommonDataLiveData.mMatchGender.postValue(matchGender)
            dismiss()
            callback(matchGender)
        }
        binding.matchMore.setOnClickListener {
            dismiss()
            // The page number is reset before finishBack runs.
            BothMatchManager.updatePageNum(0)
            finishBack?.invoke()
        }
    }


}
