/*
 * Sends a sign-in request over HTTP and returns the server's reply, parsed as SignInUser, as a
 * Kotlin Flow.
 */
package com.galravex.mars.bis.login.api

import android.text.TextUtils
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.flow.Flow

object LoginApi {

    fun loginUser(login: LoginReq): Flow<SignInUser> {
        if (!TextUtils.isEmpty(login.userName)) {
            login.userName = login.userName

        }
        return KtHttpClient.post().param(login).launchFlow(SignInUser::class.java)
    }

}
