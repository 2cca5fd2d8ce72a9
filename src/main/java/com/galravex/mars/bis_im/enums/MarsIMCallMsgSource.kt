/*
 * Pairs a lowercase source string with a display name; UN_KNOW marks an unknown source.
 */
package com.galravex.mars.bis_im.enums

enum class MarsIMCallMsgSource(var type:String, var des:String){
    ANDROID("android","Android"),
    IOS("ios","苹果"),
    WEB("web","浏览器"),
    UN_KNOW("un_know", "未知来源"),
}
