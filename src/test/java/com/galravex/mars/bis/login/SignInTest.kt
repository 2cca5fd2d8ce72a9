/*
 * Drives the sign-in screens end to end through Device against the server replacement. Most tests
 * open the account page with accountPage, set the account that a provider's test hook will answer
 * with, tap that provider's button, then wait in Device.waitUntil for a page, dialog or toast.
 * serverUser then reads what the server stored for the signed-in user. AlbumStandIn answers the
 * photo picker during Google sign-up, and the device-limit test changes the shared server config,
 * restoring it in a finally block.
 */
package com.galravex.mars.bis.login

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.login.LoginManager
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.WebH5Activity
import com.galravex.mars.bis.login.view.AccountActivity
import com.galravex.mars.bis.main.home.HomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The system's photo picker: answers with a PNG file. */
class AlbumStandIn : Activity() {
    /**
     * Writes a 64x64 PNG to the cache directory and returns its file URI as RESULT_OK. It finishes
     * at once, so Device.settle removes it and passes the result back to the activity that started
     * it for a result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = File(cacheDir, "picked.png")
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }
}

@RunWith(MarsTestRunner::class)
class SignInTest {
    /**
     * JUnit makes a new SignInTest instance for each test, so every test starts from an empty
     * activity stack.
     */
    private val device = Device()

    /**
     * Passes two seconds of main-looper time after launch so that launch delays are run, and
     * returns the page then in front.
     */
    private fun accountPage(): Activity {
        device.launch()
        return device.advance(Duration.ofSeconds(2))
    }

    private fun <T : View> view(id: Int): T = device.top.findViewById(id)

    /**
     * Takes the latest dialog that is still showing and holds the view. If no such dialog exists,
     * last throws NoSuchElementException and the test fails there.
     */
    private fun dialogView(id: Int): View =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById(id)

    /**
     * The !! fails the test if nobody is signed in in the app.
     */
    private fun serverUser() = device.server.user(UserModel.getInstance().currentUser!!.userId)

    /**
     * The account must be set before the click, because the click starts the sign-in. A null id is
     * how cancelledSignInStaysOnAccountPage makes the sign-in fail.
     */
    private fun tapGoogle(id: String?, name: String) {
        GoogleSignIn.setAccountForTest(id, name, "$id@example.com")
        view<ViewGroup>(R.id.login_btn_google).getChildAt(0).performClick()
    }


    @Test
    fun googleSignUpWalksTheProfileSteps() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val album = ComponentName(app, AlbumStandIn::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(album)
        shadowOf(app.packageManager).addIntentFilterForActivity(album, IntentFilter(Intent.ACTION_GET_CONTENT).apply { addDataType("image/*"); addCategory(Intent.CATEGORY_OPENABLE) })

        accountPage()
        tapGoogle("g-new-1", "New User")
        device.waitUntil { device.top.findViewById<View>(R.id.et_nickname)?.isShown == true }
        view<EditText>(R.id.et_nickname).setText("Nina")
        view<View>(R.id.birthday).performClick()
        device.settle()
        // The first confirm belongs to the birthday dialog. The next line taps the page's own
        // confirm button.
        dialogView(R.id.btn_confirm).performClick()
        view<View>(R.id.btn_confirm).performClick()
        device.waitUntil { device.top.findViewById<View>(R.id.head)?.isShown == true }
        view<View>(R.id.head).performClick()
        device.settle()
        // Tapping the dialog's image starts the picker. settle runs AlbumStandIn and delivers its
        // file back to the page.
        dialogView(R.id.image).performClick()
        device.settle()
        view<View>(R.id.btn_next).performClick()
        device.waitUntil { device.top.findViewById<View>(R.id.gender_male)?.isShown == true }
        view<View>(R.id.female).performClick()
        view<View>(R.id.gender_male).performClick()
        view<View>(R.id.btn_next).performClick()
        device.settle()
        dialogView(R.id.yes).performClick()
        device.waitUntil { device.top is HomeActivity && UserModel.getInstance().isLoggedIn() }
        val user = serverUser()
        assertEquals("Nina", user.get("userName").asString)
        // The user tapped female, so gender is 2. The tap on gender_male gives matchGender 1
        // below.
        assertEquals(2, user.get("gender").asInt)
        assertEquals(1, user.get("matchGender").asInt)
        assertTrue(user.get("age").asInt >= 18)
        assertTrue(user.get("headImg").asString.startsWith(device.server.url() + "/files/"))
    }

