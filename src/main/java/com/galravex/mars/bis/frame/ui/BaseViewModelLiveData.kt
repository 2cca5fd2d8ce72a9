/*
 * A view model base that owns a repository built by the subclass and a BaseLiveData, and runs
 * coroutines through httpScope. Its handler turns any uncaught exception into an HTTP-error State
 * posted on liveData.state, and the repository is cleared in onCleared.
 */
package com.galravex.mars.bis.frame.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galravex.mars.bis.frame.ui.mvp.IRepository
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.exception.KtException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

abstract class BaseViewModelLiveData<T : IRepository, K>(application: Application) :
    AndroidViewModel(application) {
    val liveData: BaseLiveData<K> = BaseLiveData()

    open var coroutineExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        val builder = State.Builder().create().httpResponseError()
        if (throwable is KtException) {
            builder.httpRequestUrl(throwable.requestUrl)
            builder.httpErrorCode(throwable.errorCode)
            builder.httpErrorMessage(throwable.message)
            LogUtils.e("BaseViewModelLiveData", "${throwable.requestUrl}, $throwable")
        }
        // postValue lets the handler run on any thread.
        liveData.state.postValue(builder.build())
    }

    /**
     * Initialized during base construction, so onCreateRepository runs before subclass property
     * initializers and must not rely on them.
     */
    protected val mRepository: T = onCreateRepository()

    protected abstract fun onCreateRepository(): T

    override fun onCleared() {
        super.onCleared()
        mRepository.onClear()
    }

    /**
     * 带异常处理的协程作用域，防止协程异常奔溃
     */
    protected val httpScope: CoroutineScope
        get() = viewModelScope + coroutineExceptionHandler
}
