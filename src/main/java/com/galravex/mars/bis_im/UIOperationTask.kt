/*
 * A Runnable base class with a cancel flag guarded by the instance lock, so run implementations
 * can poll isCanceled across threads.
 */
package com.galravex.mars.bis_im

abstract class UIOperationTask : Runnable {

    private var isCanceled = false

    @Synchronized
    fun cancel() {
        isCanceled = true
    }

    @Synchronized
    fun isCanceled(): Boolean {
        return isCanceled
    }
}
