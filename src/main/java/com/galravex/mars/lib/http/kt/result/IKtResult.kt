/*
 * Declares the result methods shared by both request builders. Each returns a Flow or suspends,
 * and takes a target Class, optionally paired with a reflective Type.
 */
package com.galravex.mars.lib.http.kt.result

import com.galravex.mars.lib.http.lib.response.HttpBaseResponse
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Type

interface IKtResult {

    /**
     * 适用于Json解析成非Array或List的object并且代码混淆不敏感结果
     *
     */
    fun <T> launchFlow(clazz: Class<T>): Flow<T>


    /**
     * A java.lang.reflect.Type can describe parameterized generic types that a Class object alone
     * cannot express.
     */
    fun <T> launchFlow(clazz: Class<T>, type: Type): Flow<T>

    /**
     * 适用于代码混淆敏感的结果
     * 注意：返回结果必须是Json数据所在的实体类（去除了外层结果实体，例如Message，Code等字段）
     */
    fun <T> launchArrayFlow(clazz: Class<T>): Flow<MutableList<T>>



    /**
     * 包含Message，Code等结果
     */
    fun <T> launchBaseResponseFlow(clazz: Class<T>): Flow<HttpBaseResponse<T>>

    /**
     * suspend
     */
    suspend fun <T> suspendT(clazz: Class<T>) : T
    suspend fun <T> suspendT(clazz: Class<T>, type: Type) : T
    /**
     * Like suspendT, each enqueueT overload suspends and returns the parsed T directly, so any
     * failure surfaces as a thrown exception.
     */
    suspend fun <T> enqueueT(clazz: Class<T>, type: Type) : T
    suspend fun <T> enqueueT(clazz : Class<T>): T
}
