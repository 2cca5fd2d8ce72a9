/*
 * Groups standalone helpers for the call screens: waking the screen, status bar layout and height,
 * newline cleanup, a coin icon inside text, timer formatting and hiding the keyboard. The only
 * stored data are two MMKV flags, a per-user call notification switch and a global exit-tip flag.
 * No function depends on another except that shouldShowVideoCallNotification reads the
 * notification switch.
 */
package com.galravex.mars.bis.videocall

import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galravex.mars.bis.frame.layout.VerticalImageSpan
import com.galravex.mars.lib.common.utils.mmkv
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object VideoCallUtils {

    private const val VIDEO_EXIT_POPU_TIPS = "video_exit_popu_tips"

    @JvmStatic
    fun turnOnScreen(pm: PowerManager, tag: String?) {
        // ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on. Releasing right after a 1000
        // ms acquire wakes the screen without keeping it lit.
        val wl = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK
                    or PowerManager.ACQUIRE_CAUSES_WAKEUP, tag
        )
        wl.acquire(1000) //点亮屏幕
        wl.release() //任务结束后释放
    }

    @JvmStatic
    fun isScreenOn(pm: PowerManager): Boolean {
        val isScreenOn = pm.isInteractive //如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        return isScreenOn
    }

    private const val PREF_KEY_PHONE_CALL_NOTIFICATION = "PREF_KEY_PHONE_CALL_NOTIFICATION"

    fun setPhoneCallNotificationState(userId: String, state: Boolean) {
        // The key gets a "_" and the user id appended, so each user has a separate switch.
        mmkv().encode(PREF_KEY_PHONE_CALL_NOTIFICATION + "_" + userId, state)
    }

    @JvmStatic
    fun getPhoneCallNotificationState(userId: String): Boolean {
        // When nothing has been stored for the user, notifications count as on.
        return mmkv().decodeBool(PREF_KEY_PHONE_CALL_NOTIFICATION + "_" + userId, true)
    }

    @JvmStatic
    fun shouldShowVideoCallNotification(meUserId: String): Boolean {
        return getPhoneCallNotificationState(meUserId)
    }

    @JvmStatic
    fun overlayStatusBar(context: Activity) {
        val decorView = context.window.decorView
        // Lets content draw under a visible status bar. Assigning instead of or-ing drops any
        // other visibility flags already set.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
    }

    /**
     * 将输入框中的换行改成空格
     */
    fun replaceEnterWithBlank(text: String?): String? {
        // Each run of newlines becomes one space, so "a\n\nb" turns into "a b".
        return if (text == null) {
            null
        } else Pattern.compile("\n+").matcher(text).replaceAll(" ")

    }

    fun formCoinImageText(context: Context, message: String): SpannableString {
        val spannableString = SpannableString(message)
        replaceTextWithIcon(context, message, spannableString, "#", R.drawable.ic_gold_in_text)
        return spannableString
    }

    private fun replaceTextWithIcon(
        context: Context,
        message: String,
        spannableString: SpannableString?,
        targetText: String,
        iconResId: Int,
    ) {
        // Only the first "#" gets the icon; in "5#, 10#" the second mark stays as text.
        val targetTextIndex = message.indexOf(targetText)
        if (targetTextIndex >= 0) {
            // The span covers exactly the target's characters. formCoinImageText always passes a
            // non-null SpannableString.
            spannableString!!
                .setSpan(
                    VerticalImageSpan(context, iconResId),
                    targetTextIndex, targetTextIndex + targetText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        try {
            // Reads the internal status_bar_height resource id by reflection; if any step fails,
            // the error is printed and 0 is returned.
            val classObject = Class.forName("com.android.internal.R\$dimen")
            val `object` = classObject.newInstance()
            val height = classObject.getField("status_bar_height")[`object`].toString().toInt()
            result = context.resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun setVideoExitPopuTips(state: Boolean) {
        mmkv().encode(VIDEO_EXIT_POPU_TIPS, state)
    }

    fun getVideoExitPopuTips(): Boolean {
        // Returns false until setVideoExitPopuTips stores a value.
        return mmkv().decodeBool(VIDEO_EXIT_POPU_TIPS, false)
    }

    //formatTime
    fun formatTimeNumber(time: Long): String {
        var time = time
        // The input is milliseconds, and hours appear only when above zero. 3,725,000 gives h=1,
        // m=2, s=5, so "01:02:05"; 65,000 gives "01:05".
        val h = (time / (60 * 60 * 1000)).toInt()
        time %= (60 * 60 * 1000)
        val m = (time / (60 * 1000)).toInt()
        time %= (60 * 1000)
        val s = (time / 1000).toInt()
        var timeText = ""
        if (h > 0) {
            timeText += if (h >= 10) h else "0$h"
            timeText += ":"
        }
        timeText += if (m >= 10) m else "0$m"
        timeText += ":"
        timeText += if (s >= 10) s else "0$s"
        return timeText
    }

    fun hideSoftKeyboard(view: View?) {
        // A null view does nothing; flags 0 means hiding has no extra conditions.
        view?.let {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
