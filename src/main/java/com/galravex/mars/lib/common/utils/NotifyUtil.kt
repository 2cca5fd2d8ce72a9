/*
 * Raises call and message alerts either as system notifications on the one high-importance channel
 * that init creates, or as banner views laid over the top of the current activity's content.
 * Banner work runs inside ThreadUtils.runOnMainThread blocks. The two banner fields hold the view
 * on screen, so a new banner replaces the old one and the remove paths can find it. For text
 * messages, TaskStack.currentActivity decides between banner and notification.
 */
package com.galravex.mars.lib.common.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import com.galravex.mars.lib.common.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.app.TaskStack
import com.galravex.mars.lib.common.constants.NotificationConstants
import com.galravex.mars.lib.common.data.CallUserBean
import com.galravex.mars.lib.common.data.TextMessageBean
import com.galravex.mars.lib.common.weight.CommonTextMessageLayout
import com.galravex.mars.lib.common.weight.CommonVideoCallMessageLayout

/**
 * System notifications (incoming call, message while no page is shown) and the in-app banners shown
 * on top of the current page.
 */
class NotifyUtil private constructor() {

    companion object {
        private const val MESSAGE_BANNER_TIME = 3000L
        private val sInstance by lazy { NotifyUtil() }

        @JvmStatic
        fun getInstance(): NotifyUtil = sInstance
    }

    /**
     * Looked up from the application on each use, so no service reference is kept here.
     */
    private val manager: NotificationManager
        get() = App.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var videoChatBanner: View? = null
    private var messageBanner: View? = null
    /**
     * A single Runnable instance, so a pending removal can be found again and cancelled when a
     * newer message arrives.
     */
    private val removeMessageBanner = Runnable { removeBanner(messageBanner); messageBanner = null }

    fun init() {
        // Channels exist only from API 26, and below that NotificationCompat ignores the channel
        // id. Creating a channel that already exists only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    NotificationConstants.TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_ID,
                    NotificationConstants.TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    fun removeNotification(id: Int) {
        manager.cancel(id)
    }

    /**
     * Posts the incoming-call notification (id TiLU_VIDEO_CHAT_NOTIFY_ID) and returns it.
     */
    fun createVideoCallNotification(
        answerIntent: PendingIntent,
        cancelIntent: PendingIntent,
        data: CallUserBean,
        contentIntent: PendingIntent
    ): Notification {
        val context = App.application
        // The content and both actions go through the given PendingIntents. Ongoing keeps the
        // notification from being swiped away, and removeNotification with
        // TiLU_VIDEO_CHAT_NOTIFY_ID takes it down.
        val notification = NotificationCompat.Builder(context, NotificationConstants.TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(data.callerUser?.userName)
            .setContentText(context.getString(R.string.calling_in))
            .setContentIntent(contentIntent)
            .addAction(0, context.getString(R.string.btn_accept), answerIntent)
            .addAction(0, context.getString(R.string.notify_hang_up), cancelIntent)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
        manager.notify(NotificationConstants.TiLU_VIDEO_CHAT_NOTIFY_ID, notification)
        return notification
    }

    /**
     * Shows the incoming-call banner on the current page, if a page is shown.
     */
    fun showVideoChatMessageNotification(
        data: CallUserBean,
        answerListener: View.OnClickListener,
        hangUpListener: View.OnClickListener,
        itemListener: View.OnClickListener
    ) {
        ThreadUtils.runOnMainThread {
            val activity = TaskStack.currentActivity ?: return@runOnMainThread
            // Any earlier call banner comes off first, so at most one call banner is attached.
            removeBanner(videoChatBanner)
            videoChatBanner = CommonVideoCallMessageLayout(activity).apply {
                setData(data)
                addAnswerClickListener(answerListener)
                addHangUpClickListener(hangUpListener)
                addItemClickListener(itemListener)
            }.also { addBanner(activity.findViewById<View>(android.R.id.content) as ViewGroup, it) }
        }
    }

    fun removeVideoChatMessageNotification() {
        ThreadUtils.runOnMainThread {
            removeBanner(videoChatBanner)
            videoChatBanner = null
        }
    }

    /**
     * A text message: a banner on the current page for a few seconds, or a system notification
     * (id MQTT_IM_NOTIFICATION_ID) while no page is shown.
     */
    fun showMessageNotification(bean: TextMessageBean) {
        ThreadUtils.runOnMainThread {
            val activity = TaskStack.currentActivity
            if (activity == null) {
                val context = App.application
                // The message content is itself a JSON string, and its source field becomes the
                // notification text.
                val content = JsonUtils.gsonToBean(bean.content, TextMessageBean.ContentData::class.java)
                // Reuses the call channel and its high importance. Tapping opens the launcher
                // activity, and FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
                val notification = NotificationCompat.Builder(context, NotificationConstants.TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.notify_new_message))
                    .setContentText(content?.source)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context, 0,
                            context.packageManager.getLaunchIntentForPackage(context.packageName),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .setAutoCancel(true)
                    .build()
                // A fixed id, so each new message replaces the previous notification instead of
                // stacking.
                manager.notify(NotificationConstants.MQTT_IM_NOTIFICATION_ID, notification)
                return@runOnMainThread
            }
            // Cancels the removal queued for the previous banner, so the new banner is not taken
            // off early.
            ThreadUtils.removeTask(removeMessageBanner)
            removeBanner(messageBanner)
            messageBanner = CommonTextMessageLayout(activity).apply { setData(bean) }
                .also { addBanner(activity.findViewById<View>(android.R.id.content) as ViewGroup, it) }
            // Example: messages arrive at 0 s and 2 s. The second cancels the first timer, and its
            // own banner leaves at 5 s.
            ThreadUtils.runOnMainThread(removeMessageBanner, MESSAGE_BANNER_TIME)
        }
    }

    private fun addBanner(parent: ViewGroup, banner: View) {
        // android.R.id.content is a FrameLayout, so these params with Gravity.TOP pin the banner
        // to the top at full width. Being added last, the banner draws over the page.
        parent.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
    }

    /**
     * Does nothing for a null banner or one already detached, so callers need not track whether it
     * is still shown.
     */
    private fun removeBanner(banner: View?) {
        (banner?.parent as? ViewGroup)?.removeView(banner)
    }
}
