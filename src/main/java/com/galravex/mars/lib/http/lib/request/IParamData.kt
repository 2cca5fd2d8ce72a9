/*
 * States what a parameter object supplies: an optional OkHttp body, a URL string and a header map.
 */
package com.galravex.mars.lib.http.lib.request

import okhttp3.RequestBody

interface IParamData {

    val requestBody: RequestBody?

    val urlStr: String?

    val headMap: Map<String, String>?
}
