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
        val url = device.server.url()
        post("audit/1.5.0/create/audit", b.get("token").asString,
            """{"userAudit":{"userImageVideoList":[{"position":1,"type":1,"status":0,"imageUrl":"$url/static/p1.png"},{"position":6,"type":2,"status":0,"imageUrl":"$url/static/v1.mp4","videoLengthTime":"5"}],"userText":[]}}""")
        val home = device.signIn("g-user-a", "Alice", 1)
        try {
            device.waitUntil { com.galravex.mars.bis.frame.business.user.UserModel.getInstance().getPhotoUnlockData() != null }
            router().build("/user/meActivity").navigation(home)
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Alice") }
            rowAt(R.id.rc, "translate")
            println("AT ${device.top} ${Device.texts(device.top)}")
            device.top.findViewById<View>(R.id.video_message_fl).performClick()
            device.top.findViewById<View>(R.id.text_message_fl).performClick()
            println("AT2 ${device.top.findViewById<android.widget.CompoundButton>(R.id.video_message_sw).isChecked} ${device.top.findViewById<android.widget.CompoundButton>(R.id.text_message_sw).isChecked}")
            device.top.findViewById<View>(R.id.back).performClick()
            device.settle()
            rowAt(R.id.rc, "language")
            println("LANG ${device.top} ${Device.texts(device.top)}")
            rowAt(R.id.rv_language, "Espa")
            device.top.findViewById<View>(R.id.tv_language_confirm).performClick()
            device.settle()
            device.advance(Duration.ofSeconds(2))
            println("AFTER LANG ${device.top} ${device.top.resources.configuration.locales} ${com.galravex.mars.lib.common.app.App.buildConfigProvider.appLanguage} ${Device.texts(device.top)}")
            // profile of Bella with too few coins
            device.server.config.photoUnlockGold = 500
            router().build("/user/userInfo").withString("userId", b.get("userId").asString).navigation(device.top)
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Bella") }
            val info = device.top
            device.waitUntil { info.findViewById<View>(R.id.showImageView).isShown }
            println("INFO ${Device.texts(info)} banner=${info.findViewById<View>(R.id.user_info_banner).isShown}")
            info.findViewById<View>(R.id.photo_image_one).performClick()
            device.settle()
            val dlg = (info as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("LockImageInfo") as androidx.fragment.app.DialogFragment
            dlg.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.yes).performClick()
            device.waitUntil { info.supportFragmentManager.findFragmentByTag("ImageInfoStore") != null }
            println("STORE ${info.supportFragmentManager.findFragmentByTag("ImageInfoStore")}")
            val rv = info.findViewById<RecyclerView>(R.id.recyclerView)
            println("BANNER ${rv.adapter?.itemCount} ${rv.childCount} ${(0 until rv.childCount).map { rv.getChildAt(it).javaClass.simpleName + ":" + (rv.getChildAt(it) as? android.view.ViewGroup)?.getChildAt(0)?.javaClass?.simpleName }}")
        } finally {
            device.server.config.photoUnlockGold = 20
            ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 || it.tag?.contains("Language") == true }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
