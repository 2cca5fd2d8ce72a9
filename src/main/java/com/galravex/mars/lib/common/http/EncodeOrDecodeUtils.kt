/*
 * Single point where every HTTP client passes response text before it is parsed; request is not
 * read, and the body comes back unchanged.
 */
package com.galravex.mars.lib.common.http

import okhttp3.Request

object EncodeOrDecodeUtils {

    /**
     * The server answers plain JSON, so the body is handed on as it came; from names which client
     * ("http", "looperHttp", "fileHttp") received it.
     */
    fun decodeResponse(request: Request, body: String, from: String): String? = body
}
