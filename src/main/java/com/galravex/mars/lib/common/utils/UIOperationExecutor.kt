/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread with an
 * unbounded queue, and returns a Future for each. Before each submit the pool is replaced if it is
 * shutting down or terminated, because such an executor rejects new tasks.
 */
package com.galravex.mars.lib.common.utils

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object UIOperationExecutor {
    private var threadPool = createPool()

    private fun createPool() = ThreadPoolExecutor(1, 1, 30 * 1000L,
            TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    @JvmStatic
    fun execute(task: Runnable): Future<*> {
        if (isNeedCreateNewPool()) {
            threadPool = createPool()
        }
        return threadPool.submit(task)
    }

    private fun isNeedCreateNewPool(): Boolean {
        return threadPool.isTerminating || threadPool.isTerminated || threadPool.isShutdown
    }
}
