/*
 * A text chat message whose content string is the JSON of a source and translation pair. Both
 * constructors fill the two backing fields. After that, setting source or translation rebuilds the
 * parent's content JSON from both current values, so content and fields stay in step.
 */
package com.galravex.mars.bis_im.bus

import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.enums.TranslateType
import com.galravex.mars.lib.common.utils.GsonUtils
import com.galravex.mars.lib.common.utils.LogUtils

/**
 * 文本消息
 *
 */
class ChatTextMessage : ChatMessage {

    //原文
    private var _source: String? = null
    var source: String?
        get() = _source
        set(value) {
            // Content is rebuilt only when a source already exists and the new value differs. The
            // first assignment, from null to "hi", just stores the value and leaves content as it
            // is.
            if (_source != null && !_source.equals(value)) {
                //content的内容改变
                setContent(GsonUtils.toJson(MarsIMTextChatContent(value, _translation)))
            }
            _source = value
        }

    //翻译后的内容
    private var _translation: String? = null
    var translation: String?
        get() = _translation
        set(value) {
            // Unlike source, content is rebuilt even when the old translation is null, because the
            // nullable equals treats null and a new value as different.
            if (!_translation.equals(value)) {
                //content的内容改变
                setContent(GsonUtils.toJson(MarsIMTextChatContent(_source, value)))

            }
            _translation = value
        }

    //消息是否需要自动翻译
    var isTranslation: TranslateType =
        TranslateType.NO_TRANSLAT

    constructor(
        chatId: String?,
        senderId: String?,
        receiverId: String?,
        textContent: MarsIMTextChatContent,
        messageId: String?,
        createTime: Long,
        type: Int
    ) : super(
        chatId,
        senderId,
        receiverId,
        GsonUtils.toJson(textContent),
        messageId,
        createTime,
        type
    ) {
        // The fields are set directly rather than through the setters, so content keeps exactly
        // the JSON passed to super.
        _source = textContent.source
        _translation = textContent.translation
    }

    constructor(
        chatId: String?,
        senderId: String?,
        receiverId: String?,
        content: String?,
        messageId: String?,
        createTime: Long,
        type: Int
    ) : super(
        chatId,
        senderId,
        receiverId,
        content,
        messageId,
        createTime,
        type
    ) {

        var contentEntity: MarsIMTextChatContent? = null
        try {
            contentEntity = analyzeContent(content)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Exception")
            e.printStackTrace()
        }

        if (contentEntity != null) {
            this._source = contentEntity.source
            this._translation = contentEntity.translation
        } else {
            // When the content does not parse into this shape, the raw text serves as both source
            // and translation.
            this._source = content
            this._translation = content
        }
    }


    private fun analyzeContent(content: String?): MarsIMTextChatContent? {
        return GsonUtils.toObject(content, MarsIMTextChatContent::class.java)
    }


    companion object {
        private const val TAG = "TextChat"
    }
}
