/*
 * Pairs each AccountInfo gender constant with the matching lowercase Graph text.
 */
package com.galravex.mars.bis.login.data

/**
 * desc is the gender text of the Facebook Graph "me" answer.
 */
enum class Gender(val code: Int, val desc: String) {
    MALE(AccountInfo.MALE, "male"),
    FEMALE(AccountInfo.FEMALE, "female")
}
