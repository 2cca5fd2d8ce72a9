/*
 * Tracks one video call: its type, a status code, the remote user id, whether the local user sent
 * the call, and two nested flag holders for the caller side and the callee side. The static
 * converters map type and status codes to Chinese log labels and return "Null" for unknown values.
 * setCallStatus drops an update when DoubleClickUtil.isDoubleClick(1500L) reports true. clear()
 * returns every per-call field to its initial value, so one instance can be reused for the next
 * call.
 */
package com.galravex.mars.bis_im.bus;

import com.galravex.mars.lib.common.utils.DoubleClickUtil;
import com.galravex.mars.lib.common.utils.LogUtils;

/**
 * 视频通话状态：主叫和被叫分别有各自的状态标识
 */
public class VideoCallStatus {

    /**视频通话类型*/
    public static final int VIDEO_CALL_TYPE = 0x10;
    /**
     * Call types sit below the status codes, and every code in this class is a distinct multiple
     * of 8, so a callType value never equals a callStatus value.
     */
    public static final int MATCH_CALL_TYPE = 0x18;

    /**主叫和被叫共有*/
    public static final int ON_SUCCESSFUL_CALL = 0x48;          //接通成功

    /**-----------------------主叫----------------------------------*/
    public static class ActiveCall{
        /**
         * Caller-only outcome codes. With the callee codes and ON_SUCCESSFUL_CALL they fill 0x20
         * to 0x60 in steps of 8, and each must stay unique because convertVideoCallStatusToString
         * switches on them.
         */
        public static final int ON_THE_OTHER_PARTY_DOES_NOT_RESPOND = 0x20;  //对方无响应
        public static final int ON_BUSY_LINE = 0x40;                         //忙线
        public static final int ON_CALL_FAILED = 0x28;                       //呼叫失败
        public static final int ON_CALL_REJECTED = 0x38;                     //呼叫被拒
        public static final int ON_CALL_CANCEL = 0x30;                       //呼叫取消

        /**
         * Per-call caller-side progress flags, read by convertVideoCallReceiverToString and reset
         * by clear().
         */
        public boolean receivedByPeer = false;
        public boolean acceptByPeer = false;
    }

    /**------------------------被叫----------------------------------*/
    public static class PassiveCall{

        public static final int ON_MISSED_CALL = 0x50;                     //错过电话

        public static final int ON_REJECT_CALL = 0x58;                     //拒绝接听

        public static final int ON_FAILED_TO_ANSWER = 0x60;                //接听失败：成功收到呼叫,接听时因为接听时对方同时挂断/网络延迟/点击接听但是呼叫超时被系统挂断；

        public boolean onRemoteInvitationReceived = false;
        public boolean onRemoteInvitationAccepted = false;
    }

    /**
     * Maps a status code to a log label; any value outside the nine constants, including the
     * initial -1, yields "Null".
     */
    public static String convertVideoCallStatusToString(int status){
        switch(status){
            case ActiveCall.ON_THE_OTHER_PARTY_DOES_NOT_RESPOND:
                return "主叫状态-----对方无响应：呼叫对方，对方响应超时被系统挂断；只有主叫会有";
            case ActiveCall.ON_BUSY_LINE:
                return "主叫状态-----忙线：发起呼叫时，对方正在视频通话中；只有主叫有";
            case ActiveCall.ON_CALL_FAILED:
                return "主叫状态-----呼叫失败：自己网络、服务器异常、声网掉线等情况导致的呼叫没有成功发送出去；只有主叫会有";
            case ActiveCall.ON_CALL_REJECTED:
                return "主叫状态-----呼叫被拒：成功发起呼叫，但是被对方拒绝；只有主叫会有";
            case ActiveCall.ON_CALL_CANCEL:
                return "主叫状态-----呼叫取消：成功发起呼叫但是在对方接听或者超时挂断之前发起方取消了呼叫；只有主叫会有   - 被叫方有一个‘对方取消呼叫’的状态最佳，但是就我们应用场景，意义不大";

            case PassiveCall.ON_MISSED_CALL:
                return "被叫状态-----错过电话：收到了电话，但是超时未接听或者对方在接听前将电话挂断, 对方（主叫）将电话挂断；只有被叫会有";
            case PassiveCall.ON_FAILED_TO_ANSWER:
                return "被叫状态-----接听失败：成功收到呼叫，接听时因为接听时对方同时挂断/网络延迟/点击接听但是呼叫超时被系统挂断；只有被叫有；";
            case PassiveCall.ON_REJECT_CALL:
                return "被叫状态-----拒绝呼叫：成功收到呼叫，但是拒绝接听；只有被叫有;";
            case ON_SUCCESSFUL_CALL:
                return "主叫和被叫状态共有------通话成功";

            default:return "Null";
        }
    }

    /**
     * For example, 0x18 returns "视频匹配", while the -1 left by clear() returns "Null".
     */
    public static String convertVideoCallTypeToString(int callType){
        if(callType == VIDEO_CALL_TYPE){
            return "视频呼叫";
        }else if(callType == MATCH_CALL_TYPE){
            return "视频匹配";
        }else{
            return "Null";
        }
    }

    /**
     * Appends one fragment per set flag in a fixed order; with receivedByPeer and acceptByPeer
     * true the result is "主叫----被叫已经接听", and with no flag set it is an empty string.
     */
    public String convertVideoCallReceiverToString(){
        StringBuilder builder = new StringBuilder();
        if(activeCall.receivedByPeer){
            builder.append("主叫----");
        }
        if(activeCall.acceptByPeer){
            builder.append("被叫已经接听");
        }
        if(passiveCall.onRemoteInvitationReceived){
            builder.append("被叫-----");
        }
        if(passiveCall.onRemoteInvitationAccepted){
            builder.append("被叫-接受呼叫邀请成功");
        }
        return builder.toString();
    }

    /**
     * Writes callStatus directly rather than through setCallStatus, so the reset is never dropped
     * by the 1500 ms check.
     */
    public void clear(){
        this.callType = -1;
        this.callStatus = -1;
        this.activeCall.acceptByPeer = false;
        this.activeCall.receivedByPeer = false;
        this.passiveCall.onRemoteInvitationReceived = false;
        this.passiveCall.onRemoteInvitationAccepted = false;
        this.remoteUserId = "";
        this.isSender = false;
    }

    public int callType = -1;
    public int getCallStatus() {
        return callStatus;
    }

    /**
     * When the check reports true, the incoming status is only logged and callStatus keeps its
     * previous value, so callers cannot assume the write took effect.
     */
    public void setCallStatus(int callStatus) {
        if(DoubleClickUtil.isDoubleClick(1500L)){
            LogUtils.d("VideoCallManager","current video call status has been intercept："+convertVideoCallStatusToString(callStatus));
            return;
        }
        this.callStatus = callStatus;
    }

    /**
     * -1 means no status has been set; it is not one of the defined codes.
     */
    private int callStatus = -1;
    public String remoteUserId = "";
    /***当前用户是否为发送方*/
    public boolean isSender = false;
    public ActiveCall activeCall = new ActiveCall();
    public PassiveCall passiveCall = new PassiveCall();
}
