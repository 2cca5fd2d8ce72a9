/*
 * Loads a list of People once, when the view model is constructed, by posting a UserFlowReq and
 * publishing the decoded result through userFlowData.
 */
package com.galravex.mars.bis.user.viewmodel

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.UserFlowReq
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

/**
 * app流水
 */
class UserFlowViewModel(app: Application) : BaseViewModel(app) {
    var userFlowData = SingleLiveData2<List<People>>()
    init {
        CoroutineUtils.appScope.launch {
            // The TypeToken keeps the generic List<People> type at runtime, so the response is
            // decoded as a list of People rather than a raw type.
            val type = object : TypeToken<List<People>>() {}.type
            // postValue is used because this coroutine may not run on the main thread. A null
            // response passes the nullable cast and is posted as null.
            userFlowData.postValue(KtHttpClient.post()
                    .param(UserFlowReq())
                    .enqueueT(Any::class.java, type)
                     as MutableList<People>?)
        }
    }
}
