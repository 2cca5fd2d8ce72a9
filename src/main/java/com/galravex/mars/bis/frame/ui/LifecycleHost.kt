package com.galravex.mars.bis.frame.ui

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface LifecycleHost {
    fun addLifecycleObserver(observer: LifecycleObserver)

    fun getLifecycleOwner(): LifecycleOwner
}
