/*
 * Match request carrying the wanted gender; userId defaults to the configured user's id, which is
 * read each time a request is constructed.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.HttpRequest

internal data class MatchUserReq(var matchGender: Int, var userId: String = App.buildConfigProvider.userId):HttpRequest(
    MatchUrls.matchUser)
