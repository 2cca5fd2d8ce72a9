package com.galravex.mars.bis_im.data.chat

/**
 * 加好友 动作通知
 */
data class MarsIMFriendFunctionMessage(
    var addType: Int,                           //好友动作
    var friendAddWay: Int = 0,                  //好友添加方式
): MainMarsIMFunctionMessage(addType)
