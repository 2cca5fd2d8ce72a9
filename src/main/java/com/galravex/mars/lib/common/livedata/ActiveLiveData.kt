/*
 * Wraps MutableLiveData so values are always stored in currentValue but reach observers only while
 * isActive is true.
 */
package com.galravex.mars.lib.common.livedata

import androidx.lifecycle.MutableLiveData

class ActiveLiveData<T> : MutableLiveData<T>() {
    var isActive: Boolean = false
        set(value) {
            val pos = field != value
            field = value
            // Only a false-to-true change re-posts the latest stored value; setting true twice
            // posts nothing.
            if (pos && value) {
                //非活跃变成活跃时，把最新值重新发给订阅者
                reUpdate()
            }
        }

    var currentValue: T? = null

    @Suppress("UNCHECKED_CAST")
    private fun reUpdate() = postValue(currentValue as T)


    override fun setValue(value: T) {
        currentValue = value
        if (isActive) super.setValue(value)
    }

    override fun postValue(value: T) {
        currentValue = value
        if (isActive) super.postValue(value)
    }


}
