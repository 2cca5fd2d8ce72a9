package com.galravex.mars.bis.videocall.enums

/**
 * 呼叫方式
 */
object CallMethod {
    // 视频
    const val VIDEO = 0

    // 音频
    const val AUDIO = 1
}
