/*
 * Request to the bare getGoddessReduceSeconds path with one field defaulting to null.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

data class DelayPayConfigRequest(var nulls: String? = null) : HttpRequest(CallUrls.getGoddessReduceSeconds)
