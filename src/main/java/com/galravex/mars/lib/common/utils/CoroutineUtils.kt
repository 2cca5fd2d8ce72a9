/*
 * Provides shared coroutine scopes and a dispatcher: a main-thread app scope, an IO scope and
 * single-thread scopes for database work, each failure only logged.
 */
package com.galravex.mars.lib.common.utils

import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

object CoroutineUtils {
    private val appExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.e("appScope", exception.message)
        }
    }

    /**
     * JvmName gives the property getter the Java name appScope, so it does not clash with the
     * explicit getAppScope() at JVM level.
     */
    @get:JvmName("appScope")
    var appScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + appExceptionHandler)

    fun getAppScope(): CoroutineScope = appScope

    val ioScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + appExceptionHandler)

    /**
     * Runs everything on one thread, so database work submitted here executes sequentially.
     */
    val DbDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val dbExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.e("dbExceptionHandler", exception.message)
        }
    }

    /**
     * Creates its own single-thread executor, separate from DbDispatcher, so the two do not share
     * a thread.
     */
    val DBScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher() + dbExceptionHandler
    )
}
