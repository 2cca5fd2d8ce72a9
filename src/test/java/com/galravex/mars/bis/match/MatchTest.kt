/*
 * Runs the match flow on a simulated device. A uses the app, while the test plays B's phone
 * itself: it calls the server's match endpoint over OkHttp, joins the RTC room through bRtc and
 * sends RTM invitations through bPhone. Most tests call openMatch first, which signs A in, grants
 * media permissions and picks an avatar to reach the gender step that tapStart taps. meet then
 * pairs A with B and waits for the video view. The shared offline list collects uids that leave
 * B's room, and tests that change the server's match config put the old values back in finally.
 */
package com.galravex.mars.bis.match

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.android.billingclient.api.BillingClient
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.main.home.HomeActivity
import com.galravex.mars.bis_im.data.call.MarsIMMatchCallMsgData
import com.galravex.mars.lib.common.utils.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Random match, the anchor's incoming match call and the first-recharge offer. */
@RunWith(MarsTestRunner::class)
class MatchTest {
    /**
     * Each test instance gets its own Device: top is read as the activity in front, server is what
     * both the app and search talk to, and waitUntil/advance are how every test waits and moves
     * time.
     */
    private val device = Device()
    /**
     * A getter, so the target context is read again at each use rather than captured once.
     */
    private val app get() = InstrumentationRegistry.getInstrumentation().targetContext
    /**
     * Written from the RTC engine's callback and read from the test's polling, so a copy-on-write
     * list keeps both sides from racing.
     */
    private val offline = CopyOnWriteArrayList<Int>()

    /** B's RTC engine: B's phone in the match's room. */
    private val bRtc = RtcEngineImpl(RtcEngineConfig().apply {
        // Each uid that leaves B's room is recorded, which is how the random-match test sees A
        // hang up after Next.
        mEventHandler = object : IRtcEngineEventHandler() {
            override fun onUserOffline(uid: Int, reason: Int) { offline.add(uid) }
        }
    })

