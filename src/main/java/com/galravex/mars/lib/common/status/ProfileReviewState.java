/*
 * A source-only annotation whose int constants mark the default state (-1) or the reviewing state
 * (1).
 */
package com.galravex.mars.lib.common.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 审核状态： 1是审核中
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface ProfileReviewState {
    int DEFAULT = -1;
    int REVIEWING = 1;
}
