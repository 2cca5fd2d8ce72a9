/*
 * Contract for reacting to an insufficient balance by showing a tip or a store dialog.
 */
package com.galravex.mars.bis.videocall.phone.interfaces

import com.galravex.mars.bis.videocall.data.UserAccountBalanceInsufficientBean

interface UserAccountBalanceInsufficientListener {

    fun showTip(data: UserAccountBalanceInsufficientBean?)

    fun showStoreDialog()

}
