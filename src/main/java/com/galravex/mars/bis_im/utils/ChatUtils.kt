/*
 * Chat helpers for the IM module, kept in one singleton. They build order-independent 1:1 chat ids
 * from two numeric user ids, including chats with negative pseudo-user ids for the system,
 * service, hello, like, ad and hot-video entries. They keep per-user switches, counters and a
 * '#'-joined list of pending server message ids in MMKV, mostly under keys that end with the user
 * id. They also turn ChatMessage subtypes into preview or chat-page text through Android string
 * resources. initPeople must run before createAndAddServerChat, which reads the placeholder People
 * ids. formatDate shares one Calendar and a set of SimpleDateFormat instances, which are not
 * thread-safe, so it should be called from one thread.
 */
package com.galravex.mars.bis_im.utils

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.galravex.mars.bis_im.IMProvider
import com.galravex.mars.bis_im.bus.AddFriendMessage
import com.galravex.mars.bis_im.bus.Chat
import com.galravex.mars.bis_im.bus.ChatGiftMessage
import com.galravex.mars.bis_im.bus.ChatMessage
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.bus.ServerMessage
import com.galravex.mars.bis_im.bus.VideoCallMessage
import com.galravex.mars.bis_im.enums.MarsIMMessageType
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.mmkv
import com.galravex.mars.lib.http.lib.request.GsonObj
import com.galravex.mars.lib.resource.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

object ChatUtils {
    /**
     * 会话ID 系统消息-1，客服-2
     */
    private const val ISOPEN: String = "OPEN"
    private const val PREF_KEY_MESSAGE_NOTIFICATION =
        "PREF_KEY_MESSAGE_NOTIFICATION"
    /**
     * Every pseudo-sender id below is a negative number in string form, because create1V1ChatId
     * parses both sides with toLong.
     */
    private const val SERVER_SENDER_ID: String = "-1"
    private const val SERVER_SENDER_ID_NOTIFICATION: String = "-3"
    private const val PREF_KEY_PHONE_CALL_NOTIFICATION =
        "PREF_KEY_PHONE_CALL_NOTIFICATION"
    private const val SERVER_SENDER_ID_INCOME: String = "-4" // 收益消息

    /**
     * The custom-service sender id. It is the same for every user.
     */
    val HELPER_SERVICE_SENDER_ID: String = "-2"

    // 打招呼消息id-5， 喜欢类型消息id-6， 广告消息id-7， bestme消息id-8， hot video消息id-9
    private const val HELLO_USER_ID: String = "-5"
    private const val LIKE_USER_ID: String = "-6"
    const val AD_USER_ID: String = "-7"
    private const val BEST_ME_USER_ID: String = "-8"
    private const val HOT_VIDEO_USER_ID: String = "-9"

    /**
     * Combined as "pref_not_friend_limit_<userId>_<otherUserId>" by the setter and getter below.
     */
    private const val PREF_KEY_LIMIT_CHAT: String = "pref_not_friend_limit"
    private const val PREF_KEY_HOT_VIDEO_ENTRY_DELETE_TIME: String = "PREF_KEY_HOT_VIDEO_ENTRY_DELETE_TIME"

    private const val CHARTEXPIRETIME: String = "chart_expire_time"


    /**
     * setNotFriendLimitData posts each stored count here. postValue may be called from any thread;
     * if several posts land before the main thread runs, observers see only the last one.
     */
    val limitChatData: MutableLiveData<Data> = MutableLiveData()

    /**
     * Carries the other user's id and the count that was just stored for that user.
     */
    class Data(var otherId: String, var num: Int) : GsonObj

    /**
     * 聊天历史中标识添加好友消息的键名
     */

    private const val PREF_CHAT_HISTORY_ADD_FRIEND = "pref_chat_history_friend"

    /**
     * Suffixed with "_" and the user id; a null user id becomes the literal text "null" in the
     * key.
     */
    private const val PREF_ENABLE_TEXT_TRANSLATION = "pref_enable_text_translation"

