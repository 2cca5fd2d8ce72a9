/*
 * Runs file tasks one at a time on a single-thread pool with an unbounded queue, rebuilding the
 * pool if it was shut down.
 */
package com.galravex.mars.lib.common.utils

import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object FileOperationExecutor {

    private var threadPool: ThreadPoolExecutor = createPool()

    private fun createPool(): ThreadPoolExecutor {
        val maxCount = 1
        val threadPool = ThreadPoolExecutor(
            maxCount, maxCount, 30000, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
        )
        return threadPool
    }

    fun execute(task: Runnable): Future<*> {
        if (isNeedCreateNewPool()) {
            threadPool = createPool()
        }
        // submit wraps the task, so exceptions it throws are kept in the returned Future instead
        // of escaping.
        return threadPool.submit(task)
    }

    private fun isNeedCreateNewPool(): Boolean {
        return threadPool.isTerminating || threadPool.isTerminated || threadPool.isShutdown
    }

}
