/*
 * Holds two optional global hooks, assigned elsewhere, that login code calls to decide whether a
 * server error code shows a blocked-account overlay or dialog, and to refresh advert info or check
 * for updates.
 */
package com.galravex.mars.bis.login.provider

import android.content.Context
import com.galravex.mars.bis.frame.ui.BaseActivity

object LoginProvider {

    @JvmStatic
    var upgradeService : UpgradeService ?= null
    @JvmStatic
    var blackServer : BlackServer ?= null

    interface BlackServer{
        /**
         * 当前服务端errorCode的时候是否展示被黑蒙层
         */
        fun isShowBlockTips(errorCode : Int) : Boolean

        /**
         * 弹出黑号的 dialog
         * @param errorCode : 错误码
         * @param context : activity context
         */
        fun showBlackAccountDialog(errorCode: Int, context: Context)
    }


    interface UpgradeService{
        fun updateAdvertInfo()
        fun checkUpdate(activity: BaseActivity<*>)
    }
}
