/*
 * Exposes the signed-in user and builds the paged user wall as LiveData.
 */
package com.galravex.mars.bis.main.home.wall

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.main.api.UserFlowReq
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.SignInUser

class UserListViewModel(app: Application): BaseViewModel(app) {

    /**
     * Same instance as UserModel.userData, so changes are shared with every other holder of it.
     */
    val userData: MutableLiveData<SignInUser> = UserModel.userData

    /**
     * Each call creates a new Pager and source; cachedIn keeps loaded pages in httpScope, so new
     * observers of the returned LiveData reuse them instead of reloading.
     */
    fun wallList(req:UserFlowReq): LiveData<PagingData<People>> {
        return Pager(PagingConfig(pageSize = 10, prefetchDistance = 20)) {
            UserListRemoteMediator(req)
        }.flow.cachedIn(httpScope).asLiveData(httpScope.coroutineContext)
    }
}
