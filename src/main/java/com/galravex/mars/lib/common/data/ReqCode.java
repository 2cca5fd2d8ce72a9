/*
 * Source-retained int annotation listing request codes for the sign-in flows, checked by lint at
 * call sites. Values run from 1000 to 1003 and then from 10004 to 10006, so every code is
 * distinct.
 */
package com.galravex.mars.lib.common.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ReqCode.REQ_GOOGLE_PLUS, ReqCode.REQ_FACEBOOK, ReqCode.REQ_TWITTER,ReqCode.REQ_VK,ReqCode.REQ_PHONE_LOGIN,ReqCode.REQ_GOOGLE_SIGNIN,ReqCode.REQ_FACEBOOK_KIT})
@Retention(RetentionPolicy.SOURCE)
public @interface ReqCode {
    int REQ_GOOGLE_PLUS = 1000;
    int REQ_FACEBOOK = 1001;
    int REQ_TWITTER = 1002;
    int REQ_VK = 1003;
    int REQ_PHONE_LOGIN = 10004;

    int REQ_GOOGLE_SIGNIN = 10005;
    int REQ_FACEBOOK_KIT = 10006;
}
