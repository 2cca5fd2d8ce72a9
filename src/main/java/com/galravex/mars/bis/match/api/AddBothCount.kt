/*
 * Request object bound to the add-both-count URL, sending one empty-string field by default.
 */
package com.galravex.mars.bis.match.api

import com.galravex.mars.lib.common.http.HttpRequest

internal data class AddBothCount(var empty: String? = ""):HttpRequest(MatchUrls.addBothCount)
