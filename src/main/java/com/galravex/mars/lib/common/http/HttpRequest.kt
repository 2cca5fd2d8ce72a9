/*
 * Serializes each request subclass to its own JSON body through one shared Gson and supplies the
 * session headers from App.buildConfigProvider. Both properties are computed again on every read,
 * so each request sees the current token and user.
 */
package com.galravex.mars.lib.common.http

import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.http.lib.request.IParamData
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Base of the request classes: posted to url with the subclass's own fields as the JSON body and the
 * session headers.
 */
open class HttpRequest(url: String) : IParamData {

    /**
     * Transient keeps Gson from writing the url into the body; requestBody and headMap have no
     * backing field, so only subclass fields reach the JSON.
     */
    @Transient
    override val urlStr: String? = url

    override val requestBody: RequestBody?
        get() = gson.toJson(this).toRequestBody("application/json".toMediaType())

    override val headMap: Map<String, String>?
        get() = mapOf(
            "token" to App.buildConfigProvider.token,
            "userId" to App.buildConfigProvider.userId,
            "version" to App.buildConfigProvider.versionName,
            "language" to App.buildConfigProvider.appLanguage
        )

    private companion object {
        val gson = Gson()
    }
}
