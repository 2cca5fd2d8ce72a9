/*
 * Holds a single app-wide LiveData signalling a role switch.
 */
package com.galravex.mars.lib.common.livedata

import androidx.lifecycle.MutableLiveData

object CommonLiveDta {

    //切换角色
    val switchRole = MutableLiveData<Boolean>()

}
