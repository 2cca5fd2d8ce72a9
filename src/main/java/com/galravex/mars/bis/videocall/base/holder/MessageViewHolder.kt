/*
 * Sets how long a video message stays visible, in milliseconds.
 */
package com.galravex.mars.bis.videocall.base.holder

private const val VIDEO_MESSAGE_SHOW_DURATION = (7 * 1000).toLong()
