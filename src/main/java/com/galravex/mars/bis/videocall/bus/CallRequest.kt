/*
 * Serializable description of a call to start, with a tag, remote user, method, type, optional
 * page and room, and a price that defaults to zero.
 */
package com.galravex.mars.bis.videocall.bus

import com.galravex.mars.bis.videocall.enums.BlurryCallPage
import com.galravex.mars.lib.common.data.People
import java.io.Serializable

class CallRequest(val callTag: String, val remoteUser: People, val callMethod: Int, val callType: Int, val callPage: BlurryCallPage?, val roomId: String? = null, val price: Int = 0) :
    Serializable {
    companion object {
        /**
         * Marks a call whose type has not been specified.
         */
        const val CALL_TYPE_UNSPECIFIED = -1
        private val goddessWallLocations = listOf(
            25, 13, 22, 27, 29, 32, 15, 11, 18, 19, 40, 28, 35
        )
    }
}
