/*
 * Source-only int codes; NONE (-1) lies outside the offline, online and busy values 0 to 2.
 */
package com.galravex.mars.bis.videocall.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户在线状态 离线/在线/通话中
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OnlineStatus {
    int NONE = -1;
    int OFFLINE = 0;
    int ONLINE = 1;
    int BUSY = 2;
}
