/*
 * Lists why a remote user left a channel, each with an integer code and a readable description.
 */
package com.galravex.mars.lib_rtc.enums

/**
 * 用户离开频道的原因
 */
enum class RTCUserOfflineReason constructor(state:Int,des:String){
    USER_OFFLINE_QUIT(0,"用户主动离开"),//0：用户主动离开。
    USER_OFFLINE_DROPPED(1,"因过长时间收不到对方数据包，SDK 判定该远端用户超时掉线"),//1：因过长时间收不到对方数据包，超时掉线。
    USER_OFFLINE_BECOME_AUDIENCE(2,"用户的角色从主播切换为观众");//2：用户身份从主播切换为观众

    /**
     * Codes start at 0 and match ordinal here.
     */
    public val state:Int;
    public val des:String;

    init {
        this.state = state;this.des = des;
    }
}
