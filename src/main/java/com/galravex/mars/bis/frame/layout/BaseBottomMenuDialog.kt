/*
 * Shows a bottom menu whose report and black rows run the caller's optional callback and then
 * dismiss, while cancel only dismisses; the layout comes from the binding factory handed to
 * BaseFragmentDialog.
 */
package com.galravex.mars.bis.frame.layout

import android.os.Bundle
import android.view.View

import com.galravex.mars.bis.frame.databinding.DialogBaseBottomMenuBinding

class BaseBottomMenuDialog(
    var reportListener: (() -> Unit)? = null,
    var blackListener: (() -> Unit)? = null,
) : BaseFragmentDialog<DialogBaseBottomMenuBinding>(DialogBaseBottomMenuBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Single-click guard: the view stays unclickable for 300 ms after a click
        val report: View = binding.report
        report.setOnClickListener {
            report.isClickable = false
            // The callback runs before dismiss, and with a null listener the row still dismisses
            // the dialog.
            this.reportListener?.invoke()
            dismiss()
            report.postDelayed({ report.isClickable = true }, 300L)
        }
        val black: View = binding.black
        black.setOnClickListener {
            black.isClickable = false
            this.blackListener?.invoke()
            dismiss()
            black.postDelayed({ black.isClickable = true }, 300L)
        }
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParent()
    }

}
