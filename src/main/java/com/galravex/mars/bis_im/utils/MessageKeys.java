/*
 * Holds the string keys under which message fields are written and read, grouped by channel:
 * real-time messages, peer-to-peer gifts, IM messages, picture and effect messages, push payloads
 * and missed-message records. Sender and receiver must use the same constant for a field, so
 * changing a value breaks parsing of anything sent with the old key.
 */
package com.galravex.mars.bis_im.utils;

/*Message tag definition*/
public class MessageKeys {

    //base info
    public static final String KEY_SENDER = "sender";
    /**
     * Key spellings mix camelCase and snake_case; each must match the other side exactly, so keep
     * them as written rather than normalizing them.
     */
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_MESSAGE_TYPE = "message_type";

    //rtm message tag
    public static final String KEY_MESSAGE_TYPE_VALUE = "message_type_value";
    public static final String KEY_REQUEST_MESSAGE_ID = "request_message_id";
    public static final String KEY_REPLY_REASON = "reason";
    public static final String KEY_REQUEST_ACCEPT = "accept";
    public static final String KEY_DISPLAY = "display";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_MIN_SUPPORT_VERSION = "min_support_version";


    //rtm p2p message tag
    public static final String KEY_GIFT_STAR = "giftStar";
    public static final String KEY_GIFT_ID = "giftId";

    //im message tag
    public static final String KEY_FLAG = "flag";
    public static final String KEY_IM_ID = "imid";
    public static final String KEY_RANDOM = "random";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFERENCE_ID = "conference_id";
    public static final String KEY_ADD_TYPE = "addType";

    //im p2p message tag
    public static final String KEY_IMAGE_URL = "picture_url";
    public static final String KEY_WIDTH = "picture_width";
    public static final String KEY_HEIGHT = "picture_height";
    public static final String KEY_FILTER = "filter";
    public static final String KEY_FILTER_ID = "filter_id";

    public static final String KEY_MAGIC_EMOJI = "magic_emoji";
    public static final String KEY_MAGIC_EMOJI_ID = "magic_emoji_id";
    public static final String KEY_FILTER_MIN_SUPPORT_VERSION  = "filter_min_support_version";
    public static final String KEY_EMOJI_MIN_SUPPORT_VERSION  = "magic_emoji_min_support_version";
    //im p2p push tag
    public static final String KEY_CHAT_ID = "chat_id";
    /**
     * Same string as KEY_CONTENT, so an IM message body and a push body are read from the same
     * field name and the two constants work as the same key.
     */
    public static final String KEY_PUSH_CONTENT = "content";
    public static final String KEY_PUSH_ID = "pushId";
    /**
     * Unlike its neighbours, this is an int value, not a key string; its name marks it as the null
     * marker for a push id.
     */
    public static final int KEY_PUSH_ID_NULL = -1;
    public static final String KEY_PUSH_TYPE = "type";
    public static final String KEY_PUSH_TITLE = "title";
    public static final String KEY_PUSH_URL = "webSite";
    public static final String KEY_PUSH_IMAGE_URL = "preUrl";
    public static final String KEY_PUSH_UUID = "stickerUrl";

    //Missed Message Tag
    public static final String KEY_MISSED_MESSAGE_ID = "missed_message_id";
    public static final String KEY_MISSED_TYPE = "missed_type";

    public static final String KEY_AI_HELPER="elva";
}
