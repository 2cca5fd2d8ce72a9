/*
 * Represents a system chat message whose fields are stored as a JSON string in the content of its
 * ChatMessage parent, always with message type 13. A message is made either through Builder, whose
 * build call hands itself to the private constructor, or by parsing stored content in the public
 * constructor. Both paths and getContent go through buildContent, so the JSON written and the JSON
 * read share the same keys. Builder never sets coin state; it starts as not received with zero
 * coins and comes only from parsed content or later assignment.
 */
package com.galravex.mars.bis_im.bus

import android.text.TextUtils
import org.json.JSONObject

/**
 * 服务消息 用来表示系统消息
 */
class ServerMessage : ChatMessage {
    var image: String?
    val target: String?
    val message: String?
    var expire: Long
    val serverMessageType: Int
    val giftId: Int
    val giftStar: Int
    var isReceivedCoins: Boolean
    val remoteUserId: String?
    var smallImageUrl: String?
    var coinNumber: Int

    /**
     * Rebuilds the JSON from the current fields instead of returning what was passed to the
     * parent, so later changes to image, expire, isReceivedCoins, coinNumber or smallImageUrl show
     * up in the result.
     */
    override fun getContent(): String {
        return buildContent(message, image, target,
                isReceivedCoins, coinNumber, expire, serverMessageType,
                giftId, giftStar, remoteUserId, smallImageUrl)
    }

    /**
     * Serializes the builder values once for the parent content, with isReceived fixed to false
     * and coinNumber to 0, then copies the same values into the fields.
     */
    private constructor(builder: Builder) : super(builder.chatId, builder.senderId, builder.receiverId, buildContent(builder.message, builder.imageUrl, builder.target, false, 0, builder.expire, builder.serverMessageType, builder.giftId, builder.giftStar, builder.remoteUser, builder.smallImageUrl), builder.messageId, builder.createTime, 13) {
        image = builder.imageUrl
        target = builder.target
        message = builder.message
        expire = builder.expire
        serverMessageType = builder.serverMessageType
        giftId = builder.giftId
        giftStar = builder.giftStar
        isReceivedCoins = false
        coinNumber = 0
        remoteUserId = builder.remoteUser
        this.smallImageUrl = builder.smallImageUrl
    }

    /**
     * Parses content as JSON, and malformed text makes JSONObject throw JSONException. Missing
     * keys fall back to per-field defaults that differ from Builder's: here expire becomes 0,
     * while Builder uses Long.MAX_VALUE.
     */
    constructor(chatId: String?, senderId: String, receiverId: String?,
                content: String?, messageId: String?, createTime: Long) : super(chatId, senderId, receiverId, content, messageId, createTime, 13) {
        val jsonObject = JSONObject(content)
        // Without a fallback, optString gives an empty string for a missing key, so image and
        // target are empty rather than null after parsing.
        image = jsonObject.optString(KEY_IMAGE)
        target = jsonObject.optString(KEY_TARGET)
        val contentMessage = jsonObject.optString(KEY_CONTENT)
        // The content key wins when it is non-empty; otherwise message is read, and message is the
        // only one of the two that buildContent writes.
        if (TextUtils.isEmpty(contentMessage)) {
            message = jsonObject.optString(KEY_MESSAGE)
        } else {
            message = contentMessage
        }
        isReceivedCoins = jsonObject.optBoolean(KEY_RECEIVED)
        coinNumber = jsonObject.optInt(KEY_COIN_NUM, 0)
        expire = jsonObject.optLong(KEY_EXPIRE, 0)
        serverMessageType = jsonObject.optInt(KEY_SERVER_MESSAGE_TYPE, 0)
        // Gift id and star default to -1, the same as Builder's defaults when setGift is not
        // called.
        giftId = jsonObject.optInt(KEY_GIFT_ID, -1)
        giftStar = jsonObject.optInt(KEY_GIFT_STAR, -1)
        // The null fallback leaves these null when the key is absent, which is the case
        // buildContent produces for empty values.
        remoteUserId = jsonObject.optString(KEY_GIFT_REMOTE_USER, null)
        smallImageUrl = jsonObject.optString(KEY_SMALL_IMAGE_URL, null)
    }

