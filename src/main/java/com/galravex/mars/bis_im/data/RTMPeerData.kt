/*
 * Holds a peer target user, a message source and a message id; isOffline defaults to false.
 */
package com.galravex.mars.bis_im.data

data class RTMPeerData(var targetUserId:String,
                       var msgSource:String,
                       var msgId:String,
                       var isOffline:Boolean = false) {
}
