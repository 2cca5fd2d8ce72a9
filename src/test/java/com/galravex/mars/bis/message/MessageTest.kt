/*
 * Tests the message tab and one-to-one chat on a simulated device. A signs in on the app, while B
 * (and in one test C) is an RTM client created here that sends and receives the app's IM payloads
 * directly. start must run first in each test because it sets aId, bId and bPhone. The helpers
 * reach A's screens the way a user would, from B's profile or the Home tab, and read rows and
 * texts back from visible views. Payloads B receives are decoded into atB, so assertions see
 * exactly what A's app sent, and restart builds a fresh Device to check what survives.
 */
package com.galravex.mars.bis.message

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.gift.GiftFragment
import com.galravex.mars.bis.message.chat.AiChatActivity
import com.galravex.mars.bis.message.chat.ChatActivity
import com.galravex.mars.bis.message.ui.MessageFragment
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.factory.MarsIMCreateMsgFactory
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.utils.AutoTranslateUtills
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.bis_im.utils.MessageUtils
import com.galravex.mars.lib.common.utils.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(MarsTestRunner::class)
class MessageTest {
    /**
     * The running test's name goes into each account's sign-in id, so every test works with its
     * own users.
     */
    @get:Rule val test = TestName()
    private val device = Device()
    /**
     * These three are set by start; reading any of them in a test that skipped start throws.
     */
    private lateinit var aId: String
    private lateinit var bId: String
    private lateinit var bPhone: RtmClient
    /** The IM payloads B's phone received from A. */
    private val atB = CopyOnWriteArrayList<JsonObject>()
    /**
     * Keeps payloads whose type and typeValue are both 1, mapped to their content in arrival
     * order. chatSendsAndKeepsMessages compares this list exactly, so an extra or reordered text
     * fails it.
     */
    private val textsAtB get() = atB.filter { it.get("type").asInt == 1 && it.get("typeValue").asInt == 1 }.map { it.get("content").asString }

    /** B signed up with its phone online over RTM; A signed in on the app. */
    private fun start(): Activity {
        bId = device.serverUser("g-msg-b-${test.methodName}", "Bob", 2, 1).get("userId").asString
        // B's phone is online before A signs in, so nothing A sends is missed.
        bPhone = phone(bId) { atB.add(it) }
        val home = device.signIn("g-msg-a-${test.methodName}", "Alice", 1)
        // Read from the IM model, so it is only valid once signIn has returned.
        aId = Model.getInstance().currentUser.userId
        return home
    }

