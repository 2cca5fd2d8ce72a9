/*
 * desc is the provider's display name; each code is taken from Thirdpart, so both uses share one
 * number.
 */
package com.galravex.mars.bis.login.data

import com.galravex.mars.lib.common.data.Thirdpart

/**
 * code is the sign-up type sent to the server and the request code of the kit's sign-in activity.
 */
enum class ThirdKitType(val code: Int, val desc: String) {
    GOOGLE(Thirdpart.GOOGLE, "Google"),
    FACEBOOK(Thirdpart.FACEBOOK, "Facebook")
}
