/*
 * Carries a match-video call message whose sixteen fields all default to null, so an instance can
 * be created empty and filled in later.
 */
package com.galravex.mars.bis_im.data.call

import com.galravex.mars.bis_im.data.BaseMarsCallMsgData
import com.galravex.mars.bis_im.enums.MarsIMCallMsgType
import java.io.Serializable

/**
 * Passes MATCH_VIDEO's type to the base class, so every instance reports that message type; it
 * also implements java.io.Serializable.
 */
data class MarsIMMatchCallMsgData(
    var id: String? = null,
    var time: Long? = null,
    var way: Int? = null,
    var roomToken: String? = null,
    var avatarId: Int? = null,
    var avatarImg: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var gender: Int? = null,
    var headImg: String? = null,
    var languageName: String? = null,
    var birthday: Long? = null,
    var role: Int? = null,
    var userId: String? = null,
    var userName: String? = null,
    var age: Int? = null
) : BaseMarsCallMsgData(MarsIMCallMsgType.MATCH_VIDEO.type), Serializable
