/*
 * Starts what a signed-in session needs, in one fixed sequence. First come billing setup and the
 * purchase-history check, then the online-status heartbeat, then a local broadcast announcing the
 * session, and last a run of IM model, user model and pay-channel requests. newSession is the only
 * public entry point, and broadcastNewSession is used only by it.
 */
package com.galravex.mars.bis.main.session

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserOnlineStatusManager
import com.galravex.mars.bis.store.PayChannelListModel
import com.galravex.mars.bis.store.billing.InAppBilling
import com.galravex.mars.bis.store.billing.UnCompletedBillingManager
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.utils.LogUtils

object SessionManager {

    /**
     * 新会话
     */
    fun newSession(currentUser: SignInUser) {
        // The same InAppBilling instance is initialised with the application context before it
        // verifies the "inapp" purchase history.
        InAppBilling.getInstance().init(App.application)
        InAppBilling.getInstance().verifyPurchaseHistory("inapp")
        UnCompletedBillingManager.getInstance().start()
        LogUtils.d("SessionManager", "role：" + currentUser.role)
        UserOnlineStatusManager.startSendHeartbeat()
        // The alarm heartbeat: init registers its receiver, start sends the first beat.
        UserOnlineStatusManager.init(App.application)
        UserOnlineStatusManager.start(currentUser)
        broadcastNewSession()
        Model.getInstance().initModel()
        // Each UserModel request is issued once per new session, in this order.
        UserModel.getInstance().autoSignIn()
        UserModel.getInstance().getConsumptionInfo()
        UserModel.getInstance().uploadUserLoginStatus()
        UserModel.getInstance().getCheckAppVersionInfo()
        UserModel.getInstance().getGlobalConfig()
        UserModel.getInstance().getAiConfig()
        UserModel.getInstance().getRightsConfig()
        PayChannelListModel.checkThirdPaySwitch()
    }

    private fun broadcastNewSession() {
        // Only receivers registered with LocalBroadcastManager for this action get the intent. It
        // stays in-process and carries no extras.
        val intent = Intent("com.mars.NEW_SESSION")
        LocalBroadcastManager.getInstance(App.application).sendBroadcast(intent)
    }
}
