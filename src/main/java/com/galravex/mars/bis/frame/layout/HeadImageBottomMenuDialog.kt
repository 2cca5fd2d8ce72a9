/*
 * Bottom menu shown over the full window. Each choice row runs its callback and then dismisses,
 * and cancel only dismisses.
 */
package com.galravex.mars.bis.frame.layout

import android.os.Bundle
import android.view.View
import com.galravex.mars.bis.frame.databinding.DialogHeadBottomMenuBinding

/**
 * Bottom menu for a head image: take a photo, pick one from the album, or cancel.
 */
class HeadImageBottomMenuDialog(
    private val takePhoto: () -> Unit,
    private val pickImage: () -> Unit
) : BaseFragmentDialog<DialogHeadBottomMenuBinding>(DialogHeadBottomMenuBinding::inflate) {

    override fun callBackCreateView() {
        super.callBackCreateView()
        setWindowFullOrStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.camera.setOnClickListener {
            // The callback runs before dismiss, so it still finds the dialog attached; the dialog
            // itself keeps no record of which choice was made.
            takePhoto()
            dismiss()
        }
        binding.image.setOnClickListener {
            pickImage()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
