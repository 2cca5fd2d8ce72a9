/*
 * Builds and sends OkHttp calls for one configured request, either blocking or asynchronously,
 * through a callback or a suspending coroutine. Callers chain url(), header(), headers(), param()
 * and tag() to fill private state, and subclasses read that state back through the protected
 * url(), headers() and tag() accessors. getRequest() runs at send time, so all configuration has
 * to be finished before any execute or enqueue call. Every send path takes its call from mClient's
 * inner client and hands the response, together with mClient.pretreatment, to HttpCallBack or
 * ExecuteResponseUtils.
 */
package com.galravex.mars.lib.http.lib.request

import android.util.Log
import com.galravex.mars.lib.http.kt.exception.KtException
import com.galravex.mars.lib.http.lib.HttpClient
import com.galravex.mars.lib.http.lib.HttpCodeEnum
import com.galravex.mars.lib.http.lib.response.AbstractHttpCallBack
import com.galravex.mars.lib.http.lib.response.ExecuteResponseUtils
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse
import com.galravex.mars.lib.http.lib.response.HttpCallBack
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response

abstract class AbstractRequestKt(val mClient: HttpClient) : IHttpParams, IHttpRequest {

    /**
     * Created lazily by whichever header method runs first, then shared by all of them, so headers
     * pile up across calls.
     */
    private var mHeadBuilder: Headers.Builder? = null

    private var tag: Any? = null

    /**
     * Set only through param(); its headMap is merged into the headers each time headers() builds
     * them.
     */
    protected var iRequestBody: IParamData? = null
        private set

    protected abstract fun method(): String

    private var url = ""

    protected abstract fun getRequest(): Request

    /**
     * Blocking send on the caller's thread; an IOException goes to the wrapped callback's
     * onFailure instead of being thrown.
     */
    override fun <E : Any?> execute(callBack: AbstractHttpCallBack<E>) {
        val okhttpRequest = getRequest()
        val httpCallBack = HttpCallBack(callBack, mClient.pretreatment)
        val call = mClient.getInnerHttpClient().newCall(okhttpRequest)
        try {
            val result = call.execute()
            httpCallBack.onResponse(call, result)
        } catch (e: IOException) {
            httpCallBack.onFailure(call, e)
        }
    }

    override fun <E : Any?> enqueue(callBack: AbstractHttpCallBack<E>) {
        val request = getRequest()
        val httpCallBack = HttpCallBack(callBack, mClient.pretreatment)
        mClient.getInnerHttpClient().newCall(request).enqueue(httpCallBack)
    }

    /**
     * Blocking send that returns the parsed response. An IOException is rethrown as a KtException
     * whose code and text come from HttpCodeEnum, keyed by the exception's simple class name (for
     * example "SocketTimeoutException"), with the request URL attached.
     */
    override fun <T : Any?> execute(clazz: Class<T>): HttpBaseResponse<T> {
        val request = getRequest()
        val call = mClient.getInnerHttpClient().newCall(request)
        return try {
            ExecuteResponseUtils.execute(request, call.execute(), clazz, mClient.pretreatment) as HttpBaseResponse<T>
        } catch (e: IOException) {
            Log.v("Http", "execute " + e.message + " " + e.javaClass.simpleName)
            val hce = HttpCodeEnum.switchEnum(e.javaClass.simpleName)
            throw KtException(hce.mCode, hce.mDesc, e, request.url.toString())
        }
    }

    /**
     * Same flow as the single-class execute, but it also passes a Type to ExecuteResponseUtils and
     * does not log the failure.
     */
    override fun <T : Any?> execute(type: Type, clz: Class<T>): HttpBaseResponse<T> {
        val request = getRequest()
        val call = mClient.getInnerHttpClient().newCall(request)
        return try {
            ExecuteResponseUtils.execute(request, call.execute(), type, clz, mClient.pretreatment) as HttpBaseResponse<T>

        } catch (e: IOException) {
            val hce = HttpCodeEnum.switchEnum(e.javaClass.simpleName)
            throw KtException(hce.mCode, hce.mDesc, e, request.url.toString())
        }
    }

