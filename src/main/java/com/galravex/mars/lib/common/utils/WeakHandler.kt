/*
 * Wraps each posted Runnable in a WeakRunnable, and the Handler queues only the wrapper. The
 * runnables map keeps the caller's Runnable as a key until its last queued post runs or
 * removeCallbacks drops it. The pending count lets one wrapper stand for several posts of the same
 * Runnable.
 */
package com.galravex.mars.lib.common.utils

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Handler whose message queue holds the posted runnables only weakly: this object keeps them until
 * they ran or were removed, so a queued task does not keep its page alive beyond the holder.
 */
class WeakHandler(looper: Looper) {

    private val handler = Handler(looper)

    private val runnables = ConcurrentHashMap<Runnable, WeakRunnable>()

    val looper: Looper
        get() = handler.looper

    fun post(r: Runnable): Boolean = handler.post(wrap(r))

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean = handler.postDelayed(wrap(r), delayMillis)

    fun removeCallbacks(r: Runnable) {
        runnables.remove(r)?.let { handler.removeCallbacks(it) }
    }

    private fun wrap(r: Runnable): WeakRunnable = synchronized(runnables) {
        // Example: posting r twice reuses one wrapper with pending 2. The first run lowers it to
        // 1, and the second lowers it to 0 and removes the entry.
        runnables.getOrPut(r) { WeakRunnable(r) }.also { it.pending++ }
    }

    private inner class WeakRunnable(r: Runnable) : Runnable {
        private val ref = WeakReference(r)
        var pending = 0

        override fun run() {
            val r = ref.get() ?: return
            // Dropped once no post of it is left in the queue.
            synchronized(runnables) { if (--pending <= 0) runnables.remove(r, this) }
            // The entry is removed before r runs, so r can post itself again and get a fresh
            // wrapper.
            r.run()
        }
    }
}
