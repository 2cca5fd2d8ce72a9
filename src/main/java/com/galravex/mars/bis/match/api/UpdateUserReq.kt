/*
 * User update request in which every field is nullable; userId defaults to the configured user's
 * id and all other fields default to null.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

internal data class UpdateUserReq(var avatarId:Int? = null,var avatarImg:String? = null,var headImg:String? = null,var userId:String? = App.buildConfigProvider.userId,var userName:String? = null):HttpRequest(
    MatchUrls.updateUser)
