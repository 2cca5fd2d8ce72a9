/*
 * Builds the HttpBaseResponse<type> Type that Gson needs to parse an envelope whose data has the
 * given type, generic or not.
 */
package com.galravex.mars.lib.http.lib.json

import com.galravex.mars.lib.http.lib.response.HttpBaseResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Stands for HttpBaseResponse<type> where type may itself be parameterized (e.g. List<People> from a
 * TypeToken).
 */
class ParameterizedTypeImplv2 constructor(private val type: Type) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(type)
    }

    override fun getOwnerType(): Type? {
        // Null because HttpBaseResponse is a top-level class, not nested in another.
        return null
    }

    override fun getRawType(): Type = HttpBaseResponse::class.java
}
