/*
 * Source-only int codes 1 to 5 for how a call was started; the two flash chat codes differ only in
 * being free or paid.
 */
package com.galravex.mars.bis.videocall.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallModeType {
    int CALL_MODE_GODDESS_WALL = 1;//女神墙
    int CALL_MODE_MATCH_MODE   = 2;//匹配模式
    int CALL_MODE_FRIEND_LIST  = 3;//好友列表
    int CALL_MODE_FLASH_CHAT_FREE_LIMIT  = 4;   //秒拨(限时免费)
    int CALL_MODE_FLASH_CHAT_PAY         = 5;   //秒拨(付费)

}
