/*
 * Groups message codes in two levels. MainType gives each top-level type number, and RequestType,
 * ChatType, MissedType and FunctionType give subtypes that each carry the MainType they belong to.
 * Subtype numbers repeat across groups, so a subtype number alone is ambiguous: 1 is both
 * ChatType.TEXT and FunctionType.ADD_FRIEND.
 */
package com.galravex.mars.bis_im.enums

object MarsIMMessageType{
    /**
     * MainType numbers are neither contiguous nor in declared order: 6 comes after 7, and the P2P
     * codes start at 1001.
     */
    enum class MainType(var type: Int, var des: String)
    {
        REQUEST(0, "请求服务器")    ,
        CHAT(1, "聊天")
        , MISSED(3, "丢失")
        , FRIEND(7, "好友相关操作")
        , VIDEO_CALL_END(6, "挂断视频")
        , REPORT(20, "举报")
        , REMOVE_REPORT(40, "移除举报")
        , P2P_CALL_MATCH_VIDEO(1001, "拨打主播匹配消息")
        , P2P_MATCH_END(1002, "点击Next让对方也感知，进行退出操作")
        , P2P_CALL_USER_BUSY(1003, "对方Busy")
        , CHAT_VIDEO_CALL(48, "视频通话")
        , JOIN_CHANNEL_ERROR(8, "加入频道失败")

    }
    //<!--  Main MessageType 为 0-->
    enum class RequestType(var mainType:MainType,var type:Int, var des:String)
    {
        /**
         * RequestType skips 1, going from AVCHAT at 0 to ADD_FRIEND_RANDOM at 2.
         */
        AVCHAT(MainType.REQUEST, 0, "请求服务器 未知")
        , ADD_FRIEND_RANDOM(MainType.REQUEST, 2, "请求服务器 随机添加好友")

    } //<!--  Main MessageType 为 1-->
    /**
     * ChatType uses the consecutive numbers 1 to 4.
     */
    enum class ChatType(var mainType:MainType,var type:Int, var des:String)
    {
        TEXT(MainType.CHAT, 1, "聊天 文本")
        , IMAGE(MainType.CHAT, 2, "聊天 图片")
        , GIFT(MainType.CHAT, 3, "聊天 礼物")
        , VIDEO_DURATION(MainType.CHAT, 4, "聊天 记录双方电话时长")

    } //<!--  Main MessageType 为 3-->
    /**
     * MissedType skips 1 to 3, jumping from VIDEO at 0 to VIDEO_MESSAGE at 4.
     */
    enum class MissedType(var mainType:MainType,var type:Int, var des:String)
    {
        VIDEO(MainType.MISSED, 0, "丢失 视频")
       , VIDEO_MESSAGE(MainType.MISSED, 4, "丢失 视频消息")
        , MATCH_REQUEST(MainType.MISSED, 5, "丢失 匹配请求")

    } //<!--  Main MessageType 为 7-->
    /**
     * Every FunctionType entry points to MainType.FRIEND, whose number is 7.
     */
    enum class FunctionType(var mainType:MainType,var type:Int, var des:String)
    {
        ADD_FRIEND(MainType.FRIEND, 1, "好友相关操作 添加好友请求")
        , AGREE_FRIEND(MainType.FRIEND, 2, "好友相关操作 同意好友消息")
        , REFUSE_FRIEND(MainType.FRIEND, 3, "好友相关操作 拒绝好友消息")
        , DEL_FRIEND(MainType.FRIEND, 4, "好友相关操作 删除好友消息")
    }

}
