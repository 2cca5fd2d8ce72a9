/*
 * Builds a reflective HttpBaseResponse type whose type arguments are List and raw; GsonUtils uses
 * it for the first pass of a list response before data is parsed again.
 */
package com.galravex.mars.lib.http.lib.json

import com.galravex.mars.lib.http.lib.response.HttpBaseResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedObjectListTypeImpl constructor(private val raw: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(List::class.java, raw)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type = HttpBaseResponse::class.java
}
