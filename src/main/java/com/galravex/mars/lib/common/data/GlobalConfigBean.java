/*
 * Global switches and timings for face detection, room-count reporting and retries. The Integer
 * fields stay null when the JSON omits them, while the primitive fields default to 0, or to -1 for
 * the room interval.
 */
package com.galravex.mars.lib.common.data;

public class GlobalConfigBean {


    /**
     * userStatusRefresh : HASH
     */
    public String userStatusRefresh;
    //人脸检测开关
    public boolean faceDetectionSwitch;
    //人脸检测时间间隔
    public long faceDetectionTimeInterval;
    //人脸检测触发次数
    public int faceDetectionTriggerCount;
    //上报房间人数时间间隔
    public int checkRoomPeopleNumTimeInterval = -1;//-1标识不变
    //失败重试次数
    public Integer failRetryCount;
    //失败重试时间间隔
    public long failRetryTimeInterval;
    //双方空闲用户会话次数
    public Integer bothFreeCount;

    public int specialCommodityShowTime;
}
