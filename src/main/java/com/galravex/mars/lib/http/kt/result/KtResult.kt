/*
 * Turns a request object into coroutine results. Each Flow builder and suspend function calls
 * execute or enqueue on the wrapped request. Every path except launchBaseResponseFlow unwraps the
 * response with getData; that one emits the whole HttpBaseResponse. The execute-based paths run on
 * Dispatchers.IO, while the enqueue-based ones run in the caller's context.
 */
package com.galravex.mars.lib.http.kt.result

import com.galravex.mars.lib.http.lib.request.AbstractRequestKt
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class KtResult(private val mRequest: AbstractRequestKt) : IKtResult {

    /**
     * The flow is cold, so execute runs again on every collection, and flowOn(Dispatchers.IO)
     * moves that call onto the IO pool.
     */
    override fun <T> launchFlow(clazz: Class<T>): Flow<T> = flow {
        emit(mRequest.execute(clazz).getData())
    }.flowOn(Dispatchers.IO)

    /**
     * This overload also hands type to execute, with type before clazz.
     */
    override fun <T> launchFlow(clazz: Class<T>, type: Type): Flow<T> = flow {
        emit(mRequest.execute(type, clazz).getData())
    }.flowOn(Dispatchers.IO)

    override fun <T> launchArrayFlow(clazz: Class<T>): Flow<MutableList<T>> = flow {
        // The MutableList<T> cast is unchecked, so element types are not verified against T here.
        emit(mRequest.execute(clazz).getData() as MutableList<T>)
    }.flowOn(Dispatchers.IO)

    override fun <T> launchBaseResponseFlow(clazz: Class<T>): Flow<HttpBaseResponse<T>> = flow {
        emit(mRequest.execute(clazz))
    }.flowOn(Dispatchers.IO)

    /**
     * withContext(Dispatchers.IO) runs the request on the IO pool, as launchFlow does, whatever
     * the caller's coroutine context.
     */
    override suspend fun <T> suspendT(clazz: Class<T>, type: Type): T =
        withContext(Dispatchers.IO) { mRequest.execute(type, clazz).getData() }

    override suspend fun <T> suspendT(clazz: Class<T>): T =
        withContext(Dispatchers.IO) { mRequest.execute(clazz).getData() }

    /**
     * There is no withContext here, so which thread runs the request is left to enqueue.
     */
    override suspend fun <T> enqueueT(clazz: Class<T>, type: Type): T =
        mRequest.enqueue(type, clazz).getData()

    override suspend fun <T> enqueueT(clazz: Class<T>): T = mRequest.enqueue(clazz).getData()

}
