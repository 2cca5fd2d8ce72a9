package com.galravex.mars.bis.message

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis_im.utils.MessageUtils
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class MessageTest {
    @Test
    fun explore() {
        val device = Device()
        val b = device.serverUser("g-msg-b", "Bob", 2, 1)
        val bId = b.get("userId").asString
        val received = CopyOnWriteArrayList<String>()
        val bClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) { received.add(MessageUtils.decodeMessage(message.text)!!) }
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
        })
        bClient.login("", bId, null)
        val home = device.signIn("g-msg-a", "Alice", 1)
        try {
            home.findViewById<android.view.View>(com.galravex.mars.bis.main.R.id.btn_message).performClick()
            device.advance(java.time.Duration.ofSeconds(1))
            val frag = (home as FragmentActivity).supportFragmentManager.fragments
            println("FRAGS: $frag top=${device.top} home=$home fin=${home.isFinishing}")
            val vp = home.findViewById<androidx.viewpager.widget.ViewPager>(com.galravex.mars.bis.main.R.id.vp_app_fragment_home_container)
            println("VP adapter=${vp.adapter} w=${vp.width} h=${vp.height} children=${vp.childCount} cur=${vp.currentItem} shown=${vp.isShown} decor=${home.window.decorView.width}")
            frag.forEach { f -> f.view?.let { v -> val l = ArrayList<String>(); fun w(x: android.view.View) { if (x is android.widget.TextView && x.isShown) l.add(x.text.toString()); if (x is android.view.ViewGroup) for (i in 0 until x.childCount) w(x.getChildAt(i)) }; w(v); println("FRAG ${f.javaClass.simpleName} shown=${v.isShown} $l") } }
            device.start(Intent(home, UserInfoActivity::class.java).putExtra("userId", bId), null)
            device.waitUntil { Device.texts(device.top).contains("Bob") }
            device.top.findViewById<android.view.View>(com.galravex.mars.bis.user.R.id.message_tv).performClick()
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Bob") }
            println("CHAT TEXTS: ${Device.texts(device.top)}")
            val chat = device.top
            chat.findViewById<EditText>(R.id.et_message).setText("hello bob")
            chat.findViewById<android.view.View>(R.id.tv_send_message).performClick()
            device.waitUntil { (chat as FragmentActivity).supportFragmentManager.fragments.any { it is DialogFragment } }
            val dlg = (chat as FragmentActivity).supportFragmentManager.fragments.first { it is DialogFragment }
            println("DIALOG $dlg ${Device.texts(chat)}")
            dlg.requireView().findViewById<android.view.View>(com.galravex.mars.bis.frame.R.id.confirm_tv).performClick()
            device.waitUntil { received.isNotEmpty() }
            device.advance(java.time.Duration.ofSeconds(1))
            println("RECEIVED $received")
            println("CHAT TEXTS: ${Device.texts(device.top)}")
            println("COINS ${com.galravex.mars.bis.frame.business.user.UserModel.getInstance().mCurrentUser!!.coinBalance}")
        } finally {
            ShadowLog.getLogs().filter { !it.tag.startsWith("Glide") && !it.tag.startsWith("WindowOnBack") }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
