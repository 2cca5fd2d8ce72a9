/*
 * Supplies the gender sent with user-flow requests; it always returns 0.
 */
@file:JvmName("MainApiKt")

package com.galravex.mars.bis.main.api

internal fun getRequestGender(): Int {
    return 0
}
