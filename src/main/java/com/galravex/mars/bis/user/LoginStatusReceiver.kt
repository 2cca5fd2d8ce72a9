/*
 * Routes account broadcasts by their intent action. Logout is the branch that changes state here:
 * it clears the login flag on the shared UserModel instance. Kick-out is received without effect,
 * and any action not listed falls through the when silently.
 */
package com.galravex.mars.bis.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.lib.common.data.SignInUser

object LoginStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or one without an action, gives null here, so no branch runs.
        val action = intent?.action
        if (action != null) {
            when(action) {
                "com.mars.SIGN_IN_COMPLETED" -> {
                    accountLoginCompleted(intent)
                }
                "com.mars.ACCOUNT_INFO_UPDATE" -> {
                    accountInfoUpdate(intent)
                }
                "com.galravex.mars.Logout" -> {
                    val instance = UserModel.instance
                    instance.mLoggedIn = false
                    instance.setLoggedIn(false)
                }
                "com.mars.ACCOUNT_KICK_OUT" -> {
                    // Kick-out is received but not handled
                }
                "com.mars.ACCOUNT_DELETED" -> {
                    accountDeleted(intent)
                }
            }
        }
    }

    /**
     * The safe cast returns null instead of throwing when the extra is missing or holds another
     * type.
     */
    private fun getSignInUser(intent: Intent): SignInUser? =
        intent.getSerializableExtra("signInUser") as? SignInUser

    private fun accountLoginCompleted(intent: Intent?) {
    }

    private fun accountInfoUpdate(intent: Intent?) {
    }

    private fun accountDeleted(intent: Intent?) {
    }
}
