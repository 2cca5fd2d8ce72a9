/*
 * Gathers the integer status codes that login and account responses are compared against. There is
 * one HTTP-style 403 for signature failures and a range of 100xx and 101xx business codes covering
 * tokens, sign-in, registration limits, account bans, balance and billing. Each constant carries a
 * distinct value, so any one code maps to a single name.
 */
package com.galravex.mars.bis.login.api;

/**
 * Several names are close but hold different codes: STATE_NO_MATCH_USER is 10004 while
 * NO_MATCH_USER is 10013, and EMAIL_NOT_EXIST is 10012 while EMAIL_ACCOUNT_NOT_EXIST is 10007. The
 * three DEVICE_* codes 10115 to 10117 are told apart only by their device and account allow/forbid
 * naming, not by their comments.
 */
public class ResponseState {
    /**
     * Its value equals the HTTP Forbidden status instead of falling in the 10000 block used by the
     * business codes below.
     */
    public static final int RESPONSE_STATUS_SIGN_ERROR = 403;

    /**
     * 状态码 10000 完成
     */
    public static final int STATE_COMPLETE = 10000;

    /**
     * 状态码 10004 没有匹配用户
     */
    public static final int STATE_NO_MATCH_USER = 10004;

    /**
     * TOKEN 过期了 用户没有登录
     */
    public static final int STATE_TOKEN_ERROR = 10011;

    /**
     * 使用需要被匹配的用户ID，但是，我们在数据表中找不到相应的数据。
     */
    public static final int STATE_BE_MATCHED = 10010;

    /**
     * email 已被使用
     */
    public static final int EMAIL_EXIST = 10005;

    /**
     * email 不存在
     */
    public static final int EMAIL_NOT_EXIST = 10012;

    /**
     * 登入失败，用户名密码错误
     */
    public static final int SIGN_IN_INFO_ERROR = 10006;

    /**
     * 账号或密码错误
     */
    public static final int EMAIL_ACCOUNT_NOT_EXIST = 10007;

    /**
     * 未登入
     */
    public static final int NOT_SIGN_IN = 10008;

    /**
     * 注册太多次
     */
    public static final int REGISTE_TOO_MUCH = 10027;

    /**
     * 用户还未提供名字与性别
     */
    public static final int NEED_SUPPLY_INFO = 10042;

    /**
     * 一个用户一台手机登录，限制了这台手机上一个账号只可以注册一个账号
     */
    public static final int REGISTER_MULTIPLE_DEVICES = 10044;

    /**
     * 用户账号被禁用
     */
    public static final int DEVICE_FORBID_ACCOUNT_FORBID = 10117;

    /**
     * 用户账号未被禁用
     */
    public static final int DEVICE_FORBID_ACCOUNT_ALLOW = 10116;

    /**
     * 用户账号被禁用
     */
    public static final int DEVICE_ALLOW_ACCOUNT_FORBID = 10115;

    /**
     * 用户无匹配
     */
    public static final int NO_MATCH_USER = 10013;

    /**
     * 邮箱地址未认证
     */
    public static final int WORK_GIRL_AUTH_EMAIL = 10101;

    /**
     * 账户余额不足
     */
    public static final int GOLD_NOT_ENOUGH = 10014;

    /**
     * 用户被冻结
     */
    public static final int FREEZED = 10022;

    /**
     * 其他设备登录
     */
    public static final int OTHER_DEVICE_SIGNIN = 10023;

    /**
     * 年龄太小
     */
    public static final int AGE_TOO_YOUNG = 10025;

    /**
     * 用户无法重复评论
     */
    public static final int COMMENTED = 10026;

    /**
     * 验证记录校验错误
     */
    public static final int BILLING_DATA_ERROR = 10035;

    /**
     * Adjacent in value to BILLING_DATA_ERROR (10035), so the two must be matched separately when
     * checking billing results.
     */
    public static final int BILLING_RECHARGED= 10034;

    /**
     * 目标用户不存在
     */
     public static final int TARGET_USER_NOT_EXIST = 10051;

    /**
     * 产品不存在
     */
    public static final int PRODUCT_NOT_EXIST = 10030;

    /**
     * google pay verify failed
     */
    public static final int BILLING_VERIFY_FAILED = 10016;

}
