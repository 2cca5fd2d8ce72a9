/*
 * An error that carries a numeric code, a message, a cause and a request URL.
 */
package com.galravex.mars.lib.http.kt.exception

/**
 * The getter is renamed so it does not clash on the JVM with the explicit getErrorCode() below.
 * The message and cause are also passed on to Throwable.
 */
class KtException(@get:JvmName("errorCode") var errorCode: Int, @get:JvmName("errorMsg") var errorMsg: String?, var throwable: Throwable?, var requestUrl : String? = "") : Throwable(errorMsg, throwable) {
    fun getErrorCode(): Int = errorCode

    fun getErrorMsg(): String? = errorMsg
}