    /** B's phone searching: the server's match endpoint with B's token. */
    private fun search(token: String, matchGender: Int = 1): JsonObject {
        // matchGender defaults to 1 for the random-match tests; invite passes 2 to be paired with
        // the host.
        val body = JsonObject().apply { addProperty("matchGender", matchGender) }
        // The token header makes the server treat the request as B's, independent of who is signed
        // in on the app.
        val request = Request.Builder().url("${device.server.url()}/user/match/1.5.0/match").header("token", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // The whole response envelope is returned and the response is closed by use; callers read
        // "code" themselves, as meet does by treating anything but 200 as not yet paired.
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Reads the balance the server holds, so assertions check what was actually charged, not what
     * a screen shows.
     */
    private fun coins(userId: String) = device.server.user(userId).get("coinBalance").asInt

    /**
     * Resolves against whichever activity is on top at the moment of the call, so the same id can
     * hit different pages over a test.
     */
    private fun view(id: Int): View = device.top.findViewById(id)

    /**
     * Looks in the given manager first, then recurses depth-first into each fragment's child
     * manager. A fragment with the tag that is not a DialogFragment is passed over, and null means
     * no match at any depth.
     */
    private fun dialog(tag: String, fm: FragmentManager = (device.top as FragmentActivity).supportFragmentManager): DialogFragment? =
        fm.findFragmentByTag(tag) as? DialogFragment ?: fm.fragments.firstNotNullOfOrNull { dialog(tag, it.childFragmentManager) }

    /** A signs in, allows camera and microphone, picks the first avatar and reaches the gender step. */
    private fun openMatch(googleId: String, name: String): String {
        device.signIn(googleId, name, 1)
        // Granted on the shadow application before the match page runs, so its permission checks
        // find them already held.
        shadowOf(app as android.app.Application).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)
        // A missing list or adapter counts as zero items, so the wait keeps polling until the
        // avatars load.
        device.waitUntil { device.top.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 > 0 }
        val rv = view(R.id.rv) as RecyclerView
        // Under Robolectric a RecyclerView creates no view holders until it is measured and laid
        // out; without these two calls the lookup below returns null and the !! throws.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        // Selects the first avatar, which the random-match test later expects the server to hold
        // as 101.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        view(R.id.go).performClick()
        device.waitUntil { device.top.findViewById<View>(R.id.gender_text)?.isShown == true }
        // A's id comes from the app's user model and is then used to query the server directly.
        return com.galravex.mars.bis.frame.business.user.UserModel.instance.currentUser!!.userId!!
    }

    /** Taps the gender step (the whole page is the start button). */
    private fun tapStart() = (view(R.id.gender_text).parent as View).performClick()

    /** A searches while B's phone polls until the server pairs them; B joins the room; A sees B's video. */
    private fun meet(bToken: String, bId: String): String {
        // A var so the polling lambda can hand the paired data out to the lines after the wait.
        var found: JsonObject? = null
        device.waitUntil {
            // Each poll moves the clock by a second so A's side keeps its own search going between
            // B's requests.
            device.advance(Duration.ofSeconds(1))
            // Only a 200 answer yields data; any other code leaves found null and the loop asks
            // again.
            found = search(bToken).takeIf { it.get("code").asInt == 200 }?.getAsJsonObject("data")
            found != null
        }
        val room = found!!.get("roomId").asString
        // Leaving first lets a second meet in the same test switch B from the old room to the new
        // one.
        bRtc.leaveChannel()
        // B joins with its user id as the RTC uid, so toInt must succeed on the server's id. The
        // room token comes from B's own match answer.
        bRtc.joinChannel(found!!.get("roomToken").asString, room, bId.toInt(), null)
        // Polls in half-second steps until A's page shows the remote video.
        device.waitUntil { device.advance(Duration.ofMillis(500)); view(R.id.layout_video_display).isShown }
        assertEquals("Bea", (view(R.id.user_name) as android.widget.TextView).text)
        // The room is returned so a caller can check that a later match got a different one.
        return room
    }

    /** Tapping the chosen avatar a second time takes the choice back: go saves no avatar. */
    @Test
    fun avatarTappedAgainIsNotSaved() {
        device.signIn("match-avatar-a", "Ada", 1)
        device.waitUntil { device.top.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 > 0 }
        val rv = view(R.id.rv) as RecyclerView
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The second tap on the same item undoes the first selection, so go has no avatar to save.
        first.performClick()
        first.performClick()
        view(R.id.go).performClick()
        device.waitUntil { device.top.findViewById<View>(R.id.gender_text)?.isShown == true }
        val userId = com.galravex.mars.bis.frame.business.user.UserModel.instance.currentUser!!.userId!!
        // The server keeps 0 as the avatar id when none was chosen.
        assertEquals(0, device.server.user(userId).get("avatarId").asInt)
    }

    @Test
    fun randomMatchChargesEachMinuteThenNextAndClose() {
        val b = device.serverUser("match-random-b", "Bea", 2, 1)
        val bToken = b.get("token").asString
        val aId = openMatch("match-random-a", "Al")
        assertEquals(101, device.server.user(aId).get("avatarId").asInt)
        // Index 2 of the price table is the entry the other tests change to force a shortage.
        val price = device.server.config.matchPrices[2]
        val gold = device.server.config.newUserGold
        tapStart()
        device.waitUntil { device.top is VideoMatchActivity }
        val room = meet(bToken, b.get("userId").asString)
        // the match's entry is settled on B's join, then each minute of the call costs the per-minute price
        device.waitUntil { coins(aId) == gold - price }
        // With gold G and price p, B's join brings the balance to G−p. Five-second steps then run
        // until it falls again, and the next line checks it fell by exactly one p to G−2p.
        device.waitUntil { device.advance(Duration.ofSeconds(5)); coins(aId) < gold - price }
        assertEquals(gold - 2 * price, coins(aId))
        // Next: A leaves the call, is not charged while searching and retries until B searches too
        val misses = ShadowLog.getLogs().count { it.msg.contains("KtException-error：10086") }
        assertTrue(view(R.id.next).isShown)
        view(R.id.next).performClick()
        // A's uid leaving B's room shows that Next really ended A's side of the call.
        device.waitUntil { offline.contains(aId.toInt()) }
        // A whole minute passes while A is searching alone; the unchanged balance asserted after
        // proves no minute was charged in that time.
        device.advance(Duration.ofSeconds(60))
        // A new log line of this kind shows that A's search kept retrying while B was not
        // searching.
        device.waitUntil { ShadowLog.getLogs().count { it.msg.contains("KtException-error：10086") } > misses }
        assertEquals(gold - 2 * price, coins(aId))
        // meet is reused for the second pairing, and the new room must differ from the first.
        assertTrue(meet(bToken, b.get("userId").asString) != room)
        // the second match counts from its own join: its entry, then, once A is known to pay, its
        // first minute 20 s in
        device.waitUntil { coins(aId) == gold - 3 * price && ShadowLog.getLogs().count { it.msg.endsWith("付费者 true") } == 2 }
        // Just past the 20-second mark, so the second match's first minute is due; with p per
        // charge the balance should go from G−3p to G−4p.
        device.advance(Duration.ofSeconds(21))
        device.waitUntil { coins(aId) == gold - 4 * price }
        // close, once the room's quit countdown has run out, ends the match and the page
        view(R.id.close).performClick()
        // The confirm button lives in the frame module's layout, hence the full R path.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.galravex.mars.bis.frame.R.id.tvConfirm).performClick()
        device.waitUntil { device.top is HomeActivity && device.server.user(aId).get("status").asInt == 1 }
        // one call record, for the second partner, with the second match's seconds
        device.waitUntil { device.server.records().any { it.get("userId").asString == aId } }
        // single throws if A has more than one record, so this also proves the first match left
        // none.
        val record = device.server.records().single { it.get("userId").asString == aId }
        assertEquals(b.get("userId").asString, record.get("matchedId").asString)
        // The call ran 21 seconds of advanced time plus the half-second polling steps, so the
        // seconds are checked as a range rather than an exact value.
        assertTrue(record.get("videoTime").asInt in 21..30)
        // The history page must list B's name from that record.
        view(R.id.history).performClick()
        device.waitUntil { Device.texts(device.top).contains("Bea") }
    }

    @Test
    fun tooFewCoinsOpensTheStoreSheet() {
        // A copy of the array, so the finally block can restore the entry it changed.
        val prices = device.server.config.matchPrices.clone()
        // A price A cannot pay from the new-user gold, so the start is refused before any match
        // page opens.
        device.server.config.matchPrices[2] = 500
        try {
            openMatch("match-poor-a", "Al")
            tapStart()
            device.waitUntil { dialog("match store") != null }
            // The store sheet is shown over Home; the match activity never came up.
            assertTrue(device.top is HomeActivity)
        } finally {
            device.server.config.matchPrices[2] = prices[2]
        }
    }

    @Test
    fun runningOutOfCoinsInAMatchEndsItAndOpensTheStore() {
        val prices = device.server.config.matchPrices.clone()
        // At 40 the entry and one minute fit in A's balance but a second minute does not.
        device.server.config.matchPrices[2] = 40
        try {
            val b = device.serverUser("match-broke-b", "Bea", 2, 1)
            val aId = openMatch("match-broke-a", "Al")
            tapStart()
            device.waitUntil { device.top is VideoMatchActivity }
            meet(b.get("token").asString, b.get("userId").asString)
            // entry 40 and the first minute 40 leave 20: the second minute answers 10014
            device.waitUntil { device.advance(Duration.ofSeconds(10)); device.top is HomeActivity }
            device.waitUntil { dialog("show charge") != null }
            // The refused minute takes nothing, so the balance stays where the two paid charges
            // left it.
            assertEquals(20, coins(aId))
        } finally {
            device.server.config.matchPrices[2] = prices[2]
        }
    }

    @Test
    fun bothGendersPastTheFreeCountAskFirst() {
        val free = device.server.config.bothFreeCount
        // With no free Both matches left, the first Both start must already ask first.
        device.server.config.bothFreeCount = 0
        try {
            openMatch("match-both-a", "Al")
            view(R.id.match_gender).performClick()
            // Waits until the price field inside the gender sheet is actually on screen, not just
            // until the sheet exists.
            device.waitUntil { dialog("SelectMatchGender")?.view?.findViewById<View>(R.id.male_gold)?.isShown == true }
            val prices = dialog("SelectMatchGender")!!.requireView()
            // the per-minute prices come from the server's match config
            assertEquals("10", prices.findViewById<android.widget.TextView>(R.id.male_gold).text)
            assertEquals("20", prices.findViewById<android.widget.TextView>(R.id.frame_gold).text)
            prices.findViewById<View>(R.id.gender_both).performClick()
            prices.findViewById<View>(R.id.match_btn).performClick()
            // The page's gender label only reads Both after the sheet's match button confirms the
            // choice.
            device.waitUntil { (view(R.id.gender_text) as android.widget.TextView).text == "Both" }
            tapStart()
            // The prompt appears on Home instead of a match starting.
            device.waitUntil { dialog("BothLimitPromptDialog") != null }
            assertTrue(device.top is HomeActivity)
        } finally {
            device.server.config.bothFreeCount = free
        }
    }

    /** B's phone in RTM: invitations it sent and how they were answered. */
    private fun bPhone(bId: String, answers: MutableList<String>): RtmClient {
        // B's phone only makes calls in these tests, so it is created with no client listener. Its
        // results come through the call listener below.
        val client = RtmClient.createInstance(app, "", null)
        client.login("rtm-$bId", bId, null)
        // Only invitations B sent are recorded, as "accepted <room>", "refused <room>" or "failed
        // <code>". The remote-invitation callbacks do nothing because B receives none here.
        client.rtmCallManager.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(i: LocalInvitation?) {}
            override fun onLocalInvitationAccepted(i: LocalInvitation?, r: String?) { answers.add("accepted ${i!!.channelId}") }
            override fun onLocalInvitationRefused(i: LocalInvitation?, r: String?) { answers.add("refused ${i!!.channelId}") }
            override fun onLocalInvitationCanceled(i: LocalInvitation?) {}
            override fun onLocalInvitationFailure(i: LocalInvitation?, e: Int) { answers.add("failed $e") }
            override fun onRemoteInvitationReceived(i: RemoteInvitation) {}
            override fun onRemoteInvitationAccepted(i: RemoteInvitation?) {}
            override fun onRemoteInvitationRefused(i: RemoteInvitation?) {}
            override fun onRemoteInvitationCanceled(i: RemoteInvitation?) {}
            override fun onRemoteInvitationFailure(i: RemoteInvitation?, e: Int) {}
        })
        return client
    }

    /** B's phone is matched with the host A and invites her, as its VideoMatchActivity does for role 2. */
    private fun invite(phone: RtmClient, b: JsonObject, aId: String): String {
        // Searching with matchGender 2 must pair B with A; the assertion fails if the server chose
        // anyone else.
        val match = search(b.get("token").asString, 2)
        assertEquals(aId, match.getAsJsonObject("data").get("userId").asString)
        val room = match.getAsJsonObject("data").get("roomId").asString
        // The payload names A as id and B as sender with B's room token. roomId is set after
        // construction through apply.
        val call = MarsIMMatchCallMsgData(id = aId, userId = b.get("userId").asString, userName = "Ben", gender = 1,
            role = 1, avatarId = 0, roomToken = match.getAsJsonObject("data").get("roomToken").asString).apply { roomId = room }
        // The invitation goes to A's id, with the room as its channel and the payload as JSON
        // content.
        phone.rtmCallManager.sendLocalInvitation(phone.rtmCallManager.createLocalInvitation(aId).apply {
            channelId = room
            content = GsonUtils.toJson(call)
        }, null)
        return room
    }

    @Test
    fun hostDeclinesThenAcceptsAMatchCall() {
        val b = device.serverUser("match-call-b", "Ben", 1, 2)
        val aId = device.serverUser("match-call-a", "Ann", 2).get("userId").asString
        device.server.setRole(aId, "2")
        device.signIn("match-call-a", "Ann", 2)
        shadowOf(app as android.app.Application).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)
        val answers = CopyOnWriteArrayList<String>()
        val phone = bPhone(b.get("userId").asString, answers)
        // declined: the banner is cancelled, B's invitation is refused
        var room = invite(phone, b, aId)
        device.waitUntil { dialog("callTips") != null }
        // Cancelling the banner's dialog counts as a decline, which must come back to B as a
        // refusal for that room.
        dialog("callTips")!!.dialog!!.cancel()
        device.waitUntil { answers.contains("refused $room") }
        // Lets the declined call's timers run out before B calls again.
        device.advance(Duration.ofSeconds(10))
        // accepted: the banner counts down, the host's match page answers and joins B's room
        room = invite(phone, b, aId)
        device.waitUntil { dialog("callTips") != null }
        // No tap is made here: four seconds of the countdown are enough for the banner to answer
        // on its own.
        device.advance(Duration.ofSeconds(4))
        device.waitUntil { device.top is VideoMatchActivity && answers.contains("accepted $room") }
        // B joins the room the host accepted, with B's user id as its uid.
        bRtc.joinChannel("", room, b.get("userId").asInt, null)
        device.waitUntil { device.advance(Duration.ofMillis(500)); view(R.id.layout_video_display).isShown }
        assertEquals("Ben", (view(R.id.user_name) as android.widget.TextView).text)
    }

    @Test
    fun firstRechargeOfferEveryThirdMatch() {
        val b = device.serverUser("match-offer-b", "Bea", 2, 1)
        val bToken = b.get("token").asString
        val aId = openMatch("match-offer-a", "Al")
        // the page loads the store list and the offer side by side: the offer is set whichever answers first
        tapStart()
        device.waitUntil { device.top is VideoMatchActivity }
        // The page must have set the offer's product from its store answer before the matches
        // start.
        device.waitUntil(5_000) { ShadowLog.getLogs().any { it.msg == "userFirstRechargeCallBack-setProduct" } }
        // The offer must stay hidden through each of the first three matches, and Next ends each
        // one.
        repeat(3) {
            meet(bToken, b.get("userId").asString)
            assertEquals(null, dialog("MatchFirstRecharge"))
            view(R.id.next).performClick()
        }
        // After the third Next the offer dialog must be showing.
        device.waitUntil { dialog("MatchFirstRecharge")?.dialog?.isShowing == true }
        // The billing client is given a purchase for the offer's product, so the pay tap below
        // completes.
        BillingClient.givePurchaseForTest("""{"orderId":"GPA.m16","packageName":"com.galravex.mars","productId":"mars_first_recharge","purchaseTime":1,"purchaseToken":"tok-m16"}""", "sig")
        Thread.sleep(1100) // pay drops a tap within 1 s of the last guarded tap or call status
        dialog("MatchFirstRecharge")!!.dialog!!.findViewById<View>(R.id.fl_first_recahrge_commit_container).performClick()
        // 500 coins credited on the new user's 100 or less, which the running match keeps charging
        device.waitUntil { coins(aId) >= 500 }
    }
}
