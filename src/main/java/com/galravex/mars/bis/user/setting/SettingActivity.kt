/*
 * Shows a settings screen as a vertical list whose entries open the blacklist screen, confirm
 * account deletion, log the user out, show the app version, and in debug builds open a dialog for
 * switching the network host. Entries live in the lazily built listItem; initItem appends the
 * debug entry and then attaches the adapter. The inner ItemAdapter and ItemHolder read listItem
 * directly and route each tap by the entry's index field, not by its list position. Logout runs on
 * an app-wide coroutine scope, broadcasts a local logout intent and resets the chat expire time.
 */
package com.galravex.mars.bis.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.bis.frame.layout.BaseDialog
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.localBroadcastManager
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.black.BlackListActivity
import com.galravex.mars.bis.user.databinding.UserSettingActivityBinding
import com.galravex.mars.bis.user.databinding.UserSettingItemBinding
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.resource.StringResourceUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SettingActivity :
    BaseActivity<UserSettingActivityBinding>(UserSettingActivityBinding::inflate) {

    /**
     * Built on first access, which happens in initItem after super.onCreate, so the getString
     * calls have resources available. The third argument is the action code (0 to 3) that
     * ItemHolder.binding switches on. The version entry fills the setp_version format with
     * showVersionName.
     */
    val listItem: MutableList<ListItemV1> by lazy {
        mutableListOf(
            ListItemV1(R.mipmap.user_ic_head, getString(R.string.setp_block), 0),
            ListItemV1(R.mipmap.user_ic_head, getString(R.string.setp_del_ac), 1),
            ListItemV1(R.mipmap.user_ic_head, getString(R.string.setp_logout), 2),
            ListItemV1(
                R.mipmap.user_ic_head,
                StringResourceUtils.stringFormat(
                    getString(R.string.setp_version),
                    App.buildConfigProvider.showVersionName
                ),
                3
            )
        )
    }

    /**
     * Delegated to viewModels(), so the instance belongs to this activity and survives
     * configuration changes.
     */
    private val viewModel: SettingViewModel by viewModels()

    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener {
            finish()
        }
        initItem()
    }

    private fun initItem() {
        // Adds the host-switch entry with action code 4 only in debug builds. The list is created
        // per activity instance, so this entry is added once per creation.
        if (App.buildConfigProvider.isDebug) {
            listItem.add(
                ListItemV1(
                    R.mipmap.user_ic_head,
                    "当前网络是：${getNetString()}; \n 点击切换到${switchNetString()}",
                    4
                )
            )
        }
        binding.settingList.layoutManager = LinearLayoutManager(this)
        binding.settingList.adapter = itemAdapter
        // The list is already complete here, so one full refresh is enough to show every entry.
        itemAdapter.notifyDataSetChanged()
    }

    private fun getNetString(): String {
        // Labels the current environment. For example, TEST_HOST contains "test", so it gets the
        // test label, and switchNetString offers production.
        return if (getNetDebugStatus())"测试" else "生产"
    }

    private fun switchNetString(): String {
        return if (!getNetDebugStatus())"测试" else "生产"
    }

    /**
     * Decides test versus production only by whether the configured host contains the substring
     * "test".
     */
    private fun getNetDebugStatus(): Boolean {
        return App.buildConfigProvider.host.contains("test")
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                UserSettingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // Positions map one-to-one onto listItem, including the debug entry appended in
            // initItem.
            holder.binding(listItem[position])
        }

        override fun getItemCount(): Int {
            return listItem.size
        }
    }

    inner class ItemHolder(var viewHolder: UserSettingItemBinding) :
        RecyclerView.ViewHolder(viewHolder.root) {
        /**
         * Sets the label and installs a new click listener on each bind, so a recycled holder
         * always acts for its current item.
         */
        fun binding(meItem: ListItemV1) {
            viewHolder.name.text = meItem.name
            viewHolder.root.setOnClickListener {
                // Dispatches on the item's action code. Code 3, the version entry, falls to else
                // and does nothing on tap.
                when (meItem.index) {
                    0 -> {
                        startActivity(Intent(this@SettingActivity, BlackListActivity::class.java))
                    }
                    1 -> {
                        BaseDialog(it.context)
                            .setTitleText(R.string.setp_del_ac_title)
                            .setContent(R.string.setp_del_ac_text)
                            .setCancelText(R.string.setp_del_ac_btn_cancel)
                            .setConfirmText(R.string.setp_del_ac_btn_confirm)
                            .setCancelListener {
                                it.dismiss()
                            }.setConfirm {
                                // Passes the user_del string to the view model and dismisses
                                // without waiting for the deletion result.
                                viewModel.delAccount(getString(R.string.user_del))
                                it.dismiss()
                            }.show()
                    }
                    2 -> {
                        BaseDialog(it.context)
                            .setContent(R.string.setp_logout_dscrpt)
                            .setConfirmText(R.string.setp_logout_out)
                            .setTitleText(R.string.setp_logout_title)
                            .setCancelText(R.string.setp_logout_cancel)
                            .setCancelListener {
                                it.dismiss()
                            }.setConfirm {
                                // Runs on CoroutineUtils.appScope rather than a scope owned by
                                // this activity.
                                CoroutineUtils.appScope.launch {
                                    try {
                                        showLoadingDialog()
                                        // coroutineScope suspends until the inner launch finishes
                                        // and rethrows any failure from it, so an exception in
                                        // logout reaches the catch block below.
                                        coroutineScope {
                                            launch {
                                                viewModel.logout()
                                                // 设置状态
                                                localBroadcastManager().sendBroadcast(
                                                    Intent("com.galravex.mars.Logout").apply {
                                                        putExtra(
                                                            "com.galravex.mars.Logout",
                                                            true
                                                        )
                                                    }
                                                )
                                                // Resetting the expire time to 0 happens only on the
                                                // success path. The catch branch still broadcasts
                                                // the logout but skips this step.
                                                ChatUtils.setExpireTime(0L)
                                                it.dismiss()
                                                hideLoadingDialog()
                                            }
                                        }
                                    } catch (exception: Throwable) {
                                        // Even when logout fails, the dialog is dismissed, the
                                        // same logout broadcast is sent and the loading dialog is
                                        // hidden, so the UI never stays blocked.
                                        it.dismiss()
                                        // 设置状态
                                        localBroadcastManager().sendBroadcast(
                                            Intent("com.galravex.mars.Logout").apply {
                                                putExtra(
                                                    "com.galravex.mars.Logout",
                                                    true
                                                )
                                            }
                                        )
                                        hideLoadingDialog()
                                    }
                                }
                            }.show()
                    }
                    4->{
                        // Hands the dialog the current environment flag and shows it under a fixed
                        // fragment tag.
                        DebugSwitchDialog(getNetDebugStatus()).show(supportFragmentManager, "DebugSwitchDialogNet")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    companion object {
        /**
         * 当前请求host
         */
        const val DEBUG_CURRENT_NET_HOST_KEY = "debug_current_net_host_key"
        /**
         * TEST_HOST contains "test" and RELEASE_HOST does not, so getNetDebugStatus returns true
         * for the first and false for the second.
         */
        const val TEST_HOST = "https://test-api.sample-live.example"
        const val RELEASE_HOST = "https://api.sample-live.example"
    }
}
