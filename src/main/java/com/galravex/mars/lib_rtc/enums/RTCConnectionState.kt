/*
 * Lists the network connection states, each carrying an integer code from 1 to 5 and a readable
 * description.
 */
package com.galravex.mars.lib_rtc.enums

/**
 * 网络连接状态
 */
enum class RTCConnectionState constructor(state:Int,des:String) {
    CONNECTION_STATE_DISCONNECTED(1,"网络连接断开"),//1网络连接断开
    CONNECTION_STATE_CONNECTING(2,"建立网络连接中"),//2建立网络连接中
    CONNECTION_STATE_CONNECTED(3,"网络已连接"),//3网络已连接
    CONNECTION_STATE_RECONNECTING(4,"重新建立网络连接中"),//4重新建立网络连接中
    CONNECTION_STATE_FAILED(5,"网络连接失败");//5网络连接失败

    /**
     * Here each code equals ordinal plus one, e.g. CONNECTION_STATE_CONNECTED has ordinal 2 and
     * state 3.
     */
    public val state: Int;
    public val des: String;
    init {
        this.state = state;
        this.des = des;
    }
}
