/*
 * Kept only in source, so it does not exist at runtime; its int constants are 0 for offline, 1 for
 * online and 2 for busy.
 */
package com.galravex.mars.lib.common.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户状态
 *
 * @see UserState#OFFLINE
 * @see UserState#ONLINE
 * @see UserState#BUSY
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserState {
    int OFFLINE = 0;
    int ONLINE = 1;
    int BUSY = 2;
}
