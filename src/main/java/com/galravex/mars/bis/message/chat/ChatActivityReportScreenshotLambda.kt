/*
 * Captures the chat activity on a background thread, then on the UI thread opens a report-reason
 * dialog for the remote user with that screenshot. The dialog's callback sends a report message,
 * switches the screen to its reported state and shows a completion dialog.
 */
package com.galravex.mars.bis.message.chat

import com.galravex.mars.bis.frame.business.EnumReportSource
import com.galravex.mars.bis.frame.business.ReportReasonDialog
import com.galravex.mars.bis.frame.layout.BaseUserCompleteDialog
import com.galravex.mars.bis.frame.utils.ScreenShotView
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.lib.common.app.App

import kotlin.concurrent.thread

internal class ChatActivityReportScreenshotLambda(
    private val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        thread {
            // The capture runs off the main thread, while dialogs must be shown from the UI
            // thread, hence runOnUiThread below.
            val screenshotPath = ScreenShotView().shotActivity(activity)
            activity.runOnUiThread {
                // Nothing is shown when the screenshot path or the view model's remoteUserId is
                // null.
                if (screenshotPath != null) {
                    val remoteUserId = activity.viewModel.remoteUserId
                    if (remoteUserId != null) {
                        ReportReasonDialog(
                            screenshotPath,
                            remoteUserId,
                            EnumReportSource.PERSON.code
                        ) {
                            // The report message is sent only when chatPeopleData and its userId
                            // are non-null. The view update and flag below still run either way.
                            activity.chatPeopleData?.userId?.let {
                                MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendReportMsg(
                                    it, App.buildConfigProvider.userId,
                                    activity.chatPeopleData!!
                                )

                            }
                            activity.setReportView()
                            activity.isReportFriend = true
                            BaseUserCompleteDialog(true) {}.show(
                                activity.supportFragmentManager, "BaseUserCompleteDialog"
                            )
                        }.show(
                            activity.supportFragmentManager, "ReportReasonDialog"
                        )
                    }
                }
            }
        }
    }
}
