/*
 * The data value and state are separate LiveData objects, so each one is observed on its own.
 */
package com.galravex.mars.bis.frame.ui

import androidx.lifecycle.MutableLiveData

/**
 * A view model's data of type K together with its request state (errors, loading dialog).
 */
class BaseLiveData<K> : MutableLiveData<K>() {
    val state: MutableLiveData<State> = MutableLiveData()
}
