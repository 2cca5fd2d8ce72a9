/*
 * Request to UserUrls.consumeRight whose only field, empty, defaults to null.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.http.HttpRequest

data class ConsumesRight (

    var empty:String? = null
): HttpRequest(UserUrls.consumeRight)