    /**
     * True only when target is exactly TARGET_COINS; a null or empty target gives false.
     */
    val isCoinsReceiveMessage: Boolean
        get() = TARGET_COINS == target

    class Builder(val chatId: String, val messageId: String, val receiverId: String,
                  val senderId: String) {
        internal var createTime: Long
        internal var target: String? = null
        internal var message: String? = null
        internal var imageUrl: String? = null
        internal var expire: Long
        internal var serverMessageType: Int = 0
        internal var giftId = -1
        internal var giftStar = -1
        internal var remoteUser: String? = null
        internal var smallImageUrl: String? = null

        /**
         * createTime is taken when the Builder is created, not at build, unless setCreateTime
         * replaces it.
         */
        init {
            createTime = System.currentTimeMillis()
            expire = Long.MAX_VALUE
        }

        fun setCreateTime(createTime: Long): Builder {
            this.createTime = createTime
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun setTarget(target: String?): Builder {
            this.target = target
            return this
        }

        fun setExpire(expire: Long): Builder {
            this.expire = expire
            return this
        }

        fun setServerMessageType(type: Int): Builder {
            serverMessageType = type
            return this
        }

        fun setSmallImageUrl(url: String): Builder {
            smallImageUrl = url
            return this
        }

        /**
         * Sets the three gift values together; without this call remoteUser stays null, so no
         * giftRemoteUser key is written.
         */
        fun setGift(giftId: Int, giftStar: Int,
                    remoteUser: String): Builder {
            this.giftId = giftId
            this.giftStar = giftStar
            this.remoteUser = remoteUser
            return this
        }

        fun build(): ServerMessage {
            return ServerMessage(this)
        }
    }

    companion object {
        /**
         * 服务消息的messageid
         */
        const val SERVICE_MESSAGE_ID = "-2"
        const val TARGET_STORE = "store"
        const val TARGET_COINS = "coins"
        const val TARGET_GODDESS = "goddess"
        private const val KEY_TARGET = "target"
        private const val KEY_IMAGE = "image"
        private const val KEY_CONTENT = "content"
        private const val KEY_MESSAGE = "message"
        private const val KEY_RECEIVED = "isReceived"
        private const val KEY_COIN_NUM = "coinNumber"
        private const val KEY_EXPIRE = "expire"
        private const val KEY_SERVER_MESSAGE_TYPE = "serverMessageType"
        private const val KEY_GIFT_ID = "giftId"
        private const val KEY_GIFT_STAR = "giftStar"
        private const val KEY_GIFT_REMOTE_USER = "giftRemoteUser"
        private const val KEY_SMALL_IMAGE_URL = "smallImage"

        const val TYPE_MESSAGE = 0
        const val TYPE_GIFT = 1
        /**
         * Produces the JSON string stored as message content. String values are written only when
         * non-empty, so null and empty both end up absent, while numbers and the boolean are
         * always written. For example, a builder with only message "hi" set gives message,
         * coinNumber 0, isReceived false, expire Long.MAX_VALUE, serverMessageType 0, giftId -1
         * and giftStar -1.
         */
        private fun buildContent(message: String?, imageUrl: String?, target: String?,
                                 isReceived: Boolean, coinNum: Int,
                                 expire: Long, serverMessageType: Int,
                                 giftId: Int, giftStar: Int,
                                 giftSender: String?, smallImage: String?): String {
            val json = JSONObject()
            if (!TextUtils.isEmpty(message)) {
                json.put(KEY_MESSAGE, message)
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                json.put(KEY_IMAGE, imageUrl)
            }
            if (!TextUtils.isEmpty(target)) {
                json.put(KEY_TARGET, target)
            }
            if (!TextUtils.isEmpty(smallImage)) {
                json.put(KEY_SMALL_IMAGE_URL, smallImage)
            }
            json.put(KEY_COIN_NUM, coinNum)
            json.put(KEY_RECEIVED, isReceived)
            json.put(KEY_EXPIRE, expire)
            json.put(KEY_SERVER_MESSAGE_TYPE, serverMessageType)
            json.put(KEY_GIFT_ID, giftId)
            json.put(KEY_GIFT_STAR, giftStar)
            if (!TextUtils.isEmpty(giftSender)) {
                json.put(KEY_GIFT_REMOTE_USER, giftSender)
            }
            return json.toString()
        }
    }
}