    @Test
    fun facebookSignIn() {
        accountPage()
        LoginManager.setAccountForTest("fb-1", "Fay", "fay@example.com", "female")
        view<View>(R.id.lb_facebook).performClick()
        device.waitUntil { device.top is HomeActivity && UserModel.getInstance().isLoggedIn() }
        assertEquals("Fay", serverUser().get("userName").asString)
        assertEquals(2, serverUser().get("gender").asInt)
    }

    @Test
    fun cancelledSignInStaysOnAccountPage() {
        accountPage()
        tapGoogle(null, "")
        device.settle()
        assertTrue(device.top is AccountActivity)
        assertEquals("Sign in with Google failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deviceOverItsLimitShowsTheDevicesDialog() {
        // Zero lets no account be signed up on this device. The server is shared across tests
        // through Device.server, so the finally block puts back 3 even if the wait times out.
        device.server.config.maxAccountsPerDevice = 0
        try {
            accountPage()
            LoginManager.setAccountForTest("fb-2", "Finn", "finn@example.com", "male")
            view<View>(R.id.lb_facebook).performClick()
            device.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_user_complete_profile_content) != null } }
        } finally {
            device.server.config.maxAccountsPerDevice = 3
        }
        // The message carries the limit the server was given, here 0.
        assertEquals("This device has already signed up 0 accounts", (dialogView(R.id.tv_user_complete_profile_content) as TextView).text.toString())
        assertTrue(device.top is AccountActivity)
        // The page is made again from its saved state; the dialog comes back with its message.
        device.recreate()
        assertEquals("This device has already signed up 0 accounts", (dialogView(R.id.tv_user_complete_profile_content) as TextView).text.toString())
    }

    @Test
    fun minorBirthdayStaysOnTheProfileStep() {
        accountPage()
        // Facebook gives no gender, so the profile steps open, with its birthday: a 10-year-old's.
        val birthday = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(System.currentTimeMillis() - 10L * 365 * 24 * 3600 * 1000))
        // The fifth argument is the birthday in MM/dd/yyyy. Counting 10 × 365 days ignores leap
        // days, so the date is a few days off ten years, still far under eighteen.
        LoginManager.setAccountForTest("fb-3", "Tim", "tim@example.com", null, birthday)
        view<View>(R.id.lb_facebook).performClick()
        device.waitUntil { device.top.findViewById<View>(R.id.et_nickname)?.isShown == true }
        view<View>(R.id.btn_confirm).performClick()
        device.settle()
        // The step refuses to go on with the toast and keeps the nickname field showing.
        assertEquals("Please choose your birthday", ShadowToast.getTextOfLatestToast())
        assertTrue(device.top.findViewById<View>(R.id.et_nickname).isShown)
    }

    @Test
    fun termsLinkOpensItsWebPage() {
        accountPage()
        val terms = view<TextView>(R.id.tv_terms_service)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)[0].onClick(terms)
        device.settle()
        assertTrue(device.top is WebH5Activity)
        assertEquals("https://api.service.example/h5/terms.html", device.top.intent.getStringExtra("url"))
    }

    @Test
    fun logoutOn401ReturnsToAccountPage() {
        device.signIn("g-out-1", "Otto")
        // The session ends on the server (e.g. signed in elsewhere); the next request answers 401.
        val token = UserModel.getInstance().mCurrentUser!!.loginToken
        // A separate client ends the session on the server with the app's own token, while the app
        // still holds that token.
        val request = okhttp3.Request.Builder().url("${device.server.url()}/user/1.5.0/logout").header("token", token!!)
            .post(okhttp3.RequestBody.create(null, ByteArray(0))).build()
        okhttp3.OkHttpClient().newCall(request).execute().close()
        // The user stays on Home; the next 10 s heartbeat is answered 401.
        device.advance(Duration.ofSeconds(10))
        device.waitUntil { device.top is AccountActivity }
        assertTrue(!UserModel.getInstance().isLoggedIn())
    }
}
