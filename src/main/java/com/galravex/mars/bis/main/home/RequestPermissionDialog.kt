/*
 * Dialog that either sends the user to the system overlay-permission screen for this app or
 * closes. Each button dismisses the dialog, and confirm does so only after starting the settings
 * activity.
 */
package com.galravex.mars.bis.main.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.main.databinding.DialogRequestPermissionBinding

/**
 * Asks for the overlay permission (display over other apps), which incoming calls and messages
 * need. Confirm opens the system page that grants it; refuse only closes the dialog.
 */
class RequestPermissionDialog :
    BaseFragmentDialog<DialogRequestPermissionBinding>(DialogRequestPermissionBinding::inflate) {

    override fun callBackCreateView() {
        super.callBackCreateView()
        setStatusBarCenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            val context = requireContext()
            // The package: URI makes the settings screen open on this app's own entry rather than
            // on the list of all apps.
            startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            )
            dismiss()
        }
        binding.refuseButton.setOnClickListener {
            dismiss()
        }
    }
}
