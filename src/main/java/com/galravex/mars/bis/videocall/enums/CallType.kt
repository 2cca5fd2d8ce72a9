/*
 * Numbers call kinds 1 to 6. Only MATCH_FINISH carries a description: leaving the match room.
 */
package com.galravex.mars.bis.videocall.enums

enum class CallType(var type: Int, var des: String) {
    GODDESS_WALL(1, ""),
    FRIEND_NORMAL(2, ""),
    FRIEND_GODDESS(3, ""),
    FLASH_CHAT(4, ""),
    MATCH_PASSIVE(5, ""),
    MATCH_FINISH(6, "退出匹配房间");
}
