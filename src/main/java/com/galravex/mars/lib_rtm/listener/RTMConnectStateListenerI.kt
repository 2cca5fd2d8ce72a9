package com.galravex.mars.lib_rtm.listener

//==========================================  登录和网络 ==================================
interface RTMConnectStateListenerI{
    //正在连接
    fun onConnecting(reason:Int)

    //连接成功
    fun onConnected(reason:Int)

    //连接暂停
    fun onReConnecting(reason:Int)

    //连接失败
    fun onDisConnected(reason:Int)

    //停止连接
    fun onStopConnected(reason:Int)

    // token过期
    fun onTokenExpired()

    //token即将过期
    fun onTokenPrivilegeWillExpire()

}
