/*
 * Defines the integer codes that name which entry point started a call. They sit in the companion
 * of an annotation class, so they read as CallLocation.X, and the annotation itself can mark Int
 * values carrying these codes. Runtime retention keeps the annotation readable by reflection.
 */
package com.galravex.mars.bis.videocall.enums

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 呼叫入口
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CallLocation {

    companion object{
        const val DEFAULT = 0
        const val MATCH_VIDEO = 2

        /**
         * Codes 1 and 3 to 6 are deprecated. The current entry points start at 11, and 7 to 10 are
         * unassigned.
         */
        @Deprecated(message = "old location is unused")
        const val OLD_GODDESS_WALL = 1

        @Deprecated(message = "old location is unused")
        const val OLD_GODDESS_FRIEND_LIST = 3

        @Deprecated(message = "old location is unused")
        const val OLD_GODDESS_RECOMMEND = 4

        @Deprecated(message = "old location is unused")
        const val OLD_FLASH_CHAT_FREE_LIMIT = 5

        @Deprecated(message = "old location is unused")
        const val OLD_FLASH_CHAT_PAY = 6

        const val GODDESS_WALL = 11

        const val CHAT_GODDESS_FRIEND = 12
        const val CHAT_GODDESS_WALL = 13
        const val CHAT_FRIEND_NORMAL = 14
        /**
         * Chat audio call is 43, numbered among the audio codes 41 to 45 rather than beside the
         * other chat codes 12 to 14.
         */
        const val CHAT_AUDIO_CALL = 43

        const val GODDESS_RECOMMEND = 15
        const val FLASH_CHAT_FREE_LIMIT = 16
        const val FLASH_CHAT_PAY = 17
        const val HOT_VIDEO = 18
        const val LIVE_CAM = 19
        const val VIDEO_CHAT_HISTORY = 20
        const val DEEP_LINK_GODDESS_FRIEND = 21
        const val DEEP_LINK_GODDESS_WALL = 22
        const val DEEP_LINK_NORMAL_FRIEND = 23
        const val PROFILE_GODDESS_FRIEND = 24
        const val PROFILE_GODDESS_WALL = 25
        const val PROFILE_NORMAL_FRIEND = 26
        const val DISCOVER_VIDEO_DETAIL = 27
        const val STORY_VIDEO_DETAIL = 28
        const val FACES_WALL_CALL = 29
        const val FACES_GODDESS_FRIEND = 30
        const val FACES_NORMAL_FRIEND = 31
        /**
         * Flop codes break name order: normal friend is 33 and goddess friend is 34. The faces and
         * world-travel groups go wall, goddess, normal.
         */
        const val FLOP_WALL_CALL = 32
        const val FLOP_GODDESS_FRIEND = 34
        const val FLOP_NORMAL_FRIEND = 33

        const val WORLD_TRAVEL_WALL_CALL = 35
        const val WORLD_TRAVEL_GODDESS_FRIEND = 36
        const val WORLD_TRAVEL_NORMAL_FRIEND = 37

        const val LIKE_EACH_OTHER_NORMAL_FRIEND = 38
        const val LIKE_EACH_OTHER_GODDESS_FRIEND = 39
        // For livecam history
        const val LIVE_CAM_HISTORY = 40
        const val MATCH_AUDIO_CALL = 41
        const val MATCH_AUDIO_CHAT = 42
        const val PROFILE_AUDIO_CALL = 44
        const val CALL_HISTORY_AUDIO_CALL = 45
        /**
         * It is negative, so it cannot collide with any other code here, all of which are zero or
         * above.
         */
        const val UNSPECIFIED = -1
    }
}
