/*
 * Holds a channel id together with the source of its messages.
 */
package com.galravex.mars.bis_im.data

data class RTMChannelData(var channelId:String,
                          var msgSource:String) {
}
