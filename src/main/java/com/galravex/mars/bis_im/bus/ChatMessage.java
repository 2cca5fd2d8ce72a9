/*
 * Base chat message holding ids, sender, receiver, type and a content string, plus a send state
 * and a read flag that each notify one listener. Subclasses encode their own data into the content
 * string and pass it through this constructor. State and read changes reach their listeners
 * through ThreadUtils.runOnMainThread, so callbacks arrive after the setter call returns. Equality
 * is decided by message id alone.
 */
package com.galravex.mars.bis_im.bus;

import com.galravex.mars.bis_im.enums.MarsIMMessageType;
import com.galravex.mars.lib.common.utils.ThreadUtils;

public class ChatMessage {

    /**
     * These send-state values are held in mState; only MESSAGE_SENT and MESSAGE_SEND_FAILED count
     * as finished in isProcessing.
     */
    public static final int MESSAGE_SENDING = 0;
    public static final int MESSAGE_SENT = 1;
    public static final int MESSAGE_TRANSLATING = 2;
    public static final int MESSAGE_SEND_FAILED = -1;
    public static final int MESSAGE_SEND_JUST_NOW = 3;
    public static final int CONTENT_TYPE_TEXT = MarsIMMessageType.ChatType.TEXT.getType();
    public static final int CONTENT_TYPE_GIFT = MarsIMMessageType.ChatType.GIFT.getType();
    public static final int CONTENT_TYPE_IMAGE = MarsIMMessageType.ChatType.IMAGE.getType();
    public static final int CONTENT_TYPE_VIDEO_REQUEST = 10;
    public static final int CONTENT_TYPE_GUIDE_SEND_GIFT = 11;
    public static final int CONTENT_TYPE_SYSTEM = 16;
    public static final int CONTENT_TYPE_ADD_FRIEND_MATCH = 12;
    public static final int CONTENT_TYPE_SERVER_MESSAGE= 13;
    public static final int CONTENT_TYPE_CUSTOMER_SERVICE_MESSAGE= 14;
    public static final int CONTENT_TYPE_BE_DEL_FRIEND_RELATION_SHIP= 15;

    public static final int CONTENT_TYPE_CANNOT_ANALYZED = -1;
    private int mState = MESSAGE_SENDING;
    private String mMessageId;
    private long mCreateTime;
    private String mSenderId;
    private int mType;
    private String mChatId;
    private String mContent;
    private String mReceiverId;


    /**
     * 添加好友
     */
    public static final int CONTENT_TYPE_ADD_FRIEND = 1000;
    /**
     * 同意添加好友
     */
    public static final int CONTENT_TYPE_AGREE_FRIEND = 1001;

    /**
     * 删除好友
     */
    public static final int CONTENT_TYPE_DEL_FRIEND = 1002;
    /**
     * 拒绝添加好友
     */
    public static final int CONTENT_TYPE_REFUSE_FRIEND = 1003;


    private boolean read = false;

    public OnMessageStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    /**
     * Setting a listener at once posts the current state to it, so a newly attached listener
     * learns the state without waiting for a change. Passing null posts nothing.
     */
    public void setStateChangeListener(OnMessageStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        invokeMessageStateChanged();
    }

    /**
     * 发送状态改变回调
     */
    private OnMessageStateChangeListener stateChangeListener;

    /**
     * Only an actual change notifies, so setting MESSAGE_SENT twice fires one callback.
     */
    public void setState(int state) {
        if (this.mState != state) {
            this.mState = state;
            invokeMessageStateChanged();
        }
    }
    /**
     * The listener is captured now, but the state is read when the main-thread task runs. If the
     * state changes twice before the task runs, both callbacks report the latest state. A task
     * whose captured listener has since been replaced or cleared returns without calling it.
     */
    private  void invokeMessageStateChanged(){
        final OnMessageStateChangeListener listener = stateChangeListener;
        if (listener != null) {
            ThreadUtils.runOnMainThread(() -> {
                //避免无意义的回调：监听器已被替换时不再回调
                if (stateChangeListener != listener) {
                    return;
                }
                listener.onMessageStateChanged(ChatMessage.this, mState);
            });
        }
    }

    public ChatMessage(String chatId, String sender, String receiver, String content,
                       String messageId, long createTime, int type) {
        super();
        this.mMessageId = messageId;
        this.mCreateTime = createTime;
        this.mSenderId = sender;
        this.mType = type;
        this.mChatId = chatId;
        this.mContent = content;
        this.mReceiverId = receiver;
    }

    public String getSender() {
        return mSenderId;
    }


    public String getMessageId() {
        return mMessageId;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public int getType() {
        return mType;
    }

    public String getChatId() {
        return mChatId;
    }

    public String getContent() {
        return mContent;
    }

    public int getState() {
        return mState;
    }

    /**
     * True for MESSAGE_SENDING, MESSAGE_TRANSLATING, MESSAGE_SEND_JUST_NOW and any other value
     * that is not MESSAGE_SENT or MESSAGE_SEND_FAILED.
     */
    public boolean isProcessing() {
        return !(mState == MESSAGE_SENT || mState == MESSAGE_SEND_FAILED);
    }


    public String getReceiver() {
        return mReceiverId;
    }


    /**
     * The read callback fires only on an unread-to-read change; setting true again, or setting
     * false, fires nothing. Setting false resets the flag, so a later true fires again. The
     * listener is checked before posting and again inside the task, since it may be removed in
     * between.
     */
    public void setRead(final boolean read) {
        if (!this.read && read) {
            if (readListener != null) {
                ThreadUtils.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        if (readListener != null) {
                            readListener.onMessageRead(ChatMessage.this);
                        }
                    }
                });
            }
        }
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Two messages are equal only when both ids are non-null and equal. A message with a null id
     * is unequal to everything, itself included, and differences in content or type are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatMessage) {
            ChatMessage msg = (ChatMessage) obj;
            String oldId = getMessageId();
            String newId = msg.getMessageId();
            if (oldId != null && newId != null) {
                if (newId.equals(oldId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnMessageStateChangeListener {
        public void onMessageStateChanged(ChatMessage message, int state);
    }

    public interface OnMessageReadListener {
        public void onMessageRead(ChatMessage message);
    }

    private OnMessageReadListener readListener;

    public void setOnMessageReadListener(OnMessageReadListener readListener) {
        this.readListener = readListener;
    }

    /**
     * Clears whatever read listener is set; the argument is not compared.
     */
    public void removeOnMessageReadListener(OnMessageReadListener readListener) {
        this.readListener = null;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "mState=" + mState +
                ", stateChangeListener=" + stateChangeListener +
                ", mMessageId='" + mMessageId + '\'' +
                ", mCreateTime=" + mCreateTime +
                ", mSenderId='" + mSenderId + '\'' +
                ", mType=" + mType +
                ", mChatId='" + mChatId + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mReceiverId='" + mReceiverId + '\'' +
                ", read=" + read +
                ", readListener=" + readListener +
                '}';
    }
}
