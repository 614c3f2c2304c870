/*
 * Shows a confirmation dialog for exchanging a goods item and calls onConfirm when the user
 * agrees. The constructor does all the setup: it stores the arguments, sets the layout, reports
 * show and dismiss as funnel actions when the context is an AppActivity, and dims the screen
 * behind. It also fills the header image and the title from the goods. Within this class the
 * dialog closes only through the close icon or the confirm button, since outside touches and the
 * back key are ignored.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick

/**
 * 兑换确认弹框
 */
class ExchangeConfirmDialog : Dialog {
    constructor(context: Context, goods: GoodsApi.Bean, onConfirm: () -> Unit) : super(context) {
        this.mContext = context
        this.goods = goods
        this.onConfirm = onConfirm

        setContentView(R.layout.dialog_exchange_confirm)

        setOnShowListener {
            (mContext as? AppActivity)?.let { activity ->
                val dialogName = this@ExchangeConfirmDialog::class.java.simpleName
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), dialogName)
            }
        }
        setOnDismissListener {
            (mContext as? AppActivity)?.let { activity ->
                val dialogName = this@ExchangeConfirmDialog::class.java.simpleName
                StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), dialogName)
            }
        }

        val dialogWindow: Window = window!!
        // The transparent window background leaves only the layout's own drawing visible.
        // dimAmount 0.6 with FLAG_DIM_BEHIND darkens what lies behind by 60%.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        val wlp = dialogWindow.attributes
        wlp.dimAmount = 0.6f
        dialogWindow.attributes = wlp
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        findViewById<View>(R.id.iv_close)!!.onFunnelClick {
            dismiss()
        }

        setCanceledOnTouchOutside(false)

        val tvTitle = findViewById<TextView>(R.id.tv_title)!!
        val topBgView = findViewById<ImageView>(R.id.iv_top_bg)!!
        // show_goods_type picks the variant: 2 uses the VIP header and title, 5 uses the down
        // header and title, and any other value uses the default pair. Each title formats
        // coin_price and then num.
        if (goods.show_goods_type == 2) {
            topBgView.setImageResource(R.drawable.bg_exchange_confirm_vip_top)
            tvTitle.text = String.format(context.getString(R.string.exchange_confirm_vip_title), goods.coin_price, goods.num)
        } else if (goods.show_goods_type == 5) {
            topBgView.setImageResource(R.drawable.bg_exchange_confirm_down_top)
            tvTitle.text = String.format(context.getString(R.string.exchange_confirm_down_title), goods.coin_price, goods.num)
        } else {
            topBgView.setImageResource(R.drawable.bg_exchange_confirm_top)
            val time = goods.vip_seconds/60
            tvTitle.text = String.format(context.getString(R.string.exchange_confirm_title), goods.coin_price, goods.num)
        }

        findViewById<TextView>(R.id.btn_confirm)!!.onFunnelClick {
            dismiss()
            // The dialog is dismissed first, and the caller's action runs after that.
            onConfirm.invoke()
        }
    }

    /**
     * These are non-null properties without initializers. The constructor assigns them before
     * anything else reads them.
     */
    var mContext: Context
    val goods: GoodsApi.Bean
    val onConfirm: () -> Unit


    /**
     * Back is consumed by returning true, so it never cancels the dialog. Every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
