/*
 * Gives each of its connection-state callbacks an empty body, so a subclass can override just the
 * events it needs and the rest are ignored.
 */
package com.galravex.mars.bis_im.impl

import com.galravex.mars.bis_im.interfaces.MarsIMConnectStateListenerI

open class MarsIMConnectStateListenerImpl : MarsIMConnectStateListenerI {
    override fun onConnected(reason: Int) {

    }

    override fun onConnecting(reason: Int) {
    }

    override fun onDisConnected(reason: Int) {
    }

    override fun onReConnecting(reason: Int) {
    }

    override fun onStopConnected(reason: Int) {
    }

    override fun onTokenExpired() {
    }

    override fun onTokenPrivilegeWillExpire() {
    }

}
