/*
 * Coroutine scope on the main thread that, when built with a lifecycle owner, cancels itself at a
 * chosen lifecycle event.
 */
package com.galravex.mars.lib.common.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class ChannelScope(): CoroutineScope {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; Main.immediate runs
     * without re-dispatch when already on the main thread.
     */
    override val coroutineContext = Dispatchers.Main.immediate + SupervisorJob()
    constructor(
        lifecycleOwner: LifecycleOwner,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ) : this() {
        lifecycleOwner.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (lifeEvent == event) cancel()
                }
            })
    }

}
