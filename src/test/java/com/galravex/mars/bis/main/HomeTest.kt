package com.galravex.mars.bis.main

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.file.FileUtils
import com.galravex.mars.bis.main.friend.FriendListActivity
import com.galravex.mars.bis.main.history.HistoryListActivity
import com.galravex.mars.bis.main.home.HomeActivity
import com.galravex.mars.bis.main.service.DownloadAvatarService
import com.galravex.mars.bis.message.chat.ChatActivity
import com.galravex.mars.bis.user.ui.UserInfoActivity
import com.galravex.mars.bis.videocall.phone.views.VideoCallActivity
import com.galravex.mars.bis_im.model.Model
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.data.Match
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(MarsTestRunner::class)
class HomeTest {
    private val device = Device()
    private val app get() = RuntimeEnvironment.getApplication()

    /** A call to the server as another user's phone (or the back office) makes it. */
    private fun post(path: String, token: String, body: JsonObject = JsonObject()): JsonElement? {
        val request = Request.Builder().url("${device.server.url()}/$path").header("token", token)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    private val myToken get() = UserModel.getInstance().mCurrentUser!!.loginToken!!


    private fun shownDialog(id: Int): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    /** The item view of the list [listId] on the page in front whose texts include [text]. */
    private fun row(listId: Int, text: String): View? {
        val list = device.top.findViewById<ViewGroup>(listId) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
            val views = ArrayList<View>()
            child.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            views.isNotEmpty()
        }
    }

    private fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private val pager get() = device.top.findViewById<ViewPager>(R.id.vp_app_fragment_home_container)

    /** The session starts: IM logged in (another client reaches the user), configs loaded. */
    @Test
    fun sessionStartsAfterSignIn() {
        device.signIn("g-s-1", "Sam")
        val me = UserModel.getInstance().mCurrentUser!!.userId
        val peer = RtmClient.createInstance(app, "", null)
        peer.login("rtm-peer-s-1", "peer-s-1", null)
        var delivered = false
        device.waitUntil {
            peer.sendMessageToPeer(me, peer.createMessage("ping"), null, object : ResultCallback<Void> {
                override fun onSuccess(v: Void?) { delivered = true }
                override fun onFailure(e: ErrorInfo?) {}
            })
            delivered && CommonDataLiveData.aiConfig.value != null && CommonDataLiveData.appGlobalConfig.value != null &&
                CommonDataLiveData.appRightsConfig.value != null && CommonDataLiveData.checkAppVersionResult.value != null
        }
        assertEquals(1, device.server.user(me)["online"].asInt)
    }

    /** Three tabs (wall, match, messages) on the pager, starting on match; the bar turns them. */
    @Test
    fun homeShowsThreeTabs() {
        val home = device.signIn("g-t-1", "Tina")
        device.waitUntil { pager.adapter != null && pager.currentItem == 1 && home.findViewById<View>(R.id.ai_chat_icon).isShown }
        val adapter = pager.adapter!!
        assertEquals(3, adapter.count)
        home.findViewById<View>(R.id.btn_message).performClick()
        device.settle()
        assertEquals(2, pager.currentItem)
        assertTrue(home.findViewById<View>(R.id.btn_message).isSelected)
        home.findViewById<View>(R.id.btn_planet).performClick()
        device.settle()
        assertEquals(0, pager.currentItem)
        assertTrue(home.findViewById<View>(R.id.fl_user_first_recharge_offer_container).isShown)
    }

