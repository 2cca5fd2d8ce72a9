package com.galravex.mars.bis.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.message.chat.ChatActivity
import com.galravex.mars.bis.message.ui.MessageFragment
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis_im.data.chat.MarsIMTextChatContent
import com.galravex.mars.bis_im.factory.MarsIMCreateMsgFactory
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.bis_im.utils.ChatUtils
import com.galravex.mars.bis_im.utils.MessageUtils
import com.galravex.mars.lib.common.utils.GsonUtils
import com.google.gson.JsonParser
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(MarsTestRunner::class)
class MessageTest {
    private val device = Device()
    private lateinit var aId: String
    private lateinit var bId: String
    private lateinit var bPhone: RtmClient
    /** The texts of the chat messages B's phone received. */
    private val atB = CopyOnWriteArrayList<String>()

    /** B signed up with its phone online over RTM; A signed in on the app (a fresh process: no chats in memory). */
    private fun start(a: String, b: String): Activity {
        bId = device.serverUser(b, "Bob", 2, 1).get("userId").asString
        bPhone = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) {
                val json = JsonParser.parseString(MessageUtils.decodeMessage(message.text)).asJsonObject
                atB.add(json.get("content").asString)
            }
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
        })
        bPhone.login("", bId, null)
        Model.getInstance().onDestroy()
        val home = device.signIn(a, "Alice", 1)
        aId = Model.getInstance().currentUser.userId
        return home
    }

    /** B's phone sends a chat text to A in the app's IM payload. */
    private fun bSays(text: String) {
        val msg = MarsIMCreateMsgFactory.createTextChatMessage(ChatUtils.create1V1ChatId(bId, aId),
            UUID.randomUUID().toString(), MarsIMTextChatContent(text, text), aId, bId)
        bPhone.sendMessageToPeer(aId, bPhone.createMessage(MessageUtils.encodeMessage(GsonUtils.toJson(msg))), SendMessageOptions(), null)
    }

    /** From B's profile page, the message button. */
    private fun openChat(): ChatActivity {
        device.start(Intent(device.top, UserInfoActivity::class.java).putExtra("userId", bId), null)
        device.waitUntil { Device.texts(device.top).contains("Bob") }
        device.top.findViewById<View>(com.galravex.mars.bis.user.R.id.message_tv).performClick()
        device.waitUntil { device.top is ChatActivity && Device.texts(device.top).contains("Bob") }
        return device.top as ChatActivity
    }

    private fun send(chat: ChatActivity, text: String) {
        chat.findViewById<EditText>(R.id.et_message).setText(text)
        chat.findViewById<View>(R.id.tv_send_message).performClick()
    }

    private fun dialog(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is DialogFragment } as DialogFragment?

    private fun messageTab(home: Activity): View {
        home.findViewById<View>(com.galravex.mars.bis.main.R.id.btn_message).performClick()
        device.advance(Duration.ofMillis(500))
        return (home as FragmentActivity).supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
    }

    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    @org.junit.After
    fun dumpLogs() {
        org.robolectric.shadows.ShadowLog.getLogs().filter { !it.tag.startsWith("Glide") && !it.tag.startsWith("WindowOnBack") && !it.tag.startsWith("TokenInter") }
            .forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
    }

    /** J23: two texts behind the paid chat right reach B's phone and stay in A's list after a restart. */
    @Test
    fun chatSendsAndKeepsMessages() {
        start("g-msg-a1", "g-msg-b1")
        val chat = openChat()
        send(chat, "hello bob")
        device.waitUntil { dialog(chat) != null }
        dialog(chat)!!.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.confirm_tv).performClick()
        device.waitUntil { atB.size == 1 && Device.texts(chat).contains("hello bob") }
        send(chat, "how are you")
        device.waitUntil { atB.size == 2 && Device.texts(chat).contains("how are you") }
        assertEquals(listOf("hello bob", "how are you"), atB)

        // the process ends; the app starts again, still signed in
        Model.getInstance().onDestroy()
        val again = Device()
        again.launch()
        again.advance(Duration.ofSeconds(2))
        again.waitUntil { again.top.findViewById<View>(com.galravex.mars.bis.main.R.id.btn_message) != null }
        val tab = messageTab(again.top)
        again.waitUntil { texts(tab).containsAll(listOf("Bob", "how are you")) }
    }
}