    /**
     * A single global key, not per user; this object only writes it.
     */
    private const val PREF_CURRENT_SPEECH_LANG = "pref_current_speech_lang"

    /**
     * 视频翻译开关
     */
    private const val PREF_KEY_VIDEO_TRANSLATE_SWITCH = "video_translate_switch"

    /**
     * 文字翻译开关
     */
    private const val PREF_KEY_TEXT_TRANSLATE_SWITCH = "text_translate_switch"

    /**
     * Example: with the current user "1001", create1V1ChatId("1001", "-2") gives "2|-2|1001".
     */
    @JvmStatic
    fun getCustomServiceChatId(): String {
        return create1V1ChatId(IMProvider.getMeUserId(), HELPER_SERVICE_SENDER_ID)
    }

    const val CHAT_HISTORY_MESSAGE_LIMIT = 20
    const val MAX_IMAGE_SIZE = 1280
    /**
     * FILE_PREFIX is the URI scheme prefix for local files.
     */
    const val FILE_PREFIX: String = "file://"

    /**
     * These placeholders start empty. initPeople gives each one only an id and relationship 1, so
     * isFriend is true for all of them.
     */
    private val serverPeople: People = People()
    private val serverNotificationPeople: People = People()
    private val serverIncomePeople: People = People()
    private val customerServicePeople: People = People()
    private val helloMessagePeople = People()
    var likeMsgPeople: People = People()
    var hotVideoPeople: People = People()
    var adPeople: People = People()
    /**
     * Nullable, but initPeople dereferences it with !!, so setting it to null before initPeople
     * runs makes that call throw.
     */
    var bestMePeople: People? = People()

    @JvmStatic
    fun initPeople() {
        serverPeople.setRelationship(1)
        serverPeople.setUserId(SERVER_SENDER_ID)

        serverNotificationPeople.setRelationship(1)
        serverNotificationPeople.setUserId(SERVER_SENDER_ID_NOTIFICATION)

        serverIncomePeople.setRelationship(1)
        serverIncomePeople.setUserId(SERVER_SENDER_ID_INCOME)

        customerServicePeople.setRelationship(1)
        customerServicePeople.setUserId(HELPER_SERVICE_SENDER_ID)

        helloMessagePeople.setRelationship(1)
        helloMessagePeople.setUserId(HELLO_USER_ID)

        hotVideoPeople.setUserId(HOT_VIDEO_USER_ID)
        hotVideoPeople.setRelationship(1)

        bestMePeople!!.setUserId(BEST_ME_USER_ID)
        bestMePeople!!.setRelationship(1)

        adPeople.setUserId(AD_USER_ID)
        adPeople.setRelationship(1)

        likeMsgPeople.setRelationship(1)
        likeMsgPeople.setUserId(LIKE_USER_ID)
    }


    /**
     * Gives the same result as isCustomServiceMessage's id check, because getServiceChatId also
     * pairs the current user with "-2".
     */
    @JvmStatic
    fun isExternalChat(chat: Chat): Boolean {
        return getServiceChatId() == chat.chatId
    }

    @JvmStatic
    fun getServiceChatId(): String {
        return create1V1ChatId(IMProvider.getMeUserId(), "-2")
    }

    @JvmStatic
    fun isSender(message: ChatMessage): Boolean {
        return message.getSender() == IMProvider.getMeUserId()
    }

    /**
     * If the current user sent the message, the receiver is the remote side; otherwise the sender
     * is. The chosen side must not be null, or !! throws.
     */
    @JvmStatic
    fun getRemoteUserId(message: ChatMessage): String {
        return if (IMProvider.getMeUserId() == message.getSender()) message.getReceiver()!! else message.getSender()!!
    }

