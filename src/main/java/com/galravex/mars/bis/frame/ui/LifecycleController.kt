/*
 * Contract for objects that receive Lifecycle events pushed in by a caller.
 */
package com.galravex.mars.bis.frame.ui

import androidx.lifecycle.Lifecycle

interface LifecycleController {
    fun dispatchLifecycleEvent(event: Lifecycle.Event)
}
