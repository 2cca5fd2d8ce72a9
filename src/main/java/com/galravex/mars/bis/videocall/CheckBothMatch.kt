/*
 * Request to CallUrls.checkBothMatch carrying one nullable field with a default.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

data class CheckBothMatch(var empty: String? = "") : HttpRequest(CallUrls.checkBothMatch)
