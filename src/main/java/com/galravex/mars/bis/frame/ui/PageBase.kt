package com.galravex.mars.bis.frame.ui

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

interface PageBase {
    val resources: Resources
    val lifecycleOwner: LifecycleOwner
    val isFinishing: Boolean
    val isDestroyed: Boolean
    val supportFragmentManager: FragmentManager
    fun alert(task: Runnable)
    fun alert(task: Runnable, isNeedGuarantee: Boolean)
    fun finish()
    fun showLoadingDialog()
    fun showLoadingDialog(cancelable: Boolean)
    /**
     * Pairs with either showLoadingDialog overload.
     */
    fun hideLoadingDialog()
}
