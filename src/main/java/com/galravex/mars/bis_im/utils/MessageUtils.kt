/*
 * Base64-encodes and decodes message strings through Base64Utils, and logs every decoded result at
 * debug level.
 */
package com.galravex.mars.bis_im.utils

import com.galravex.mars.lib.common.utils.Base64Utils
import com.galravex.mars.lib.common.utils.LogUtils

object MessageUtils {
    @JvmStatic
    fun encodeMessage(agoraMessage: String?): String {
        return Base64Utils.base64Encode(agoraMessage)
    }

    @JvmStatic
    fun decodeMessage(message: String?): String? {
        return Base64Utils.base64Decode(message).apply {
            LogUtils.d("message", this)
        }
    }
}
