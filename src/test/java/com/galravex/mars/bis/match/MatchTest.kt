package com.galravex.mars.bis.match

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.internal.RtcEngineImpl
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class MatchTest {
    private val device = Device()

    private fun post(path: String, token: String, body: JsonObject = JsonObject()): JsonObject {
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun dump(v: View, ind: String) {
        val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
        println("V $ind${v.javaClass.simpleName} $id vis=${v.visibility} ${v.width}x${v.height}")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }

    @Test
    fun explore() {
        try {
            val b = device.serverUser("gB", "Bea", gender = 2, matchGender = 1)
            val bToken = b.get("token").asString
            device.signIn("gA", "Al", 1)
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)
            device.waitUntil { device.top.findViewById<View>(R.id.rv) != null }
            println("TEXTS1: ${Device.texts(device.top)}")
            dump(device.top.window.decorView, "")
            (device.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.forEach { println("FRAG $it ${it.childFragmentManager.fragments}") }
            val rv = device.top.findViewById<RecyclerView>(R.id.rv)
            device.waitUntil { rv.adapter!!.itemCount > 0 }
            rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
            rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            device.top.findViewById<View>(R.id.go).performClick()
            device.waitUntil { device.top.findViewById<View>(R.id.gender_text) != null }
            println("TEXTS2: ${Device.texts(device.top)}")
            println("B search: " + post("user/match/1.5.0/match", bToken, JsonObject().apply { addProperty("matchGender", 1) }))
            (device.top.findViewById<View>(R.id.gender_text).parent as View).performClick()
            device.waitUntil { device.top is VideoMatchActivity }
            println("TEXTS3: ${Device.texts(device.top)}")
            device.advance(Duration.ofSeconds(3))
            device.waitUntil(5000) { Device.texts(device.top).contains("Bea") }
            println("TEXTS4: ${Device.texts(device.top)}")
            val aId = com.galravex.mars.bis.frame.business.user.UserModel.instance.currentUser!!.userId!!
            val coins = { device.server.user(aId).get("coinBalance").asInt }
            println("COINS0 ${coins()}")
            val bMatch = post("user/match/1.5.0/match", bToken, JsonObject().apply { addProperty("matchGender", 1) })
            println("B match: $bMatch")
            val joined = ArrayList<Int>()
            val bEngine = RtcEngineImpl(RtcEngineConfig().apply {
                mEventHandler = object : IRtcEngineEventHandler() {
                    override fun onUserJoined(uid: Int, elapsed: Int) { joined.add(uid) }
                }
            })
            bEngine.joinChannel(bMatch.getAsJsonObject("data").get("roomToken").asString, bMatch.getAsJsonObject("data").get("roomId").asString, b.get("userId").asInt, null)
            val act = device.top as VideoMatchActivity
            device.waitUntil { act.findViewById<View>(R.id.layout_video_display).visibility == View.VISIBLE }
            println("JOINED $joined COINS1 ${coins()} app=${com.galravex.mars.bis.frame.business.user.UserModel.instance.currentUser!!.coinBalance}")
            println("TEXTS5: ${Device.texts(device.top)}")
            for (i in 1..7) { device.advance(Duration.ofSeconds(10)); Thread.sleep(300); device.settle(); println("T+${i*10} COINS ${coins()}") }
            println("NEXT visible=${act.findViewById<View>(R.id.next).visibility}")
            act.findViewById<View>(R.id.next).performClick()
            device.advance(Duration.ofSeconds(3)); Thread.sleep(500); device.settle()
            println("AFTER NEXT top=${device.top.javaClass.simpleName} texts=${Device.texts(device.top)} COINS ${coins()}")
            println("B again: " + post("user/match/1.5.0/match", bToken, JsonObject().apply { addProperty("matchGender", 1) }))
            if (device.top is VideoMatchActivity) {
                device.top.findViewById<View>(R.id.close).performClick()
                val dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                println("DIALOG ${dlg}")
                dlg.findViewById<View>(com.galravex.mars.bis.frame.R.id.tvConfirm).performClick()
                device.waitUntil { device.top !is VideoMatchActivity }
            }
            Thread.sleep(1000); device.settle()
            println("END top=${device.top.javaClass.simpleName} COINS ${coins()}")
        } finally {
            ShadowLog.getLogs().filter { it.tag != "LifecycleMonitor" }.takeLast(400).forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
        }
    }
}
