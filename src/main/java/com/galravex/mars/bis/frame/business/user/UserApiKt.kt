/*
 * Supplies the gender used when requesting user lists, and it always returns 0.
 */
@file:JvmName("UserApiKt")

package com.galravex.mars.bis.frame.business.user

/**
 * 请求用户列表时使用的性别
 */
internal fun getRequestGender(): Int {
    return 0
}
