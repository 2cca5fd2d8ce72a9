package com.galravex.mars.bis.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.utils.router
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class UserTest {
    private val device = Device()

    private fun post(path: String, token: String, body: String): String {
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    private fun row(list: Int, text: String) {
        val rv = device.top.findViewById<RecyclerView>(list)
        for (i in 0 until rv.childCount) {
            val v = rv.getChildAt(i)
            if (Device.texts(device.top).isNotEmpty()) { val l = ArrayList<String>(); fun w(x: View) { if (x is android.widget.TextView) l.add(x.text.toString()); if (x is android.view.ViewGroup) for (j in 0 until x.childCount) w(x.getChildAt(j)) }; w(v); if (l.any { it.contains(text) }) { v.performClick(); device.settle(); return } }
        }
        error("no row $text")
    }

    private fun rowAt(list: Int, text: String) {
        val rv = device.top.findViewById<RecyclerView>(list)
        for (i in 0 until rv.childCount) {
            val v = rv.getChildAt(i)
            val l = ArrayList<String>(); fun w(x: View) { if (x is android.widget.TextView) l.add(x.text.toString()); if (x is android.view.ViewGroup) for (j in 0 until x.childCount) w(x.getChildAt(j)) }; w(v)
            if (l.any { it.contains(text) }) { v.performClick(); device.settle(); return }
        }
        error("no row $text")
    }

    @Test
    fun explore() {
        val home = device.signIn("g-user-a", "Alice", 1)
        try {
            router().build("/user/meActivity").navigation(home)
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Alice") }
            device.top.findViewById<View>(R.id.setting).performClick()
            device.settle()
            rowAt(R.id.setting_list, "Delete")
            val dlg = ShadowDialog.getLatestDialog()
            println("DLG ${dlg} ${Device.texts(device.top)}")
            dlg.findViewById<View>(com.galravex.mars.bis.frame.R.id.tvConfirm).performClick()
            device.waitUntil(30_000) { device.advance(Duration.ofSeconds(5)); device.top.javaClass.simpleName == "AccountActivity" }
            println("END ${device.top} ${Device.texts(device.top)}")
        } finally {
            ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 || it.msg.contains("delete") }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
