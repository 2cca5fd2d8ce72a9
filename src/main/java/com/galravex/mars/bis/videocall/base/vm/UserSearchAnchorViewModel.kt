/*
 * Loads another anchor's profile by id and publishes it as a People object through
 * otherAnchorLiveData. getOtherAnchor runs the request in CoroutineUtils.appScope, posts the
 * result and logs its id and nickname. On any Throwable it only prints the stack trace, so
 * observers get no value.
 */
package com.galravex.mars.bis.videocall.base.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.videocall.otherAnchor
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import kotlinx.coroutines.launch

public class UserSearchAnchorViewModel(app: Application): AndroidViewModel(app) {

    // 主播信息
    var otherAnchorLiveData:MutableLiveData<People> = MutableLiveData()

    /**
     * 获取主播信息
     * @param anchorId 主播id
     */
    fun getOtherAnchor(anchorId:String){
        CoroutineUtils.appScope.launch {
            try {
                val anchor = KtHttpClient.post()
                    .param(otherAnchor(anchorId))
                    .enqueueT<People>(People::class.java, object :TypeToken<People>(){}.type)
                // postValue allows the update from a non-main thread, and observers see only the
                // latest of several quick posts.
                otherAnchorLiveData.postValue(anchor)
                LogUtils.d("VideoPhoneCallController","${anchor.userId},${anchor.nickName}")
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }
}
