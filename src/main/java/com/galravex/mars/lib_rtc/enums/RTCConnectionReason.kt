/*
 * Lists the reasons a network connection changed, each carrying an integer code and a readable
 * description.
 */
package com.galravex.mars.lib_rtc.enums

/**
 * 网络连接变更的原因
 */
enum class RTCConnectionReason constructor(state:Int,des:String) {
    CONNECTION_CHANGED_JOIN_SUCCESS(1,"成功加入频道"),//1成功加入频道
    CONNECTION_CHANGED_INTERRUPTED(2,"网络连接中断"),//2网络连接中断
    CONNECTION_CHANGED_REJOIN_SUCCESS(15,"重新加入频道成功"),//15重新加入频道成功
    CONNECTION_CHANGED_LOST(16,"SDK 和服务器失去连接");//16SDK 和服务器失去连接

    /**
     * Codes are not contiguous (1, 2, 15, 16), so never derive a code from ordinal.
     */
    public val state: Int;
    public val des: String;
    init {
        this.state = state;
        this.des = des;
    }
}
