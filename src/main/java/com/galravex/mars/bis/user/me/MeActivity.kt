/*
 * Shows the user's profile screen: a header with avatar, nickname, age, country, id and coin
 * balance, above a fixed menu of settings and document links. onCreate registers observers on
 * UserViewModel's userData and anchorReportData, then calls getUserInfo so loaded data flows into
 * the header views. initItem fills listItem once and attaches ItemAdapter to the RecyclerView.
 * ItemHolder binds each ListItem and dispatches its clicks by the item's itemType code. A true
 * value on CommonLiveDta.switchRole resets the flag and closes the screen.
 */
package com.galravex.mars.bis.user.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.frame.imageloader.MarsImageLoader
import com.galravex.mars.bis.frame.layout.BaseBottomConfirmDialog
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.feedback
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.WebData
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.UserMeActivityBinding
import com.galravex.mars.bis.user.databinding.UserMeItemBinding
import com.galravex.mars.bis.user.edit.EditUserInfoActivity
import com.galravex.mars.bis.user.entity.LanguageSettingData
import com.galravex.mars.bis.user.setting.SettingActivity
import com.galravex.mars.bis.user.ui.AutoTranslateActivity
import com.galravex.mars.bis.user.ui.LanguageSettingActivity
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.livedata.CommonLiveDta
import com.galravex.mars.lib.resource.StringResourceUtils

class MeActivity : BaseActivity<UserMeActivityBinding>(UserMeActivityBinding::inflate) {
    companion object {
        private const val INVITE_REQUEST = 16
        private const val USER_COMPLETE_PROFILE = 32

        /**
         * Router path opened when the coin area is tapped.
         */
        private const val BIG_STORE = "/store/max"

        /**
         * Item type codes stored in ListItem.itemType and matched in ItemHolder's click handler,
         * so each value must stay distinct from the others.
         */
        private const val ITEM_INVITE_CODE = 0
        private const val PRIVACY_POLICY = 2
        private const val TERMS = 3
        private const val FEED_BACK = 4
        private const val APP_LANGUAGE = 5
        private const val APP_TRANSLATION = 6
        /**
         * The debug build flag picks between this address and the next; only the live-store
         * container click uses them.
         */
        const val USER_LIVE_NVG_INCOME_TEST = "https://test-anchor.app.example"
        const val USER_LIVE_NVG_INCOME = "https://anchor.app.example"
    }

    /**
     * Activity-scoped ViewModel, created lazily on first use in onCreate and kept across
     * configuration changes.
     */
    private val userModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    /**
     * Built only when initItem attaches it; it reads listItem for every bind and count query.
     */
    private val itemAdapter by lazy { ItemAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        // Rebuilds the whole header from each emitted user object.
        userModel.userData.observe(this) {
            with(binding) {
                // An empty or null nickname leaves whatever name text is already shown.
                if (!TextUtils.isEmpty(it.nickName)) {
                    name.text = it.nickName
                }
                // Joined with commas and no spaces, e.g. age 25, country Brazil and id 1001 give
                // "25,Brazil,1001"; a null field would print as null.
                userInfo.text = "${it.age},${it.countryName},${it.userId}"
                head.setStrokeColor(UserUtils.getGenderColor(it.gender))
                MarsImageLoader.displayImageNoPlaceHolder(userSmallHead, it.iconUrl)
                coinsValue.text = "${it.coinBalance}"
                // Prefer the locally cached avatar file, otherwise load the remote one with a gender placeholder
                if (it.avatarImg != null && FileUtils.getAvatarFile(it.avatarId, it.avatarImg).exists())
                    Glide.with(this@MeActivity)
                        .load(FileUtils.getAvatarFile(it.avatarId, it.avatarImg))
                        .transition(DrawableTransitionOptions().dontTransition())
                        .into(binding.head)
                else {
                    // Gender 1 gets the male placeholder; every other value gets the female one.
                    val defaultImage =
                        if (it.gender == 1) com.galravex.mars.lib.common.R.mipmap.icon_avatar_male else com.galravex.mars.lib.common.R.mipmap.icon_avatar_female
                    // Reached when avatarImg is null or the cached file is missing; the remote
                    // address is loaded with the gender placeholder options.
                    Glide.with(this@MeActivity)
                        .load(it.avatarImg)
                        .apply(MarsImageLoader.getRequestOptions(defaultImage))
                        .transition(DrawableTransitionOptions().dontTransition())
                        .into(binding.head)
                }

                // Set on every user update, so the live-store entry stays hidden and the coin area
                // shown whatever the data holds.
                binding.clUserLiveMeStoreContainer.visibility = View.GONE
                binding.coinsContainer.visibility = View.VISIBLE
            }
        }

        binding.setting.setOnClickListener {
            startActivity(Intent(this@MeActivity, SettingActivity::class.java))
        }

        // Requests user data; results arrive through the userData observer registered above.
        userModel.getUserInfo()
        binding.headContainer.setOnClickListener {
            startActivity(Intent(this@MeActivity, EditUserInfoActivity::class.java))
        }

        binding.edit.setOnClickListener {
            startActivity(Intent(this@MeActivity, EditUserInfoActivity::class.java))
        }

        binding.coinsContainer.setOnClickListener {
            router().build(BIG_STORE).navigation(this@MeActivity)
        }
        binding.clUserLiveMeStoreContainer.setOnClickListener {
            // Debug builds open the test address, other builds the production one.
            val url =
                if (App.buildConfigProvider.isDebug) USER_LIVE_NVG_INCOME_TEST else USER_LIVE_NVG_INCOME
            WebH5Utils.startWebH5Activity(
                this@MeActivity, WebData().apply {
                    this.url = url
                }
            )
        }

        // The week line is the coin count, a space and the localized suffix, e.g. 350 becomes "350
        // " followed by user_live_week_money.
        userModel.anchorReportData.observe(this) {
            binding.tvUserLiveTodayMoney.text = "${it.todayCoins}"
            binding.tvUserLiveMeIncomeContent.text =
                "${it.weekCoins} ${resources.getText(R.string.user_live_week_money)}"
        }

        initItem()

        // The flag is posted back to false before finishing, so the stored true value does not
        // close this screen again when a later observer receives it.
        CommonLiveDta.switchRole.observe(this) {
            if (it) {
                CommonLiveDta.switchRole.postValue(false)
                finish()
            }
        }
    }

