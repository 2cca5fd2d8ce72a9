/*
 * Asks the user API on the app-wide coroutine scope whether to offer the receive-gold dialog. It
 * then either queues that dialog on the given page through alert or sets the receive-gold flag
 * through UserUtils.
 */
package com.galravex.mars.bis.main.session

import com.galravex.mars.bis.frame.business.user.ShowGoldEnum
import com.galravex.mars.bis.frame.business.user.UserApi
import com.galravex.mars.bis.frame.business.user.UserUtils
import com.galravex.mars.bis.frame.ui.PageBase
import com.galravex.mars.bis.main.home.gold.ReceiveGoldDialog
import com.galravex.mars.lib.common.utils.CoroutineUtils
import kotlinx.coroutines.launch

class DialogManager(var pageBase: PageBase) {

    fun init() {
        CoroutineUtils.appScope.launch {
            val resp = UserApi.isShowReceiveGoldDialog()
            resp?.let {
                // A null response does nothing. Any show value other than NeedShow's code sets the
                // flag instead of showing the dialog.
                if (it.show == ShowGoldEnum.NeedShow.code) {
                    pageBase.alert({
                        ReceiveGoldDialog(it.coinCount)
                            .show(pageBase.supportFragmentManager, "gold dialog")
                    }, true)
                } else {
                    UserUtils.setReceiveGoldDialogFlag()
                }
            }
        }
    }

}