    /** [userId]'s phone, online over RTM; [received] gets each IM payload sent to it. */
    private fun phone(userId: String, received: (JsonObject) -> Unit = {}): RtmClient =
        RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) {
                received(JsonParser.parseString(MessageUtils.decodeMessage(message.text)).asJsonObject)
            }
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
        }).also { it.login("rtm-$userId", userId, null) }

    /** B's phone sends a chat text to A in the app's IM payload. */
    private fun bSays(text: String) = says(bPhone, bId, text)

    private fun says(phone: RtmClient, fromId: String, text: String) {
        // The chat id is built from the sender and A, and a fresh UUID gives each message its own
        // id, so repeated texts are not merged.
        val msg = MarsIMCreateMsgFactory.createTextChatMessage(ChatUtils.create1V1ChatId(fromId, aId),
            UUID.randomUUID().toString(), MarsIMTextChatContent(text, text), aId, fromId)
        // Encoded the same way the listener above decodes. The send result is not awaited; tests
        // wait on the screen instead.
        phone.sendMessageToPeer(aId, phone.createMessage(MessageUtils.encodeMessage(GsonUtils.toJson(msg))), SendMessageOptions(), null)
    }

    /** From B's profile page, the message button. */
    private fun openChat(): ChatActivity {
        // Opens B's profile by id on top of the current activity and waits until B's name has
        // loaded.
        device.start(Intent(device.top, UserInfoActivity::class.java).putExtra("userId", bId), null)
        device.waitUntil { Device.texts(device.top).contains("Bob") }
        device.top.findViewById<View>(com.galravex.mars.bis.user.R.id.message_tv).performClick()
        // The wait covers both the page switch and B's name being filled in.
        device.waitUntil { device.top is ChatActivity && Device.texts(device.top).contains("Bob") }
        return device.top as ChatActivity
    }

    private fun send(chat: ChatActivity, text: String) {
        // The text goes in as given, blank included, which is how the empty-send case is
        // exercised.
        chat.findViewById<EditText>(R.id.et_message).setText(text)
        chat.findViewById<View>(R.id.tv_send_message).performClick()
    }

    /** Sends the first text: the chat right is used up, so the limit dialog offers it; pays. */
    private fun payAndSend(chat: ChatActivity, text: String) {
        send(chat, text)
        // The limit dialog only appears for the first text; later sends go through send directly.
        device.waitUntil { dialog(chat) != null }
        dialog(chat)!!.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.confirm_tv).performClick()
    }

    private fun dialog(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is DialogFragment && it.isVisible } as DialogFragment?

    private fun messageTab(home: Activity): View {
        home.findViewById<View>(com.galravex.mars.bis.main.R.id.btn_message).performClick()
        // Half a second of clock lets the tab's fragment be added before first looks for it; first
        // throws if it is not there.
        device.advance(Duration.ofMillis(500))
        return (home as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
    }

    /** The list row (or the AI header) whose name is [name]. */
    private fun row(tab: View, name: String): View? {
        val list = tab.findViewById<RecyclerView>(R.id.chat)
        // Only rows currently attached as children are searched, so a row scrolled out of view
        // reads as null. The row is the parent of its name text.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name) }
            .firstOrNull { it.text.toString() == name }?.parent as View?
    }

    /** The translation shown under B's message [text] (the stand-in hands text back unchanged). */
    private fun translation(chat: ChatActivity, text: String): String? {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_msg_l)?.text?.toString() == text } ?: return null
        // A translation still loading reads as null: the text counts only while the translate view
        // shows and its button is hidden.
        return item.findViewById<TextView>(R.id.translate).takeIf { it.isShown && !item.findViewById<View>(R.id.translate_btn).isShown }?.text?.toString()
    }

    /**
     * Collects shown, non-blank texts depth-first. A hidden view ends the walk for its whole
     * subtree.
     */
    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The tab lists the AI row and B's chat with its unread count; the row opens the chat. */
    @Test
    fun messageTabListsChats() {
        val home = start()
        val tab = messageTab(home)
        device.waitUntil { row(tab, "Mars AI") != null }
        bSays("are you there")
        // The row must show both the new text and the unread count of one.
        device.waitUntil { row(tab, "Bob")?.let { texts(it).containsAll(listOf("are you there", "1")) } == true }
        // The Home tab badge carries the same single unread message.
        assertEquals("1", home.findViewById<TextView>(com.galravex.mars.bis.main.R.id.text_unread).text.toString())
        row(tab, "Bob")!!.performClick()
        device.waitUntil { device.top is ChatActivity && Device.texts(device.top).contains("are you there") }
        bSays("hello again")
        device.waitUntil { Device.texts(device.top).contains("hello again") }
        // Leaving the chat with B's messages read should clear the row's count.
        device.top.finish()
        device.waitUntil { device.top == home && row(tab, "Bob")?.let { texts(it).contains("hello again") && !texts(it).contains("1") } == true }
    }

    /** Two people new to A write at the same moment; the tab lists both, each with its unread message. */
    @Test
    fun firstMessagesAtOnceBothListed() {
        val home = start()
        val tab = messageTab(home)
        device.waitUntil { row(tab, "Mars AI") != null }
        val cId = device.serverUser("g-msg-c-${test.methodName}", "Cora", 2, 1).get("userId").asString
        val cPhone = phone(cId)
        bSays("hi from bob")
        says(cPhone, cId, "hi from cora")
        // Both senders are new, so A fetches their profiles: one pass of the main looper starts both
        // fetches, and it runs again only once both answers are back.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        device.waitUntil { listOf("Bob" to "hi from bob", "Cora" to "hi from cora").all { (name, text) -> row(tab, name)?.let { texts(it).containsAll(listOf(text, "1")) } == true } }
        // The badge sums both chats: one unread each gives 2.
        assertEquals("2", home.findViewById<TextView>(com.galravex.mars.bis.main.R.id.text_unread).text.toString())
    }

    /** With no chats and no AI mate, the tab shows the empty state with recommended users. */
    @Test
    fun emptyTabRecommendsUsers() {
        // AI chat is turned off so no AI row fills the list; finally turns it back on for later
        // tests.
        device.server.config.aiChat = false
        try {
            val tab = messageTab(start())
            val empty = tab.findViewById<View>(R.id.rl_empty_layout)
            device.waitUntil { empty.isShown && empty.findViewById<RecyclerView>(com.galravex.mars.lib.common.R.id.rv_head_list).adapter!!.itemCount > 0 }
            assertTrue(texts(empty).contains(tab.context.getString(R.string.msg_emp_text)))
        } finally {
            device.server.config.aiChat = true
        }
    }

    /** Two texts behind the paid chat right reach B's phone and stay in A's list after a restart. */
    @Test
    fun chatSendsAndKeepsMessages() {
        start()
        val chat = openChat()
        payAndSend(chat, "hello bob")
        device.waitUntil { textsAtB == listOf("hello bob") && Device.texts(chat).contains("hello bob") }
        send(chat, "   ")
        // A blank send must only raise this toast; the exact list checked a few lines below proves
        // it never reached B.
        assertEquals(chat.getString(R.string.cannot_send_empty_message), ShadowToast.getTextOfLatestToast())
        send(chat, "how are you")
        device.waitUntil { Device.texts(chat).contains("how are you") }
        device.waitUntil { textsAtB == listOf("hello bob", "how are you") }

        // The list must be rebuilt from what was stored, since restart drops the model's memory.
        val again = restart()
        val tab = messageTab(again.top)
        again.waitUntil { row(tab, "Bob")?.let { texts(it).contains("how are you") } == true }
    }

    /** The process ends (its memory with it); the app starts again, still signed in, on Home. */
    private fun restart(): Device {
        // Tears down the IM model, so the new Device starts without the old in-memory chats.
        Model.getInstance().onDestroy()
        val again = Device()
        again.launch()
        // Two seconds of clock let the launch reach Home before the wait looks for the message tab
        // button.
        again.advance(Duration.ofSeconds(2))
        again.waitUntil { again.top.findViewById<View>(com.galravex.mars.bis.main.R.id.btn_message) != null }
        return again
    }

    /** After a restart the chat shows the newest 20 messages; scrolling up loads the older ones. */
    @Test
    fun chatPagesHistory() {
        val home = start()
        val tab = messageTab(home)
        // B's first message brings his profile in; the rest then arrive in order
        bSays("m1")
        // Waiting for B's row before the rest makes every later message land in a chat that
        // already exists.
        device.waitUntil { row(tab, "Bob") != null }
        // The remaining 24 texts are sent a few milliseconds apart, and the wait below holds until
        // the last one shows in B's row.
        for (i in 2..25) { bSays("m$i"); Thread.sleep(3) }
        device.waitUntil { row(tab, "Bob")?.let { texts(it).contains("m25") } == true }

        val again = restart()
        val tab2 = messageTab(again.top)
        again.waitUntil { row(tab2, "Bob") != null }
        row(tab2, "Bob")!!.performClick()
        again.waitUntil { again.top is ChatActivity && Device.texts(again.top).contains("m25") }
        val list = again.top.findViewById<RecyclerView>(R.id.message_list)
        // Of 25 messages only a page of 20 is loaded on opening.
        assertEquals(20, list.adapter!!.itemCount)
        list.smoothScrollToPosition(19)
        // The scroll must page in the last 5, for 25 in all; each poll moves the clock 100 ms so
        // the load can finish.
        again.waitUntil { again.advance(Duration.ofMillis(100)); list.adapter!!.itemCount == 25 }
    }

    /** With too little gold for the chat right, paying opens the store panel and nothing is sent; the gift panel opens after it. */
    @Test
    fun chatRightWithoutGoldOpensStore() {
        start()
        // Taking 100 gold leaves A unable to pay for the chat right.
        device.server.addGold(aId, -100)
        val chat = openChat()
        payAndSend(chat, "hello bob")
        // The store opens in the chat's bottom panel container instead of a send happening.
        device.waitUntil { chat.supportFragmentManager.findFragmentById(R.id.bottom_menu_container)?.isVisible == true }
        assertTrue(textsAtB.isEmpty())
        // Back from the store, the gift panel still opens.
        chat.onBackPressed()
        chat.findViewById<View>(R.id.gift).performClick()
        device.waitUntil { chat.supportFragmentManager.fragments.any { it is GiftFragment && it.isVisible } }
    }

    /** A gift from the chat's gift panel reaches B's phone as a gift message. */
    @Test
    fun giftReachesB() {
        start()
        val chat = openChat()
        chat.findViewById<View>(R.id.gift).performClick()
        // Waits until the gift panel's list has laid out at least one item, so getChildAt(0) below
        // exists.
        device.waitUntil {
            (chat.supportFragmentManager.findFragmentById(R.id.bottom_menu_container) as? GiftFragment)
                ?.view?.findViewById<RecyclerView>(com.galravex.mars.bis.frame.R.id.giftList)?.childCount ?: 0 > 0
        }
        val panel = chat.supportFragmentManager.findFragmentById(R.id.bottom_menu_container) as GiftFragment
        panel.requireView().findViewById<RecyclerView>(com.galravex.mars.bis.frame.R.id.giftList).getChildAt(0).performClick()
        device.waitUntil { atB.any { it.get("typeValue").asInt == 3 } }
        // The payload with typeValue 3 must carry the id of the first gift in the panel's list.
        assertEquals(panel.list[0].id, atB.first { it.get("typeValue").asInt == 3 }.get("giftId").asInt)
    }

    /** Translating B's message marks it translated; with auto-translate on, the next one is translated on arrival. */
    @Test
    fun translateMarksMessageTranslated() {
        start()
        val chat = openChat()
        bSays("Привет, как дела")
        device.waitUntil { Device.texts(chat).contains("Привет, как дела") }
        chat.findViewById<View>(R.id.translate_btn).performClick()
        // The expected translation is the message's own text, and it must show with the translate
        // button gone.
        device.waitUntil { translation(chat, "Привет, как дела") == "Привет, как дела" }

        // A global flag, so the next message is translated without a tap.
        AutoTranslateUtills.messageAutoTranslate = true
        bSays("Хорошо")
        device.waitUntil { translation(chat, "Хорошо") == "Хорошо" }
    }

    /** The chat's more menu, then its report row: the report sheet (reasons and block). */
    private fun reportSheet(chat: ChatActivity): View {
        chat.findViewById<View>(R.id.iv_more).performClick()
        device.waitUntil { dialog(chat) != null }
        // The report row sits in the frame module's layout, so its id comes from that R.
        dialog(chat)!!.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.report).performClick()
        // Waits for the reason list, which marks the report sheet as open instead of the more
        // menu.
        device.waitUntil { dialog(chat)?.view?.findViewById<ViewGroup>(R.id.reason_list) != null }
        return dialog(chat)!!.requireView()
    }

    /** Reporting B from the chat blocks B; B's next message is dropped. */
    @Test
    fun reportBlocksB() {
        start()
        val chat = openChat()
        // Picking the first reason both files the report and blocks B.
        reportSheet(chat).findViewById<ViewGroup>(R.id.reason_list).getChildAt(0).performClick()
        // Blocking sends B a payload of type 20, and the model must also list B as blocked.
        device.waitUntil { atB.any { it.get("type").asInt == 20 } && Model.getInstance().isBlock(bId) }
        assertTrue(Device.texts(chat).contains(chat.getString(R.string.comm_you_cant_contact_blocked)))
        // The server's latest report must name B.
        assertEquals(bId, device.server.reports().last().get("reportPersonId").asString)
        bSays("let me explain")
        // Half a second for B's message to arrive, then settle, so its absence means it was
        // dropped, not just late.
        Thread.sleep(500)
        device.settle()
        assertFalse(Device.texts(chat).contains("let me explain"))
    }

    /** Blocking B from the chat's report sheet closes the open chat's input at once. */
    @Test
    fun blockClosesInput() {
        start()
        val chat = openChat()
        reportSheet(chat).findViewById<View>(R.id.black).performClick()
        device.waitUntil { Device.texts(chat).contains(chat.getString(R.string.comm_you_cant_contact_blocked)) }
        assertFalse(chat.findViewById<View>(R.id.container_input).isShown)
    }

    /** Whether a message from B's phone reaches A's RTM client now (A online). */
    private fun aReachable(): Boolean {
        // The send callback completes the future, and get blocks the test thread until RTM
        // answers.
        val result = java.util.concurrent.CompletableFuture<Boolean>()
        bPhone.sendMessageToPeer(aId, bPhone.createMessage("probe"), SendMessageOptions(), object : ResultCallback<Void> {
            override fun onSuccess(v: Void?) { result.complete(true) }
            override fun onFailure(e: ErrorInfo?) { result.complete(false) }
        })
        return result.get()
    }

    /**
     * The first IM login at sign-in takes the RTM token of the sign-in answer; when RTM ends
     * A's session, the app logs in again 5 s later with a token from the server.
     */
    @Test
    fun imReconnects() {
        val home = start()
        val tab = messageTab(home)
        assertTrue(aReachable())
        // Ends A's RTM session, so a probe to A now fails.
        RtmClient.abortForTest(aId)
        assertFalse(aReachable())
        // The five seconds the app waits before logging in again with a fresh token.
        device.advance(Duration.ofSeconds(5))
        device.waitUntil { aReachable() }
        bSays("back again")
        // Messages sent after the new login must reach A's list again.
        device.waitUntil { row(tab, "Bob")?.let { texts(it).contains("back again") } == true }
    }

    /** The AI row opens the AI chat page on the AI's web page. */
    @Test
    fun aiRowOpensAiPage() {
        val home = start()
        val tab = messageTab(home)
        device.waitUntil { row(tab, "Mars AI") != null }
        row(tab, "Mars AI")!!.performClick()
        device.waitUntil { device.top is AiChatActivity }
        val web = device.top.findViewById<android.webkit.WebView>(R.id.web_h5)
        // The page must have loaded the server's AI page address.
        assertEquals("${device.server.url()}/h5/ai", shadowOf(web).lastLoadedUrl)
    }
}
