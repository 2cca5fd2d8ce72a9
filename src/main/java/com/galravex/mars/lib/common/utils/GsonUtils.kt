/*
 * JSON helpers around one lazily built Gson instance: serialization, typed deserialization and a
 * character-level pretty printer. The shared Gson drops fields declared public or protected,
 * fields whose names start with an underscore, and any field named serialVersionUID. So only
 * private and package-level fields, such as Kotlin backing fields, are written and read.
 */
package com.galravex.mars.lib.common.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Modifier
import java.lang.reflect.Type

object GsonUtils {

    @JvmStatic
    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    @JvmStatic
    fun <T> toObject(json: String?, type: Class<T>): T? {
        // Null or empty input gives null before Gson is reached. The reader is lenient, so relaxed
        // syntax such as unquoted names or single-quoted strings is accepted.
        if (json == null || json.isEmpty()) return null
        val reader = JsonReader(StringReader(json))
        reader.isLenient = true
        return gson.fromJson(reader, TypeToken.get(type).type)
    }

    @JvmStatic
    fun <T> toObject(json: String?, typeOfT: Type): T? {
        return if (json == null) null else gson.fromJson(json, typeOfT)
    }

    /**
     * Copies characters through, adding a newline and one space per nesting level after ',', '{'
     * and '[' and before '}' and ']'. Input whitespace outside strings is kept as is. Example:
     * {"a":[1,2]} becomes {, newline, space "a":[, newline, two spaces 1,, newline, two spaces 2,
     * newline, space ], newline, }. Any exception returns the input unchanged.
     */
    fun format(json: String): String {
        var formatJson = json
        try {
            val chs = json.toCharArray()
            val sb = StringBuilder()
            var level = 0
            var index = 0
            var chj: Char
            var length = chs.size
            while (index < length) {
                chj = chs[index]
                when {
                    // String contents are copied verbatim so that commas and brackets inside
                    // values are not formatted. An unterminated string simply runs to the end of
                    // the input.
                    chj == '"' -> {
                        sb.append(chj)
                        index++
                        while (index < length) {
                            chj = chs[index]
                            // isEnd counts the backslashes just before the quote. An odd count
                            // such as \" means the quote is escaped, while an even count such as
                            // \\" means it closes the string.
                            if (chj == '"' && isEnd(chs, index - 1)) {
                                sb.append(chj)
                                break
                            }
                            sb.append(chj)
                            index++
                        }
                    }
                    chj == ',' -> {
                        sb.append(chj).append('\n').append(getEmpty(level))
                    }
                    chj == '{' || chj == '[' -> {
                        sb.append(chj).append('\n').append(getEmpty(++level))
                    }
                    chj == '}' || chj == ']' -> //{"str":"{\"msg\":[{\"abc\":1}]}","ab":"abc\"a"}
                        sb.append('\n').append(getEmpty(--level)).append(chj)
                    else -> sb.append(chj)
                }
                // After a string this also steps past the closing quote where the inner loop
                // stopped.
                index++
                length = chs.size
            }
            formatJson = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return formatJson
        }

        return formatJson
    }


    private fun isEnd(chs: CharArray, index: Int): Boolean {
        var num = 0
        var i = index
        while (i >= 0 && chs[i] == '\\') {
            num++
            i--
        }
        return num % 2 == 0
    }


    /**
     * Zero or a negative level from unbalanced brackets yields an empty string, so no indentation
     * is added.
     */
    private fun getEmpty(count: Int): String {
        val sb = StringBuilder()
        if (count > 0) {
            for (i in 0 until count) {
                sb.append(empty)
            }
        }
        return sb.toString()
    }

    private val empty = " "

    private val gson: Gson by lazy {
        val gsonBuilder = GsonBuilder()
        // This replaces Gson's default modifier exclusion of static and transient fields, so those
        // modifiers no longer cause a field to be skipped.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.PUBLIC)
        gsonBuilder.setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                if (f.name.startsWith("_") || f.name.contains("serialVersionUID")) {
                    return true
                }
                return false
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }
        })
        // Maps with non-primitive keys are written as arrays of key/value pairs instead of using
        // each key's toString.
        gsonBuilder.enableComplexMapKeySerialization()
        gsonBuilder.create()
    }

}
