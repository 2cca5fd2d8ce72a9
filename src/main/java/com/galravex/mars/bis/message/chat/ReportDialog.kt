/*
 * Builds the report rows at runtime from a fixed reason table, then shows or hides the block row.
 * Every row, the block row and cancel dismiss the dialog first and only then run their callback.
 */
package com.galravex.mars.bis.message.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.message.R
import com.galravex.mars.bis.message.databinding.DialogChatReportBinding

/**
 * Bottom sheet of report reasons; a tapped reason hands its reason code (the codes the report
 * request takes) to reportListener. showBlack adds the block row, which calls blackListener.
 */
class ReportDialog(
    var showBlack: Boolean,
    var reportListener: (reason: String) -> Unit,
    var blackListener: () -> Unit
) : BaseFragmentDialog<DialogChatReportBinding>(DialogChatReportBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same reasons and codes as the report reason list of the profile page
        val reasons = listOf(
            R.string.comm_report_reas1 to "1",
            R.string.comm_report_reas8 to "2",
            R.string.comm_report_reas9 to "3",
            R.string.comm_report_reas3 to "4",
            R.string.comm_report_reas2 to "5",
            R.string.comm_report_reas5 to "6",
            R.string.comm_report_reas6 to "7",
            R.string.comm_report_reas7 to "8"
        )
        // Rows are 48dp tall; at density 3.0 that is 144 px, truncated by toInt.
        val rowHeight = (48 * resources.displayMetrics.density).toInt()
        // Codes follow list order, not the numbers in the resource names: tapping
        // comm_report_reas8 sends "2".
        for ((text, code) in reasons) {
            val row = TextView(requireContext())
            row.gravity = Gravity.CENTER
            row.setText(text)
            row.setOnClickListener {
                dismiss()
                reportListener(code)
            }
            binding.reasonList.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight))
        }
        // showBlack is read only here, when the view is created, so changing it later neither adds
        // nor removes the row.
        binding.black.visibility = if (showBlack) View.VISIBLE else View.GONE
        binding.black.setOnClickListener {
            dismiss()
            blackListener()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBarMatchParent()
    }
}
