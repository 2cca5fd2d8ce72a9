/*
 * Converts text to and from UTF-8 Base64. NO_WRAP keeps the encoded output on one line, a null
 * input decodes to null, and malformed input makes Base64.decode throw IllegalArgumentException.
 */
package com.galravex.mars.lib.common.utils

import android.util.Base64

/**
 * Base64 of UTF-8 text, as the IM payload is carried.
 */
object Base64Utils {

    @JvmStatic
    fun base64Encode(text: String?): String =
        Base64.encodeToString((text ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun base64Decode(text: String?): String? =
        text?.let { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) }

    @JvmStatic
    fun base64DecodeByteArray(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
