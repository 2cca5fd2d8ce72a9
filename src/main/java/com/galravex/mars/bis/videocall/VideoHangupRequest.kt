/*
 * Describes a hang-up record for a matched call: mode, location, peer, room and call length, sent
 * to the /addHangupRecord path.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

class VideoHangupRequest(
    //速配模式
    val matchMode: Int,
    //位置
    val location:Int,
    //对方userId
    val matchedUserId: String,
    //速配房间ID
    val matchRoomId: String,
    //通话时长
    val videoTime:Int
) :
    HttpRequest("/addHangupRecord")
