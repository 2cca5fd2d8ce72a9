/*
 * Declares one hook that turns a request plus a string into a string.
 */
package com.galravex.mars.lib.http.kt

import okhttp3.Request

interface IEncodeOrDecodeClient {
    fun deConde(request: Request, codeData: String): String
}
