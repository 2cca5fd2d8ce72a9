/*
 * Registers the app's three notification channels (messages, incoming calls and local tips) on
 * Android O and later. Each channel has a public flag that starts true below O, because channels
 * do not exist there, and false on O and later. init does the registration on a background thread
 * and sets each flag as it finishes. A private isIniting flag keeps a second init call from
 * starting another thread while one is still running.
 */
package com.galravex.mars.bis.videocall.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.galravex.mars.lib.common.app.Constants

object NotificationChannelManager {
    const val MESSAGE_CHANNEL_ID = "channel_id_notify"
    const val MESSAGE_CHANNEL_NAME = "channel_name_notify"
    /**
     * Starts true before Android O, so code that checks it never waits for a channel that cannot
     * exist there.
     */
    var isMessageNotificationChannelCreated = !Constants.ABOVE_O

    const val INCOMING_CALL_CHANNEL_ID = "notification_channel_id_incoming_call"
    const val INCOMING_CALL_CHANNEL_NAME = "Call Notification"
    var isIncomingCallNotificationChannelCreated =
        !Constants.ABOVE_O

    const val LOCAL_TIPS_CHANNEL_ID = "notification_channel_id_local_tips"
    const val LOCAL_TIPS_CHANNEL_NAME = "notification_channel_name_local_tips"
    var isLocalTipsNotificationChannelCreated =
        !Constants.ABOVE_O

    /**
     * Set before the worker thread starts and cleared at its end. Any init call in between returns
     * at once.
     */
    private var isIniting = false

    fun init(context: Context) {

        if (isIniting) return

        // Once all three flags are true, later init calls do nothing, so it can be called on every
        // start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && (!isIncomingCallNotificationChannelCreated
                    || !isMessageNotificationChannelCreated
                    || !isLocalTipsNotificationChannelCreated)
        ) {
            isIniting = true
            // Channel work runs off the calling thread. Callers must not expect the flags to be
            // set when init returns.
            Thread {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.let {
                    val messageChannel =
                        NotificationChannel(
                            MESSAGE_CHANNEL_ID,
                            MESSAGE_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    // A new channel is created only if none with this id is registered yet. The
                    // flag is set either way, because the channel exists afterwards.
                    if (null == it.getNotificationChannel(MESSAGE_CHANNEL_ID)) {
                        it.createNotificationChannel(messageChannel)
                    }
                    isMessageNotificationChannelCreated = true

                    val incomingCallChannel =
                        NotificationChannel(
                            INCOMING_CALL_CHANNEL_ID,
                            INCOMING_CALL_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH
                        )

                    // Checked the same way as the message channel, so an existing incoming-call
                    // channel is left as it is.
                    if (null == it.getNotificationChannel(INCOMING_CALL_CHANNEL_ID)) {
                        it.createNotificationChannel(incomingCallChannel)
                    }
                    isIncomingCallNotificationChannelCreated = true

                    val localTipsChannel =
                        NotificationChannel(
                            LOCAL_TIPS_CHANNEL_ID,
                            LOCAL_TIPS_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH
                        )

                    if (null == it.getNotificationChannel(LOCAL_TIPS_CHANNEL_ID)) {
                        it.createNotificationChannel(localTipsChannel)

                    }
                    isLocalTipsNotificationChannelCreated = true
                    // Cleared only at the end of the let block, after all three flags are set.
                    isIniting = false
                }

            }.start()
        }

    }
}
