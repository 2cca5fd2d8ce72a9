package com.galravex.mars.bis.user.ui.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galravex.mars.bis.user.R

/**
 * Asks the user to update the app from its store page. result is the version check's answer:
 * "FORCE_UPGRADE" offers no way to close the dialog, any other answer can be put off.
 */
class AppUpdateDialog() : DialogFragment() {

    constructor(result: String) : this() {
        arguments = Bundle().apply { putString("result", result) }
    }

    /**
     * Kept in the arguments, so the dialog that the system makes again from saved state
     * has it too.
     */
    private val result: String? get() = arguments?.getString("result")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val force = result == "FORCE_UPGRADE"
        isCancelable = !force
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.user_app_update_title)
            .setMessage(R.string.user_app_update_content)
            .setPositiveButton(R.string.user_app_update_now, null)
        if (!force) {
            builder.setNegativeButton(R.string.user_app_update_later, null)
        }
        val dialog = builder.create()
        // The positive button is wired after show, so a forced update keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                if (!force) {
                    dismiss()
                }
            }
        }
        return dialog
    }
}
