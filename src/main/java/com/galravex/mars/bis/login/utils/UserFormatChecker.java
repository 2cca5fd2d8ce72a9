/*
 * Treats any non-empty text as a well-formed user entry; null and empty strings both fail.
 */
package com.galravex.mars.bis.login.utils;

import android.text.TextUtils;

public class UserFormatChecker implements EditTextInputChecker.TextFormatChecker {
    @Override
    public boolean isMatch(String content) {
        return !TextUtils.isEmpty(content);
    }
}
