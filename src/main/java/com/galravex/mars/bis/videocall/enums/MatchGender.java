/*
 * Integer codes for which gender a match search targets, kept only in source.
 */
package com.galravex.mars.bis.videocall.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchGender {

    int MATCH_BOTH = 0;
    int MATCH_MALE = 1;
    int MATCH_FEMALE = 2;
    int MATCH_GODDESS = 3;
}
