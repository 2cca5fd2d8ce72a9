package com.galravex.mars.bis.videocall

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.user.ui.UserInfoActivity
import io.agora.rtm.*
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class VideoCallTest {
    private val device = Device()
    private val app get() = InstrumentationRegistry.getInstrumentation().targetContext
    private val invitations = java.util.concurrent.LinkedBlockingQueue<RemoteInvitation>()

    /** B's phone: an RTM client logged in as B that keeps the invitations it receives. */
    private fun phoneOf(userId: String): RtmClient {
        val client = RtmClient.createInstance(app, "", null)
        client.login("", userId, null)
        client.rtmCallManager.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(i: LocalInvitation?) {}
            override fun onLocalInvitationAccepted(i: LocalInvitation?, r: String?) {}
            override fun onLocalInvitationRefused(i: LocalInvitation?, r: String?) {}
            override fun onLocalInvitationCanceled(i: LocalInvitation?) {}
            override fun onLocalInvitationFailure(i: LocalInvitation?, e: Int) {}
            override fun onRemoteInvitationReceived(i: RemoteInvitation) { invitations.add(i) }
            override fun onRemoteInvitationAccepted(i: RemoteInvitation?) {}
            override fun onRemoteInvitationRefused(i: RemoteInvitation?) {}
            override fun onRemoteInvitationCanceled(i: RemoteInvitation?) {}
            override fun onRemoteInvitationFailure(i: RemoteInvitation?, e: Int) {}
        })
        return client
    }

    @org.junit.Before
    fun setUp() {
        // the ringtone file the app writes has no media info under Robolectric's player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @Test
    fun outgoingCall() {
        org.robolectric.Shadows.shadowOf(app as android.app.Application).grantPermissions(
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
            android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.READ_PHONE_STATE)
        device.signIn("ga", "Alice")
        val b = device.server.let { device.serverUser("gb", "Bob", 2, 1) }
        val bId = b.get("userId").asString
        val bPhone = phoneOf(bId)
        device.start(Intent(app, UserInfoActivity::class.java).putExtra("userId", bId), null)
        device.waitUntil { device.top.findViewById<android.view.View>(com.galravex.mars.bis.user.R.id.call_iv).isShown }
        try {
            device.top.findViewById<android.view.View>(com.galravex.mars.bis.user.R.id.call_iv).performClick()
            device.waitUntil { invitations.isNotEmpty() }
            println("TOP " + device.top + " " + Device.texts(device.top))
            val inv = invitations.take()
            println("INV " + inv.channelId + " " + inv.content)
            inv.response = "{\"source\":\"android\"}"
            bPhone.rtmCallManager.acceptRemoteInvitation(inv, null)
            val bRtc = io.agora.rtc2.internal.RtcEngineImpl(io.agora.rtc2.RtcEngineConfig())
            bRtc.joinChannel("", inv.channelId, bId.toInt(), null)
            val aId = com.galravex.mars.bis.frame.business.user.UserModel.instance.currentUser!!.userId
            device.waitUntil { device.server.user(aId).get("coinBalance").asInt == 40 }
            println("TOP2 " + device.top + " " + Device.texts(device.top))
            device.advance(Duration.ofSeconds(11))
            println("TOP2b " + Device.texts(device.top) + device.top.findViewById<android.view.View>(R.id.exit).isShown)
            device.top.findViewById<android.view.View>(R.id.exit).performClick()
            device.settle()
            println("TOP2c " + Device.texts(device.top))
            device.waitUntil { device.top !is com.galravex.mars.bis.videocall.phone.views.VideoCallActivity }
            println("TOP3 " + device.top + " " + Device.texts(device.top))
            device.top.findViewById<android.view.View>(com.galravex.mars.bis.user.R.id.message_tv).performClick()
            device.settle()
            println("TOP4 " + device.top + " " + Device.texts(device.top))
            device.waitUntil { Device.texts(device.top).any { it.startsWith("Call duration") } }
        } finally {
            ShadowLog.getLogs().forEach { println(it.tag + ": " + it.msg + " " + (it.throwable ?: "")) }
        }
    }
}
