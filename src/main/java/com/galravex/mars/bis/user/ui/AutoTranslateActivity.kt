/*
 * Screen with two switches for automatic translation of video and text messages, backed by flags
 * in AutoTranslateUtills. initView loads both flags into the switches, then tapping a row toggles
 * its setting. Every change goes through the two setter methods, which write the flag and the
 * switch together, so the stored value and the UI stay in step.
 */
package com.galravex.mars.bis.user.ui

import android.os.Bundle

import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.user.databinding.AutoTranslateActivityBinding
import com.galravex.mars.bis_im.utils.AutoTranslateUtills

class AutoTranslateActivity :
    BaseActivity<AutoTranslateActivityBinding>(AutoTranslateActivityBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    private fun initView() {
        // Passing the stored value through the setter writes the flag back unchanged but also sets
        // the switch.
        if (AutoTranslateUtills.videoAutoTranslate) {

            setIsOpenVedioAutoTranslate(true)
        } else {
            setIsOpenVedioAutoTranslate(false)
        }
        if (AutoTranslateUtills.messageAutoTranslate) {
            setIsOpenMessageAutoTranslate(true)
        } else {
            setIsOpenMessageAutoTranslate(false)
        }

        binding.apply {
            back.setOnClickListener {
                onBackPressed()
            }
            videoMessageFl.setOnClickListener {
                // The whole row is the tap target, and the switch's current state decides the new
                // value, so each tap inverts it.
                if (videoMessageSw.isChecked) {
                    setIsOpenVedioAutoTranslate(false)
                } else {
                    setIsOpenVedioAutoTranslate(true)
                }
            }
            textMessageFl.setOnClickListener {
                if (textMessageSw.isChecked) {
                    setIsOpenMessageAutoTranslate(false)
                } else {
                    setIsOpenMessageAutoTranslate(true)
                }
            }

        }
    }

    /**
     * One place for both the stored flag and the switch, used for the initial display and for
     * every tap.
     */
    fun setIsOpenVedioAutoTranslate(isOpen: Boolean) {
        AutoTranslateUtills.videoAutoTranslate = isOpen
        binding.videoMessageSw.isChecked = isOpen
    }

    fun setIsOpenMessageAutoTranslate(isOpen: Boolean) {
        AutoTranslateUtills.messageAutoTranslate = isOpen
        binding.textMessageSw.isChecked = isOpen
    }

    private fun initData() {

    }
}
