/*
 * Adds coroutine result methods to a POST request builder, in the same way as the GET variant.
 * Configuring calls go to PostRequestBuilder and are cast back to KtPostBuilder, so chained calls
 * keep access to the result methods. Every result call is forwarded to a KtResult built around
 * this builder. A reified enqueueT overload lets callers name the result type as a type argument
 * instead of passing a Class.
 */
package com.galravex.mars.lib.http.kt.builder

import android.annotation.SuppressLint
import com.galravex.mars.lib.http.kt.result.IKtResult
import com.galravex.mars.lib.http.kt.result.KtResult
import com.galravex.mars.lib.http.lib.HttpClient
import com.galravex.mars.lib.http.lib.request.IParamData
import com.galravex.mars.lib.http.lib.request.PostRequestBuilder
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Type

@SuppressLint("CheckResult")
class KtPostBuilder(httpClient: HttpClient) :
    PostRequestBuilder(httpClient), IKtResult {
    /**
     * Typed as the IKtResult interface. It wraps this builder instance, so the results it produces
     * belong to this builder object.
     */
    private val mResult : IKtResult = KtResult(this)

    /**
     * The as-cast holds only while the base method returns this same object; a different return
     * value throws ClassCastException.
     */
    override fun header(key: String, value: String): KtPostBuilder {
        return super.header(key, value) as KtPostBuilder
    }

    /**
     * Accepts a null map and passes it to the base unchanged.
     */
    override fun headers(maps: Map<String, String>?): KtPostBuilder {
        return super.headers(maps) as KtPostBuilder
    }

    override fun tag(t: Any): KtPostBuilder {
        return super.tag(t) as KtPostBuilder
    }

    override fun url(url: String): KtPostBuilder {
        return super.url(url) as KtPostBuilder
    }

    override fun param(paramData: IParamData): KtPostBuilder {
        return super.param(paramData) as KtPostBuilder
    }

    override fun <T> launchFlow(clazz: Class<T>): Flow<T> {
        return mResult.launchFlow(clazz)
    }

    /**
     * The parameter names are swapped relative to their types: cls is the Class and clazz is the
     * Type.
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

    /**
     * The reified enqueueT below forwards here with T::class.java. For a generic T, only the
     * erased raw class reaches this call.
     */
    override suspend fun <T> enqueueT(clazz: Class<T>): T {
        return mResult.enqueueT(clazz)
    }

    /**
     * enqueueT with the result class taken from the type argument, e.g. enqueueT<SignInUser>().
     */
    suspend inline fun <reified T> enqueueT(): T = enqueueT(T::class.java)
}
