package com.galravex.mars.bis.main.friend

import android.app.Application

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.main.api.MainApi
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.livedata.SingleLiveData2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class FriedListViewModel (app: Application) : BaseViewModel(app) {
    fun friendsList(): Flow<PagingData<People>> {
        // Within 20 items of the end, the next page is fetched. The first load asks for one page
        // too, since the server pages by pageSize and page 2 follows it.
        val config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 20,
            initialLoadSize = 10
        )
        // Each refresh needs a new PagingSource, so the factory builds a fresh one.
        return Pager<Int, People>(config) {
            FriedListRemoteMediator()
        }.flow
    }

    /**
     * Emits the id of a removed friend, whether the server call made it or removeFriendItem did.
     */
    var deleteFriend = SingleLiveData2<String>()

    fun deleteFriend(friendUserId: String) {
        // The id is posted only after the delete call emits.
        MainApi.deleteFriend(friendUserId, "me del friend").map {
            deleteFriend.postValue(friendUserId)
        }.launchIn(httpScope)
    }

    fun removeFriendItem(userId: String){
        deleteFriend.postValue(userId)
    }
}
