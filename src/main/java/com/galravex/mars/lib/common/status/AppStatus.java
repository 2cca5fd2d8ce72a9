/*
 * A source-only annotation whose int constants mark the app as in the foreground (-1) or in the
 * background (1).
 */
package com.galravex.mars.lib.common.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppStatus {
    int ON_FOREGROUND = -1;
    int ON_BACKGROUND = 1;
}
