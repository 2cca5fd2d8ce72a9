package com.galravex.mars.lib.common.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 版本更新状态
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface CheckAppVersionStatus {
    /**不更新*/
    String NO_OP = "NO_OP";
    /**普通更新*/
    String SHOULD_UPGRADE = "SHOULD_UPGRADE";
    /**强制更新*/
    String FORCE_UPGRADE = "FORCE_UPGRADE";
}
