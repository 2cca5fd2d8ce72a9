package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.data.User

/**
 * 登录状态改变回调
 */
interface SignInListener {
    /**
     * 登录成功
     */
    fun onSignInComplete(user: SignInUser?, userChanged: Boolean)

    /**
     * 登陆失败
     */
    fun onSignInFailed(user: User?)

}
