/*
 * Drives the coin store through the app's own screens on a simulated device, then checks the
 * result against the in-process server's user records and the purchases the billing client still
 * holds. Each test signs in under its own Google id and reaches one store surface: the store
 * screen, the low-gold sheet or the pay-channel dialog. It queues a purchase with
 * BillingClient.givePurchaseForTest, taps a product row, and waits until the on-screen balance and
 * the server balance agree. Every purchase comes from one JSON template for the 60-coin product,
 * so each successful credit adds exactly 60 coins.
 */
package com.galravex.mars.bis.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.galravex.mars.Device
import com.galravex.mars.MarsTestRunner
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.WebH5Activity
import com.galravex.mars.bis.login.view.AccountActivity
import com.galravex.mars.bis.main.home.HomeActivity
import com.galravex.mars.bis.user.ui.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The coin store, purchases through the Play Billing stand-in, the session-start check. */
@RunWith(MarsTestRunner::class)
class StoreTest {
    /**
     * One Device per test instance, shared by all helpers; it owns the activities, the clock and
     * the server that the assertions read.
     */
    private val device = Device()

    /** Signs in and opens the store screen from Home's store button; waits for the products. */
    private fun openStore(googleId: String): Activity {
        // Sign-in returns Home, but the session finishes loading asynchronously; the safe call
        // makes a store button not yet inflated count as not ready rather than throw.
        val home = device.signIn(googleId, "Buyer")
        device.waitUntil { UserModel.getInstance().isLoggedIn() && home.findViewById<View>(com.galravex.mars.bis.main.R.id.store)?.isShown == true }
        home.findViewById<View>(com.galravex.mars.bis.main.R.id.store).performClick()
        // "60 coins" is a product row's text, so its presence means the product list has arrived,
        // not just the empty screen.
        device.waitUntil { device.top is StoreActivity && Device.texts(device.top).contains("60 coins") }
        return device.top
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the !!
     * fails the test at once if the row is off screen.
     */
    private fun tap(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Position 0 is the first-recharge offer and position 1 the 60-coin product, which every test
     * buys.
     */
    private fun tap(store: Activity, position: Int) = tap(store.findViewById<RecyclerView>(R.id.productList), position)

    /** Play's purchase JSON of 60 coins. */
    private fun purchase(token: String) =
        """{"orderId":"GPA.$token","packageName":"com.galravex.mars","productId":"mars_coin_60","purchaseTime":1,"purchaseToken":"$token"}"""

    /**
     * Reads the balance from the server's record rather than the screen, so a test can check that
     * both sides moved.
     */
    private fun coins(userId: String) = device.server.user(userId)["coinBalance"].asInt

    /** The purchases Play still holds unconsumed. */
    private fun owned(activity: Activity): List<Purchase> {
        // The query answers through a callback, so null here means "not answered yet" until
        // waitUntil has run the device far enough for it to fire.
        var owned: List<Purchase>? = null
        // The no-op purchase listener is there only because the billing client builder needs one;
        // updates are not read here.
        BillingClient.newBuilder(activity).setListener { _, _ -> }.build().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("inapp").build()) { _, list -> owned = list }
        device.waitUntil { owned != null }
        return owned!!
    }

    /**
     * Collects the text of shown, non-blank TextViews depth-first, in on-screen order, from any
     * root such as a dialog's decor view; hidden views are skipped.
     */
    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The server's products with the balance; cancelled, paid, and a reused token refused. */
    @Test
    fun storeScreenBuysCoins() {
        val store = openStore("g-store-buy")
        // The user id is taken right after sign-in so the server balance can be read independently
        // of the UI.
        val userId = UserModel.getInstance().mCurrentUser!!.userId
        // The first-recharge offer leads the list, with its banner.
        assertEquals(listOf("100", "500 coins", "$0.99", "60 coins", "$0.99", "300 coins", "$4.99"), Device.texts(store).take(7))
        // The first-recharge banner text is looked up from the string resource, so the check holds
        // in any locale the test runs under.
        assertTrue(Device.texts(store).contains(store.getString(R.string.user_stop_first_recharge_top_toast)))
        // The stand-in as it stands: cancelled, the balance stays.
        tap(store, 1)
        // No purchase is queued yet, so the billing flow ends cancelled and the app shows its
        // cancel toast.
        device.waitUntil { ShadowToast.getTextOfLatestToast() == store.getString(R.string.charge_cancel) }
        // Index 0 of the screen texts is the balance; it stays at the starting 100.
        assertEquals("100", Device.texts(store)[0])
        // A paid purchase: verified, credited once, consumed.
        BillingClient.givePurchaseForTest(purchase("tok-buy"), "sig")
        tap(store, 1)
        // 100 starting coins plus the 60-coin product gives 160 on screen.
        device.waitUntil { Device.texts(store)[0] == "160" }
        // Settling lets the success toast and the consume call finish before they are asserted.
        device.settle()
        assertEquals(store.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast())
        assertEquals(160, coins(userId))
        // A consumed purchase drops out of the unconsumed list, so the token must be gone.
        assertTrue(owned(store).none { it.purchaseToken == "tok-buy" })
        // The same purchase token again is refused.
        BillingClient.givePurchaseForTest(purchase("tok-buy"), "sig")
        tap(store, 1)
        // A refused token changes nothing on screen, so the only signal to wait on is the app's
        // log line.
        device.waitUntil { ShadowLog.getLogs().any { it.msg.contains("purchase illegal") } }
        device.settle()
        // Both the screen and the server stay at 160: the reused token adds nothing.
        assertEquals("160", Device.texts(store)[0])
        assertEquals(160, coins(userId))
    }

    /** The sheet opened by a call the user can't pay shows its hint, and buys from there too. */
    @Test
    fun lowGoldCallOpensSheetWithHint() {
        val config = device.server.config
        val before = config.newUserGold
        // The server gives 50 coins only to this sign-up, less than one minute of a 60-coin call,
        // and the finally block restores the default for other tests sharing the server.
        config.newUserGold = 50
        try {
            device.signIn("g-store-sheet", "Buyer")
        } finally {
            config.newUserGold = before
        }
        val bob = device.serverUser("g-store-sheet-b", "Bob", 2, 1)
        device.start(Intent(device.top, UserInfoActivity::class.java).putExtra("userId", bob["userId"].asString), null)
        device.waitUntil { Device.texts(device.top).contains("Bob") }
        // With 50 coins the call button opens the charge sheet instead of ringing.
        device.top.findViewById<View>(com.galravex.mars.bis.user.R.id.call_iv).performClick()
        var sheet: View? = null
        device.waitUntil {
            // The sheet is a DialogFragment tagged "show charge"; its decor view is kept in sheet
            // so the later steps read views from the dialog's window.
            sheet = ((device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("show charge") as DialogFragment?)?.dialog?.window?.decorView
            // Waiting for all 5 list items makes sure the products are loaded before texts are
            // read.
            sheet?.findViewById<RecyclerView>(R.id.storeList)?.adapter?.itemCount == 5
        }
        val texts = textsOf(sheet!!)
        // The sheet lists its balance first: 50.
        assertEquals("50", texts[0])
        assertTrue(texts.containsAll(listOf("Not enough coins", "Not enough coins: this call costs 60 coins/min", "1400 coins")))
        BillingClient.givePurchaseForTest(purchase("tok-sheet"), "sig")
        tap(sheet!!.findViewById(R.id.storeList), 1)
        // Row 1 adds 60 coins, so the sheet's gold field goes from 50 to 110.
        device.waitUntil { sheet!!.findViewById<TextView>(R.id.gold).text == "110" }
    }

    /** Where third-party pay is on for the user's country, a channel opens the web pay page. */
    @Test
    fun payChannelOpensWebPay() {
        // The user is created on the server with country "US" before sign-in, so the session
        // starts with that country for the third-party pay check.
        device.serverUser("g-store-channel", "Buyer", countryCode = "US")
        val store = openStore("g-store-channel")
        // The third-party pay flag comes from a separate channel-list request, so it is awaited
        // before tapping a product.
        device.waitUntil { PayChannelListModel.isSupportThirdPay() }
        // With third-party pay on, tapping a product opens the "match store" channel dialog
        // instead of buying directly.
        tap(store, 1)
        device.settle()
        val dialog = (store as FragmentActivity).supportFragmentManager.findFragmentByTag("match store") as DialogFragment
        device.waitUntil { textsOf(dialog.dialog!!.window!!.decorView).contains("E-Wallet") }
        // The dialog's "Cancel" text is filtered out so that only channel names and prices are
        // compared.
        assertEquals(listOf("Google Pay", "$0.99", "Card", "$0.99", "E-Wallet", "$0.99"),
            textsOf(dialog.dialog!!.window!!.decorView).filter { it != "Cancel" })
        // Row 1 of the channel list is "Card", which hands off to the web pay page.
        tap(dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_pay_channel), 1)
        device.waitUntil { device.top is WebH5Activity }
        // The page URL must start with the server's card pay path carrying the tapped product's
        // id.
        assertTrue(device.top.intent.getStringExtra("url")!!.startsWith("${device.server.url()}/pay/card?commodityId=mars_coin_60"))
    }

    /** A purchase whose verify failed (the session ended) is credited once at the next session start. */
    @Test
    fun nextSessionCreditsFailedPurchase() {
        val store = openStore("g-store-later")
        val userId = UserModel.getInstance().mCurrentUser!!.userId
        // The purchase is queued, and the tap starts the billing flow that delivers it.
        BillingClient.givePurchaseForTest(purchase("tok-later"), "sig")
        tap(store, 1)
        // The account signs in on another phone before the verify: it fails and the app signs out.
        device.serverUser("g-store-later", "Buyer")
        // The session is ended before the verify completes, so the app lands on the account page.
        device.waitUntil { device.top is AccountActivity }
        // Nothing was credited: the server balance is still the starting 100.
        assertEquals(100, coins(userId))
        device.advance(java.time.Duration.ofSeconds(2))
        // Taps the first child of the Google sign-in button to start a new session for the same
        // account.
        device.top.findViewById<ViewGroup>(com.galravex.mars.bis.login.R.id.login_btn_google).getChildAt(0).performClick()
        // At the next session start the pending purchase is verified, so the server balance
        // becomes 100 + 60 = 160.
        device.waitUntil { device.top is HomeActivity && coins(userId) == 160 }
        // The in-app user model must show the same 160, and the token must be consumed so it
        // cannot be credited a second time.
        device.waitUntil { UserModel.getInstance().mCurrentUser!!.coinBalance == 160 && owned(device.top).none { it.purchaseToken == "tok-later" } }
    }
}
