/*
 * Source-only int constants marking free as 0 and busy as 1.
 */
package com.galravex.mars.bis.videocall.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusyStatus {
    int FREE = 0;//否
    int BUSY = 1;//是
}
