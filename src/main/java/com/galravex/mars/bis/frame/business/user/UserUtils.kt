/*
 * Small helpers for user display and for a per-user flag stored in MMKV. The flag key joins the
 * current user id with a fixed suffix, so each logged-in account keeps its own value.
 */
package com.galravex.mars.bis.frame.business.user

import androidx.core.content.ContextCompat
import com.galravex.mars.bis.frame.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.common.utils.mmkv

object UserUtils {


    /**
     * Recomputed on every read, so it follows whichever userId the build config provider holds at
     * that moment.
     */
    private val key: String
        get() = App.buildConfigProvider.userId+"_isShowGold"

    /**
     * Gender 2 selects the female color; every other value, including unknown ones, falls back to
     * the male color.
     */
    fun getGenderColor(gender: Int): Int {
        return ContextCompat.getColor(App.application,
            if (gender == 2) R.color.user_color_female else R.color.user_color_male
        )
    }

    fun getGenderDefaultIcon(gender: Int): Int {
        return R.mipmap.default_profile_photo
    }

    fun isCurrentUser(userId: String): Boolean {
       return UserModel.instance.isCurrentUser(userId)
    }

    //设置显示金币的状态
    fun setReceiveGoldDialogFlag() {
        // Only ever stored as true here; no shown method clears it.
        mmkv().encode(key, true)
    }

    fun isReceiveGoldDialogFlag(): Boolean {

        val key2=key
        LogUtils.d("dialog","key ="+key2)
        // Returns false when no value has been written for this user's key.
        val isReceive=mmkv().decodeBool(key2, false)
        return isReceive
    }

    fun isFriend() {

    }
}
