/*
 * Settings actions forwarded to UserApi: account deletion runs its flow in httpScope without
 * waiting, while logout is a suspend call the caller awaits.
 */
package com.galravex.mars.bis.user.setting

import android.app.Application

import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.ui.BaseViewModel

import kotlinx.coroutines.flow.launchIn

class SettingViewModel(app: Application) : BaseViewModel(app) {

    fun delAccount(desc: String) {
        UserApi
            .deleteUser(desc)
            .launchIn(httpScope)
    }

    suspend fun logout() = UserApi.logout()
}
