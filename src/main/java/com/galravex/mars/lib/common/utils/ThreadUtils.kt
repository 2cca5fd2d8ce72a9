/*
 * Keeps one shared main-thread WeakHandler and a map of named background HandlerThreads, each
 * wrapped in a WeakHandler. createHandler starts a thread lazily on the first request for a key
 * and returns the same handler afterwards. cancelDelayTask and destroyThread look up that same
 * map. All three lock on the class object, so lookups, inserts and removals do not interleave.
 */
package com.galravex.mars.lib.common.utils

import android.annotation.SuppressLint
import android.os.HandlerThread
import android.os.Looper

import kotlin.jvm.JvmStatic

object ThreadUtils {

    const val LOG_THREAD = "AnalyzeUploader"
    const val DB_THREAD = "DB_THREAD"

    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    @get:JvmName("mainHolder")
    val mMainHolder: WeakHandler = WeakHandler(Looper.getMainLooper())

    @JvmStatic
    fun getMMainHolder(): WeakHandler = mMainHolder
    private val threadMap = mutableMapOf<String, WeakHandler>()

    @JvmStatic
    fun createHandler(key: String): WeakHandler {
        synchronized(ThreadUtils::class.java) {
            var holder: WeakHandler? = threadMap[key]
            if (holder == null) {
                val thread = HandlerThread(key)
                // Recreate the thread for this key when it dies from an uncaught exception
                thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, ex ->
                    ex.printStackTrace()
                    // Removing the dead entry first makes the nested createHandler start a fresh
                    // thread under the same key instead of returning the stale handler.
                    threadMap.remove(key)
                    createHandler(key)
                }
                thread.start()
                // thread.looper blocks until the started thread has prepared its Looper, so the
                // handler is built on a live queue.
                holder = WeakHandler(thread.looper)
                threadMap[key] = holder
            }

            return holder!!
        }
    }

    @JvmStatic
    fun cancelDelayTask(key: String, runnable: Runnable) {
        synchronized(ThreadUtils::class.java) {
            threadMap[key]?.removeCallbacks(runnable)
        }
    }

    @JvmStatic
    fun destroyThread(key: String) {
        synchronized(ThreadUtils::class.java) {
            val holder: WeakHandler? = threadMap[key]
            // quit drops pending messages, including delayed ones; a later createHandler with this
            // key starts a new thread.
            holder?.looper?.quit()
            threadMap.remove(key)
        }
    }

    @JvmStatic
    fun removeTask(task: Runnable) {
        mMainHolder.removeCallbacks(task)
    }

    @JvmStatic
    fun runOnMainThread(task: Runnable) = runOnMainThread(task, 0)

    @JvmStatic
    fun runOnMainThread(task: Runnable, delay: Long) {
        // A delay of zero or below posts to the back of the main queue with no wait.
        if (delay > 0) {
            mMainHolder.postDelayed(task, delay)
        } else {
            mMainHolder.post(task)
        }
    }
}