    /**
     * Relationship 0 or 1 counts as a friend; any other value, including the 1 given to the
     * placeholders, is checked the same way.
     */
    @JvmStatic
    fun isFriend(people: People): Boolean {
        return people.getRelationship() == 0 || people.getRelationship() == 1
    }

    /**
     * When logged out, returns false without reading storage. Otherwise it does a linear search of
     * the stored pending ids.
     */
    @JvmStatic
    fun isNotifiedServerMessage(messageId: String): Boolean {
        if (!IMProvider.isLogin()) {
            return false
        }
        return getPendingServerMessages(IMProvider.getMeUserId()).contains(messageId)
    }

    @JvmStatic
    fun isCustomServiceMessage(chatMessage: ChatMessage): Boolean {
        return getCustomServiceChatId() == chatMessage.getChatId()
    }

    /**
     * The flag defaults to true when it was never written, so a logged-in user gets notifications
     * until setMessageNotificationState(false). When logged out, the result is always false.
     */
    @JvmStatic
    fun shouldShowMessageNotification(): Boolean {
        return IMProvider.isLogin() && getMessageNotificationState(IMProvider.getMeUserId())
    }

    /**
     * Unlike the message variant, there is no login check; it reads the flag for whatever
     * getMeUserId returns, defaulting to true.
     */
    @JvmStatic
    fun shouldShowVideoCallNotification(): Boolean {
        return getPhoneCallNotificationState(IMProvider.getMeUserId())
    }

    fun setPhoneCallNotificationState(userId: String, state: Boolean) {
        // Builds the same "PREF_KEY_PHONE_CALL_NOTIFICATION_<userId>" key that the getter reads.
        mmkv().encode("$PREF_KEY_PHONE_CALL_NOTIFICATION${"_$userId"}", state)
    }

    fun getPhoneCallNotificationState(userId: String): Boolean {
        return mmkv().decodeBool(
            PREF_KEY_PHONE_CALL_NOTIFICATION + "_" + userId,
            true
        )
    }

    fun setMessageNotificationState(userId: String, state: Boolean) {
        mmkv().encode(PREF_KEY_MESSAGE_NOTIFICATION + "_" + userId, state)
    }

    fun getMessageNotificationState(userId: String): Boolean {
        return mmkv().decodeBool(PREF_KEY_MESSAGE_NOTIFICATION + "_" + userId, true)
    }

    /**
     * Adds no separator. PREF_KEY_PENDING_SERVER_MESSAGES already ends in "_", which gives
     * "pending_server_messages_<userId>".
     */
    private fun getKey(prefKey: String, userId: String?): String {
        return prefKey + userId
    }

    /**
     * A missing key reads as "", which the pending-message code treats as an empty list.
     */
    private fun getString(prefKey: String, userId: String?): String {
        return mmkv().decodeString(getKey(prefKey, userId)) ?: ""
    }


    private const val PREF_KEY_PENDING_SERVER_MESSAGES = "pending_server_messages_"
    private const val PENDING_SERVER_MESSAGE_SPLIT = "#"

    /**
     * Appends ids to the user's stored '#'-joined list. Example: stored "a#b" plus ["c", "d"]
     * becomes "a#b#c#d". Duplicates are kept on write and dropped on read. messageIds must not be
     * empty: with no ids the end index is -1 and substring throws.
     */
    fun addPendingServerMessages(userId: String?, messageIds: Array<String>) {
        val stringBuilder = StringBuilder()

        for (streamFlag in messageIds) {
            stringBuilder.append(streamFlag).append(PENDING_SERVER_MESSAGE_SPLIT)
        }

        // Drops the trailing '#' that the loop leaves after the last id.
        val addedMessagesStr =
            stringBuilder.substring(0, stringBuilder.length - 1 /* remove the last '#' */)

        val pendingMessagesStr =
            getString(PREF_KEY_PENDING_SERVER_MESSAGES, userId)
        // With nothing stored yet, the new ids are saved alone so the string never starts with
        // '#'.
        if (TextUtils.isEmpty(pendingMessagesStr)) {
            setString(PREF_KEY_PENDING_SERVER_MESSAGES, userId, addedMessagesStr)
        } else {
            val joinedPendingMessagesStr =
                "$pendingMessagesStr$PENDING_SERVER_MESSAGE_SPLIT$addedMessagesStr"
            setString(PREF_KEY_PENDING_SERVER_MESSAGES, userId, joinedPendingMessagesStr)
        }
    }

