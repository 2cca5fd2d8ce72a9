/*
 * Request that targets the balance endpoint; WebPayManager posts it empty.
 */
package com.galravex.mars.bis.frame.utils

import com.galravex.mars.lib.common.http.HttpRequest

data class UserAccountReq(var emptry:String?=null):HttpRequest(UserAccountApi.getBalance)
