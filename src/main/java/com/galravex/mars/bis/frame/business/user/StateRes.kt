/*
 * Response model implementing GsonObj, holding an integer status and a userId string.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.http.lib.request.GsonObj

data class StateRes(
    var status: Int,
    var userId: String
) : GsonObj
