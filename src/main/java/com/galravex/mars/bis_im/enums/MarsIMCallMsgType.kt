/*
 * Separates a direct video call (0) from a match (1), each with a Chinese label.
 */
package com.galravex.mars.bis_im.enums

enum class MarsIMCallMsgType(var type:Int,var des:String)
{
    CALL_VIDEO(0, "打电话"),
    MATCH_VIDEO(1, "匹配"),
}
