/*
 * Keeps three auto-translate switches in MMKV and reads each one on every access rather than
 * caching it. Video translation defaults to on; message translation and language change default to
 * off until a setter writes a value.
 */
package com.galravex.mars.bis_im.utils

import com.galravex.mars.lib.common.utils.mmkv

object AutoTranslateUtills {
    private val VIDEO_TRANSLATE = "video_translate"
    private val MESSAGE_TRANSLATE = "message_translate"
    private val CHANGE_LANGUAGE = "change_language"
    var videoAutoTranslate:Boolean
    get() = mmkv().decodeBool(VIDEO_TRANSLATE, true)
    set(value){
        mmkv().encode(VIDEO_TRANSLATE,value)
    }
    var messageAutoTranslate:Boolean
        get() = mmkv().decodeBool(MESSAGE_TRANSLATE, false)
        set(value){
            mmkv().encode(MESSAGE_TRANSLATE,value)
        }
    var changeLanguage:Boolean
        get() = mmkv().decodeBool(CHANGE_LANGUAGE, false)
        set(value){
            mmkv().encode(CHANGE_LANGUAGE,value)
        }
}
