/*
 * Debug dialog that switches the app's API host between two fixed URLs, stores the choice in MMKV
 * and kills the process so the next launch uses it. checkNet re-applies the stored host, but only
 * in debug builds. netStatusDebug decides which URL confirm selects and is carried across
 * recreation through the saved-state bundle.
 */
package com.galravex.mars.bis.user.setting

import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.galravex.mars.bis.frame.databinding.BaseDialogBinding
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.mmkv

import kotlin.system.exitProcess

class DebugSwitchDialog(var netStatusDebug: Boolean = false) :
    BaseFragmentDialog<BaseDialogBinding>(BaseDialogBinding::inflate) {

    companion object {
        fun checkNet() {
            if (App.buildConfigProvider.isDebug) {
                // This is the same key the confirm handler writes. An empty or missing value
                // leaves the current host unchanged.
                val host = mmkv().getString("debug_current_net_host_key", "")
                if (!TextUtils.isEmpty(host)) {
                    App.buildConfigProvider.host = host!!
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // netStatusDebug comes from the constructor, which recreation does not repeat, so it is
        // saved here and restored in onViewCreated.
        outState.putBoolean("net_status_debug", netStatusDebug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { netStatusDebug = it.getBoolean("net_status_debug", netStatusDebug) }


        binding.title.text = "切换网络环境"
        binding.tvContent.text = "确定要切换么?"

        val layoutParams = binding.tvConfirm.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.tvConfirm.layoutParams = layoutParams

        binding.tvConfirm.setOnClickListener { v: View? ->

            if (netStatusDebug) {
                App.buildConfigProvider.host = "https://api.service.example"
            } else {
                App.buildConfigProvider.host = "https://test-api.service.example"
            }
            // Stored before the process dies, so checkNet can restore it on the next launch.
            mmkv().putString("debug_current_net_host_key", App.buildConfigProvider.host)

            dismiss()
            // Killing the process drops every object built with the old host. exitProcess follows
            // in case the kill has not taken effect yet.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }

        binding.tvCancel.setOnClickListener { v: View? ->
            dismiss()
        }

    }
}
