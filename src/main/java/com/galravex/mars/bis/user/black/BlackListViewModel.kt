/*
 * Sends the unblock request and reports the outcome through the one-shot remove event that the
 * activity observes.
 */
package com.galravex.mars.bis.user.black

import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.business.user.RemoveBlack
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class BlackListViewModel : ViewModel() {
    var remove = SingleLiveData2<People>()

    fun cancelBlack(people: People) {
        try {
            with(KtHttpClient.post()) {
                // The request body pairs the blocked person's id with the current user's id.
                param(RemoveBlack(people.userId, App.buildConfigProvider.userId))
                    .launchFlow(Boolean::class.java, object : TypeToken<Boolean>() {}.type)
                    .map {
                    }
                    .onCompletion { cause ->
                        if (cause == null) {
                            // A null cause means the flow ended without an exception. The person
                            // is then marked unblocked, and postValue is used because completion
                            // may run off the main thread.
                            people.isBlacked = false
                            remove.postValue(people)
                        }
                    }
                    .launchIn(CoroutineUtils.appScope)
            }
        }catch (e:Throwable){
            // If building or launching the request throws, the person is still posted, so the
            // activity hides its dialog and removes the row.
            remove.postValue(people)
        }
    }
}
