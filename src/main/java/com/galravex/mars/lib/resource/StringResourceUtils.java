/*
 * Converts every "%@" placeholder to Java's "%s". stringFormat then runs String.format, but only
 * when "%@" occurs; otherwise the arguments are ignored.
 */
package com.galravex.mars.lib.resource;

import android.text.TextUtils;

public class StringResourceUtils {
    private final static String FORMAT_RELEASE = "%@";

    public static String stringFormatRelease(String s) {
        if (!TextUtils.isEmpty(s) && s.contains(FORMAT_RELEASE)) {
            return s.replaceAll(FORMAT_RELEASE, "%s");
        }
        return s;
    }

    public static String stringFormat(String s, Object... args) {
        if (!TextUtils.isEmpty(s) && s.contains(FORMAT_RELEASE)) {
            String sb = s;
            s = sb.replaceAll(FORMAT_RELEASE, "%s");
            // If formatting throws, for example with fewer args than placeholders, the converted
            // but unformatted string is returned.
            try {
                s = String.format(s, args);
            } catch (Exception e) {

            }
        }
        return s;
    }
}
