package com.galravex.mars.lib.common.status;

/**
 * 视频匹配通知回调
 */
public interface IVideoChatNotificationListener {
    /***
     * @param enabled 是否允许开启通知
     */
    void onVideoChatNotificationChange(boolean enabled);
}
