/*
 * Source-retained int annotation that limits an environment value to release 0, test 1 or dev 2;
 * lint checks it, and nothing of it exists at runtime.
 */
package com.galravex.mars.lib.common.app;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Environment.RELEASE, Environment.TEST, Environment.DEV})
@Retention(RetentionPolicy.SOURCE)
public @interface Environment {
    int RELEASE = 0;//RELEASE  版本
    int TEST = 1;//TEST 版本
    int DEV = 2;//DEV 版本
}
