/*
 * Holds one home page selection listener and forwards page numbers to it. It also runs a
 * background HTTP check for two-way matching and reports the canNext and dur fields of the reply
 * to a callback.
 */
package com.galravex.mars.bis.videocall.utils

import com.galravex.mars.bis.videocall.CheckBothMatch
import com.galravex.mars.bis.videocall.data.CheckBothMatchBean
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient

import kotlinx.coroutines.launch

object BothMatchManager {
    // 监听页面选择
    private var listener: HomePageSelectListener? = null

    fun registerListener(listener: HomePageSelectListener) {
        this.listener = listener
    }

    /**
     * 更新页面
     */
    fun updatePageNum(num: Int) {
        // If nothing is registered yet, the page number is silently dropped.
        listener?.selectPage(num)
    }

    /**
     * 检测双向匹配状态
     */
    fun checkBothMatch(callback: (canNext: Boolean, dur: Int) -> Unit) {
        CoroutineUtils.appScope.launch {
            val req: CheckBothMatch = CheckBothMatch()
            val bean = KtHttpClient
                .post()
                .param(req)
                .enqueueT(CheckBothMatchBean::class.java)
            // If the request throws, this line is skipped and the callback is never called.
            callback.invoke(bean.canNext, bean.dur)
        }
    }

    interface HomePageSelectListener {
        fun selectPage(num: Int)
    }
}
