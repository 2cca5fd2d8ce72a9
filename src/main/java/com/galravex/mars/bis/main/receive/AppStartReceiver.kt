/*
 * Broadcast receiver whose onReceive calls requestMobilePasswordConfig, a method with an empty
 * body, so receiving a broadcast has no effect.
 */
package com.galravex.mars.bis.main.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        requestMobilePasswordConfig()
    }

    private fun requestMobilePasswordConfig() {
    }


    /**
     * Returns 0 for any country code and ignores its argument.
     */
    private fun getCountryIdByCountryCode(countryCode: String): Int {
        return 0
    }


    private fun requestMobilePasswordConfigByCountry(countryId: Int) {
    }
}
