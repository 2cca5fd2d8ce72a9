/*
 * Tests drive the app on a simulated Device under MarsTestRunner: each seeds users on the Device's
 * server, signs in, then moves through the screens by tapping views and checks both what the
 * screens show and what the server holds afterwards, read back over HTTP. Taps go through click or
 * row, which call device.settle so the next lookup sees the resulting screen; anything loaded
 * asynchronously is awaited with device.waitUntil. The find helper only sees shown views, while
 * texts collects every TextView text whether shown or not. Two tests change the server's shared
 * config and put the old value back in a finally block.
 */
package com.galravex.mars.bis.user

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.login.AlbumStandIn
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.lib.common.app.App
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Me page, profile editing, other users' profiles, language, auto-translate, settings. */
@RunWith(MarsTestRunner::class)
class UserTest {
    /**
     * A fresh Device for each test, since JUnit makes a new instance per test method; its server,
     * top activity and clock are what every helper below works through.
     */
    private val device = Device()

    /** An HTTP call to the server replacement with a user's token, as that user's phone makes it. */
    private fun post(path: String, token: String, body: String = "{}"): String {
        // The user's token goes in a "token" header, and the JSON body defaults to an empty
        // object.
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; a response with no body throws here rather than returning an
        // empty string.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Walks the view tree depth-first and returns the text of every TextView, EditText and Button
     * included; visibility is not checked, so hidden rows count too.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Returns the first view in depth-first order with the id that is also shown, so a hidden view
     * with the same id in another layout never wins; the unchecked cast fails only where the
     * caller uses the result as the wrong type.
     */
    private fun <T : View> find(view: View, id: Int): T? {
        if (view.id == id && view.isShown) @Suppress("UNCHECKED_CAST") return view as T
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), id) } }
    }

    private fun click(id: Int) {
        // Searches the whole window of the top activity, dialogs' windows excluded; the !! makes a
        // missing or hidden target fail the test here.
        find<View>(device.top.window.decorView, id)!!.performClick()
        device.settle()
    }

    /** Taps the row of a list that shows [text]. */
    private fun row(list: Int, text: String) {
        // Only rows the RecyclerView has laid out as children are searched, and text matches by
        // substring; first throws if no row matches.
        val rv = device.top.findViewById<RecyclerView>(list)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }.performClick()
        device.settle()
    }

    /**
     * Throws if the top activity holds no fragment with this tag or its view has not been created
     * yet, so callers settle or wait first.
     */
    private fun dialog(tag: String): View = ((device.top as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Home -> the head in the top bar -> the me page with the user loaded. */
    private fun openMe(name: String) {
        click(R.id.head)
        // Waiting for the name as well as the activity ensures the signed-in user's data has
        // arrived before callers read the page.
        device.waitUntil { device.top.javaClass.simpleName == "MeActivity" && Device.texts(device.top).contains(name) }
    }

    /** Another user with two photos under review on the server, as their own phone submitted them. */
    private fun userWithPhotos(googleId: String, name: String, video: Boolean = false): String {
        val user = device.serverUser(googleId, name, 2, 1, "CL")
        val url = device.server.url()
        // For googleId "g-user-bella" this gives images at /static/g-user-bella-1.png and -2.png
        // at positions 1 and 2; with video, a position 6 entry of type 2 with videoLengthTime "5"
        // is added.
        val media = (1..2).map { """{"position":$it,"type":1,"status":0,"imageUrl":"$url/static/$googleId-$it.png"}""" } +
            listOfNotNull("""{"position":6,"type":2,"status":0,"imageUrl":"$url/static/$googleId.mp4","videoLengthTime":"5"}""".takeIf { video })
        // Submitted with that user's own token, so the server files the audit under them rather
        // than under the signed-in test user.
        post("audit/1.5.0/create/audit", user.get("token").asString, """{"userAudit":{"userImageVideoList":${media.joinToString(",", "[", "]")},"userText":[]}}""")
        return user.get("userId").asString
    }

    /** Opens [userId]'s profile the way the app's pages do, once the session's configs are in. */
    private fun openProfile(userId: String, photos: Boolean = true): FragmentActivity {
        // The profile page needs the photo unlock data the session loads after sign-in; navigating
        // before it is set could render without it.
        device.waitUntil { UserModel.getInstance().getPhotoUnlockData() != null }
        router().build("/user/userInfo").withString(UserInfoActivity.intentKey_USER_ID, userId).navigation(device.top)
        device.settle()
        val info = device.top as FragmentActivity
        // A user without photos never shows showImageView, so that case waits for the name field
        // to fill instead.
        device.waitUntil { if (photos) info.findViewById<View>(R.id.showImageView).isShown else info.findViewById<TextView>(R.id.name_tv).text.isNotEmpty() }
        return info
    }

    /**
     * Reads the balance from the server rather than the screen, so it reflects what the server
     * actually charged.
     */
    private fun coins() = device.server.user(UserModel.getInstance().mCurrentUser!!.userId).get("coinBalance").asInt

    @Test
    fun mePageShowsTheUserAndCoinsAndOpensTheStore() {
        val id = device.serverUser("g-user-me", "Amelie", 2, 1, "CL").get("userId").asString
        device.signIn("g-user-me", "Amelie", 2)
        openMe("Amelie")
        val texts = Device.texts(device.top)
        // The page lists the name, a line joining age-style value, country and the user's id, the
        // coin balance, and both settings rows.
        assertTrue(texts.toString(), texts.containsAll(listOf("Amelie", "29,Chile,$id", "100", "Auto translate", "App language English")))
        click(R.id.coins_container)
        assertEquals("StoreActivity", device.top.javaClass.simpleName)
    }

    @Test
    fun editedProfileGoesToAuditAndLabelsAndPhotoStayAfterReopening() {
        device.signIn("g-user-edit", "Alice", 2)
        val app = device.top.application
        // Granting CAMERA and registering AlbumStandIn for ACTION_GET_CONTENT on openable images
        // lets the image picker resolve to an activity inside the test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val album = ComponentName(app, AlbumStandIn::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(album)
        shadowOf(app.packageManager).addIntentFilterForActivity(album, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addDataType("image/*"); addCategory(Intent.CATEGORY_OPENABLE)
        })
        openMe("Alice")
        click(R.id.edit)
        var edit = device.top
        val labels = edit.findViewById<RecyclerView>(R.id.rl_label_list)
        // Four label groups must be bound before the first group's chips can be tapped.
        device.waitUntil { labels.childCount == 4 }
        // Selects the second chip of the first group; the reopen check below expects exactly that
        // one selected.
        labels.getChildAt(0).findViewById<ViewGroup>(R.id.label_item_list).getChildAt(1).performClick() // Appearance: Elegant
        edit.findViewById<EditText>(R.id.et_name).setText("Alicia")
        edit.findViewById<EditText>(R.id.et_bio).setText("Hello there")
        edit.findViewById<View>(R.id.photo_image_one).findViewById<View>(R.id.user_image).performClick()
        device.settle()
        dialog("EditGirlActivitySelectImage").findViewById<View>(com.galravex.mars.bis.frame.R.id.image).performClick()
        val slot = edit.findViewById<View>(R.id.photo_image_one)
        // The slot becomes clickable again only once the upload has finished.
        device.waitUntil { slot.findViewById<View>(R.id.user_image).isClickable } // uploaded
        assertTrue(slot.findViewById<ProgressBar>(R.id.loading_progress).max > 100) // the upload's size in bytes
        edit.findViewById<View>(R.id.save).performClick()
        device.waitUntil { device.top.javaClass.simpleName == "MeActivity" }
        // Asks the server, as the signed-in user, for their pending audit; the new name and an
        // uploaded /files/ path must both be in it.
        val audit = post("audit/1.5.0/get/audit", App.buildConfigProvider.token)
        assertTrue(audit, audit.contains("\"text\":\"Alicia\"") && audit.contains("/files/"))

        click(R.id.edit)
        edit = device.top
        device.waitUntil { edit.findViewById<EditText>(R.id.et_name).text.toString() == "Alicia" }
        // After saving, the edit page shows the review notice and keeps the photo slot locked.
        assertTrue(edit.findViewById<View>(R.id.tv_audit_tip).isShown)
        assertFalse(edit.findViewById<View>(R.id.photo_image_one).findViewById<View>(R.id.user_image).isClickable) // photo under review
        val flow = edit.findViewById<RecyclerView>(R.id.rl_label_list).getChildAt(0).findViewById<ViewGroup>(R.id.label_item_list)
        assertEquals(listOf(false, true, false), (0 until flow.childCount).map { flow.getChildAt(it).isSelected })
    }

    @Test
    fun lockedPhotosUnlockForTheirPriceAndOpenInTheViewer() {
        // Robolectric's MediaInfo takes the duration and preparation delay: 5000 ms matches the
        // video's 5-second length, with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 0) }
        val bella = userWithPhotos("g-user-bella", "Bella", video = true)
        device.signIn("g-user-viewer", "Victor", 1)
        val info = openProfile(bella)
        assertTrue(Device.texts(info).containsAll(listOf("Bella", "29,Chile", "ID$bella")))
        assertTrue(info.findViewById<View>(R.id.user_info_banner).isShown) // her video plays in the banner
        assertTrue(info.findViewById<View>(R.id.iv_image_lock_one).isShown)
        info.findViewById<View>(R.id.photo_image_one).performClick()
        device.settle()
        dialog("LockImageInfo").findViewById<View>(com.galravex.mars.bis.frame.R.id.yes).performClick()
        device.waitUntil { !info.findViewById<View>(R.id.iv_image_lock_one).isShown }
        // The balance starts at 100 and the unlock price is 20, so one unlock leaves 80.
        assertEquals(80, coins())

        info.findViewById<View>(R.id.photo_image_two).performClick() // the photo viewer
        device.settle()
        assertEquals("UserInfoImageActivity", device.top.javaClass.simpleName)
        // The viewer shows only its position counter, here the second of two photos.
        assertEquals(listOf("2 / 2"), Device.texts(device.top))
        click(R.id.iv_user_info_image_right_close)
        assertEquals(info, device.top)
    }

    @Test
    fun tooFewCoinsForPhotosOpensTheStoreSheet() {
        val bella = userWithPhotos("g-user-bella2", "Bella")
        // A price of 500 is above the starting 100, so the unlock must fail; the finally block
        // restores the 20 the other test's 80 depends on.
        device.server.config.photoUnlockGold = 500
        try {
            device.signIn("g-user-poor", "Paul", 1)
            val info = openProfile(bella)
            info.findViewById<View>(R.id.photo_image_one).performClick()
            device.settle()
            dialog("LockImageInfo").findViewById<View>(com.galravex.mars.bis.frame.R.id.yes).performClick()
            device.waitUntil { info.supportFragmentManager.findFragmentByTag("ImageInfoStore") != null }
            assertTrue(info.findViewById<View>(R.id.iv_image_lock_one).isShown)
            // Nothing was charged when the store sheet opened instead.
            assertEquals(100, coins())
        } finally {
            device.server.config.photoUnlockGold = 20
        }
    }

    @Test
    fun choosingALanguageRestartsHomeInIt() {
        device.signIn("g-user-lang", "Lena", 2)
        openMe("Lena")
        row(R.id.rc, "App language")
        row(R.id.rv_language, "Español")
        click(R.id.tv_language_confirm)
        // The app restarts through its splash page; two simulated seconds carry it to home, which
        // advance returns.
        val home = device.advance(Duration.ofSeconds(2)) // through the splash page
        assertEquals("HomeActivity", home.javaClass.simpleName)
        assertEquals("es", home.resources.configuration.locales.get(0).language)
        // The choice is both applied to home's resources and stored in the build config provider.
        assertEquals("es", App.buildConfigProvider.appLanguage)
    }

    @Test
    fun autoTranslateSwitchesStaySetAfterARestart() {
        device.signIn("g-user-tr", "Tom", 1)
        openMe("Tom")
        row(R.id.rc, "Auto translate")
        click(R.id.video_message_fl) // on by default
        click(R.id.text_message_fl) // off by default
        // Relaunching the app checks that the switches were persisted, not just held in memory.
        device.launch()
        device.advance(Duration.ofSeconds(2))
        device.waitUntil { device.top.javaClass.simpleName == "HomeActivity" }
        openMe("Tom")
        row(R.id.rc, "Auto translate")
        // Each switch is flipped from its default, so video ends off and text ends on.
        assertFalse(device.top.findViewById<CompoundButton>(R.id.video_message_sw).isChecked)
        assertTrue(device.top.findViewById<CompoundButton>(R.id.text_message_sw).isChecked)
    }

    @Test
    fun reportedUserIsBlackListedUntilUnblockedAndLogoutEndsOnTheAccountPage() {
        val bella = device.serverUser("g-user-bella3", "Bella", 2, 1, "CL").get("userId").asString
        device.signIn("g-user-blocker", "Bob", 1)
        // Bella has no photos, so the profile is awaited by her name rather than the photo view.
        openProfile(bella, photos = false)
        click(R.id.more_iv)
        dialog("menu").findViewById<View>(com.galravex.mars.bis.frame.R.id.report).performClick()
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("ReportReasonDialog") != null }
        val reasons = dialog("ReportReasonDialog").findViewById<RecyclerView>(com.galravex.mars.bis.frame.R.id.report_recycleView)
        device.waitUntil { reasons.childCount > 0 }
        // Selects the first reason the dialog loaded; the report button below submits it.
        reasons.getChildAt(0).performClick()
        dialog("ReportReasonDialog").findViewById<View>(com.galravex.mars.bis.frame.R.id.report_tv).performClick()
        device.waitUntil { (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("BaseUserCompleteDialog") != null }
        click(R.id.close_iv)
        openMe("Bob")
        click(R.id.setting)
        row(R.id.setting_list, "Black list")
        val list = device.top.findViewById<RecyclerView>(R.id.blackList)
        device.waitUntil { list.childCount == 1 && texts(list).contains("Bella") }
        list.getChildAt(0).findViewById<View>(R.id.remove).performClick()
        device.waitUntil { list.childCount == 0 }
        // The server's blacklist for this user must no longer hold Bella's id, so removal reached
        // the server, not just the list.
        assertFalse(post("user/relation/1.5.0/get/blacklist", App.buildConfigProvider.token).contains(bella))

        click(R.id.back)
        row(R.id.setting_list, "Log out")
        // The logout confirmation is a plain Dialog rather than a DialogFragment, so it is taken
        // from ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(com.galravex.mars.bis.frame.R.id.tvConfirm).performClick()
        device.waitUntil { device.top.javaClass.simpleName == "AccountActivity" }
    }

    @Test
    fun deletedAccountEndsOnTheAccountPage() {
        device.signIn("g-user-del", "Dora", 2)
        // Kept before deletion to compare with whatever id the server gives later.
        val id = UserModel.getInstance().mCurrentUser!!.userId
        openMe("Dora")
        click(R.id.setting)
        row(R.id.setting_list, "Delete account")
        ShadowDialog.getLatestDialog().findViewById<View>(com.galravex.mars.bis.frame.R.id.tvConfirm).performClick()
        // Each poll moves the clock five seconds so delayed steps after deletion can run.
        device.waitUntil { device.advance(Duration.ofSeconds(5)); device.top.javaClass.simpleName == "AccountActivity" }
        // Asking the server for the same Google id again yields a different userId, showing the
        // old account was removed.
        assertNotEquals(id, device.serverUser("g-user-del", "Dora", 2).get("userId").asString) // the account is gone
    }

    @Test
    fun aVersionCheckThatAnswersAnUpdateShowsTheUpdateDialog() {
        // A newer latest version makes the version check answer with an update; the finally block
        // restores 1.5.0 for the other tests.
        device.server.config.latestVersion = "1.6.0"
        try {
            val home = device.signIn("g-user-ver", "Vera", 2) as FragmentActivity
            device.waitUntil { home.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
            // Home is made again from its saved state (its splash shows first); the dialog comes back.
            val again = device.recreate() as FragmentActivity
            // Two seconds carry the recreated home past its splash before the dialog is checked.
            device.advance(Duration.ofSeconds(2))
            assertTrue((again.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as DialogFragment).dialog!!.isShowing)
        } finally {
            device.server.config.latestVersion = "1.5.0"
        }
    }
}
