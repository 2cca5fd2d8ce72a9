/*
 * Top-level helpers: ARouter access that initialises the router when needed, an app-wide
 * LocalBroadcastManager, a click listener that ignores repeat taps for a set delay, and an email
 * intent for feedback.
 */
package com.galravex.mars.bis.frame.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galravex.mars.bis.frame.provider.FileServerProvider
import com.galravex.mars.lib.common.app.App

fun router(): ARouter {
    // If getInstance throws, the router is initialised with the file-server provider's context and
    // then fetched again.
    try {
        return ARouter.getInstance()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val fileServer = FileServerProvider.mFileServer
    ARouter.init(fileServer?.context())
    return ARouter.getInstance()
}

fun localBroadcastManager(): LocalBroadcastManager =
    LocalBroadcastManager.getInstance(App.application)

/**
 * 防止重复点击
 */
fun View.setOnSingleClickListener(
    onClick: () -> Unit,
    delayMillis: Long
) {
    val clickListener= object : View.OnClickListener {
        override fun onClick(v: View?) {
            val view = this@setOnSingleClickListener
            // The view stays unclickable while onClick runs and for delayMillis after it; with 500
            // ms, a second tap 200 ms later is ignored.
            view.isClickable = false
            onClick.invoke()
            view.postDelayed({ view.isClickable = true }, delayMillis)
        }
    }
    setOnClickListener(clickListener)
}

/**
 * feedback 问题反馈
 */
fun feedback(context: Context, feedbackTitle: String?, feedbackEmail: String?) {
    try {
        // ACTION_SENDTO with a mailto URI addresses the message to feedbackEmail.
        val email = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", feedbackEmail, null)
        ) // 只有邮件能匹配该Intent
        email.putExtra(Intent.EXTRA_SUBJECT, feedbackTitle)
        // Needed so that a non-activity context can start the mail activity.
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
            email
        )
    } catch (exception: Exception) { // 邮件应用不在手机中
        // If no app can handle the intent, startActivity throws and the exception is only printed.
        exception.printStackTrace()
    }
}
