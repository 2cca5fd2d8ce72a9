/*
 * Stores the HttpClient and codec passed to init, and each get or post call returns a new builder
 * around that same client. Configuring this object leaves the other client objects untouched.
 */
package com.galravex.mars.lib.http.kt

import com.galravex.mars.lib.http.kt.builder.KtGetBuilder
import com.galravex.mars.lib.http.kt.builder.KtPostBuilder
import com.galravex.mars.lib.http.lib.HttpClient
import java.util.Objects

object KtHttpClient {
    private lateinit var httpClient: HttpClient
    private lateinit var mEncodeOrDecode: IEncodeOrDecodeClient

    fun getEncodeOrDecode(): IEncodeOrDecodeClient {
        return mEncodeOrDecode
    }

    fun init(client: HttpClient, encodeOrDecode: IEncodeOrDecodeClient) {
        httpClient = client
        mEncodeOrDecode = encodeOrDecode
    }

    /**
     * Before init, reading httpClient throws, so requireNonNull never sees an unset field.
     */
    fun get(): KtGetBuilder {
        return KtGetBuilder(Objects.requireNonNull(httpClient))
    }

    fun post(): KtPostBuilder {
        return KtPostBuilder(Objects.requireNonNull(httpClient))
    }
}
