/*
 * Drives the RTM debug screens. logIn opens MainActivity, clicks create and then login, and waits
 * for RTMCore.isOnLine. The tests then either log out or go to the call screen. For the call test,
 * client logs a second RtmClient in as MainActivity.userId1, and its call listener appends each
 * received or canceled invitation to events, which the assertion reads in order. The order of
 * steps is needed: the app's client goes online first, the peer logs in before the invitation is
 * sent, and cancel is clicked only after receipt has been recorded.
 */
package com.galravex.mars.lib_rtm

import android.content.Intent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.lib_rtm.debug.MainActivity
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The lib_rtm debug screens, started directly after the app's own start. */
@RunWith(MarsTestRunner::class)
class RtmDebugTest {
    private val device = Device()
    /**
     * Appended to by the peer's call listener, which the SDK may call off the test thread, hence a
     * copy-on-write list. Each test's new instance starts it empty.
     */
    private val events = CopyOnWriteArrayList<String>()

    private fun open(screen: Class<*>) = device.start(
        Intent(InstrumentationRegistry.getInstrumentation().targetContext, screen), null
    ).also { device.settle() }

    /** Another user's client in this run, logged in as [userId]. */
    private fun client(userId: String): RtmClient {
        // Every client event is ignored. Only the call listener below feeds events.
        val client = RtmClient.createInstance(null, "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage?, peerId: String?) {}
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
        })
        client.rtmCallManager.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(i: LocalInvitation?) {}
            override fun onLocalInvitationAccepted(i: LocalInvitation?, r: String?) {}
            override fun onLocalInvitationRefused(i: LocalInvitation?, r: String?) {}
            override fun onLocalInvitationCanceled(i: LocalInvitation?) {}
            override fun onLocalInvitationFailure(i: LocalInvitation?, e: Int) {}
            // In the call test this records "received 2 1 content": caller 2, channel 1, content
            // "content".
            override fun onRemoteInvitationReceived(i: RemoteInvitation) { events.add("received ${i.callerId} ${i.channelId} ${i.content}") }
            override fun onRemoteInvitationAccepted(i: RemoteInvitation?) {}
            override fun onRemoteInvitationRefused(i: RemoteInvitation?) {}
            override fun onRemoteInvitationCanceled(i: RemoteInvitation) { events.add("canceled ${i.callerId}") }
            override fun onRemoteInvitationFailure(i: RemoteInvitation?, e: Int) {}
        })
        val done = AtomicBoolean()
        // Logs in with "rtm-" plus the user id. Success only sets done; a failure is ignored and
        // leaves done false.
        client.login("rtm-$userId", userId, object : ResultCallback<Void> {
            override fun onSuccess(v: Void?) = done.set(true)
            override fun onFailure(e: ErrorInfo?) {}
        })
        device.waitUntil { done.get() }
        return client
    }

    /**
     * Looks the view up on device.top rather than on a held screen, so after gotoCall the same
     * helper reaches the call screen's buttons.
     */
    private fun click(id: Int) = device.top.findViewById<View>(id).performClick()

    /** Opens MainActivity and logs the app's client in there. */
    private fun logIn() {
        device.launch()
        open(MainActivity::class.java)
        click(R.id.create)
        click(R.id.login)
        device.waitUntil { RTMCore.isOnLine }
    }

    @Test
    fun mainLogsInAndOut() {
        logIn()
        click(R.id.loginout)
        device.waitUntil { !RTMCore.isOnLine }
    }

    @Test
    fun callMsgSendsAndCancelsAnInvitation() {
        logIn()
        // The peer logs in as userId1 before the call screen is opened and the invitation sent.
        client(MainActivity.userId1)
        click(R.id.gotoCall)
        device.settle()
        click(R.id.sendLocalInvitation)
        device.waitUntil { events.isNotEmpty() }
        click(R.id.cancelLocalInvitation)
        // Receipt must come before cancel, and no other event may be recorded.
        device.waitUntil { events.size == 2 }
        assertEquals(listOf("received 2 1 content", "canceled 2"), events)
    }
}
