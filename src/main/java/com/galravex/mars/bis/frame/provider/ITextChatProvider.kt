/*
 * ARouter service contract for starting a text chat and reporting a People entry, exposing report
 * status and loading-dialog visibility as observable MutableLiveData.
 */
package com.galravex.mars.bis.frame.provider

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.template.IProvider
import com.galravex.mars.lib.common.data.People

interface ITextChatProvider : IProvider {
    /**
     * 开启文字聊天
     */
    fun startTextChat(context: Context, people: People, isFreeChat:Boolean = false, sourceFlag: Int = 18)

    /**
     * 举报用户
     * @param context 上下文
     * @param people 举报对象
     * @param reportPage 举报的原始页面
     */
    fun report(context: Context,people: People,reportPage:Int)

    fun getReportStatus(): MutableLiveData<Boolean>
    fun getLoadingDialogShowState(): MutableLiveData<Boolean>

    /**
     * Empty default, so implementations need not override the IProvider init hook.
     */
    override fun init(context: Context?) {
    }
}
