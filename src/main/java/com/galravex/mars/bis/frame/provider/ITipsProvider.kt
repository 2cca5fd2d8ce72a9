/*
 * ARouter service that shows something in a Context and dismisses it.
 */
package com.galravex.mars.bis.frame.provider

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ITipsProvider : IProvider{

    fun show(context: Context)
    fun dismiss()
}
