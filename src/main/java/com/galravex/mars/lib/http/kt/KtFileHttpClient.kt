/*
 * Keeps one HttpClient and codec, set by init, and wraps that client in a new KtGetBuilder or
 * KtPostBuilder on every get or post call. Its state is separate from the other client objects.
 */
package com.galravex.mars.lib.http.kt

import com.galravex.mars.lib.http.kt.builder.KtGetBuilder
import com.galravex.mars.lib.http.kt.builder.KtPostBuilder
import com.galravex.mars.lib.http.lib.HttpClient
import java.util.Objects

object KtFileHttpClient {
    private lateinit var httpClient: HttpClient
    private lateinit var mEncodeOrDecode: IEncodeOrDecodeClient

    fun getEncodeOrDecode(): IEncodeOrDecodeClient {
        return mEncodeOrDecode
    }

    /**
     * Must run before any other member, since reading a lateinit field earlier throws.
     */
    fun init(client: HttpClient, encodeOrDecode: IEncodeOrDecodeClient) {
        httpClient = client
        mEncodeOrDecode = encodeOrDecode
    }

    fun get(): KtGetBuilder {
        return KtGetBuilder(Objects.requireNonNull(httpClient))
    }

    fun post(): KtPostBuilder {
        return KtPostBuilder(Objects.requireNonNull(httpClient))
    }
}
