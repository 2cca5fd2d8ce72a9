package com.galravex.mars.bis.frame.business

/**
 * 点击举报来源页面
 */
enum class EnumReportSource(var code: String, var desc: String) {
    /**
     * Video cover flow
     * 视屏封面流
     */
    VIDEO("1", "视频"),

    /**
     * in directly report from personal profile
     * 个人主页直接举报
     */
    PERSON("2", "个人页"),

    /**
     * CS Chat report
     * CS会话框
     */
    CHAT("3", "会话框"),
}
