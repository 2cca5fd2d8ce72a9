/*
 * Loads the user wall as one page: each load posts req and parses the reply as a list of People.
 */
package com.galravex.mars.bis.main.home.wall

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.main.api.UserFlowReq
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.http.kt.KtHttpClient

class UserListRemoteMediator(var req: UserFlowReq): PagingSource<Int, People>() {

    override fun getRefreshKey(state: PagingState<Int, People>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, People> {
        return try {
            val type = object : TypeToken<List<People>>() {}.type
            val response = KtHttpClient.post().param(req).enqueueT(Any::class.java, type)
            // Null previous and next keys end paging after this single page; a null response
            // becomes an empty page.
            LoadResult.Page(
                response as MutableList<People>? ?: arrayListOf(),
                null ,
                null
            )
        }catch (e:Throwable){
            println(e.message)
            // Any failure, including a parse error, is returned as an Error result instead of
            // being thrown.
            LoadResult.Error(e)
        }
    }
}
