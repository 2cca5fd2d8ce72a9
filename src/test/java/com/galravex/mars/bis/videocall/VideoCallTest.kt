/*
 * Plays one-to-one video calls between the signed-in app, called A, and other users whose phones
 * are simulated in-process with the Agora RTM and RTC clients. A Phone logs its RTM client in when
 * created and records every callback it cares about as a string in events. It can ring A, answer
 * A's invitation, join the call's RTC and RTM channels, send channel messages and hang up. Tests
 * wait on those event strings together with the app's screens and the server's coin balances.
 * Every Phone adds itself to phones, so tearDown closes them all and then waits until
 * PhoneCallController has no current call, which keeps one test's call from leaking into the next.
 * In the cases here, ordinary calls cost 60 coins a minute and the robot call 120.
 */
package com.galravex.mars.bis.videocall

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.videocall.phone.PhoneCallController
import com.galravex.mars.bis.videocall.phone.views.VideoCallActivity
import com.galravex.mars.bis.videocall.robot.RobotVideoActivity
import com.galravex.mars.bis_im.utils.MessageUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl
import io.agora.rtm.*
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/** 1:1 video calls between the signed-in app (A) and other users' phones. */
@RunWith(MarsTestRunner::class)
class VideoCallTest {
    private val device = Device()
    /**
     * The application context is used to create the phones' RTM clients, grant permissions and
     * read system services.
     */
    private val app = InstrumentationRegistry.getInstrumentation().targetContext.applicationContext as Application
    /**
     * Every Phone is recorded here by its constructor, so tearDown can close it even when a test
     * fails part way.
     */
    private val phones = ArrayList<Phone>()

