/*
 * Translates outgoing chat text messages and then sends them to the peer. translateMessage either
 * hands the text to the shared TranslationEngine or, for purely numeric text, goes straight to the
 * fallback. Messages waiting for a result sit in a map keyed by message id until the engine's
 * listener reports back. On success or failure, each message ends with a translation (the engine
 * result, or its own source text), state 0, a stored update, and a send carrying both texts.
 */
package com.galravex.mars.bis_im.translation

import com.galravex.mars.bis_im.IMProvider
import com.galravex.mars.bis_im.MarsIMSDK
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent

class TextMessageTranslator private constructor() {

    /**
     * Messages awaiting an engine result, keyed by messageId. A second request with the same id
     * replaces the first, so the first is never completed.
     */
    private val translating:MutableMap<String, ChatTextMessage> = mutableMapOf()

    private val listener = TranslationEngine.OnTextTranslatedListener { translationTask ->
        if (translating.containsKey(translationTask.uuid)) {
            val message = translating.remove(translationTask.uuid)
            if (message != null) {
                when (translationTask.translationState) {
                    // Any state other than SUCCESS falls back to sending the untranslated source.
                    TranslationTask.TranslationState.SUCCESS -> translateCompleted(message, translationTask.result)
                    else -> translateFailed(message)
                }
            }
        }
    }

    /**
     * Registration happens once per process, because the private constructor is only called by the
     * lazy companion delegate.
     */
    init {
        val engine = TranslationEngine.getInstance()
        engine.addListener(listener)
    }

    fun translateMessage(message: ChatTextMessage, targetLanguageShortName:String) {
        if (isNeedTranslate(message.source)) {
            sendToTranslator(message, targetLanguageShortName)
        } else {
            translateFailed(message)
        }
    }

    private fun sendToTranslator(message: ChatTextMessage, targetLanguageShortName:String) {
        val translationTask = TranslationTask()
        translationTask.srcText = message.source
        //将目标语言缩写；
        translationTask.targetLanguage = targetLanguageShortName
        translationTask.uuid = message.messageId
        translating[translationTask.uuid] = message
        val engine = TranslationEngine.getInstance()
        engine.transText(translationTask)
    }

    private fun translateCompleted(message: ChatTextMessage, translation: String) {
        reportGoddessChat(message, translation)
        message.translation = translation
        updateAndSendMessage(message)
    }

    private fun updateAndSendMessage(message: ChatTextMessage) {
        //更新状态；
        message.state = 0
        IMProvider.updateChatMessage(message)
        //翻译拿到结果之后：需要发给对手；
        MarsIMSDK.getMarsIMSendPeerMsgImpl()?.sendChatMessage(message.chatId, message.messageId, MarsIMTextChatContent(message.source, message.translation),message.receiver,message.sender)
    }

    private fun translateFailed(message: ChatTextMessage) {
        message.translation = message.source
        updateAndSendMessage(message)
    }

    private fun isNeedTranslate(message: String?): Boolean {
        return !isNumber(message)//数字不需要翻译；
    }
    private fun isNumber(str:String?):Boolean{
        if (str == null){
            return false;
        }
        return str.matches(Regex("^\\d+$"))

    }
    private fun reportGoddessChat(message: ChatTextMessage, translation: String){
    }

    companion object {
        private val instanceDelegate:Lazy<TextMessageTranslator> = lazy { TextMessageTranslator() }
        val instance by instanceDelegate

    }
}
