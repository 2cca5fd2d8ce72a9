/*
 * Wraps the matches held by MatchModel in a fixed PagingData, built once at creation, and exposes
 * it through LiveData.
 */
package com.galravex.mars.bis.main.history

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis_im.model.MatchModel
import com.galravex.mars.lib.common.data.Match

class HistoryViewModel(app: Application):BaseViewModel(app) {

    val pageData:PagingData<Match>


    init {
        val matchs = MatchModel.getInstance().getMatchs()

        pageData = PagingData.from(matchs)
    }

    /**
     * data is declared after init, so pageData is already set here.
     */
    var data: LiveData<PagingData<Match>> = MutableLiveData(pageData)

}
