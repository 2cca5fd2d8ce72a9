/*
 * Adds coroutine result methods to a GET request builder. The configuring calls (header, headers,
 * tag, url, param) defer to GetRequestBuilder and recast its return so chains keep the
 * KtGetBuilder type. Each launchFlow, launchArrayFlow, launchBaseResponseFlow, suspendT and
 * enqueueT call is handed unchanged to a KtResult that holds this same builder.
 */
package com.galravex.mars.lib.http.kt.builder

import android.annotation.SuppressLint
import com.galravex.mars.lib.http.kt.result.IKtResult
import com.galravex.mars.lib.http.kt.result.KtResult
import com.galravex.mars.lib.http.lib.HttpClient
import com.galravex.mars.lib.http.lib.request.GetRequestBuilder
import com.galravex.mars.lib.http.lib.request.IParamData
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Type

@SuppressLint("CheckResult")
class KtGetBuilder(httpClient: HttpClient) :
    GetRequestBuilder(httpClient), IKtResult {
    /**
     * KtResult receives this builder object itself rather than a copy of its settings, and every
     * result method below delegates to this one instance.
     */
    private val mResult = KtResult(this)

    /**
     * The cast succeeds only if the base method returns this same builder. If it returned any
     * other object, the cast would throw ClassCastException. The other configuring overrides
     * follow the same pattern.
     */
    override fun header(key: String, value: String): KtGetBuilder {
        return super.header(key, value) as KtGetBuilder
    }

    override fun headers(maps: Map<String, String>?): KtGetBuilder {
        return super.headers(maps) as KtGetBuilder
    }

    override fun tag(t: Any): KtGetBuilder {
        return super.tag(t) as KtGetBuilder
    }

    override fun url(url: String): KtGetBuilder {
        return super.url(url) as KtGetBuilder
    }

    override fun param(data: IParamData): KtGetBuilder {
        return super.param(data) as KtGetBuilder
    }

    override fun <T> launchFlow(clazz: Class<T>): Flow<T> {
        return mResult.launchFlow(clazz)
    }

    /**
     * Here cls is the Class and clazz is the Type, both passed to KtResult in that order.
     */
    override fun <T> launchFlow(cls: Class<T>, clazz: Type): Flow<T> {
        return mResult.launchFlow(cls, clazz)
    }

    override fun <T> launchArrayFlow(clazz: Class<T>): Flow<MutableList<T>> {
        return mResult.launchArrayFlow(clazz)
    }

    override fun <T> launchBaseResponseFlow(clazz: Class<T>): Flow<HttpBaseResponse<T>> {
        return mResult.launchBaseResponseFlow(clazz)
    }

    override suspend fun <T> suspendT(clazz: Class<T>): T {
        return mResult.suspendT(clazz)
    }

    override suspend fun <T> suspendT(clazz: Class<T>, type: Type): T {
        return mResult.suspendT(clazz, type)
    }

    override suspend fun <T> enqueueT(clazz: Class<T>, type: Type): T {
        return mResult.enqueueT(clazz, type)
    }

    override suspend fun <T> enqueueT(clazz: Class<T>): T {
        return mResult.enqueueT(clazz)
    }
}
