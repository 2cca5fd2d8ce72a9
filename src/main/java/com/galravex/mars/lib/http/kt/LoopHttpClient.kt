/*
 * Holds its own HttpClient and codec, set by init, and hands out a new KtGetBuilder or
 * KtPostBuilder sharing that client on each call. Its state is independent of KtHttpClient and
 * KtFileHttpClient.
 */
package com.galravex.mars.lib.http.kt

import com.galravex.mars.lib.http.kt.builder.KtGetBuilder
import com.galravex.mars.lib.http.kt.builder.KtPostBuilder
import com.galravex.mars.lib.http.lib.HttpClient
import java.util.Objects

object LoopHttpClient {
    private lateinit var httpClient: HttpClient
    private lateinit var mEncodeOrDecode: IEncodeOrDecodeClient

    fun getEncodeOrDecode(): IEncodeOrDecodeClient {
        return mEncodeOrDecode
    }

    /**
     * Calling init again replaces both the client and the codec for later calls.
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
