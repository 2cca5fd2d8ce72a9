@file:JvmName("UserOnlineStatusManagerKt")

package com.galravex.mars.bis.frame.business.user

/** 心跳间隔 10s */
private const val HEARTBEAT_SPACING = 10000

/** 心跳Action */
private const val HEARTBEAT_ACTION = "com.mars.ACTION_GODDESS_HEARTBEAT"

/** 心跳请求码 */
private const val HEARTBEAT_REQUEST_CODE = 10
