/*
 * Describes the reflective type List<raw> so Gson can parse a JSON array into a list of the given
 * element class.
 */
package com.galravex.mars.lib.http.lib.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedListTypeImpl constructor(private val raw: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(raw)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type = List::class.java
}
