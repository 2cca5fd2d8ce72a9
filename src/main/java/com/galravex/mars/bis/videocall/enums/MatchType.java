/*
 * Integer codes for the two kinds of match request, held only in source.
 */
package com.galravex.mars.bis.videocall.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchType {

    int SEARCH = 1;
    int SWITCH = 2;

}
