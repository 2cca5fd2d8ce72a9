package com.galravex.mars.bis.videocall.consts

/* 信用分拦截类型 */
enum class CreditScoreInterceptionType {
    /* 无限制 */
    NONE,

    /* 警戒线 */
    WARNING,

    /* 限制页面 */
    LIMIT,

}
