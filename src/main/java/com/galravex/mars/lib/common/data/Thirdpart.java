/*
 * Source-retained int annotation for the login provider: none 0, phone 1, Facebook 2 and Google 3;
 * lint flags any other value.
 */
package com.galravex.mars.lib.common.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Thirdpart.NONE, Thirdpart.PHONE, Thirdpart.FACEBOOK,Thirdpart.GOOGLE})
@Retention(RetentionPolicy.SOURCE)
public @interface Thirdpart {
    int NONE = 0;
    int PHONE = 1;
    int FACEBOOK = 2;
    int GOOGLE = 3;

}
