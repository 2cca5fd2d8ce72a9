/*
 * Channel membership callbacks: a member leaving, with nullable ids, and an updated member count.
 */
package com.galravex.mars.bis_im.interfaces.receive

interface MarsIMChannelStateListenerI {

    fun onMemberLeft(channelId: String?, uid: String?)

    fun onMemberCountUpdated(number: Int)

}
