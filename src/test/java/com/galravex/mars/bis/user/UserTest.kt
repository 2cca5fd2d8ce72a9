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

    @Test
    fun explore() {
        device.serverUser("g-user-a", "Alice", 2, 1, "CL")
        val home = device.signIn("g-user-a", "Alice", 2)
        try {
            val app = home.application
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            val album = android.content.ComponentName(app, com.galravex.mars.bis.login.AlbumStandIn::class.java)
            org.robolectric.Shadows.shadowOf(app.packageManager).addActivityIfNotPresent(album)
            org.robolectric.Shadows.shadowOf(app.packageManager).addIntentFilterForActivity(album, android.content.IntentFilter(android.content.Intent.ACTION_GET_CONTENT).apply { addDataType("image/*"); addCategory(android.content.Intent.CATEGORY_OPENABLE) })
            router().build("/user/meActivity").navigation(home)
            device.settle()
            device.waitUntil { Device.texts(device.top).contains("Alice") }
            device.top.findViewById<View>(R.id.edit).performClick()
            device.settle()
            device.advance(Duration.ofSeconds(2))
            Thread.sleep(500)
            device.advance(Duration.ofSeconds(2))
            var edit = device.top
            println("EDIT ${edit} ${Device.texts(edit)}")
            val labels = edit.findViewById<RecyclerView>(R.id.rl_label_list)
            println("LABELS ${labels.childCount}")
            val flow = labels.getChildAt(0).findViewById<android.view.ViewGroup>(R.id.label_item_list)
            flow.getChildAt(1).performClick()
            device.settle()
            edit.findViewById<android.widget.EditText>(R.id.et_name).setText("Alicia")
            edit.findViewById<android.widget.EditText>(R.id.et_bio).setText("Hello there")
            edit.findViewById<View>(R.id.photo_image_one).findViewById<View>(R.id.user_image).performClick()
            device.settle()
            val menu = (edit as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("EditGirlActivitySelectImage") as androidx.fragment.app.DialogFragment
            menu.requireView().findViewById<View>(com.galravex.mars.bis.frame.R.id.image).performClick()
            device.settle()
            device.advance(Duration.ofSeconds(1))
            Thread.sleep(1000)
            device.advance(Duration.ofSeconds(1))
            println("AFTER PICK ${device.top} ${Device.texts(device.top)}")
            edit.findViewById<View>(R.id.save).performClick()
            device.waitUntil { device.top.javaClass.simpleName == "MeActivity" }
            println("SERVER ${device.server.user(com.galravex.mars.bis.frame.business.user.UserModel.getInstance().mCurrentUser!!.userId)}")
            device.top.findViewById<View>(R.id.edit).performClick()
            device.settle()
            device.advance(Duration.ofSeconds(2))
            Thread.sleep(500)
            device.advance(Duration.ofSeconds(2))
            edit = device.top
            println("EDIT2 ${edit} ${Device.texts(edit)}")
            val flow2 = edit.findViewById<RecyclerView>(R.id.rl_label_list).getChildAt(0).findViewById<android.view.ViewGroup>(R.id.label_item_list)
            println("SEL ${(0 until flow2.childCount).map { flow2.getChildAt(it).isSelected }}")
        } finally {
            ShadowLog.getLogs().filter { it.throwable != null || it.type >= 5 || it.tag?.contains("Edit") == true }.forEach { println("LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
    }
}
