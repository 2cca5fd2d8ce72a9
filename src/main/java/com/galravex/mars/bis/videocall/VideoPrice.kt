/*
 * Price reply for a video call, implementing GsonObj, with status, tokens and ident.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.http.lib.request.GsonObj

data class VideoPrice(
    var price: Int,
    val remoteToken: String?,
    val status: Boolean,
    val uToken: String?,
    val ident: String?
) : GsonObj