    /** The wall lists the other users with their online state; a card opens the profile. */
    @Test
    fun wallListsOtherUsers() {
        val wally = device.serverUser("g-w-1", "Wally", 2)
        // Wally's phone is on line (IM), so a call to him rings.
        RtmClient.createInstance(app, "", null).login("rtm-wally", wally["userId"].asString, null)
        val wendy = device.serverUser("g-w-2", "Wendy", 2)
        device.signIn("g-w-0", "Walt")
        device.top.findViewById<View>(R.id.btn_planet).performClick()
        val online = app.getString(R.string.user_live_home_on_line)
        val offline = app.getString(R.string.user_live_home_off_line)
        device.waitUntil { row(R.id.wall, "Wally") != null && texts(row(R.id.wall, "Wendy")!!).contains(online) }
        post("user/1.5.0/logout", wendy["token"].asString)
        device.advance(Duration.ofSeconds(5))
        device.waitUntil { texts(row(R.id.wall, "Wendy")!!).contains(offline) }
        row(R.id.wall, "Wendy")!!.performClick()
        device.settle()
        assertTrue(device.top is UserInfoActivity)
        assertEquals(wendy["userId"].asString, device.top.intent.getStringExtra(UserInfoActivity.intentKey_USER_ID))
        // Back on the wall, the call button calls Wally.
        device.top.finish()
        device.advance(Duration.ofSeconds(1))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        // The ringtone has no media info under Robolectric's player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }
        Thread.sleep(600) // a tap within 500 ms of the last one counts as a double tap
        row(R.id.wall, "Wally")!!.findViewById<View>(R.id.view_user_list_item_video_call_background).performClick()
        device.waitUntil { device.top is VideoCallActivity }
    }

    /** The free coins dialog shows once; after its button it shows no more. */
    @Test
    fun freeCoinsDialogShowsOnce() {
        val home = device.signIn("g-c-1", "Cora")
        val me = UserModel.getInstance().mCurrentUser!!.userId
        device.waitUntil { shownDialog(R.id.coins_value) != null }
        assertEquals("100", (shownDialog(R.id.coins_value) as TextView).text.toString())
        shownDialog(R.id.btn)!!.performClick()
        device.waitUntil { shownDialog(R.id.coins_value) == null && post("coin/1.5.0/get/readstatus", myToken)!!.asJsonObject["show"].asInt == 0 }
        // The app starts again (a new Home for the signed-in user).
        home.finish()
        device.settle()
        device.launch()
        device.advance(Duration.ofSeconds(2))
        device.waitUntil { device.top is HomeActivity }
        Thread.sleep(500)
        device.advance(Duration.ofSeconds(1))
        assertEquals(null, shownDialog(R.id.coins_value))
        assertEquals(me, UserModel.getInstance().mCurrentUser!!.userId)
    }

    /** Home made again from its saved state (its splash shows first) shows the dialog again. */
    @Test
    fun freeCoinsDialogComesBackWithHome() {
        device.signIn("g-c-2", "Cleo")
        device.waitUntil { shownDialog(R.id.coins_value) != null }
        device.recreate()
        device.advance(Duration.ofSeconds(2))
        assertEquals("100", (shownDialog(R.id.coins_value) as TextView).text.toString())
    }

    /** A friend shows in the friend list, opens the chat, and removing drops the row. */
    @Test
    fun friendList() {
        val me = device.serverUser("g-f-0", "Fred")
        val fiona = device.serverUser("g-f-1", "Fiona", 2)
        post("user/relation/1.5.0/add/friend", me["token"].asString, JsonObject().apply { addProperty("userFriendId", fiona["userId"].asString) })
        post("user/relation/1.5.0/add/friend", fiona["token"].asString, JsonObject().apply { addProperty("userFriendId", me["userId"].asString) })
        device.signIn("g-f-0", "Fred")
        device.top.findViewById<View>(R.id.btn_message).performClick()
        device.settle()
        device.top.findViewById<View>(com.galravex.mars.bis.message.R.id.friends).performClick()
        device.waitUntil { device.top is FriendListActivity && row(R.id.list, "Fiona") != null }
        row(R.id.list, "Fiona")!!.performClick()
        device.waitUntil { device.top is ChatActivity }
        assertEquals(fiona["userId"].asString, device.top.intent.getStringExtra("userId"))
        device.top.finish()
        device.waitUntil { device.top is FriendListActivity }
        row(R.id.list, "Fiona")!!.findViewById<View>(R.id.remove).performClick()
        device.settle()
        shownDialog(com.galravex.mars.bis.frame.R.id.yes)!!.performClick()
        device.waitUntil { row(R.id.list, "Fiona") == null }
        assertEquals(0, post("user/relation/1.5.0/get/friendlist", myToken)!!.asJsonObject["total"].asInt)
    }

