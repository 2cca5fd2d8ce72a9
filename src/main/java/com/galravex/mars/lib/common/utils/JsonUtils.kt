/*
 * Converts objects to JSON and back through one shared Gson.
 */
package com.galravex.mars.lib.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun gsonString(obj: Any?): String = gson.toJson(obj)

    /**
     * cls goes to Gson as it is, so a cls with type parameters comes back with Gson's own maps
     * inside. GsonToList builds List<cls> through TypeToken so list elements become cls.
     */
    @JvmStatic
    fun <T> gsonToBean(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    /**
     * Parses a JSON array into a list of cls; an empty text (nothing stored yet) gives an empty list.
     */
    @JvmStatic
    fun <T> GsonToList(json: String?, cls: Class<T>): MutableList<T> =
        gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, cls).type) ?: ArrayList()
}
