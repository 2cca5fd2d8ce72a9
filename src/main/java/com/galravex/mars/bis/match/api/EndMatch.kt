/*
 * Request object bound to the match-quit URL, with one field that defaults to null.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.http.HttpRequest

internal data class EndMatch(var empty:String? = null):HttpRequest(MatchUrls.matchEnd)