    private fun setString(prefKey: String, userId: String?, value: String) {
        mmkv().encode(getKey(prefKey, userId), value)
    }

    /**
     * Splits the stored string on '#', which has no special meaning as a regex, and keeps each
     * id's first occurrence in order. Example: "a#b#a" gives [a, b]. The list is built fresh on
     * every call, so changing it does not change storage.
     */
    fun getPendingServerMessages(userId: String?): MutableList<String> {
        val pendingMessagesStr =
            getString(PREF_KEY_PENDING_SERVER_MESSAGES, userId)


        val pendingMessages: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(pendingMessagesStr)) {
            val splitMessage = pendingMessagesStr.split(PENDING_SERVER_MESSAGE_SPLIT.toRegex())
                .toTypedArray()


            for (streamFlag in splitMessage) {
                if (!pendingMessages.contains(streamFlag)) {
                    pendingMessages.add(streamFlag)
                }
            }
        }

        return pendingMessages
    }

    /**
     * Adds the matching placeholder as member, and copies its name and icon, according to Chat's
     * own server, notification or income check. An id matching none of them yields a chat with no
     * member. Every result is marked with isAllMessageLoaded = true.
     */
    @JvmStatic
    fun createAndAddServerChat(chatId: String): Chat {
        val chat = Chat(chatId)

        if (chat.isServerChat()) {
            chat.addMember(serverPeople.getUserId()!!)
            chat.chatName = serverPeople.getNickName()
            chat.iconUrl = serverPeople.getIconUrl()
        } else if (chat.isServerNotificationChat()) {
            chat.addMember(serverNotificationPeople.getUserId()!!)
            chat.chatName = serverNotificationPeople.getNickName()
            chat.iconUrl = serverNotificationPeople.getIconUrl()
        } else if (chat.isServerIncomeChat()) {
            chat.addMember(serverIncomePeople.getUserId()!!)
            chat.chatName = serverIncomePeople.getNickName()
            chat.iconUrl = serverIncomePeople.getIconUrl()
        }

        chat.isAllMessageLoaded = true
        return chat
    }

    /**
     * Compares the raw id "-1" with chatId, not the "2|min|max" form that create1V1ChatId
     * produces.
     */
    @JvmStatic
    fun isServerMessage(chatId: String): Boolean {
        return SERVER_SENDER_ID == chatId
    }

    @JvmStatic
    fun isIncomeMsg(chatId: String): Boolean {
        return SERVER_SENDER_ID_INCOME == chatId
    }

    // 构造一条已读的客服消息
    @JvmStatic
    fun createReadCustomServiceMsg(): ChatMessage {
        // Fixed text "test", a random UUID, the current time and the TEXT type; it is then flagged
        // read with state 1.
        val chatMessage: ChatMessage = ChatTextMessage(
            getCustomServiceChatId(),
            IMProvider.getMeUserId(),
            HELPER_SERVICE_SENDER_ID,
            "test",
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            MarsIMMessageType.ChatType.TEXT.type
        )
        chatMessage.setRead(true)
        chatMessage.setState(1)

        return chatMessage
    }

    /**
     * Returns 0 when nothing has been saved for this user.
     */
    fun readHotVideoEntryDeleteTime(userId: String): Long {
        return mmkv().decodeLong(PREF_KEY_HOT_VIDEO_ENTRY_DELETE_TIME + "_" + userId, 0)
    }

    @JvmStatic
    fun saveHotVideoEntryDeleteTime(userId: String, time: Long) {
        mmkv().encode(PREF_KEY_HOT_VIDEO_ENTRY_DELETE_TIME + "_" + userId, time)
    }

    /**
     * Sorts the two numeric ids so both participants derive the same id. Example: ("1001", "-2")
     * and ("-2", "1001") both give "2|-2|1001". A non-numeric id throws NumberFormatException.
     */
    @JvmStatic
    fun create1V1ChatId(local: String, remote: String): String {
        val localId = local.toLong()
        val remoteId = remote.toLong()
        return "2|" + localId.coerceAtMost(remoteId) + "|" + localId.coerceAtLeast(
            remoteId
        )
    }

    /**
     * Recomputed on every read, so it follows the user who is currently logged in.
     */
    @JvmStatic
    val likeChatId: String
        get() = create1V1ChatId(IMProvider.getMeUserId(), LIKE_USER_ID)

    @JvmStatic
    val helloChatId: String
        get() = create1V1ChatId(IMProvider.getMeUserId(), HELLO_USER_ID)

    @JvmStatic
    fun getHotVideoChatId(): String {
        return create1V1ChatId(IMProvider.getMeUserId(), HOT_VIDEO_USER_ID)
    }

    /**
     * Builds an in-memory chat whose only member is the hello pseudo-user and whose unread count
     * is num; nothing is stored.
     */
    fun crateHelloMessage(num: Int): Chat {
        val chat = Chat(helloChatId)

        chat.addMember(HELLO_USER_ID)
        chat.unReadMessageCount = num
        return chat
    }

    /**
     * Writes the count first and then posts it. Example key: user "1001" and other "2002" give
     * "pref_not_friend_limit_1001_2002".
     */
    @JvmStatic
    fun setNotFriendLimitData(userId: String, otherUserId: String, count: Int) {
        mmkv().encode(
            String.format(
                PREF_KEY_LIMIT_CHAT + "_%s_%s",
                userId,
                otherUserId
            ), count
        )
        limitChatData.postValue(Data(otherUserId, count))
    }

    /**
     * Returns 0 when no count has been stored for this pair.
     */
    fun getNotFriendLimitData(userId: String, otherUserId: String): Int {
        return mmkv().decodeInt(
            String.format(
                PREF_KEY_LIMIT_CHAT + "_%s_%s",
                userId,
                otherUserId
            ), 0
        )
    }

    /**
     * 是否需要翻译文字消息（默认是需要）
     */
    @JvmStatic
    fun getEnableTextTranslate(userId: String?): Boolean {
        // Defaults to true when the user never chose.
        return mmkv().decodeBool(
            getUserEnableTextTranslateKey(userId), true
        )
    }

    private fun getUserEnableTextTranslateKey(userId: String?): String {
        return PREF_ENABLE_TEXT_TRANSLATION + "_" + userId
    }

    /**
     * True only when the stored global string equals "OPEN"; a missing value reads as "" and gives
     * false.
     */
    @JvmStatic
    val textTranslateSwitch: Boolean
        /**
         * 文字翻译开关
         * 是否开启： true是开启，false是关闭
         */
        get() = mmkv().decodeString(PREF_KEY_TEXT_TRANSLATE_SWITCH, "") == ISOPEN

    /**
     * True only when someone is logged in and userId is that user.
     */
    @JvmStatic
    fun needUpdate(userId: String?): Boolean {
        if (IMProvider.isLogin()) {
            return IMProvider.getMeUserId() == userId
        } else {
            return false
        }
    }

    /**
     * The key is the caller's key followed by the suffix; the default is false.
     */
    @JvmStatic
    fun getHistoryChatAddFriend(key: String): Boolean {
        return mmkv().decodeBool(
            key + PREF_CHAT_HISTORY_ADD_FRIEND,
            false
        )
    }

    @JvmStatic
    fun setHistoryChatAddFriend(key: String, flag: Boolean) {
        mmkv().encode(
            key + PREF_CHAT_HISTORY_ADD_FRIEND,
            flag
        )
    }

    @JvmStatic
    fun setEnableTextTranslate(userId: String?, enable: Boolean) {
        mmkv().encode(getUserEnableTextTranslateKey(userId), enable)
    }

    @JvmStatic
    fun setCurrentSpeechLang(languageCode: String?) {
        mmkv().encode(PREF_CURRENT_SPEECH_LANG, languageCode)
    }

    /**
     * A single global key; returns 0 until setExpireTime writes it.
     */
    fun getExpireTime(): Long {
        return mmkv().decodeLong(CHARTEXPIRETIME, 0L)
    }

    fun setExpireTime(time: Long) {
        mmkv().encode(CHARTEXPIRETIME, time)
    }

    /**
     * Formats a duration in milliseconds as [HH:]MM:SS with two-digit fields, and omits hours when
     * they are zero. Example: 3,725,000 gives hour 1, minute 2, second 5, so "01:02:05"; 65,000
     * gives "01:05".
     */
    fun formatTime2(time: Long): String {
        val hour = (time / (1000 * 60 * 60)).toInt()
        // The remainder within the current hour is divided into whole minutes; seconds are taken
        // the same way from the remainder within the minute.
        val minute = (time % (1000 * 60 * 60)).toInt() / (1000 * 60)
        val second = (time % (1000 * 60)).toInt() / 1000

        var str = ""
        if (hour > 0) {
            if (hour >= 10) {
                str += hour
            } else {
                str += "0" + hour
            }
            str += ":"
        }

        if (minute >= 10) {
            str += minute
        } else {
            str += "0" + minute
        }
        str += ":"
        if (second >= 10) {
            str += second
        } else {
            str += "0" + second
        }
        return str
    }


    /**
     * Uses the default time zone, so day boundaries follow the device setting.
     */
    private val sCalender = Calendar.getInstance()

    private val sFormatNearDay = SimpleDateFormat("HH:mm", Locale.US)
    private val sFormatInOneYear = SimpleDateFormat("MM-dd HH:mm", Locale.US)
    private val sFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /**
     * Chooses the format by comparing the year and day-of-year of the timestamp with now. Same day
     * gives "HH:mm"; the previous day gives the yesterday string plus time. An earlier day gives
     * "MM-dd HH:mm", and an earlier year gives the full date. Example: a Dec 31 message seen on
     * Jan 1 has an earlier year, so it shows the full date, not "yesterday". A later day or year
     * shows the from_future string.
     */
    fun formatDate(context: Context, timeMillis: Long): String {
        val date = Date(timeMillis)
        var dateStr = ""
        sCalender.setTimeInMillis(timeMillis)
        val year = sCalender.get(Calendar.YEAR)
        val day = sCalender.get(Calendar.DAY_OF_YEAR)

        sCalender.setTimeInMillis(System.currentTimeMillis())
        val currentYear = sCalender.get(Calendar.YEAR)
        val currentDay = sCalender.get(Calendar.DAY_OF_YEAR)
        if (year == currentYear) {
            if (day == currentDay) {
                // 今天
                dateStr = sFormatNearDay.format(date)
            } else if (currentDay - day == 1) {
                // 昨天
                dateStr = context.getString(R.string.yestoday) + " " + sFormatNearDay.format(date)
            } else if (day > currentDay) {
                dateStr = context.getString(R.string.from_future)
            } else {
                dateStr = sFormatInOneYear.format(date)
            }
        } else if (year < currentYear) {
            // 前几年的
            dateStr = sFormatFull.format(date)
        } else {
            dateStr = context.getString(R.string.from_future)
        }

        return dateStr
    }

    /**
     * Builds preview text for a message from its type code and returns "" when
     * Model.isMessageLegitimate rejects it. Text messages show their translation field, whereas
     * the chat page uses source.
     */
    @JvmStatic
    fun buildMessageAttentionInfo(context: Context, chatMessage: ChatMessage): String {
        val instance = Model.getInstance()
        var message: String? = ""
        if (Model.isMessageLegitimate(chatMessage)) {
            if (chatMessage.type == 10) {
                message = getVideoCallMessage(context, chatMessage as VideoCallMessage)
            } else if (chatMessage.type == 1000) {
                // If there is no current user, the preview for this type stays "".
                val currentUser = instance.getCurrentUser()
                if (currentUser != null) {
                    val remoteId = if (currentUser.getUserId() == chatMessage.getSender())
                        chatMessage.getReceiver() else chatMessage.getSender()
                    // A remote user not found by queryPeople gives an empty nickname in the
                    // resource string.
                    val remoteUser = instance.queryPeople(remoteId)
                    var remoteNickname = ""
                    if (remoteUser != null) {
                        remoteNickname = remoteUser.getNickName() ?: ""
                    }

                    message = getAddFriendMessage(
                        context,
                        currentUser.getUserId(),
                        remoteNickname,
                        chatMessage as AddFriendMessage
                    )
                }
            } else if (chatMessage.type == ChatMessage.CONTENT_TYPE_GIFT) {
                message = buildGiftMessage(chatMessage, instance, context)
            } else if (chatMessage.type == -1) {
                message = context.getString(R.string.chat_message_content_cannot_analyzed)
            } else if (chatMessage.type == ChatMessage.CONTENT_TYPE_IMAGE) {
                message = "[" + context.getString(R.string.chat_message_content_image) + "]"
            } else if (chatMessage.type == 12) {
                message = context.getString(R.string.str_we_already_friends)
            } else if (chatMessage.type == ChatMessage.CONTENT_TYPE_TEXT) {
                message = (chatMessage as ChatTextMessage).translation
            } else if (chatMessage.type == 13 && chatMessage is ServerMessage) {
                val serverMessage = chatMessage
                if (serverMessage.serverMessageType == 1) {
                    message = context.getString(R.string.str_gift_list)
                } else if (!TextUtils.isEmpty(serverMessage.message)) {
                    message = serverMessage.message
                } else if (!TextUtils.isEmpty(serverMessage.image)) {
                    message = "[" + context.getString(R.string.chat_message_content_image) + "]"
                }
            } else if (chatMessage.type == 15) {
                message = chatMessage.getContent()
            } else {
                message = chatMessage.getContent()
            }
        }
        // A null translation or content becomes "".
        return message ?: ""
    }

    /**
     * Returns the income sender id "-4", not a People object.
     */
    fun serverIncomePeople(): String {
        return SERVER_SENDER_ID_INCOME
    }

    /**
     * Chat-page text differs from the preview: text uses source, a gift shows its numeric giftId,
     * and the nickname comes from the receiver parameter. Types not listed here give "".
     */
    @JvmStatic
    fun getDisplayMessageInChatPage(
        context: Context,
        chatMessage: ChatMessage,
        receiver: People
    ): String {
        var message: String? = ""
        if (Model.isMessageLegitimate(chatMessage)) {
            val type = chatMessage.type
            if (type == ChatMessage.CONTENT_TYPE_TEXT) {
                message = (chatMessage as ChatTextMessage).source
            } else if (type == 10) {
                message = getVideoCallMessage(context, chatMessage as VideoCallMessage)
            } else if (type == 1000) {
                val currentUser = Model.getInstance().getCurrentUser()
                if (currentUser != null) {
                    message = getAddFriendMessage(
                        context,
                        currentUser.getUserId(),
                        receiver.getNickName(),
                        chatMessage as AddFriendMessage
                    )
                }
            } else if (type == 11) {
                message = context.getString(R.string.guide_send_gift)
            } else if (type == ChatMessage.CONTENT_TYPE_GIFT) {
                message = "" + (chatMessage as ChatGiftMessage).giftId
            } else if (type == -1) {
                message = context.getString(R.string.chat_message_content_cannot_analyzed)
            } else if (type == 12) {
                message = chatMessage.getContent()
            } else if (type == 13) {
                // Casts without a type check, so a type-13 message that is not a ServerMessage
                // throws ClassCastException.
                message = (chatMessage as ServerMessage).message
            } else if (type == ChatMessage.CONTENT_TYPE_IMAGE) {
                message = chatMessage.getContent()
            }
        }

        return message ?: ""
    }

    private fun buildGiftMessage(
        chatMessage: ChatMessage,
        model: Model,
        context: Context
    ): String {
        val currentUser = model.getCurrentUser()
        // With no current user, the left side is null, so isMe is true only if the sender is also
        // null.
        val isMe = currentUser?.getUserId() == chatMessage.getSender()

        val remoteId =
            if (isMe) chatMessage.getReceiver() else chatMessage.getSender()

        val remoteNickname = model.queryPeople(remoteId)?.getNickName() ?: ""

        val message = if (isMe) {
            context.getString(R.string.chat_message_content_sent_gift, remoteNickname)
        } else {
            context.getString(R.string.str_send_you_noe_git, remoteNickname)
        }

        return message
    }

    /**
     * Maps call states 1 to 7 to strings and caches the result on the message. Any other state
     * caches "". Later calls return the cached text unchanged, in the language used when it was
     * first built.
     */
    private fun getVideoCallMessage(context: Context, chatMessage: VideoCallMessage): String {
        var message = ""

        // 已缓存过的文案直接返回
        if (chatMessage.getMessage() != null) {
            return chatMessage.getMessage()!!
        }

        when (chatMessage.state) {
            1 -> message =
                getVideoTimeStrMsg(context, chatMessage.keepTime)

            2 ->
                message = context.getString(R.string.chat_message_content_call_missed)

            // A positive keepTime shows the call length; zero or less shows the hang-up string.
            3 -> message =
                if (chatMessage.keepTime > 0)
                    getVideoTimeStrMsg(context, chatMessage.keepTime)
                else
                    context.getString(R.string.chat_message_content_call_hangup)

            4 ->
                message = context.getString(R.string.chat_message_content_call_be_hangup)

            5 ->
                message = context.getString(R.string.chat_message_content_call_be_missed)

            6 -> message =
                context.getString(R.string.chat_message_content_call_denied)

            7 -> message =
                context.getString(R.string.chat_message_content_call_canceled)
        }

        chatMessage.cacheMessage(message)

        return chatMessage.getMessage()!!
    }

    /**
     * Example: 65,000 ms becomes "01:05" inside the call_keep_time string.
     */
    private fun getVideoTimeStrMsg(context: Context, time: Long): String {
        val formatTime = formatTime2(time)
        val message = context.getString(R.string.chat_message_content_call_keep_time, formatTime)
        return message
    }

    @JvmStatic
    fun getAddFriendMessage(
        context: Context,
        currentUserId: String,
        targetUserName: String,
        message: AddFriendMessage
    ): String {
        var result = ""
        val res = context.resources
        val isSender =
            (message.sender == currentUserId)

        // addType 1 and 2 each choose a string by whether the current user sent the request; any
        // other addType returns "".
        when (message.addType) {
            1 -> result = if (isSender) {
                res.getString(
                    R.string.already_added_friend,
                    targetUserName
                )
            } else {
                res.getString(
                    R.string.request_add_friend,
                    targetUserName
                )
            }

            2 -> result = if (isSender) {
                res.getString(
                    R.string.request_add_friend_back,
                    targetUserName
                )
            } else {
                res.getString(
                    R.string.accepted_friend_request,
                    targetUserName
                )
            }
        }

        return result
    }

    /**
     * Always true; nothing here can turn image sending off.
     */
    @JvmStatic
    val isSendImageEnable: Boolean
        get() = true
}
