/*
 * Forwards the home screen's login state, sign-in and current-user lookups to the UserModel
 * singleton and keeps no copy of them here.
 */
package com.galravex.mars.bis.main.home

import android.app.Application

import com.galravex.mars.bis.frame.business.user.SignInListener
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.lib.common.data.SignInUser

class HomeViewModel(app:Application):BaseViewModel(app) {

    /**
     * As a getter, each read returns UserModel's current mLoggedIn.
     */
    val isLoggedIn: Boolean get() =UserModel.getInstance().mLoggedIn

    fun login(signInUser: SignInUser, event: SignInListener) {
        UserModel.getInstance().login(signInUser, event)
    }

    fun getUser() = UserModel.getInstance().mCurrentUser
}
