/*
 * Gson deserializer that turns a JSON empty string into null and otherwise parses the element for
 * the requested type.
 */
package com.galravex.mars.lib.http.lib.json

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

/**
 * 处理data为空字符串的问题
 *
 * 返回 null时，响应序列化为 null
 */
class EmptyStringAsNullTypeAdapter<T> : JsonDeserializer<T> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        if (json != null && json.isJsonPrimitive) {
            val jsonPrimitive: JsonPrimitive = json.asJsonPrimitive
            if (jsonPrimitive.isString && jsonPrimitive.asString.isEmpty()) {
                return null
            }
        }
        // A new default Gson is used rather than the context, so it has no adapters registered and
        // does not call back into this one; with no context the result is null.
        return if (context == null) null else Gson().fromJson<T>(json, typeOfT)
    }
}