    /** Another user's phone: its RTM client (calls, channel messages) and, in a call, its RTC engine. */
    private inner class Phone(val user: JsonObject) : RtmCallEventListener, RtmClientListener, RtmChannelListener {
        val id: String = user["userId"].asString
        // Callbacks may add events from SDK threads while the test thread reads the list; a
        // copy-on-write list lets the test read it without locking.
        val events = CopyOnWriteArrayList<String>()
        // The client logs in as its own user id right when it is created, so a Phone can receive
        // invitations as soon as it exists.
        val rtm: RtmClient = RtmClient.createInstance(app, "", this).apply { login("rtm-$id", id, null) }
        var invitation: RemoteInvitation? = null
        var rtc: RtcEngineImpl? = null
        var channel: RtmChannel? = null

        init {
            // The call manager's listener is set separately from the client listener passed to
            // createInstance; without it, no invitation events reach this phone.
            rtm.rtmCallManager.setEventListener(this)
            // Registering here is what lets tearDown close phones that a test never closes itself.
            phones.add(this)
        }

        /** Answers the invitation as the app's callee code does, then joins the call's channels. */
        fun accept() {
            val inv = invitation!!
            // The response says the callee is on Android, as the app's own callee sends it.
            inv.response = """{"source":"android"}"""
            rtm.rtmCallManager.acceptRemoteInvitation(inv, null)
            // The invitation's channel id is the room id the caller set, so the phone joins the
            // same room as A.
            join(inv.channelId)
        }

        fun join(roomId: String) {
            // The RTC engine records only a remote user's leaving, as "rtc-left <uid>", which the
            // billing test waits on.
            rtc = RtcEngineImpl(RtcEngineConfig().apply {
                mEventHandler = object : IRtcEngineEventHandler() {
                    override fun onUserOffline(uid: Int, reason: Int) { events.add("rtc-left $uid") }
                }
            }).apply { joinChannel("", roomId, id.toInt(), null) }
            // The RTM channel of the same room is joined as well, so chat and gift messages reach
            // onMessageReceived.
            channel = rtm.createChannel(roomId, this)!!.apply { join(null) }
        }

        /** Calls [to] as the app's caller code does: a room from the server, then the invitation. */
        fun call(to: String): String {
            // The server creates the room and returns the caller's token, the callee's token, the
            // price and the room id.
            val room = post("call/1.5.0/create/room", user["token"].asString, """{"remoteUserId":"$to"}""")
            // The invitation content carries the room tokens, the server's price and the caller's
            // full user object, in the form the app reads when a call comes in.
            val content = JsonObject().apply {
                addProperty("relation", 3); addProperty("token", room["utoken"].asString)
                addProperty("remoteToken", room["remoteToken"].asString); add("callerUser", user)
                addProperty("freeChatTime", 0); addProperty("price", room["price"].asInt)
                addProperty("type", 0); addProperty("source", "android"); addProperty("roomId", room["roomId"].asString)
            }
            rtm.rtmCallManager.sendLocalInvitation(rtm.rtmCallManager.createLocalInvitation(to).apply {
                channelId = room["roomId"].asString
                this.content = content.toString()
            }, null)
            // The room id is returned so the test can have this phone join the room after A
            // accepts.
            return room["roomId"].asString
        }

        // The message is encoded with the app's MessageUtils, so A decodes it like a message from
        // a real phone.
        fun say(text: String) = channel!!.sendMessage(rtm.createMessage(MessageUtils.encodeMessage(
            """{"type":1,"content":"$text","userId":"$id","userName":"${user["userName"].asString}","gender":2}""")), null)

        // Closing is how a phone hangs up: it leaves the RTC channel if it joined one, then
        // releases the RTM client.
        fun close() {
            rtc?.leaveChannel()
            rtm.release()
        }

        // The invitation is kept for accept and for the tests that refuse it; "invited" only
        // records that it arrived.
        override fun onRemoteInvitationReceived(i: RemoteInvitation) { invitation = i; events.add("invited") }
        override fun onLocalInvitationAccepted(i: LocalInvitation?, r: String?) { events.add("accepted") }
        override fun onLocalInvitationRefused(i: LocalInvitation?, r: String?) { events.add("refused") }
        override fun onRemoteInvitationCanceled(i: RemoteInvitation?) { events.add("canceled") }
        // Channel messages are logged with a "channel " prefix and peer messages with "peer ", so
        // a test can tell a gift from a friend request.
        override fun onMessageReceived(m: RtmMessage, from: RtmChannelMember) { events.add("channel " + MessageUtils.decodeMessage(m.text)) }
        override fun onMessageReceived(m: RtmMessage, peerId: String?) { events.add("peer " + MessageUtils.decodeMessage(m.text)) }
        // The rest of the listener methods are needed by the interfaces and ignore their events.
        override fun onLocalInvitationReceivedByPeer(i: LocalInvitation?) {}
        override fun onLocalInvitationCanceled(i: LocalInvitation?) {}
        override fun onLocalInvitationFailure(i: LocalInvitation?, e: Int) {}
        override fun onRemoteInvitationAccepted(i: RemoteInvitation?) {}
        override fun onRemoteInvitationRefused(i: RemoteInvitation?) {}
        override fun onRemoteInvitationFailure(i: RemoteInvitation?, e: Int) {}
        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onTokenExpired() {}
        override fun onTokenPrivilegeWillExpire() {}
        override fun onPeersOnlineStatusChanged(p: MutableMap<String, Int>?) {}
        override fun onMemberCountUpdated(count: Int) {}
        override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) {}
        override fun onMemberJoined(m: RtmChannelMember?) {}
        override fun onMemberLeft(m: RtmChannelMember?) {}
    }

    private fun post(path: String, token: String, body: String): JsonObject {
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // Returns the response's "data" member, or an empty object when data is null or not an
        // object, so callers that read a field get null instead of a parse error.
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data").let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        }
    }

    @Before
    fun setUp() {
        // Audio, camera, Bluetooth and phone-state permissions are granted before each test, so
        // the call screens never stop for a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE)
        // The media the app plays (ringtone, robot videos) has no media info under Robolectric's player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }
    }

    /** The other phones hang up; A's app ends its call too (its call state outlives the test). */
    @After
    fun tearDown() {
        phones.forEach { it.close() }
        // Waiting for the controller's call to clear makes A's side finish hanging up before the
        // next test starts.
        device.waitUntil { PhoneCallController.currentVideoCall == null }
    }

    /**
     * Reads A's id from the live user model, so it is valid only after signIn.
     */
    private val aId get() = UserModel.instance.currentUser!!.userId
    private fun coins(userId: String) = device.server.user(userId)["coinBalance"].asInt
    private fun view(id: Int): View = device.top.findViewById(id)
    /**
     * The texts on the current top activity.
     */
    private fun texts() = Device.texts(device.top)

    /** A opens the user's profile and taps call. */
    private fun callFromProfile(user: JsonObject) {
        // Opens the profile through an intent with the "userId" extra, then waits for the name so
        // the call button belongs to a loaded profile.
        device.start(Intent(app, UserInfoActivity::class.java).putExtra("userId", user["userId"].asString), null)
        device.waitUntil { texts().contains(user["userName"].asString) }
        view(com.galravex.mars.bis.user.R.id.call_iv).performClick()
    }

    /** Signs A in with [gold] coins (the server's new-user gold for that sign-up). */
    private fun signIn(googleId: String, gold: Int = 100) {
        val config = device.server.config
        val before = config.newUserGold
        // The chosen gold applies only to this sign-up; finally restores the server default for
        // later sign-ups.
        config.newUserGold = gold
        try {
            device.signIn(googleId, "Alice")
        } finally {
            config.newUserGold = before
        }
    }

    /** A calls B, B accepts and both join the channel; answers B's phone. */
    /** A signs in and calls B from B's profile; B's phone rings. */
    private fun ringingCall(a: String, b: String): Phone {
        // A signs in with the default 100 coins, so one 60-coin minute is affordable.
        signIn(a)
        val bob = Phone(device.serverUser(b, "Bob", 2, 1))
        callFromProfile(bob.user)
        // The call counts as ringing once B's phone has received the invitation.
        device.waitUntil { bob.invitation != null }
        return bob
    }

    private fun connectedCall(a: String, b: String): Phone {
        val bob = ringingCall(a, b)
        bob.accept()
        // The video display shows only after B has accepted and the call is connected.
        device.waitUntil { view(R.id.layout_video_display).isShown }
        return bob
    }

    @Test
    fun outgoingCallIsBilledAndRecorded() {
        val bob = ringingCall("vc-a1", "vc-b1")
        // Before B answers, A's call page shows the waiting text.
        assertTrue(device.top is VideoCallActivity && texts().contains("Waiting for an answer…"))
        bob.accept()
        // the first paid minute is charged one second into the call (60 of A's 100 coins)
        device.waitUntil { coins(aId) == 40 }
        // About a dozen seconds into the call, so the call record reads 00:1x.
        device.advance(Duration.ofSeconds(11))
        view(R.id.exit).performClick()
        // Exiting returns to B's profile, and B's RTC engine sees A leave.
        device.waitUntil { device.top is UserInfoActivity && bob.events.any { it.startsWith("rtc-left") } }
        assertEquals(null, PhoneCallController.currentVideoCall)
        // The message button opens the chat with B, where the call record is listed.
        view(com.galravex.mars.bis.user.R.id.message_tv).performClick()
        // Matches a duration from 00:10 to 00:19, which covers the time spent in the call.
        device.waitUntil { texts().any { it.startsWith("Call duration 00:1") } }
    }

    @Test
    fun declinedCallEndsWithRefusedRecord() {
        val bob = ringingCall("vc-a2", "vc-b2")
        // B takes a moment to decline (the call status ignores changes within 1.5 s of the tap)
        Thread.sleep(1600)
        // 1600 ms clears the 1.5 s window by 100 ms, so the refusal is not ignored.
        bob.rtm.rtmCallManager.refuseRemoteInvitation(bob.invitation!!, null)
        device.waitUntil { device.top is UserInfoActivity }
        view(com.galravex.mars.bis.user.R.id.message_tv).performClick()
        // The chat records the call as rejected, and no minute was charged: A still has 100.
        device.waitUntil { texts().contains("Call rejected") }
        assertEquals(100, coins(aId))
    }

    @Test
    fun callWithTooLittleGoldOpensTheStore() {
        // 50 coins is less than one 60-coin minute.
        signIn("vc-a3", 50)
        val bob = Phone(device.serverUser("vc-b3", "Bob", 2, 1))
        callFromProfile(bob.user)
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("show charge") != null }
        // The store sheet opens instead, and B's phone is never invited.
        assertEquals(null, bob.invitation)
    }

    @Test
    fun incomingCallRingsInFrontOrAsNotification() {
        signIn("vc-a4")
        val bob = Phone(device.serverUser("vc-b4", "Bob", 2, 1))
        // B rings A with a room from the server; the room id is kept so B can join it after A
        // answers.
        val room = bob.call(aId)
        device.waitUntil { device.top is VideoCallActivity && texts().contains("Incoming call") }
        view(R.id.bt_call_accept).performClick()
        // A's accept reaches B's phone as "accepted".
        device.waitUntil { "accepted" in bob.events }
        // B joins the room itself; only then does A's video display come up.
        bob.join(room)
        device.waitUntil { view(R.id.layout_video_display).isShown }
        // B hangs up: A's call page closes
        bob.close()
        device.waitUntil { device.top !is VideoCallActivity && PhoneCallController.currentVideoCall == null }

        // in the background the call comes as a notification whose decline action refuses it
        val carol = Phone(device.serverUser("vc-c4", "Carol", 2, 1))
        // With the app in the background, the incoming call has to come as a notification.
        device.background()
        carol.call(aId)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The call notification is the one with two actions, accept and decline.
        device.waitUntil { notifications.allNotifications.any { it.actions?.size == 2 } }
        // actions[1] is the decline action; sending its intent makes A refuse C's invitation.
        notifications.allNotifications.first { it.actions?.size == 2 }.actions[1].actionIntent.send()
        device.waitUntil { "refused" in carol.events }
    }

    @Test
    fun roomOffersGiftsStoreChatFriendAndExitCountdown() {
        val bob = connectedCall("vc-a5", "vc-b5")
        // The first minute brings A from 100 to 40.
        device.waitUntil { coins(aId) == 40 }
        // the exit waits for the countdown; the low-balance tip shows (40 coins < one minute)
        view(R.id.exit).performClick()
        assertTrue(view(R.id.text_quit).isShown && device.top is VideoCallActivity)
        device.waitUntil { view(R.id.rl_gold_insufficient_layout).isShown }
        // gift: the panel sends a 10-coin rose that reaches B's channel
        view(R.id.btn_gift).performClick()
        device.waitUntil { (view(com.galravex.mars.bis.frame.R.id.giftList) as RecyclerView).childCount > 0 }
        (view(com.galravex.mars.bis.frame.R.id.giftList) as RecyclerView).getChildAt(0).performClick()
        // 40 − 10 = 30, and B receives the gift as a channel message with a giftId.
        device.waitUntil { coins(aId) == 30 && bob.events.any { it.startsWith("channel") && "giftId" in it } }
        // store: the tip's recharge button opens the store panel
        view(R.id.tv_purchase_gold_button).performClick()
        // The store panel is a child fragment of the room fragment, so it is looked up there and
        // counts only when visible.
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.findFragmentById(R.id.roomFragment)!!
            .childFragmentManager.fragments.any { it.javaClass.simpleName == "StoreFragment" && it.isVisible } }
        // chat both ways, with translation of B's message
        (view(R.id.et_message) as EditText).setText("hello")
        view(R.id.tv_send_message).performClick()
        bob.say("привет")
        // Each poll moves the clock 20 ms so the app's timed work keeps running; both directions
        // must arrive and B's message must show its translation.
        device.waitUntil { device.advance(Duration.ofMillis(20)); bob.events.any { "hello" in it } && texts().contains("Translated") }
        // add friend reaches B as a friend request (the button ignores taps within 3 s of the last tap)
        Thread.sleep(3100)
        view(R.id.ib_add_friend_view).performClick()
        // The friend request reaches B as a peer message, not a channel one.
        device.waitUntil { bob.events.any { it.startsWith("peer") } }
    }

    @Test
    fun robotCallPlaysItsVideoAndCharges() {
        val robot = device.serverUser("vc-r6", "Robo", 2, 1)
        // The robot's video is set through an audit entry at position 1 that points to the
        // server's static video.
        post("audit/1.5.0/create/audit", robot["token"].asString,
            """{"userAudit":{"userImageVideoList":[{"type":2,"position":1,"imageUrl":"${device.server.url()}/static/robot.mp4"}]}}""")
        // The server gives the user role "3" before A signs in, and the app treats a call to that
        // user as a robot call.
        device.server.setRole(robot["userId"].asString, "3")
        signIn("vc-a6", 300)
        // The new media info provider applies to players created after this point, including the
        // robot's video player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0).apply {
            // the stream reports itself buffered, as a real player does for a network video
            scheduleEventAtOffset(100) { player, _ -> ReflectionHelpers.getField<MediaPlayer.OnBufferingUpdateListener>(
                player, "mOnBufferingUpdateListener")?.onBufferingUpdate(player, 100) } } }
        callFromProfile(robot)
        device.waitUntil { device.top is RobotVideoActivity }
        // Three seconds lets the video start and the first minute's charge be made.
        device.advance(Duration.ofSeconds(3))
        // the video plays in place of the placeholder, and the first minute is charged (120 of 300)
        assertTrue(view(R.id.layout_video_display).isShown && !view(R.id.preview_place).isShown)
        // 300 − 120 = 180: the robot call costs 120 coins for its first minute.
        device.waitUntil { coins(aId) == 180 }
    }

    @Test
    fun busyHostOffersAnotherHost() {
        val busy = device.serverUser("vc-h7", "Hana", 2, 1)
        val free = device.serverUser("vc-f7", "Fay", 2, 1)
        // Both hosts get the server role "2".
        listOf(busy, free).forEach { device.server.setRole(it["userId"].asString, "2") }
        // the busy host is in a paid call with someone else
        val other = device.serverUser("vc-o7", "Otto")
        // The other caller gets 200 extra coins so the server accepts the paid call with the busy
        // host.
        device.server.addGold(other["userId"].asString, 200)
        val room = post("call/1.5.0/create/room", other["token"].asString, """{"remoteUserId":"${busy["userId"].asString}"}""")
        // Charging minute 0 of the other caller's room puts the busy host in a paid call on the
        // server.
        post("call/1.5.0/cost", other["token"].asString, """{"videoMark":"${room["roomId"].asString}","minute":0}""")
        signIn("vc-a7", 300)
        callFromProfile(busy)
        // the server recommends a free host (Fay, or a host another test left online)
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("CallOtherAnchor") != null }
        val dialog = (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("CallOtherAnchor")!!
        // Confirming calls the recommended host instead.
        dialog.requireView().findViewById<View>(R.id.confirm_tv).performClick()
        device.waitUntil { device.top is VideoCallActivity }
        // The waiting page is for a host other than the busy one.
        assertTrue(!texts().contains("Hana") && texts().contains("Waiting for an answer…"))
        // Cancelling before anyone answers ends the call, so tearDown finds no current call.
        view(R.id.bt_call_cancel).performClick()
        device.waitUntil { device.top !is VideoCallActivity }
    }
}
