/*
 * Text message record with a timestamp, receiver and sender ids, content and a message id.
 * ContentData pairs a source text with its translation; only ContentData implements Serializable.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class TextMessageBean {

    public static final String TAG = "IMMessage";

    public long timeStamp;
    public String receiverIds;
    public String content;
    public String messageId;
    public String senderId;
    public String remoteUserHead;

    public static class ContentData implements Serializable {
        /**
         * source : good
         * translation : 好的
         */
        public String source;
        public String translation;
    }


}
