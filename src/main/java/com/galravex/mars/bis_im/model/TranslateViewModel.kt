/*
 * Auto-translates incoming text chat messages on the device with ML Kit. init registers an
 * observer on ChatModel's onNewChatTranslation feed. For each text message, when auto-translate is
 * on and no language change is pending, the observer identifies the source language and translates
 * into the app language. It then writes the result or a failure state onto the message and posts
 * true to onNewtranslation. disconnect removes the observer, and the two calls must be paired.
 */
package com.galravex.mars.bis_im.model

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis_im.bus.ChatMessage
import com.galravex.mars.bis_im.bus.ChatTextMessage
import com.galravex.mars.bis_im.enums.TranslateType
import com.galravex.mars.bis_im.utils.AutoTranslateUtills
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.LogUtils

class TranslateViewModel(app: Application) : BaseViewModel(app) {
    /**
     * One identifier client is created per view model and reused for every message.
     */
    var languageIdentifier: LanguageIdentifier = LanguageIdentification.getClient()
    var mMessagesTranslated: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Runs for each value posted to the feed. Null and non-text messages are ignored, and any
     * exception thrown while starting the work is swallowed; the asynchronous callbacks run later,
     * outside this try.
     */
    private val onNewChat = Observer<ChatMessage?> {
        LogUtils.d("mylog", "onNewChatTranslation======$it")
        try {
            if (it?.type == ChatMessage.CONTENT_TYPE_TEXT && AutoTranslateUtills.messageAutoTranslate ) {
                LogUtils.d("mylog", "ChangeLanguage==${AutoTranslateUtills.changeLanguage}")
                // A pending language change consumes exactly one message: that message is left
                // untranslated and the flag is reset, so the next text message translates
                // normally.
                if (AutoTranslateUtills.changeLanguage==false) {
                    val chat = it as ChatTextMessage
                    // The message is marked as translating before the async work starts. Both
                    // outcomes below post true, so observers of onNewtranslation can re-read the
                    // message state.
                    chat.isTranslation = TranslateType.TRANSLATING
                    chat.source?.let { source ->
                        identifyLanguage(source, { translatedText ->
                            chat.isTranslation = TranslateType.TRANSLATE_Finish
                            chat.translation = translatedText
                            ChatModel.getInstance().onNewtranslation.postValue(true)

                        }, {
                            chat.isTranslation = TranslateType.TRANSLAT_DEFEAT
                            ChatModel.getInstance().onNewtranslation.postValue(true)

                        })
                    }
                }else{
                    AutoTranslateUtills.changeLanguage = false
                }
            }
        } catch (e: Exception) {

        }


    }

    /**
     * Chains two async steps: language identification, then translateText with the detected tag.
     * failure fires if identification errors or yields no usable language.
     */
    fun identifyLanguage(inputText: String, success: (text: String) -> Unit, failure: () -> Unit) {
        languageIdentifier.identifyLanguage(inputText)
            .addOnSuccessListener { identifiedLanguage ->
                LogUtils.d("mylog", "identifiedLanguage==$identifiedLanguage")
                if (identifiedLanguage == "und") {
                    // Language is not identifiable | 语言不可识别
                    failure()
                } else {
                    // Identified language
                    translateText(identifiedLanguage, inputText, success, failure)
                }
            }
            .addOnFailureListener { exception ->
                failure()
                Log.e("TAG", "Language identification error", exception)
            }
    }

    fun translateText(
        sourceLanguage: String,
        text: String,
        success: (text: String) -> Unit,
        failure: () -> Unit
    ) {
        // The target comes from the app's configured language and is looked up only when the
        // source tag is supported. For example, a detected tag that fromLanguageTag maps to null
        // skips straight to failure.
        val sourceTranslateLanguage = TranslateLanguage.fromLanguageTag(sourceLanguage)
        val targetTranslateLanguage = if (sourceTranslateLanguage != null) {
            TranslateLanguage.fromLanguageTag(App.buildConfigProvider.appLanguage)
        } else {
            null
        }
        val options = if (sourceTranslateLanguage != null && targetTranslateLanguage != null) {
            TranslatorOptions.Builder()
                .setSourceLanguage(sourceTranslateLanguage)
                .setTargetLanguage(targetTranslateLanguage)
                .build()
        } else {
            null
        }
        LogUtils.d("mylog", "options==$options")
        // When no options can be built, failure runs at once, and the null translator makes the
        // download chain below do nothing.
        val translator = if (options == null) {
            failure()
            null
        } else {
            Translation.getClient(options)
        }
        val conditions = DownloadConditions.Builder()
            .build()
        LogUtils.d("mylog", "translator==$translator")
        // The model is downloaded first, only if it is not already on the device. Translation
        // starts only after the download succeeds.
        translator?.downloadModelIfNeeded(conditions)
            ?.addOnSuccessListener {
                // 模型下载成功，进行翻译
                LogUtils.d("mylog", "开始翻译。。")
                translator.translate(text)
                    .addOnSuccessListener { translatedText ->
                        if (!translatedText.isNullOrEmpty()) {
                            LogUtils.d("mylog", "翻译成功:$translatedText" + ",,")
                            // A null or empty result counts as failure, so success only ever
                            // receives non-empty text.
                            success(translatedText)
                        } else {
                            failure()
                        }
                    }
                    .addOnFailureListener {
                        // 翻译失败，处理错误
                        failure()
                    }
                    .addOnCompleteListener {
                        // The translator is closed once translation completes, whether it
                        // succeeded or failed. Each message builds its own translator.
                        translator.close()
                    }

            }
            ?.addOnFailureListener {
                LogUtils.d("mylog", "下载模型失败")
                // 模型下载失败，处理错误
                failure()
                // On download failure the translator is closed here, since the translation step
                // and its completion listener never run.
                translator?.close()
            }
    }

    fun init(){
        // observeForever keeps delivering regardless of any lifecycle, so only disconnect stops
        // it.
        ChatModel.getInstance().onNewChatTranslation.observeForever(onNewChat)
    }

    fun disconnect(){
        ChatModel.getInstance().onNewChatTranslation.removeObserver(onNewChat)
    }
}
