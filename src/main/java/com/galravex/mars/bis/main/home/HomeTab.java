/*
 * Integer tab ids whose values 0 to 2 are the page positions AppHomePagerAdapter.getItem handles.
 */
package com.galravex.mars.bis.main.home;

public class HomeTab {
    // 普通用户列表
    public static final int TAB_USER_LIST = 0;
    // 直播列表&用户主页
    public static final int TAB_USER_OR_LIVE_MAIN = 1;
    // 消息列表
    public static final int TAB_MESSAGE_LIST = 2;
}
