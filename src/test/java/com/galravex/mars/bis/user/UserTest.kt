package com.galravex.mars.bis.user

import android.content.Intent
import android.view.View
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.user.ui.UserInfoActivity
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(MarsTestRunner::class)
class UserTest {
    private val device = Device()

    private fun post(path: String, token: String, body: String): String {
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun explore() {
        val b = device.serverUser("g-user-b", "Bella", 2, 1)
        val bId = b.get("userId").asString
        val url = device.server.url()
        println("AUDIT " + post("audit/1.5.0/create/audit", b.get("token").asString,
            """{"userAudit":{"userImageVideoList":[{"position":1,"type":1,"status":0,"imageUrl":"$url/static/p1.png"},{"position":2,"type":1,"status":0,"imageUrl":"$url/static/p2.png"}],"userText":[]}}"""))
        println("LABEL " + post("user/1.5.0/update", b.get("token").asString, """{"appearanceLabel":2}"""))
        val home = device.signIn("g-user-a", "Alice", 1)
        try {
            router().build("/user/userInfo").withString(UserInfoActivity.intentKey_USER_ID, bId).navigation(home)
            device.settle()
            println("TOP ${device.top}")
            device.waitUntil { Device.texts(device.top).contains("Bella") }
            device.advance(Duration.ofSeconds(2))
            Thread.sleep(1000)
            device.advance(Duration.ofSeconds(2))
            println("INFO TEXTS: ${Device.texts(device.top)}")
            fun dump(v: View, d: Int) { println("V " + " ".repeat(d) + v.javaClass.simpleName + " " + (if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else "") + " shown=" + v.isShown + " " + v.width + "x" + v.height); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1) }
            dump(device.top.window.decorView, 0)
        } finally {
            ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 || it.tag == "UserInfoActivity" }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
