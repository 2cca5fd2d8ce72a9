/*
 * Exception thrown when a video call lacks enough parameters to start.
 */
package com.galravex.mars.bis.videocall.base.exception

class VideoCallInfoMissedException: Exception("Cannot make call use params not enough") {
}
