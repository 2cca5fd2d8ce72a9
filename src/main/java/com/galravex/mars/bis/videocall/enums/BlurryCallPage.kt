/*
 * Maps each calling page to three call-location codes from CallLocation: one for a wall call, one
 * for a goddess friend and one for a normal friend. A caller picks the property that matches the
 * call kind, so it needs no branch per page. Being Serializable, a constant can go wherever
 * java.io.Serializable values are accepted.
 */
package com.galravex.mars.bis.videocall.enums

import java.io.Serializable

/**
 * Call locations used per page: wall call, goddess friend and normal friend.
 */
enum class BlurryCallPage(
    val wallCallLocation: Int,
    val friendGoddessLocation: Int,
    val friendNormalLocation: Int
) : Serializable {

    CHAT(
        CallLocation.CHAT_GODDESS_WALL, CallLocation.CHAT_GODDESS_FRIEND, CallLocation.CHAT_FRIEND_NORMAL
    ),
    FLOP(
        CallLocation.FLOP_WALL_CALL, CallLocation.FLOP_GODDESS_FRIEND, CallLocation.FLOP_NORMAL_FRIEND
    ),
    WORLD_TRAVEL(
        CallLocation.WORLD_TRAVEL_WALL_CALL,
        CallLocation.WORLD_TRAVEL_GODDESS_FRIEND,
        CallLocation.WORLD_TRAVEL_NORMAL_FRIEND
    ),
    FACES(
        CallLocation.FACES_WALL_CALL, CallLocation.FACES_GODDESS_FRIEND, CallLocation.FACES_NORMAL_FRIEND
    ),
    LIKE_EACH_OTHER(
        CallLocation.LIKE_EACH_OTHER_GODDESS_FRIEND, CallLocation.LIKE_EACH_OTHER_GODDESS_FRIEND, CallLocation.LIKE_EACH_OTHER_NORMAL_FRIEND
    ),
    PROFILE(
        CallLocation.PROFILE_GODDESS_WALL, CallLocation.PROFILE_GODDESS_FRIEND, CallLocation.PROFILE_NORMAL_FRIEND
    ),
    /**
     * Every call kind from the live-cam history page reports the same location, 40, so the three
     * kinds cannot be told apart by location here.
     */
    LIVECAM_HISTORY(CallLocation.LIVE_CAM_HISTORY, CallLocation.LIVE_CAM_HISTORY, CallLocation.LIVE_CAM_HISTORY)
}
