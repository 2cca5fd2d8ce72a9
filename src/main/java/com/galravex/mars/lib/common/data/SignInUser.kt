/*
 * Extends LocalUser with a third-party login id; showInviteCode always returns false.
 */
package com.galravex.mars.lib.common.data

class SignInUser : LocalUser() {

    /**
     * 第三方登录授权id
     */
    var thirdPartId: String? = ""

    fun showInviteCode(): Boolean {
        return false
    }
}
