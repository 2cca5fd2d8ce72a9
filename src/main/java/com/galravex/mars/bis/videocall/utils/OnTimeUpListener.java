/*
 * Callback that TimeLimit posts to the main thread once its full time has run out.
 */
package com.galravex.mars.bis.videocall.utils;

public interface OnTimeUpListener {
    void onTimeUp();
}
