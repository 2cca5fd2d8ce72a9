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
import com.galravex.mars.bis.user.ui.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(MarsTestRunner::class)
class StoreTest {
    private val device = Device()

    /** Signs in and opens the store screen from Home's store button; waits for the products. */
    private fun openStore(googleId: String): Activity {
        val home = device.signIn(googleId, "Buyer")
        device.waitUntil { UserModel.getInstance().isLoggedIn() && home.findViewById<View>(com.galravex.mars.bis.main.R.id.store)?.isShown == true }
        home.findViewById<View>(com.galravex.mars.bis.main.R.id.store).performClick()
        device.waitUntil { device.top is StoreActivity && Device.texts(device.top).contains("60 coins") }
        return device.top
    }

    private fun tap(store: Activity, position: Int) {
        store.findViewById<RecyclerView>(R.id.productList).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun purchase(token: String) =
        """{"orderId":"GPA.$token","packageName":"com.galravex.mars","productId":"mars_coin_60","purchaseTime":1,"purchaseToken":"$token"}"""

    private fun coins(userId: String) = device.server.user(userId).get("coinBalance").asInt

    @Test
    fun storeScreenBuysCoins() {
        val store = openStore("g-store-buy")
        val userId = UserModel.getInstance().mCurrentUser!!.userId
        // The server's products with the balance; the first-recharge offer leads with its banner.
        assertEquals(listOf("100", "500 coins", "$0.99", "60 coins", "$0.99", "300 coins", "$4.99"), Device.texts(store).take(7))
        assertTrue(Device.texts(store).contains(store.getString(R.string.user_stop_first_recharge_top_toast)))
        // The stand-in as it stands: cancelled, the balance stays.
        tap(store, 1)
        device.waitUntil { ShadowToast.getTextOfLatestToast() == store.getString(R.string.charge_cancel) }
        assertEquals("100", Device.texts(store)[0])
        // A paid purchase: verified, credited once, consumed.
        BillingClient.givePurchaseForTest(purchase("tok-buy"), "sig")
        tap(store, 1)
        device.waitUntil { Device.texts(store)[0] == "160" }
        assertEquals(160, coins(userId))
        var owned: List<Purchase>? = null
        BillingClient.newBuilder(store).setListener { _, _ -> }.build().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType("inapp").build()) { _, list -> owned = list }
        device.waitUntil { owned != null }
        assertTrue(owned!!.none { it.purchaseToken == "tok-buy" })
        // The same purchase token again is refused.
        BillingClient.givePurchaseForTest(purchase("tok-buy"), "sig")
        tap(store, 1)
        device.waitUntil { ShadowLog.getLogs().any { it.msg.contains("purchase illegal") } }
        device.settle()
        assertEquals("160", Device.texts(store)[0])
        assertEquals(160, coins(userId))
    }

    @Test
    fun payChannelOpensWebPay() {
        device.serverUser("g-store-channel", "Buyer", countryCode = "US")
        val store = openStore("g-store-channel")
        device.waitUntil { PayChannelListModel.isSupportThirdPay() }
        tap(store, 1)
        device.settle()
        val dialog = (store as FragmentActivity).supportFragmentManager.findFragmentByTag("match store") as DialogFragment
        fun texts() = dialog.dialog?.window?.decorView?.let { textsOf(it) } ?: emptyList()
        device.waitUntil { texts().contains("E-Wallet") }
        println("DIALOG: ${texts()}")
        val rv = dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_pay_channel)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        device.waitUntil { device.top is WebH5Activity }
        println("WEB: ${device.top.intent.extras?.keySet()?.map { it + "=" + device.top.intent.extras!!.get(it) }}")
    }

    @Test
    fun lowGoldCallOpensSheetWithHint() {
        val config = device.server.config
        val before = config.newUserGold
        config.newUserGold = 50
        try {
            device.signIn("g-store-sheet", "Buyer")
        } finally {
            config.newUserGold = before
        }
        device.waitUntil { UserModel.getInstance().isLoggedIn() }
        val bob = device.serverUser("g-store-sheet-b", "Bob", 2, 1)
        device.start(Intent(device.top, UserInfoActivity::class.java).putExtra("userId", bob["userId"].asString), null)
        device.waitUntil { Device.texts(device.top).contains("Bob") }
        device.top.findViewById<View>(com.galravex.mars.bis.user.R.id.call_iv).performClick()
        var sheet: DialogFragment? = null
        device.waitUntil {
            sheet = (device.top as FragmentActivity).supportFragmentManager.findFragmentByTag("show charge") as DialogFragment?
            sheet?.dialog?.findViewById<RecyclerView>(R.id.storeList)?.adapter?.itemCount == 5
        }
        val view = sheet!!.dialog!!.window!!.decorView
        println("SHEET: ${textsOf(view)}")
        // A purchase from the sheet credits the gold it shows.
        BillingClient.givePurchaseForTest(purchase("tok-sheet"), "sig")
        view.findViewById<RecyclerView>(R.id.storeList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        device.waitUntil { view.findViewById<TextView>(R.id.gold).text == "110" }
        println("SHEET2: ${textsOf(view)}")
    }

    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
