/*
 * Centred offer dialog: its text is filled from a string resource, confirm runs onPay and then
 * dismisses, and close only dismisses.
 */
package com.galravex.mars.bis.frame.layout

import android.os.Bundle
import android.view.View
import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.ChatLimitSendBinding

/**
 * Offers to buy the chat right: gold coins for days of messaging; confirming runs onPay.
 */
class ChatLimitSendDialog(
    private val gold: Int,
    private val days: Int,
    private val onPay: () -> Unit
) : BaseFragmentDialog<ChatLimitSendBinding>(ChatLimitSendBinding::inflate) {

    override fun callBackCreateView() {
        super.callBackCreateView()
        setStatusBarCenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource's format arguments are gold first, then days.
        binding.contentTv.text = getString(R.string.chat_limit_send_content, gold, days)
        binding.confirmTv.setOnClickListener {
            // onPay runs while the dialog is still attached; dismiss follows it.
            onPay()
            dismiss()
        }
        binding.closeTv.setOnClickListener { dismiss() }
    }
}
