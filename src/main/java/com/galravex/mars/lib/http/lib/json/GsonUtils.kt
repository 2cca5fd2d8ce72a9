/*
 * Parses server JSON into HttpBaseResponse using one shared Gson set up for complex map keys, and
 * converts objects to JSON or maps. parseBaseResponse(json, type) first tries the body as
 * HttpBaseResponse<T>; if that throws, it parses again as a list response, and returns null when
 * both fail. The overload taking a Type uses the caller's type and returns null on any error.
 */
package com.galravex.mars.lib.http.lib.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galravex.mars.lib.http.lib.response.HttpBaseResponse

import java.lang.reflect.Type

object GsonUtils {

    private var gson: Gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .create()

    /**
     * 描述：解析泛型
     */
    private fun <T> parseJson(json: String, type: Class<T>): HttpBaseResponse<T> {
        // The !! turns a null result, as Gson gives for empty input, into an exception, which
        // parseBaseResponse catches before falling back to the list parse.
        return gson.fromJson<HttpBaseResponse<T>>(json, ParameterizedTypeImpl(type))!!
    }

    private fun <T> parseJson(json: String, clz: Class<T>, type: Type): HttpBaseResponse<T> {
        try {
            return gson.fromJson<HttpBaseResponse<T>>(json, ParameterizedTypeImplv2(type))!!
        } catch (e: Exception) {
            println(e.message)
            throw e
        }

    }

    /**
     * 描述：解析List
     */
    private fun <T> parseListJson(json: String, type: Class<T>): HttpBaseResponse<List<T>> {
        val jsonElement = JsonParser.parseString(json)
        val baseResponse = gson.fromJson<HttpBaseResponse<List<T>>>(
            jsonElement,
            ParameterizedObjectListTypeImpl(type)
        )!!
        // The data field is parsed a second time as List<T> and assigned, replacing whatever the
        // first pass produced for it.
        val data = jsonElement.asJsonObject.get("data")
        baseResponse.data = gson.fromJson(data, ParameterizedListTypeImpl(type))
        return baseResponse
    }

    /**
     * 描述：解析泛型和List
     */
    fun <T> parseBaseResponse(json: String, type: Class<T>): HttpBaseResponse<*>? {
        var httpBaseResponse: HttpBaseResponse<*>?
        try {
            httpBaseResponse = parseJson(json, type)
        } catch (e: Exception) {
            try {
                httpBaseResponse = parseListJson(json, type)
            } catch (ex: Exception) {
                httpBaseResponse = null
            }

        }

        return httpBaseResponse
    }

    fun <T> parseBaseResponse(json: String, clz: Class<T>, type: Type): HttpBaseResponse<*>? {
        var httpBaseResponse: HttpBaseResponse<*>?
        try {
            httpBaseResponse = parseJson(json, clz, type)
        } catch (e: Exception) {
            println(e.message)
            httpBaseResponse = null
        }

        return httpBaseResponse
    }

    /**
     * 描述：Object转Json
     */
    fun toJson(any: Any): String {
        return gson.toJson(any)
    }

    fun json2Map(any: Any): Map<String, Any> {
        // Round-trips the object through JSON so its fields become map entries; with Gson's
        // default mapping, numbers come back as Double in the Any map.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(gson.toJson(any), type)
    }

    fun json2MapStr(any: Any): Map<String, String> {
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(gson.toJson(any), type)
    }

}
