/*
 * Passes each request on and, once the response arrives, calls the injected callback's logout when
 * the status is 401; the response is returned unchanged either way.
 */
package com.galravex.mars.lib.http.lib.interceptor

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 描述:
 *   token过期拦截
 */
open class TokenInterceptor(val callBack: TokenInterceptorCallBack) : Interceptor {

    companion object {
        private const val TOKEN_ERROR_CODE = 401
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d("TokenInterceptor", "code：${response.code}, requestUrl：${request.url}")

        // Only an exact 401 triggers logout; every other status passes through with no callback.
        if (response.code == TOKEN_ERROR_CODE) {
            callBack.logout()
        }
        return response
    }

    interface TokenInterceptorCallBack {
        fun logout()
    }
}
