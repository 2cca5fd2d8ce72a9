/*
 * Holds top-level constants shared by the login code: default ages, time spans in milliseconds,
 * server status codes and bundle keys. It also has a helper that maps gender text to a gender
 * code.
 */
package com.galravex.mars.bis.login.data

const val DEFAULT_REGISTER_AGE = 20

const val ONE_SECOND = 1000L
/**
 * ONE_SECOND is a Long, so each product below stays a Long and cannot overflow Int.
 */
const val ONE_MINUTE = 60 * ONE_SECOND
const val ONE_HOUR = 60 * ONE_MINUTE
const val ONE_DAY = 24 * ONE_HOUR
/**
 * 365 × 86,400,000 ms = 31,536,000,000 ms. Leap days are ignored.
 */
const val ONE_YEAR = 365 * ONE_DAY

const val googleToke =
    "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"

//http response
const val RESPONSE_STATUS_SIGN_ERROR = 403

//无第三方id
const val EXTRA_THIRDPART_ID = "thirdpartId"

const val DEFAULT_AGE = 18

/**
 * code msg
 */
const val STATE_COMPLETE = 10000

/**
 * STATE_NO_MATCH_USER (10004) and NO_MATCH_USER (10013) are separate codes, so compare each on its
 * own.
 */
const val STATE_NO_MATCH_USER = 10004

const val STATE_TOKEN_ERROR = 10011

const val STATE_BE_MATCHED = 10010
/**
 * 请求结果状态
 */
//邮箱已存在
const val EMAIL_EXIST = 10005

//邮箱不存在
const val EMAIL_NOT_EXIST = 10012

//邮箱的账户不存在
const val EMAIL_ACCOUNT_NOT_EXIST = 10007

//用户未登录
const val NOT_SIGN_IN = 10008

//其他设备登录
const val OTHER_DEVICE_SIGNIN = 10023

//登录信息不正确
const val SIGN_IN_INFO_ERROR = 10006

//年龄过小
const val AGE_TOO_YOUNG = 10025

//用户所在设备限制了账号注册
const val DEVICE_FORBID_ACCOUNT_ALLOW = 10116

//用户限制了当前设备注册账号
const val DEVICE_ALLOW_ACCOUNT_FORBID = 10115

//用户限制了当前设备和当前用户同时注册
const val DEVICE_FORBID_ACCOUNT_FORBID = 10117

//用户已经被冻结
const val FREEZED = 10022

//用户已经评论用户
const val COMMENTED = 10026

//注册账号过多
const val REGISTE_TOO_MUCH = 10027

//充值成功
const val BILLING_RECHARGED = 10034

//充值数据错误
const val BILLING_DATA_ERROR = 10035

//充值验证失败
const val BILLING_VERIFY_FAILED = 10016

//商品不存在
const val PRODUCT_NOT_EXIST = 10030

//去授权
const val WORK_GIRL_AUTH_EMAIL = 10101

//金币不足
const val GOLD_NOT_ENOUGH = 10014

//未有匹配用户
const val NO_MATCH_USER = 10013

//操作目标用户不存在
const val TARGET_USER_NOT_EXIST = 10051

//授权缺失需要用户补全信息
const val NEED_SUPPLY_INFO = 10042



/**
 * bundle key
 */
const val EXTRA_BLURRY_PAGE = "blurryPage"
/**
 * Keys for values passed between screens in a bundle. Sender and receiver must use the same
 * string.
 */
const val EXTRA_PEOPLE = "people"
const val EXTRA_USER_ID = "userId"
const val EXTRA_LIKE_COUNT = "likeCount"



/**
 * 通话
 */
const val EXTRA_CALL_ROOM_ID = "roomId"

const val EXTRA_CHANNEL_NAME = "channelName"

const val EXTRA_REMOTE_USER = "remoteUser"


const val EXTRA_CALL_TYPE = "callType"

const val EXTRA_CALL_METHOD = "callMethod"

/**
 * normal:普通通话回拔
 */
const val EXTRA_CALL_TAG = "callTag"

const val EXTRA_CALL_LOCATION = "callLocation"

const val EXTRA_CALL_PRICE = "callPrice"

//免费时长
const val EXTRA_FLASH_FREE_TIME = "flashFreeTime"

/**
 * 通话结束原因
 */
const val EXTRA_CALL_END_REASON = "callEndReason"

/**
 * 视频广告播放位置
 */
const val EXTRA_VIDEO_LOCATION = "videoLocation"

/**
 * 匹配用户消失动画时间
 */
const val MATCH_USER_LEAVE_SHOW_TIME = 1_000L

/**
 * 页面
 */
const val EXTRA_PAGE = "page"

/**
 * 通话，复拨，接听页面
 */
const val EXTRA_SIGN_IN_USER = "signInUser"

/**
 * 配置provider
 */
val FILE_PROVIDER_AUTHORITIES = "com.galravex.mars.fileprovider"

const val EXTRA_CALL_SILENT = "callSilent"


/**
 * Matches the text exactly, case-sensitive, against Gender.MALE.desc and then Gender.FEMALE.desc,
 * and returns that entry's code. Any other text, including an empty string, gives
 * AccountInfo.NO_GENDER (-1).
 */
fun parse(gender: String): Int {
    return if (gender == Gender.MALE.desc)
        Gender.MALE.code
    else if (gender == Gender.FEMALE.desc)
        Gender.FEMALE.code
    else
        AccountInfo.NO_GENDER
}
