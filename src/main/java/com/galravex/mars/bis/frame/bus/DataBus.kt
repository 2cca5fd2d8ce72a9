package com.galravex.mars.bis.frame.bus

import androidx.lifecycle.MutableLiveData

/**
 * The codes listed below are the code values of EnumStoreHint.
 */
object DataBus {
    /**
     * 0.normal
     * 1.gift
     * 2.MATCH
     * 3.in call
     * 4.accept call
     * 5.make call
     */
    val storeHintType: MutableLiveData<Pair<EnumStoreHint, Int?>> = MutableLiveData()

}