    /** More friends than a page: each is listed once. */
    @Test
    fun friendListPagesEachFriendOnce() {
        val me = device.serverUser("g-fp-0", "Fred")
        val friends = (1..12).map { device.serverUser("g-fp-$it", "Friend $it", 2) }.map { friend ->
            post("user/relation/1.5.0/add/friend", me["token"].asString, JsonObject().apply { addProperty("userFriendId", friend["userId"].asString) })
            post("user/relation/1.5.0/add/friend", friend["token"].asString, JsonObject().apply { addProperty("userFriendId", me["userId"].asString) })
            friend["userId"].asString
        }
        device.signIn("g-fp-0", "Fred")
        device.top.findViewById<View>(R.id.btn_message).performClick()
        device.settle()
        device.top.findViewById<View>(com.galravex.mars.bis.message.R.id.friends).performClick()
        device.waitUntil { device.top is FriendListActivity }
        val adapter = (device.top as FriendListActivity).adapter
        // loadStateFlow starts with the state already reached, so a finished load is not missed.
        var ended = false
        CoroutineScope(Dispatchers.Unconfined).launch { adapter.loadStateFlow.first { it.append.endOfPaginationReached }; ended = true }
        device.waitUntil { ended }
        val listed = adapter.snapshot().items.map { it.userId }
        assertEquals(friends.sorted(), listed.sorted())
    }

    /** A past match from the local database is listed, refreshes and opens the chat. */
    @Test
    fun matchHistory() {
        val mia = device.serverUser("g-h-1", "Mia", 2, countryCode = "DE")
        device.signIn("g-h-0", "Hugo")
        // What the match screen stores when it is matched with Mia.
        val match = Gson().fromJson(mia.toString(), Match::class.java).apply { id = "m-1"; time = System.currentTimeMillis(); initPeople() }
        Model.getInstance().insertMatch(match)
        // As at the app's next start, the history is read back from the database.
        Model.getInstance().onDestroy()
        Model.getInstance().initModel()
        device.top.findViewById<View>(com.galravex.mars.bis.match.R.id.history).performClick()
        device.waitUntil { device.top is HistoryListActivity && row(R.id.list, "Mia") != null }
        assertTrue(texts(row(R.id.list, "Mia")!!).any { it.endsWith(",Germany") })
        // Pulled down, the list refreshes and its spinner stops.
        val refresh = device.top.findViewById<SwipeRefreshLayout>(R.id.sr)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        device.settle()
        assertFalse(refresh.isRefreshing)
        row(R.id.list, "Mia")!!.findViewById<View>(R.id.remove).performClick()
        device.waitUntil { device.top is ChatActivity }
        assertEquals(mia["userId"].asString, device.top.intent.getStringExtra("userId"))
    }

    /** Home starts the avatar download; the virtual images land where FileUtils says. */
    @Test
    fun avatarsArePreDownloaded() {
        device.signIn("g-a-1", "Ava")
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadAvatarService::class.java.name, started.component!!.className)
        Robolectric.buildService(DownloadAvatarService::class.java, started).create().startCommand(0, 1)
        // The server's virtual images: avatars (1) and covers (2), three each.
        val files = listOf(101, 102, 103, 201, 202, 203).map { FileUtils.getAvatarFile(it, "${device.server.url()}/static/avatar/$it.png") }
        device.waitUntil { files.all { it.length() > 0 } }
    }
}
