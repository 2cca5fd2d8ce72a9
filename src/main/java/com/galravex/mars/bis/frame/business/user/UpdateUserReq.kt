/*
 * Request bound to UserUrls.updateUser whose fields all default to null except userId, which is
 * taken from App.buildConfigProvider.userId at construction.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

/**
 * Every field is nullable and optional, and languageLabel is a String while the other label fields
 * are Int.
 */
data class UpdateUserReq(
    var avatarId: Int? = null, //头像ID
    var avatarImg: String? = null, //头像地址
    var headImg: String? = null,
    var userId: String? = App.buildConfigProvider.userId,
    var userName: String? = null,
    var appearanceLabel: Int? = null,
    var characterLabel: Int? = null, //性格
    var languageLabel: String? = null, // 语言标签
    var statureLabel: Int? = null, //身材
    var voiceLabel: Int? = null, //声音
) : HttpRequest(UserUrls.updateUser)
