/*
 * A speech language entry. isChoosed is declared in the body, so equals and copy ignore it.
 */
package com.galravex.mars.bis.frame.config

data class SpeechLanguage(
    var language_name: String,//语言名字
    var google_short_name: String, //短标记，谷歌
    var short_name: String //短标记
) {
    var isChoosed = false //是否被选中
}
