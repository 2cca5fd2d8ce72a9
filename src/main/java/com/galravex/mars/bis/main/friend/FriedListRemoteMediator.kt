/*
 * Loads the friend list one page at a time from MainApi for the paging library. Keys are page
 * numbers starting at 1, and a KtException is returned as an error result.
 */
package com.galravex.mars.bis.main.friend

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.galravex.mars.bis.main.api.MainApi
import com.galravex.mars.bis.main.api.PageData
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.http.kt.exception.KtException

class FriedListRemoteMediator : PagingSource<Int, People>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, People> {
        return try {
            val page = params.key ?: 1
            val pageSize = params.loadSize

            val data: PageData =  MainApi.friendList(page, pageSize)
            // The next key stops only once page passes data.pages: with pages 3, page 3 still
            // gives 4, and page 4 gives null.
            val nextPage = if (page > data.pages) null else page + 1
            val dataList = data.list
            // The previous key is null, so pages are only ever appended.
            LoadResult.Page(dataList, null, nextPage)
        } catch (e: KtException) {
            System.out.println(e.message)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, People>): Int? {
        // A null refresh key reloads from page 1.
        return null
    }

}
