/*
 * Integer page codes grouped on a source-retained annotation, so the annotation leaves no trace in
 * compiled classes while the constants stay usable as plain Int values.
 */
package com.galravex.mars.bis.frame.provider

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 页面的常量定义
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Page {
    /**
     * All codes are distinct: OTHER is the only negative one, and the rest fill 10 to 43 with no
     * gaps, MATCH_SEARCH taking 43 ahead of the 32 to 42 block listed after it.
     */
    companion object{
        const val HOME = 10
        const val OTHER = -1
        const val ME = 11
        const val CHAT_LIST = 12
        const val HISTORY = 13
        const val FRIEND_LIST = 14
        const val DISCOVER = 15
        const val CHAT = 16
        const val BLOCK_LIST = 17
        const val PROFILE = 18
        const val PRAISE = 19
        const val ID_ADD_FRIEND = 20
        const val VIDEO_CALL_HISTORY = 21
        const val WORLD_TRAVEL = 22
        const val FACES = 23
        const val HELLO_LIST = 24

        const val LIKE_LIST = 25
        const val DEEP_LINK = 26
        const val HOT_VIDEO = 27
        const val GODDESS_WALL = 28
        const val LIKE_EACH_OTHER = 29
        const val GIFT_LIST = 30

        const val LIVE_CAM_HISTORY = 31

        const val MATCH_SEARCH = 43

        //实时摄像、视频
        const val LIVECAM_MATCHING = 32
        const val LIVECAM_MATCHED  = 33
        const val LIVECAM_SEARCH   = 34
        const val VIDEO_DETAIL = 35
        const val PROFILE_GUEST = 36
        const val PROFILE_EDIT = 37
        const val PROFILE_PREVIEW = 38
        const val STORY_VIDEO = 39
        const val ONLINE_STORY = 40
        const val VIDEO_CALL = 41
        const val SPLASH = 42
    }

}