    private fun initItem() {
        // A layout manager is only set at the end of this method, so its presence means the menu
        // is already built; returning early prevents duplicate rows.
        if (binding.rc.layoutManager != null) {
            return
        }
        // Rows appear in insertion order: translation, privacy, terms, language, feedback.
        listItem.add(
            ListItem(
                R.mipmap.translation,
                R.string.message_translate,
                APP_TRANSLATION
            )
        )

        listItem.add(
            ListItem(
                R.mipmap.menu_private,
                R.string.prof_menu_privacy_doc,
                PRIVACY_POLICY
            )
        )
        listItem.add(ListItem(R.mipmap.menu_term, R.string.prof_menu_terms_doc, TERMS))
        listItem.add(
            ListItem(
                R.mipmap.menu_language,
                R.string.prof_menu_app_language,
                APP_LANGUAGE
            )
        )
        listItem.add(ListItem(R.mipmap.menu_feedback, R.string.prof_menu_contact_us, FEED_BACK))
        binding.rc.layoutManager = LinearLayoutManager(this)
        binding.rc.adapter = itemAdapter
        // Refreshes the adapter after the list has been filled.
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * Inner so it can read the activity's listItem; it keeps no data of its own.
     */
    inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                UserMeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.binding(listItem[position])
        }

        override fun getItemCount(): Int {
            return listItem.size
        }

    }

    /**
     * Menu rows filled by initItem and read by ItemAdapter; a row's index in this list is its
     * adapter position.
     */
    val listItem: MutableList<ListItem> = mutableListOf()

    /**
     * Binds a ListItem's icon and title into the row views and sets its click action.
     */
    inner class ItemHolder(var viewHolder: UserMeItemBinding) :
        RecyclerView.ViewHolder(viewHolder.root) {
        fun binding(meItem: ListItem) {
            viewHolder.icon.setImageResource(meItem.icon)
            // The language row parses app_language.json from assets on each bind and formats the
            // matching language name into the title string.
            if (meItem.itemType == APP_LANGUAGE) {
                // Shows the name of the current app language in the item title
                val languages = GsonUtils.fromJson<List<LanguageSettingData>>(
                    ResourceUtils.readAssets2String("app_language.json"),
                    object : TypeToken<List<LanguageSettingData>>() {}.type
                )
                // Stays empty when no asset entry's code equals the current app language, so the
                // row then shows no title.
                var language: String? = ""
                for (data in languages) {
                    // TextUtils.equals treats two nulls as equal and a single null as unequal.
                    if (TextUtils.equals(data.code, App.buildConfigProvider.appLanguage)) {
                        language = StringResourceUtils.stringFormat(
                            this@MeActivity.getString(meItem.name),
                            data.name
                        )
                        break
                    }
                }
                viewHolder.name.text = language
            } else {
                viewHolder.name.setText(meItem.name)
            }
            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows.
            viewHolder.root.setOnClickListener {
                // Any itemType without a branch here does nothing on tap.
                when (meItem.itemType) {
                    APP_TRANSLATION -> {
                        startActivity(
                            Intent(this@MeActivity, AutoTranslateActivity::class.java)
                        )
                    }

                    // The URL comes from the login module's string resources, and isCheckToken is
                    // set false for both document pages.
                    PRIVACY_POLICY -> {
                        WebH5Utils.startWebH5Activity(this@MeActivity, WebData().apply {
                            url = this@MeActivity.resources.getString(com.galravex.mars.bis.login.R.string.url_privacy_policy)
                            title = getString(R.string.prof_menu_privacy_doc)
                            isCheckToken = false
                        })
                    }

                    TERMS -> {
                        WebH5Utils.startWebH5Activity(this@MeActivity, WebData().apply {
                            url = this@MeActivity.resources.getString(com.galravex.mars.bis.login.R.string.url_terms_of_service)
                            title = getString(R.string.prof_menu_terms_doc)
                            isCheckToken = false
                        })
                    }

                    // Only the dialog's confirm action calls feedback, passing the contact title
                    // and email strings; the dialog is shown under the fragment tag "feedback".
                    FEED_BACK -> {
                        BaseBottomConfirmDialog.Builder()
                            .setContent(getString(R.string.prof_menu_contact_us_dscrpt))
                            .setTitleText(getString(R.string.prof_menu_contact_us_title))
                            .setConfirmBtnText(getString(R.string.prof_menu_contact_us_contact))
                            .setCancelBtnText(getString(R.string.prof_menu_contact_us_cancel))
                            .setConfirm {
                                feedback(
                                    this@MeActivity,
                                    getString(com.galravex.mars.bis.user.R.string.prof_menu_contact_us_title),
                                    getString(com.galravex.mars.bis.user.R.string.prof_menu_contact_us_email)
                                )
                            }
                            .build().show(supportFragmentManager, "feedback")
                    }

                    APP_LANGUAGE -> {
                        startActivity(
                            Intent(this@MeActivity, LanguageSettingActivity::class.java)
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds nothing to the base handling; results are passed straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        super.onActivityResult(requestCode, resultCode, data)
    }
}
