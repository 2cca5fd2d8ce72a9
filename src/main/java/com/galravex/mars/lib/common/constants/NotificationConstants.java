/*
 * Fixed notification identifiers: a channel id and name for video chat alerts, and notification
 * ids 9500 and 9600. The two ids differ, so these notifications do not replace each other.
 */
package com.galravex.mars.lib.common.constants;

/**
 * describe：This is NotificationConstants Class
 */
public class NotificationConstants {

    public static final String TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_ID = "TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_ID";
    public static final String TiLU_VIDEO_CHAT_NOTIFY_CHANNEL_NAME = "TiLU_VIDEO_CHAT_NOTIFY_NAME";
    public static final int TiLU_VIDEO_CHAT_NOTIFY_ID = 9500;

    public static final int MQTT_IM_NOTIFICATION_ID = 9600;


}
