/*
 * Runs a banner countdown by reposting one Runnable on the root view each second. The label shows
 * 3s, 2s and 1s, and the fourth step reports acceptance and dismisses. Cancelling reports a
 * decline instead, and resultSent lets only the first outcome reach the callback.
 */
package com.galravex.mars.bis.frame.layout

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.databinding.CallTips3sBinding
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.lib.common.status.ResultCallback

/**
 * Top banner announcing an incoming call for 3 seconds: when the count runs out the call is taken
 * (onSuccess(true)); cancelling the banner first declines it (onFail).
 */
class CallTipsTop3sDialog(
    private val iconUrl: String?,
    private val text: String?,
    private val gender: Int,
    private val callback: ResultCallback<in Boolean>
) : BaseFragmentDialog<CallTips3sBinding>(CallTips3sBinding::inflate) {

    /**
     * Counts down from 3; the first decrement happens one second after the view is created.
     */
    private var secondsLeft = 3
    private var resultSent = false

    private val countdown = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft > 0) {
                showSeconds()
                binding.root.postDelayed(this, 1000)
            } else {
                sendResult(true)
                // dismiss does not go through onCancel, so this path never also reports a decline.
                dismiss()
            }
        }
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowTopWidthFullOrStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MarsImageLoader.displayImage(binding.userHead, iconUrl, UserUtils.getGenderDefaultIcon(gender), requireContext())
        binding.text.text = text
        showSeconds()
        binding.root.postDelayed(countdown, 1000)
    }

    private fun showSeconds() {
        binding.time.text = "${secondsLeft}s"
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(false)
    }

    override fun onDestroyView() {
        // The pending tick is removed before the binding goes, so no tick runs against a destroyed
        // view or accepts after it.
        binding.root.removeCallbacks(countdown)
        super.onDestroyView()
    }

    private fun sendResult(accepted: Boolean) {
        // Either path may come first; any later call returns here.
        if (resultSent) return
        resultSent = true
        if (accepted) callback.onSuccess(true) else callback.onFail("cancel")
    }
}
