/*
 * Field checker whose result is whatever Utils.isEmail returns for the text.
 */
package com.galravex.mars.bis.login.utils

class EmailFormatChecker : EditTextInputChecker.TextFormatChecker {

    override fun isMatch(content: String): Boolean{
        return Utils.isEmail(content)
    }
}
