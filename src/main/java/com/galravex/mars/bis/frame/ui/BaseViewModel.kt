/*
 * A view model base whose httpScope runs coroutines in viewModelScope with a handler that logs any
 * uncaught exception and passes KtException instances to httpResponseError, which does nothing
 * unless a subclass overrides it. The handler is read each time httpScope is accessed, so
 * replacing coroutineExceptionHandler affects only later launches.
 */
package com.galravex.mars.bis.frame.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    open var coroutineExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        LogUtils.e("BaseViewModel", "$throwable")
        if (throwable is KtException) {
            httpResponseError(throwable)
        }
    }

    protected open fun httpResponseError(exception: KtException) {}

    /**
     * 带异常处理的协程作用域，防止协程异常奔溃
     */
    protected val httpScope: CoroutineScope
        get() = viewModelScope + coroutineExceptionHandler
}
