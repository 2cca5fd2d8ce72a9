/*
 * Compile-time route path strings, each a slash-separated group and page, kept in a companion
 * object.
 */
package com.galravex.mars.bis.frame.router

/**
 * 路由路径
 */
class RouterPath {
    companion object{
        const val APP_MAIN = "/main/home"
        const val USER_INFO_PAGE = "/user/userInfo"
        //跳转界面路由
        const val IM_AI_CHAT = "/im/ai_chat"
        const val ROBOT_VIDEO_ACTIVITY = "/video/robot_video_activity"
    }
}
