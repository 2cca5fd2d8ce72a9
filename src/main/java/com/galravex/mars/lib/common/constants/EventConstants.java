/*
 * Names the tracking events the app reports as strings: registration, login, top-up results and
 * clicks, call outcomes, feed exposure and clicks, and smart-match stages.
 */
package com.galravex.mars.lib.common.constants;

/**
 * These fields are static but not final, so they are not compile-time constants: they cannot be
 * used as switch case labels, and any reassignment is seen by every reader.
 */
public class EventConstants {
    public static String USER_REGISTER_ACTION = "USER_REGISTER_ACTION";
    public static String USER_LOGIN_ACTION = "USER_LOGIN_ACTION";//!登录
    /**
     * The constant name says ACTION but the value is USER_PAY_SUCCESS; code that matches on the
     * string must use the value.
     */
    public static String USER_PAY_ACTION = "USER_PAY_SUCCESS";//！充值成功
    public static String USER_PAY_FAILED = "USER_PAY_FAILED";//！充值失败事件
    public static String GOLDEN_COMMODITY_CLICK_ACTION = "GOLDEN_COMMODITY_CLICK_ACTION";//！充值点击
    public static String GOLDEN_COMMODITY_EXPOSURE_ACTION = "GOLDEN_COMMODITY_EXPOSURE_ACTION";//！充值曝光


    public static String USER_ANCHOR_ADD_FRIENDS_ACTION = "USER_ANCHOR_ADD_FRIENDS_ACTION ";//用户主播加好友
    public static String USER_ANCHOR_CALL_FINISH = "USER_ANCHOR_CALL_FINISH ";//用户主播通话结束



    /**
     * Call failure and call success are separate event names, not one event with a result field.
     */
    public static String USER_ANCHOR_CALL_FAILED ="USER_ANCHOR_CALL_FAILED";//!主动视频失败
    public static String USER_ANCHOR_CALL_SUCC ="USER_ANCHOR_CALL_SUCC";//!主动视频成功

    public static String USER_ANCHOR_CALL_EVENT = "USER_ANCHOR_CALL_EVENT";//今日通话


    //主播信息流点击事件打点
    public static String ANCHOR_FEEDS_CLICK_EVENT = "ANCHOR_FEEDS_CLICK_EVENT";
    //主播信息流曝光打点
    public static String ANCHOR_FEEDS_EXPOSURE_EVENT = "ANCHOR_FEEDS_EXPOSURE_EVENT";
    //启动智能匹配打点
    public static String USER_ANCHOR_MATCH_BEGIN = "USER_ANCHOR_MATCH_BEGIN";
    //结束智能匹配打点
    public static String USER_ANCHOR_MATCH_END = "USER_ANCHOR_MATCH_END";
    //匹配接通打点
    public static String USER_ANCHOR_MATCH_SUCC = "USER_ANCHOR_MATCH_SUCC";
    //匹配中断打点
    public static String USER_ANCHOR_MATCH_LEFT = "USER_ANCHOR_MATCH_LEFT";
    //匹配结束打点
    public static String  USER_ANCHOR_MATCH_FINISH = "USER_ANCHOR_MATCH_FINISH";
    //观看匹配打点
    public static String  USER_ANCHOR_MATCH_VIEW = "USER_ANCHOR_MATCH_VIEW";
    //启动信息流进入倒计时开始
    public static String  ANCHOR_FEEDS_ENTER_BEGIN= "ANCHOR_FEEDS_ENTER_BEGIN ";
    //启动信息流进入结束
    public static String  ANCHOR_FEEDS_ENTER_END= "ANCHOR_FEEDS_ENTER_END ";

}
