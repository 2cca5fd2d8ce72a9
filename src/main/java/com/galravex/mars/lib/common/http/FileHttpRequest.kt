/*
 * HttpRequest whose body is a multipart form carrying one file; fileBody is left open so
 * subclasses can wrap it.
 */
package com.galravex.mars.lib.common.http

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads file as the multipart/form-data part "file"; the answer's data is the file's URL.
 */
open class FileHttpRequest(url: String, private val file: File?) : HttpRequest(url) {

    /**
     * The getter builds a new multipart body every time it is read.
     */
    override val requestBody: RequestBody?
        get() = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file?.name, fileBody())
            .build()

    /**
     * file must be non-null by the time the body is built, or !! throws NullPointerException.
     */
    protected open fun fileBody(): RequestBody = file!!.asRequestBody("application/octet-stream".toMediaType())
}
