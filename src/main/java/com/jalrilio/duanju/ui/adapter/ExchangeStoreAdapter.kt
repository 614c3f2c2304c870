/*
 * Binds each goods entry of the exchange list into one row. onBind reads the bean at the given
 * position from the adapter's shared data and sets the title and coin price. It then enables or
 * dims the redeem button from the stored user's VIP flag and the entry's show_goods_type, and
 * picks the intro text and icon from that same type. Only type 4 shows the cash price and the
 * struck-through original price, each built from a currency unit chosen by pay_type. Holders are
 * reused, so every branch sets the same views again.
 */
package com.jalrilio.duanju.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils

/**
 *  兑换商城
 */
class ExchangeStoreAdapter constructor(context: Context) : AppAdapter<GoodsApi.Bean>(context) {
    /**
     * Every view type gets the same holder, so one layout serves all entries.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppAdapter<GoodsApi.Bean>.AppViewHolder = ViewHolder()
    /**
     * Each view lookup is lazy: it runs on first access and is then reused on every later bind of
     * this holder. A missing id gives null, and the ?. calls then skip that view.
     */
    inner class ViewHolder : AppAdapter<GoodsApi.Bean>.AppViewHolder(R.layout.item_exchange_store) {

        /** 图标 */
        val iconView: ImageView? by lazy {
            findViewById(R.id.iv_icon)
        }
        /** 标题 */
        private val titleView: TextView? by lazy {
            findViewById(R.id.tv_title)
        }
        /** 简介 */
        val introView: TextView? by lazy {
            findViewById(R.id.tv_intro)
        }
        /** 现价 用金币购买价格 */
        val priceView: TextView? by lazy {
            findViewById(R.id.tv_price)
        }
        /** 费用 */
        val priceCashView: TextView? by lazy {
            findViewById(R.id.tv_price_cash)
        }
        /** 划线价 */
        val originalPriceView: TextView? by lazy {
            findViewById(R.id.tv_original_price)
        }
        val redeemButton: TextView? by lazy { findViewById(R.id.btn_redeem) }

        @SuppressLint("SetTextI18n", "StringFormatInvalid")
        override fun onBind(position: Int) {
            // The position must lie within getData(); the bean is read fresh on every bind.
            val bean = getData().get(position)
            titleView?.text = bean.title
            priceView?.text = bean.coin_price.toString()
            // User info is read again on each bind, so a VIP change only shows once the row is
            // bound again.
            val userInfo = MineSpUtils.getUserInfo()
            // For example, a VIP user with type 3 or 5 gets a disabled button at half opacity. Any
            // other case gets an enabled button at full opacity. Both branches set both values so
            // that a recycled holder drops the earlier state.
            if (userInfo?.is_vip == 1 && (bean.show_goods_type == 5 || bean.show_goods_type == 3)) {
                redeemButton?.isEnabled = false
                redeemButton?.alpha = 0.5f
            } else {
                redeemButton?.isEnabled = true
                redeemButton?.alpha = 1.0f
            }
            if (bean.show_goods_type == 4) {
                introView?.text = context.getString(R.string.exchange_store_item_vip_desc)
                iconView?.setImageResource(R.drawable.ic_exchange_vip)
                priceCashView?.visibility = View.VISIBLE
                // This decoded prefix is put before the unit and the cash price in every pay_type
                // case below.
                val s = StringDecoder.decode(2159)
                // pay_type 1 to 5 picks the currency unit resource, and only 5 passes the price
                // through formatDecimal. Any other pay_type sets no text, so the view keeps what
                // it showed before.
                when (bean.pay_type) {
                    1 -> priceCashView?.setText(s + FunUtil.getStringResource(context, R.string.unit_price_BRL) + bean.price)
                    2 -> priceCashView?.setText(s + FunUtil.getStringResource(context, R.string.unit_price_RMB) + bean.price)
                    3 -> priceCashView?.setText(s + FunUtil.getStringResource(context, R.string.unit_price_USDT) + bean.price)
                    4 -> priceCashView?.setText(s + FunUtil.getStringResource(context, R.string.unit_price_PHP) + bean.price)
                    5 -> priceCashView?.setText(s + FunUtil.getStringResource(context, R.string.unit_price_IDR) + FunUtil.formatDecimal(bean.price))
                }
                originalPriceView?.visibility = View.VISIBLE
                when (bean.pay_type) {
                    // Only pay_type 1 wraps the original price in two extra decoded strings. The
                    // other cases are just unit plus value.
                    1 -> originalPriceView?.setText(StringDecoder.decode(585) + FunUtil.getStringResource(context, R.string.unit_price_BRL) + bean.original_price + StringDecoder.decode(323))
                    2 -> originalPriceView?.setText(FunUtil.getStringResource(context, R.string.unit_price_RMB) + bean.original_price)
                    3 -> originalPriceView?.setText(FunUtil.getStringResource(context, R.string.unit_price_USDT) + bean.original_price)
                    4 -> originalPriceView?.setText(FunUtil.getStringResource(context, R.string.unit_price_PHP) + bean.original_price)
                    5 -> originalPriceView?.setText(FunUtil.getStringResource(context, R.string.unit_price_IDR) + FunUtil.formatDecimal(bean.original_price))
                }
                // The strike-through flag is ORed into the existing flags, so other paint flags
                // stay set. It is never cleared, but the other branches hide this view.
                originalPriceView?.paintFlags = (originalPriceView?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
            } else if (bean.show_goods_type == 2) {
                introView?.text = context.getString(R.string.exchange_store_item_vip_desc)
                iconView?.setImageResource(R.drawable.ic_exchange_vip)
                // Types 2 and 5 and every other type hide both price lines, which a reused holder
                // may still show from type 4.
                priceCashView?.visibility = View.GONE
                originalPriceView?.visibility = View.GONE
            } else if (bean.show_goods_type == 5) {
                introView?.text = context.getString(R.string.exchange_store_item_down_desc)
                iconView?.setImageResource(R.drawable.ic_exchange_down)
                priceCashView?.visibility = View.GONE
                originalPriceView?.visibility = View.GONE
            } else {
                introView?.text = context.getString(R.string.exchange_store_item_desc)
                iconView?.setImageResource(R.drawable.ic_exchange_ads)
                priceCashView?.visibility = View.GONE
                originalPriceView?.visibility = View.GONE
            }
        }
    }
}
