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
        val b = device.serverUser("g-user-b", "Bella", 2, 1, "CL")
        val home = device.signIn("g-user-a", "Alice", 1)
        try {
            router().build("/user/userInfo").withString("userId", b.get("userId").asString).navigation(home)
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Bella") }
            val info = device.top as androidx.fragment.app.FragmentActivity
            info.findViewById<View>(R.id.more_iv).performClick()
            device.settle()
            val menu = info.supportFragmentManager.findFragmentByTag("menu") as androidx.fragment.app.DialogFragment
            menu.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.report).performClick()
            device.waitUntil { info.supportFragmentManager.findFragmentByTag("ReportReasonDialog") != null }
            val rd = info.supportFragmentManager.findFragmentByTag("ReportReasonDialog") as androidx.fragment.app.DialogFragment
            val rrv = rd.requireView().findViewById<RecyclerView>(com.galravex.mars.bis.frame.R.id.report_recycleView)
            device.waitUntil { rrv.childCount > 0 }
            rrv.getChildAt(0).performClick()
            device.settle()
            rd.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.report_tv).performClick()
            device.waitUntil { !info.findViewById<View>(R.id.call_iv).isShown }
            println("REPORTED ${Device.texts(info)} ${com.galravex.mars.bis_im.model.BlackListModel.getInstance().blackList}")
            info.findViewById<View>(R.id.close_iv).performClick()
            device.settle()
            router().build("/user/meActivity").navigation(device.top)
            device.settle()
            device.top.findViewById<View>(R.id.setting).performClick()
            device.settle()
            rowAt(R.id.setting_list, "Black")
            println("BLACK ${device.top} ${Device.texts(device.top)}")
        } finally {
            ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 || it.tag == "HomeActivity" }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
