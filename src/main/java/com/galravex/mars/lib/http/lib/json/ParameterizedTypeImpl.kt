/*
 * Builds the reflective type HttpBaseResponse<args> with no owner type, so Gson can deserialize a
 * response envelope whose data has the given class.
 */
package com.galravex.mars.lib.http.lib.json

import com.galravex.mars.lib.http.lib.response.HttpBaseResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl constructor(private val args: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(args)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type = HttpBaseResponse::class.java
}
