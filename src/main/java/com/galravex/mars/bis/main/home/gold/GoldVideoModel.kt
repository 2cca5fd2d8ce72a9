/*
 * Exposes the current user from UserModel and marks the gold reward as received, first through
 * UserUtils and then through UserApi.
 */
package com.galravex.mars.bis.main.home.gold

import android.app.Application
import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.ui.BaseViewModel
import kotlinx.coroutines.launch

class GoldVideoModel(app: Application) : BaseViewModel(app) {
    val currentUserData = UserModel.instance.currentUser

    /**
     * The UserUtils flag is set at once on the caller's thread, while the UserApi call runs later
     * in httpScope; nothing here undoes the flag if that call fails.
     */
    fun setReceiveOk(){
        UserUtils.setReceiveGoldDialogFlag()
        httpScope.launch {
            UserApi.setReceiveGoldOk()
        }
    }
}
