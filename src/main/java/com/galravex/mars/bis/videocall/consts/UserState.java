/*
 * Source-only codes 0 to 2 with the same numbers as OnlineStatus, but with no NONE value.
 */
package com.galravex.mars.bis.videocall.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserState {
    int OFFLINE = 0;
    int ONLINE = 1;
    int BUSY = 2;
}
