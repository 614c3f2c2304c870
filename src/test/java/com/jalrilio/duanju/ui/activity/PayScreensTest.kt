package com.jalrilio.duanju.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.Gson
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.fragment.WalletRecordFragment
import com.jalrilio.duanju.http.api.CoinChargeRecordApi
import com.jalrilio.duanju.http.api.CoinConsumeRecordApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.GoldOrAdLockApi
import com.jalrilio.duanju.http.api.PayStatusApi
import com.jalrilio.duanju.ui.activity.Screens.await
import com.jalrilio.duanju.ui.dialog.PayFailedDg
import com.jalrilio.duanju.ui.dialog.PromotionDialog
import com.jalrilio.duanju.ui.home.PlayerTest
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Wallet records, paying for coins and VIP, the external pay state, a promotion and the
 * exchange store.
 */
@RunWith(RobolectricTestRunner::class)
class PayScreensTest {

    /** Picks row [row] of [list] on [screen], presses its charge button and opens the pay screen it starts. */
    private fun payFor(screen: android.app.Activity, list: Int, row: Int): PayActivity {
        val rows = screen.findViewById<RecyclerView>(list)!!
        await("the goods loaded") { (rows.adapter?.itemCount ?: 0) > row }
        Screens.tapRow(rows, row)
        // The charge button drops taps within the fast-click window of the last one.
        Screens.idle(1_200)
        screen.findViewById<View>(R.id.apb_charge)!!.performClick()
        val pay = Screens.open<PayActivity>(shadowOf(screen).nextStartedActivity)
        await("the order was created") { pay.bean != null }
        return pay
    }

    private fun PayActivity.confirm() {
        findViewById<View>(R.id.stv_pay_ok)!!.performClick()
    }

    @Test
    fun walletOpensItsChargeAndConsumeRecords() {
        Screens.guest()
        // A new guest's coins are a charge; unlocking an episode with them is a consumption.
        Screens.post(GoldOrAdLockApi().setParams(1, 101, 101004, "EP 4", 4))
        val wallet = Screens.open<WalletActivity>()
        for ((entry, type) in listOf(R.id.sb_charge_record to 1, R.id.sb_consume_record to 3)) {
            wallet.findViewById<View>(entry)!!.performClick()
            val next = shadowOf(wallet).nextStartedActivity
            assertEquals(WalletRecordFragment::class.java.canonicalName, next.getStringExtra(StringDecoder.decode(1400)))
            assertEquals(type, next.getBundleExtra(StringDecoder.decode(1403))!!.getInt(StringDecoder.decode(28258)))
            val records = Screens.open<ContainerActivity>(next).findViewById<RecyclerView>(R.id.recycler_view)!!
            await("the records listed") { (records.adapter?.itemCount ?: 0) > 0 }
        }
    }

    @Test
    fun coinPackStaysUnpaidUntilPaidThenCoinsGoUp() {
        Screens.guest()
        val coins = Screens.account().gold
        val pay = payFor(Screens.open<GoodsActivity>(), R.id.recycler_view, 0)
        assertTrue("the QR code shows", pay.findViewById<android.widget.ImageView>(R.id.iv_code)!!.drawable != null)
        assertEquals(pay.bean!!.merchant_order_id, pay.findViewById<android.widget.TextView>(R.id.stv_orderid)!!.text.toString())

        val asked = Screens.calls(PayStatusApi().api)
        pay.confirm()
        await("the unpaid order was reported") { ShadowDialog.getLatestDialog() is PayFailedDg }
        assertTrue(Screens.calls(PayStatusApi().api) > asked)
        assertEquals(coins, Screens.account().gold)
        assertFalse(pay.isFinishing)

        ShadowDialog.getLatestDialog().dismiss()
        Backend.get().setOrderPaid(pay.bean!!.merchant_order_id)
        pay.confirm()
        await("the paid order ended the screen") { pay.isFinishing }
        assertEquals(coins + 100, Screens.account().gold)
    }

    @Test
    fun theChargeButtonPaysForThePreselectedCoinPackNotTheFirstVip() {
        Screens.guest()
        val goods = Screens.open<GoodsActivity>()
        val vips = goods.findViewById<RecyclerView>(R.id.recycler_vip)!!
        await("the VIP rows were bound") { vips.childCount > 0 }
        Screens.idle(1_200)
        goods.findViewById<View>(R.id.apb_charge)!!.performClick()
        val pay = Screens.open<PayActivity>(shadowOf(goods).nextStartedActivity)
        assertEquals("100 Coins", pay.currentGoodsBean.title)
    }

    @Test
    fun buyVipTheSameWay() {
        Screens.guest()
        val pay = payFor(Screens.open<VipActivity>(), R.id.recycler_view, 0)
        Backend.get().setOrderPaid(pay.bean!!.merchant_order_id)
        pay.confirm()
        await("the paid order ended the screen") { pay.isFinishing }
        assertTrue(Screens.account().vipUntil > System.currentTimeMillis() / 1000)
    }

    @Test
    fun externalPayStateReportsAFailedOrder() {
        Screens.guest()
        val goods = Gson().fromJson("{\"id\":1,\"title\":\"100 Coins\",\"type\":1,\"pay_type\":2,\"num\":100,\"price\":0.99}", GoodsApi.Bean::class.java)
        val goodsScreen = Screens.open<GoodsActivity>()
        PayActivity.startPay(goodsScreen, goods, 3)
        val state = Screens.open<ExternalPayStateActivity>(shadowOf(goodsScreen).nextStartedActivity)
        await("the order was created") { state.bean != null }
        state.findViewById<View>(R.id.btn_got_it)!!.performClick()
        await("the failure was shown") { ShadowDialog.getLatestDialog() is PayFailedDg }
        assertFalse(state.isFinishing)
    }

    @Test
    fun aPromotionShowsWhenThePurchaseDialogCloses() {
        val player = PlayerTest.playerWith(101, playing = 3)
        HomeVodCacheGoldBuyDialog(player, player, "10").apply { show(); dismiss() }
        await("the promotion showed") { ShadowDialog.getLatestDialog() is PromotionDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sb_pay_now)!!.performClick()
        assertEquals(PayActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    @Test
    fun exchangeCoinsForAnItemAndOnceWithoutEnough() {
        Screens.guest()
        val store = Screens.open<ExchangeStoreActivity>()
        val list = store.findViewById<RecyclerView>(R.id.rv_exchange_list)!!
        // The list holds a footer view after its items.
        await("the items loaded") { (list.adapter?.itemCount ?: 0) > 1 }
        fun exchangeAdFree() {
            store.onItemClick(list, null, 2)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
            Screens.idle(1_000)
        }
        // A new guest's 30 coins don't reach the 60 of an hour without ads.
        exchangeAdFree()
        assertEquals(30, Screens.account().gold)
        assertEquals(0L, Screens.account().adFreeUntil)

        Screens.account().gold = 100
        exchangeAdFree()
        assertEquals(40, Screens.account().gold)
        assertTrue(Screens.account().adFreeUntil > System.currentTimeMillis() / 1000)
    }
}
