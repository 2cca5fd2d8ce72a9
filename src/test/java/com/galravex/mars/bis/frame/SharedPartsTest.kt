/*
 * Robolectric tests of parts shared across the app: the pay web page, reporting, gifts, the online
 * heartbeat and camera capture with cropping. Each test signs in through Device and reaches a page
 * by ARouter or by taps. It then waits on a condition and checks the result both on screen and in
 * the shared server's JSON records. CameraStandIn is registered in the shadow package manager as
 * the handler of the capture intent, so the app's camera request gets a real JPEG back.
 */
package com.galravex.mars.bis.frame

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.R
import com.galravex.mars.bis.frame.bus.EnumStoreHint
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.WebH5Activity
import com.galravex.mars.bis.frame.utils.WebData
import com.galravex.mars.bis.frame.utils.WebH5Utils
import com.galravex.mars.bis.frame.utils.WebPayManager
import com.galravex.mars.bis.store.StoreFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The system camera: writes an 800x600 photo to the asked-for output Uri. */
class CameraStandIn : Activity() {
    /**
     * Returns RESULT_OK with no data Intent, so the caller has to read the photo from its own
     * output Uri; the !! fails the test if no EXTRA_OUTPUT was sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK)
        finish()
    }
}

@RunWith(MarsTestRunner::class)
class SharedPartsTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The server's JSON record of the signed-in user; the !! throws when nobody is signed in.
     */
    private fun serverUser() = device.server.user(UserModel.getInstance().currentUser!!.userId)

    private fun <T : View> view(id: Int): T = device.top.findViewById(id)

    /**
     * Takes the last matching entry of getShownDialogs, so with stacked dialogs the newest one
     * holding the id wins; throws NoSuchElementException if none does.
     */
    private fun <T : View> dialogView(id: Int): T =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById(id)

