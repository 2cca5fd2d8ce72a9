package com.galravex.mars.bis_im.data.chat

/**
 * 聊天内容说明 1.source 原文 2.translation 译文
 * @property source String?
 * @property translation String?
 * @constructor
 */
class MarsIMTextChatContent(
    val source: String?,
    val translation: String?
)
