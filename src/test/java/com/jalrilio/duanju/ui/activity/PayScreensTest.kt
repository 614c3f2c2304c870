package com.jalrilio.duanju.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.Gson
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.CoinChargeRecordApi
import com.jalrilio.duanju.http.api.CoinConsumeRecordApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.PayStatusApi
import com.jalrilio.duanju.ui.activity.Screens.await
import com.jalrilio.duanju.ui.dialog.PayFailedDg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 9: wallet records, paying for coins and VIP, the external pay state, the exchange store. */
@RunWith(RobolectricTestRunner::class)
class PayScreensTest {

    /** Picks row [row] of [list] on [screen], presses its charge button and opens the pay screen it starts. */
    private fun payFor(screen: android.app.Activity, list: Int, row: Int): PayActivity {
        val rows = screen.findViewById<RecyclerView>(list)!!
        await("the goods loaded") { (rows.adapter?.itemCount ?: 0) > row }
        Screens.tapRow(rows, row)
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
        val wallet = Screens.open<WalletActivity>()
        for ((entry, api) in listOf(R.id.sb_charge_record to CoinChargeRecordApi().api, R.id.sb_consume_record to CoinConsumeRecordApi().api)) {
            val before = Screens.calls(api)
            wallet.findViewById<View>(entry)!!.performClick()
            val container = Screens.open<ContainerActivity>(shadowOf(wallet).nextStartedActivity)
            await("the records were asked for") { Screens.calls(api) > before }
            assertTrue(container.mFragment!!.get() is com.jalrilio.duanju.ui.fragment.WalletRecordFragment)
        }
    }

    @Test
    fun coinPackStaysUnpaidUntilPaidThenCoinsGoUp() {
        val me = Screens.guest()
        val coins = me.gold
        val pay = payFor(Screens.open<GoodsActivity>(), R.id.recycler_view, 0)
        assertEquals(pay.bean!!.merchant_order_id, pay.findViewById<android.widget.TextView>(R.id.stv_orderid)!!.text.toString())

        val asked = Screens.calls(PayStatusApi().api)
        pay.confirm()
        await("the unpaid order was reported") { ShadowDialog.getLatestDialog() is PayFailedDg }
        assertTrue(Screens.calls(PayStatusApi().api) > asked)
        assertEquals(coins, me.gold)
        assertFalse(pay.isFinishing)

        ShadowDialog.getLatestDialog().dismiss()
        Backend.get().setOrderPaid(pay.bean!!.merchant_order_id)
        pay.confirm()
        await("the paid order ended the screen") { pay.isFinishing }
        assertEquals(coins + 100, me.gold)
    }

    @Test
    fun buyVipTheSameWay() {
        val me = Screens.guest()
        val pay = payFor(Screens.open<VipActivity>(), R.id.recycler_view, 0)
        Backend.get().setOrderPaid(pay.bean!!.merchant_order_id)
        pay.confirm()
        await("the paid order ended the screen") { pay.isFinishing }
        assertTrue(me.vipUntil > System.currentTimeMillis() / 1000)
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
    fun exchangeCoinsInTheStoreAndRefuseWithoutEnough() {
        val me = Screens.guest()
        val store = Screens.open<ExchangeStoreActivity>()
        val rows = store.findViewById<RecyclerView>(R.id.rv_exchange_list)!!
        await("the store loaded") { (rows.adapter?.itemCount ?: 0) >= 3 }
        val exchange = {
            Screens.tapRow(rows, 2)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
            Screens.idle(2_000)
        }

        me.gold = 30
        exchange()
        assertEquals(30, me.gold)
        assertEquals(0L, me.adFreeUntil)

        me.gold = 100
        exchange()
        await("the coins were spent") { me.gold == 40 }
        assertTrue(me.adFreeUntil > 0)
    }
}