    /**
     * Works only for rows already laid out; for other positions findViewHolderForAdapterPosition
     * gives null and the !! throws.
     */
    private fun RecyclerView.click(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Signs in and opens the other user's profile, as a tap on the wall does. */
    private fun openProfileOf(googleId: String): String {
        val other = device.serverUser(googleId, "Other $googleId", 2)["userId"].asString
        ARouter.getInstance().build("/user/userInfo").withString("userId", other).navigation(device.top)
        // Waiting for more_iv's click listener as well as the activity means the profile has
        // finished binding before callers tap it.
        device.waitUntil { device.top.javaClass.simpleName == "UserInfoActivity" && view<View>(R.id.more_iv).hasOnClickListeners() }
        return other
    }

    /** A pay page opens behind the token check with the token cookie; its PayResult 20 refreshes the balance. */
    @Test
    fun webPayPage() {
        device.signIn("g-web", "Wes")
        val me = UserModel.getInstance().currentUser!!
        val url = device.server.url() + "/pay/card?commodityId=mars_coin_300"
        WebH5Utils.startWebH5Activity(WebData().apply { this.url = url; title = "Pay"; isPay = true; priceAmount = 4.99f })
        device.waitUntil { device.top is WebH5Activity }
        val web = view<WebView>(R.id.web_h5)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The cookie is read for the web app's domain, not the pay URL's host, so this checks the
        // login token was set for that domain.
        assertTrue(CookieManager.getInstance().getCookie(".webapp.example").contains("token=${me.loginToken}"))

        // Gold is added on the server first so the refresh after PayResult sees it: the starting
        // 100 plus 300 gives the 400 asserted below.
        device.server.addGold(me.userId, 300)
        (shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge") as WebPayManager.JsOperation).PayResult("""{"status":20}""")
        device.waitUntil { device.top !is WebH5Activity }
        assertEquals(400, UserModel.getInstance().currentUser!!.coinBalance)
    }

    /** A report uploads the screenshot and files its URL; reason 8 keeps its text, others drop it. */
    @Test
    fun report() {
        device.signIn("g-rep", "Rae")
        val other = openProfileOf("g-rep-other")
        fun report(row: Int, text: String) {
            view<View>(R.id.more_iv).performClick()
            device.settle()
            dialogView<View>(R.id.report).performClick()
            // Waits until the reason list holds all 8 items, so row 7 exists before it is clicked.
            device.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<RecyclerView>(R.id.report_recycleView)?.adapter?.itemCount == 8 } }
            dialogView<RecyclerView>(R.id.report_recycleView).click(row)
            dialogView<EditText>(R.id.reason_et).setText(text)
            dialogView<View>(R.id.report_tv).performClick()
            // filed once the server answered and the dialog closed
            device.waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.report_recycleView) != null } }
        }
        val earlier = device.server.reports().size // the server is shared by the test classes
        report(7, "Rude words")
        // Each report is awaited before the next one, so the two new entries arrive in submission
        // order.
        device.waitUntil { device.server.reports().size == earlier + 1 }
        report(0, "Spam")
        device.waitUntil { device.server.reports().size == earlier + 2 }

        // drop(earlier) skips entries filed by other test classes; the destructuring throws if
        // fewer than two are left.
        val (first, second) = device.server.reports().drop(earlier)
        assertEquals(other, first["reportPersonId"].asString)
        // Row 7 is sent as reason "8" and row 0 as "1": the reason is the adapter position plus
        // one.
        assertEquals("8", first["reportReason"].asString)
        assertEquals("Rude words", first["reportContent"].asString)
        assertTrue(first["screenshotUrl"].asString.startsWith(device.server.url() + "/files/"))
        assertEquals("1", second["reportReason"].asString)
        // The "Spam" typed for row 0 reaches the server as an empty string.
        assertEquals("", second["reportContent"].asString)
    }

    /** The gift panel lists the server's gifts, a sent gift takes its gold; one too dear opens the store. */
    @Test
    fun giftPanel() {
        device.signIn("g-gift", "Gus")
        val other = openProfileOf("g-gift-other")
        view<View>(R.id.message_tv).performClick()
        device.waitUntil { device.top.javaClass.simpleName == "ChatActivity" }
        view<View>(R.id.gift).performClick()
        // The server offers six gifts; waiting for that count means the list is bound before any
        // row is taken.
        device.waitUntil { device.top.findViewById<RecyclerView>(R.id.giftList)?.adapter?.itemCount == 6 }
        val gifts = view<RecyclerView>(R.id.giftList)

        device.waitUntil { gifts.findViewHolderForAdapterPosition(5) != null }
        gifts.click(0) // 10 gold
        // 100 starting gold minus the 10-gold gift gives 90, first on screen and then on the
        // server; the receiver's star count rises by the same 10.
        device.waitUntil { view<TextView>(R.id.coins).text.toString() == "90" }
        assertEquals(90, serverUser()["coinBalance"].asInt)
        assertEquals(10, device.server.user(other)["star"].asInt)

        // 1000 is more than the 90 left, so the store opens instead of sending, and the balance
        // stays at 90.
        gifts.click(5) // 1000 gold
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.fragments.any { it is StoreFragment && it.isVisible } }
        assertEquals(EnumStoreHint.GIFT.desc, view<TextView>(R.id.tips).text.toString())
        assertEquals(90, serverUser()["coinBalance"].asInt)
    }

    /** The state every 10 s, background flagged while the app is away; the alarm beats heart/report. */
    @Test
    fun onlineHeartbeat() {
        device.signIn("g-beat", "Beat")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        device.waitUntil { alarms.peekNextScheduledAlarm() != null }
        val first = alarms.peekNextScheduledAlarm()!!
        first.operation!!.send()
        // heart/report answered: the next beat is armed 10 s ahead
        device.waitUntil { alarms.peekNextScheduledAlarm().let { it != null && it !== first } }

        // Real time passes before lastSeen is read, so a later beat can be told apart by a
        // strictly greater value.
        Thread.sleep(300)
        device.settle()
        val seen = serverUser()["lastSeen"].asLong
        // Ten seconds of device time is one beat interval, so exactly one more beat should reach
        // the server.
        device.advance(Duration.ofSeconds(10))
        device.waitUntil { serverUser()["lastSeen"].asLong > seen }
        assertEquals(1, serverUser()["online"].asInt)
        assertEquals(0, serverUser()["background"].asInt)

        device.background()
        device.waitUntil { serverUser()["background"].asInt == 1 }
        device.foreground()
        device.waitUntil { serverUser()["background"].asInt == 0 }
    }

    /** A camera photo for a profile slot comes back cropped (3:4, at most 500 px) to the edit page. */
    @Test
    fun imagePickAndCrop() {
        // The camera permission is granted and CameraStandIn is registered for
        // ACTION_IMAGE_CAPTURE with the default category, so the app's capture intent resolves to
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ComponentName(app, CameraStandIn::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        device.signIn("g-pick", "Pia")
        ARouter.getInstance().build("/user/meActivity").navigation(device.top)
        device.waitUntil { device.top.javaClass.simpleName == "MeActivity" }
        view<View>(R.id.edit).performClick()
        device.waitUntil { device.top.javaClass.simpleName == "EditUserInfoActivity" }
        view<View>(R.id.photo_image_one).findViewById<View>(R.id.user_image).performClick()
        device.settle()
        dialogView<View>(R.id.camera).performClick()

        // The raw photo and its crop both land in the app's external Pictures directory, so two
        // files there mark the end of the flow.
        val pictures = device.top.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        fun sizes() = pictures.listFiles()!!.map { BitmapFactory.decodeFile(it.path).let { b -> "${b.width}x${b.height}" } }
        device.waitUntil { device.top.javaClass.simpleName == "EditUserInfoActivity" && sizes().size == 2 }
        // A 3:4 crop of 800x600 is 450x600; scaled down to at most 500 px that gives 375x500,
        // while the raw photo keeps 800x600.
        assertEquals(listOf("375x500", "800x600"), sizes().sorted())
    }
}