    /**
     * Suspends until the asynchronous call finishes. A transport failure cancels the coroutine
     * with the raw IOException. Parse failures are rewrapped as KtException carrying the request
     * URL.
     */
    suspend fun <T : Any?, R : HttpBaseResponse<T>> enqueue(clz: Class<T>): R =
        suspendCancellableCoroutine { continuation ->
            val request = getRequest()
            val call = mClient.getInnerHttpClient().newCall(request)
            // Cancelling the coroutine also cancels the OkHttp call, so the request does not keep
            // running.
            continuation.invokeOnCancellation {
                println("invokeOnCancellation: cancel the request.")
                call.cancel()
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.cancel(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val baseResponse = ExecuteResponseUtils.execute(request, response, clz, mClient.pretreatment)
                        continuation.resume(baseResponse as R, null)
                    } catch (e: IOException) {
                        val hce = HttpCodeEnum.switchEnum(e.javaClass.simpleName)
                        // The original exception is not kept as the cause; only the code, the
                        // description and the URL survive.
                        continuation.cancel(KtException(hce.mCode, hce.mDesc, null, request.url.toString()))
                    } catch (e: KtException) {
                        // Rebuilt with the same code and message plus this request's URL.
                        continuation.cancel(KtException(e.errorCode, e.errorMsg, null, request.url.toString()))
                    } catch (e: Throwable) {
                        continuation.cancel(e)
                    }
                }
            })
        }

    /**
     * Type-aware twin of the suspending enqueue above, with the same cancellation and error
     * mapping.
     */
    suspend fun <T : Any?, R : HttpBaseResponse<T>> enqueue(type: Type, clz: Class<T>): R =
        suspendCancellableCoroutine { continuation ->
            val request = getRequest()
            val call = mClient.getInnerHttpClient().newCall(request)
            continuation.invokeOnCancellation {
                println("invokeOnCancellation: cancel the request.")
                call.cancel()
            }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.cancel(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val baseResponse = ExecuteResponseUtils.execute(request, response, type, clz, mClient.pretreatment)
                        continuation.resume(baseResponse as R, null)
                    } catch (e: IOException) {
                        val hce = HttpCodeEnum.switchEnum(e.javaClass.simpleName)
                        continuation.cancel(KtException(hce.mCode, hce.mDesc, null, request.url.toString()))
                    } catch (e: KtException) {
                        continuation.cancel(KtException(e.errorCode, e.errorMsg, null, request.url.toString()))
                    } catch (e: Throwable) {
                        continuation.cancel(e)
                    }
                }
            })
        }

    override fun param(paramData: IParamData): IHttpParams {
        iRequestBody = paramData
        return this
    }

    /**
     * Any earlier values under key are removed first, so this header ends up with exactly one
     * value.
     */
    override fun header(key: String, value: String): IHttpParams {
        if (null == mHeadBuilder) {
            mHeadBuilder = Headers.Builder()
        }
        mHeadBuilder?.removeAll(key)
        mHeadBuilder?.add(key, value)
        return this
    }

    /**
     * Unlike header(), this appends, so a map entry sits beside any value already added under the
     * same name. A null map only creates the builder.
     */
    override fun headers(maps: Map<String, String>?): IHttpParams {
        if (null == mHeadBuilder) {
            mHeadBuilder = Headers.Builder()
        }
        if (maps != null) {
            val headers = maps.toHeaders()
            mHeadBuilder?.addAll(headers)
        }
        return this
    }

    /**
     * Null until tag(t) has been called.
     */
    protected fun tag(): Any? = tag

    override fun tag(t: Any): IHttpRequest {
        tag = t
        return this
    }

    override fun url(url: String): IHttpRequest {
        // Only a leading slash is rejected; an empty string passes and is stored.
        if (url.startsWith(URL_SUFFIX)) {
            throw IllegalArgumentException("url不要以反斜杠开始")
        } else {
            this.url = url
        }
        return this
    }

    protected fun url(): String = url

    /**
     * The builder is created before build(), so the result is non-null despite the nullable return
     * type.
     */
    protected fun headers(): Headers? {
        if (null == mHeadBuilder) {
            mHeadBuilder = Headers.Builder()
        }
        // Adds the param data's headMap into the shared builder each time this runs.
        iRequestBody?.headMap?.run {
            val headers = this.toHeaders()
            mHeadBuilder?.addAll(headers)
        }
        return mHeadBuilder?.build()
    }

    /**
     * METHOD_GET and METHOD_POST are exposed to subclasses; URL_SUFFIX is the prefix that url()
     * refuses.
     */
    companion object {
        protected const val METHOD_GET = "GET"
        protected const val METHOD_POST = "POST"
        private const val URL_SUFFIX = "/"
    }
}
