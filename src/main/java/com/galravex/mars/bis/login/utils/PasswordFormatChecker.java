/*
 * Accepts a password field's text only when Utils.isPassword reports it as valid.
 */
package com.galravex.mars.bis.login.utils;

public class PasswordFormatChecker implements EditTextInputChecker.TextFormatChecker {
    @Override
    public boolean isMatch(String content) {
        return Utils.isPassword(content);
    }
}
