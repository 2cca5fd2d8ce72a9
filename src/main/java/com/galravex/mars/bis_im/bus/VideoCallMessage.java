/*
 * Chat message for an audio or video call record whose send state is replaced by a call status.
 * Its content is either a JSON object with call_state, video_type, media_type and, for accepted
 * calls, keep_time, or a display string. setCallState writes that JSON and the matching fields,
 * analyzeContent reads it back in the content constructor, and isMissedCall searches it as text.
 * The static addVideoCallMessage instead builds a message from the local and remote user ids,
 * fills its content with localized text chosen by getVideoCallContent, and hands it to Model.
 */
package com.galravex.mars.bis_im.bus;

import android.text.TextUtils;
import android.util.Log;

import com.galravex.mars.bis_im.R;
import com.galravex.mars.bis_im.enums.MarsIMMessageType;
import com.galravex.mars.bis_im.model.Model;
import com.galravex.mars.bis_im.utils.ChatUtils;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.resource.StringResourceUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallMessage extends ChatMessage {
    public static final int CALL_ACCEPT = 1;
    public static final int CALL_MISSED = 2;
    @Deprecated
    public static final int CALL_HANGUP = 3;
    public static final int CALL_BE_HANGUP = 4;
    @Deprecated
    public static final int CALL_BE_MISSED = 5;
    public static final int CALL_DENIED = 6;
    public static final int CALL_CANCELED = 7;

    public static final String KEY_CALL_STATE = "call_state";
    /**
     * The getState and setState overrides use this field instead of the base state, so status
     * changes here never reach the base state-change listener.
     */
    private int mState;
    private long mKeepTime;
    private int mVideoType;
    private int mMediaType;
    private static final String KEY_KEEP_TIME = "keep_time";
    private static final String KEY_VIDEO_TYPE = "video_type";
    private static final String KEY_MEDIA_TYPE = "media_type";
    private int type = -1;
    public String TAG = "VideoCallMessage";
    /**
     * 视频通话时长
     */
    public static final String KEY_VIDEO_CALL_KEEP_TIME = "key_video_call_keep_time";
    public static final String KEY_VIDEO_CALL_KEEP_TIME_TEXT = "key_video_call_keep_time_text";

    public VideoCallMessage(String chatId, String sender, String receiver,
                            String messageId, long createTime, int type) {
        super(chatId, sender, receiver, "", messageId, createTime, type);
        this.type = type;
    }

    public VideoCallMessage(String chatId, String sender, String receiver,
                            String content, String messageId, long createTime, int type) {
        super(chatId, sender, receiver, content, messageId, createTime, type);
        this.type = type;
        analyzeContent(content);
    }

    /**
     * video_type and media_type are required; if either is missing, the error is printed and the
     * remaining fields stay 0. keep_time is read only when call_state is CALL_ACCEPT, and a
     * missing call_state reads as 0 through optInt.
     */
    private void analyzeContent(String content) {
        try {
            Log.i(TAG,"analyzeContent "+ content);
            JSONObject json = new JSONObject(content);
            mVideoType = json.getInt(KEY_VIDEO_TYPE);
            mMediaType = json.getInt(KEY_MEDIA_TYPE);
            if (json.optInt(KEY_CALL_STATE) == CALL_ACCEPT) {
                mKeepTime = json.getLong(KEY_KEEP_TIME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * keepTime is stored in the field for every state but written to the JSON only for
     * CALL_ACCEPT, which matches what analyzeContent reads back. For example, state 2 with
     * keepTime 30 gives content holding call_state, video_type and media_type but no keep_time,
     * yet getKeepTime() returns 30.
     */
    public void setCallState(int state, long keepTime, int videoType, int mediaType) {
        Log.i(TAG,"setCallState "+ state + "keeptime = " + keepTime);
        JSONObject json = new JSONObject();
        try {
//      state 1 接通 2 未接通
            json.put(KEY_CALL_STATE, state);
            json.put(KEY_VIDEO_TYPE, videoType);
            json.put(KEY_MEDIA_TYPE, mediaType);
            if (state == CALL_ACCEPT) {

                json.put(KEY_KEEP_TIME, keepTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setContent(json.toString());
        mKeepTime = keepTime;
        mMediaType = mediaType;
        mVideoType = videoType;

    }

    public void setCallState(int state, long keepTime) {
        setCallState(state, keepTime, 2, 0);
    }

    /**
     * A plain substring test for the text "call_state":2 built by getMissCallMatchKeyWord; it
     * matches the compact JSON written by setCallState.
     */
    public boolean isMissedCall() {
        return getContent().contains(getMissCallMatchKeyWord());
    }

    private String mMessage;

    public void cacheMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        mState = state;
    }

    public long getKeepTime() {
        return mKeepTime;
    }


    public int getVideoType() {
        return mVideoType;
    }

    public int getMediaType() {
        return mMediaType;
    }

    @Override
    public int getType() {
        return type;
    }

    public boolean isVideoCall() {
        return true;
    }

    /**
     * 添加音视频呼叫消息
     *
     * @param remoteUserId    对方
     * @param videoCallStatus 呼叫状态 VideoCallStatus
     * @param isSender        是否是呼叫主动方
     */
    public static void addVideoCallMessage(String remoteUserId, int videoCallStatus, int time, boolean isSender) {
        String localUserId = App.buildConfigProvider.getUserId();
        LogUtils.d("VideoCallMessage", "add video call message, localUserId= " + localUserId + "， remoteUserId=" + remoteUserId
                + ", videoCallStatus= " + VideoCallStatus.convertVideoCallStatusToString(videoCallStatus) + ", isSender= " + isSender);
        // Nothing is added when the status is 0 or negative, or when either user id is empty.
        if (videoCallStatus > 0 && !TextUtils.isEmpty(localUserId) && !TextUtils.isEmpty(remoteUserId)) {
            final String chatId = ChatUtils.create1V1ChatId(localUserId, remoteUserId);
            final String messageId = UUID.randomUUID().toString();
            String senderUserId = "";
            String receiverUserId = "";
            // isSender decides direction: the local user is the sender when they placed the call,
            // otherwise the remote user is.
            if (!isSender) {
                //被动接收消息
                senderUserId = remoteUserId;
                receiverUserId = localUserId;
            } else {
                //发出方消息
                senderUserId = localUserId;
                receiverUserId = remoteUserId;
            }
            LogUtils.d("VideoCallMessage", "add video call message start, senderUserId=" + senderUserId + ", chatId" + chatId);
            VideoCallMessage message = new VideoCallMessage(chatId,
                    senderUserId, receiverUserId, messageId,
                    System.currentTimeMillis(),
                    MarsIMMessageType.MainType.CHAT_VIDEO_CALL.getType());
            // The content is the localized text, not call JSON, and setState stores the status in
            // this class's own mState.
            message.setContent(getVideoCallContent(videoCallStatus, time));
            message.setState(videoCallStatus);
            Model.getInstance().addChatMessage(message);
        }
    }

    /**
     * Each status code is matched exactly. Codes 56 and 88 share one text, only 72 uses time, and
     * any unlisted code yields an empty string.
     */
    public static String getVideoCallContent(int videoCallStatus, int time) {

        //已拨打未接通
        if (videoCallStatus == 32) {
            return App.application.getString(R.string.user_video_call_no_response);
        }
        //已被对方拨打未接通
        else if (videoCallStatus == 80) {
            return App.application.getString(R.string.user_video_call_missed_call);
        }
        //拨打失败
        else if (videoCallStatus == 40) {
            return App.application.getString(R.string.user_video_call_failure_dialog);
        }
        //已拨打取消
        else if (videoCallStatus == 48) {
            return App.application.getString(R.string.user_video_call_cancelled_call);
        }
        //已被对方拨拒绝
        else if (videoCallStatus == 56) {
            return App.application.getString(R.string.user_video_call_rejected_call);
        }
        else if (videoCallStatus == 88) {
            return App.application.getString(R.string.user_video_call_rejected_call);
        }
        //对方忙
        else if (videoCallStatus == 64) {
            return App.application.getString(R.string.user_video_call_busy);
        }
        //接通失败
        else if (videoCallStatus == 96) {
            return App.application.getString(R.string.user_video_call_failure_answered);
        }
        //已接通，显示通话时长
        else if (videoCallStatus == 72) {
            return StringResourceUtils.stringFormat(
                    App.application.getString(R.string.user_video_call_success),
                    completeEndTime(time));
        }

        return "";
    }

    /**
     * 视频结束时间转换
     */
    private static String completeEndTime(long time) {
        // time is in seconds. For example, 125 gives minute 2 and second 5, returning "02:05".
        // 3725 is at least 3600, so it gives hour 1, minute 2 and second 5, returning "1:02:05".
        // Minutes wrap at 60, so whole hours are not counted again in the minutes.
        long minute = time / 60 % 60;
        long second = time % 60;
        if (time < 3600) {
            return String.format("%02d:%02d", minute, second);
        } else {
            long hour = time / 3600;
            return String.format("%d:%02d:%02d", hour, minute, second);
        }
    }

    @Override
    public String toString() {
        return "VideoCallMessage{" +
                ", mState=" + mState +
                "super：" + super.toString() +
                '}';
    }

    /**
     * Builds the text "call_state":2 with its quotes, in the form org.json writes with no spaces,
     * for isMissedCall to search.
     */
    public static String getMissCallMatchKeyWord() {
        return "\"" + KEY_CALL_STATE + "\":" + CALL_MISSED;
    }

}
