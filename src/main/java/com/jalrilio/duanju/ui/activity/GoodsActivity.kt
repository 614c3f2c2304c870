/*
 * Shows a store screen that loads purchasable goods, splits them into a coin grid (type 1) and a
 * VIP list (type 2), and sends the chosen item to PayActivity. Both adapters and the charge button
 * work through one shared field, currentGoodsBean. The tap handlers write it, the preselection
 * after loading writes it, and VipAdapter.convert writes it whenever it binds its selected row.
 * The charge button pays for whatever it holds. initView must build the adapters before initData
 * starts the request, because the success callback fills them.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.GoodsApi.Bean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView

class GoodsActivity : AppActivity() {
    /**
     * Created in initView; the click listeners and the request callback reach both adapters only
     * through these nullable references.
     */
    private var coinAdapter: CoinAdapter? = null
    private var coinVipAdapter: VipAdapter? = null
    /**
     * The item the charge button pays for; public so VipAdapter can set it while binding its
     * selected row.
     */
    var currentGoodsBean: GoodsApi.Bean? = null

    /**
     * Views are looked up on first access and cached by the lazy delegate.
     */
    private val recyclerView by lazy{findViewById<WrapRecyclerView>(R.id.recycler_view)}
    private val vipRecyclerView by lazy{findViewById<WrapRecyclerView>(R.id.recycler_vip)}
    private val apbChargeView by lazy{findViewById<AppCompatButton>(R.id.apb_charge)}
    private val tvIntro by lazy{findViewById<TextView>(R.id.tv_intro)}

    override fun getLayoutId(): Int {
        return R.layout.goods_activity
    }

    override fun initView() {
        coinAdapter = CoinAdapter()

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        // The !! throws if shape_grid_divider cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_grid_divider)!!)
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        recyclerView?.adapter = coinAdapter
        // Tapping a coin makes it current, highlights it and clears the VIP highlight, so only one
        // list shows a selection at a time.
        coinAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (view != null) {
                StatsUtil.trackViewClick(view)
            }
            val bean = baseQuickAdapter.data[i] as Bean
            currentGoodsBean = bean
            if (currentGoodsBean != null) {
                coinAdapter?.setSelectedPosition(i)
                // -1 matches no layoutPosition, so every VIP row rebinds unselected.
                coinVipAdapter?.setSelectedPosition(-1)
                // Without a visible charge button, picking an item goes straight to payment
                if (apbChargeView?.visibility == View.GONE) {
                    // Every startPay call in this screen passes the same argument 3.
                    PayActivity.startPay(this, bean, 3)
                } else {
                    // With the button visible, the item only waits here until onClick reads
                    // currentGoodsBean.
                    currentGoodsBean = bean
                }
            }
        }

        coinVipAdapter = VipAdapter(this)
        vipRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        vipRecyclerView?.adapter = coinVipAdapter
        coinVipAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (view != null) {
                StatsUtil.trackViewClick(view)
            }
            val bean = baseQuickAdapter.data[i] as Bean
            currentGoodsBean = bean
            if (currentGoodsBean != null) {
                coinVipAdapter?.setSelectedPosition(i)
                coinAdapter?.setSelectedPosition(-1)
                if (apbChargeView?.visibility == View.GONE) {
                    PayActivity.startPay(this, bean, 3)
                }
            }
        }
        // Routes charge-button taps to onClick below.
        setOnClickListener(R.id.apb_charge)
    }

    override fun initData() {
        // The two requests run independently; each fills its own views in its own callback.
        apiGoodsList()
        apiSecurityQuestion()
    }

    /**
     * Taps are tracked before the fast-click guard, so rapid repeats are still recorded but do not
     * open payment twice; nothing opens if no item is current.
     */
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view)
        if (ButtonClickUtils.isFastClick()) {
            return
        }
        currentGoodsBean?.let {
            PayActivity.startPay(this, it, 3)
        }
    }

    /**
     * Posts GoodsApi, then on success shows or hides the charge button, fills both adapters and
     * preselects one item.
     */
    private fun apiGoodsList() {
        EasyHttp.post(this)
            .api(GoodsApi())
            .request(object : HttpCallbackProxy<HttpData<List<Bean>>>(this) {

                override fun onHttpSuccess(result: HttpData<List<Bean>>) {
                    super.onHttpSuccess(result)

                    // A null or empty result returns early, leaving both lists empty and the
                    // charge button as the layout defines it.
                    if (result.result == null || result.result!!.isEmpty()) {
                        return
                    }
                    // The charge button is visible only when the stored int equals 1; otherwise it
                    // is GONE and item taps go straight to payment.
                    apbChargeView?.visibility =
                        if (SPUtils.getInstance().getInt(StringDecoder.decode(9371)) == 1) View.VISIBLE else View.GONE

                    val coins: MutableList<Bean> = ArrayList()
                    val vips: MutableList<Bean> = ArrayList()
                    // Items whose type is neither 1 nor 2 appear in neither list.
                    for (i in result.result!!.indices) {
                        if (result.result!![i].type == 1) {
                            coins.add(result.result!![i])
                        } else if (result.result!![i].type == 2) {
                            vips.add(result.result!![i])
                        }
                    }
                    // setNewInstance replaces each adapter's data outright, so a repeated load
                    // does not append.
                    coinAdapter?.setNewInstance(coins)
                    coinVipAdapter?.setNewInstance(vips)
                    // Reads the same decoded key that start() writes the id under.
                    val goodId = intent.getStringExtra(StringDecoder.decode(9369))
                    // When an id was passed, the first item whose id string equals it is selected,
                    // coins searched before VIPs; for example, goodId "12" matching coins[3]
                    // selects coin row 3, clears the VIP row and returns.
                    if (!TextUtils.isEmpty(goodId)) {
                        for ((i, item) in coins.withIndex()) {
                            if (goodId.equals(item?.id.toString())) {
                                coinAdapter?.setSelectedPosition(i)
                                coinVipAdapter?.setSelectedPosition(-1)
                                currentGoodsBean = coins[i]
                                return
                            }
                        }
                        for ((i, item) in vips.withIndex()) {
                            if (goodId.equals(item?.id.toString())) {
                                // The coin adapter is not reset here; it still holds its initial
                                // -1 unless a tap changed it.
                                coinVipAdapter?.setSelectedPosition(i)
                                currentGoodsBean = vips[i]
                                return
                            }
                        }
                    } else {
                        // Without an id, the first item flagged with is_selected() == 1 is chosen,
                        // again coins first.
                        for ((i, item) in coins.withIndex()) {
                            if (item?.is_selected() == 1) {
                                coinAdapter?.setSelectedPosition(i)
                                coinVipAdapter?.setSelectedPosition(-1)
                                currentGoodsBean = coins[i]
                                return
                            }
                        }
                        // If nothing matches, the VIP adapter keeps its starting position 0, so
                        // binding makes the first VIP row current.
                        for ((i, item) in vips.withIndex()) {
                            if (item?.is_selected() == 1) {
                                coinVipAdapter?.setSelectedPosition(i)
                                currentGoodsBean = vips[i]
                                return
                            }
                        }
                    }
                }
            })
    }

    private fun apiSecurityQuestion() {
        // The text fetched with argument 6 is shown in tv_intro.
        FunUtil.fetchSecurityQuestions(this, 6
        ) { _, content ->
            tvIntro?.text = content
        }
    }

    override fun onHttpStart(api: IRequestApi) {
        super.onHttpStart(api)
        // The loading dialog opens when a request starts and closes when it ends.
        showDialog()
    }

    override fun onHttpEnd(api: IRequestApi) {
        super.onHttpEnd(api)
        hideDialog()
    }

    /**
     * Failures show only the exception message as a toast; super is not called.
     */
    override fun onHttpFail(e: Throwable) {
        toast(e.message)
    }

    /**
     * Keeps the activity to resolve price strings and to write currentGoodsBean for the selected
     * row.
     */
    class VipAdapter(activity: GoodsActivity) :
        BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_vip_goods, null) {
        /**
         * Starts at 0, so the first VIP row shows as selected before any tap.
         */
        private var selectedPosition = 0
        var activity: GoodsActivity

        init {
            this.activity = activity
        }

        /**
         * Repeating the current position is a no-op; otherwise the whole list rebinds so both the
         * old and the new row redraw.
         */
        fun setSelectedPosition(position: Int) {
            if (selectedPosition == position) {
                return
            }

            selectedPosition = position
            notifyDataSetChanged()
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        override fun convert(helper: BaseViewHolder, bean: Bean) {
            helper.setText(R.id.tv_title, bean.title)
            helper.setText(
                R.id.stv_tag, helper.itemView.context
                    .getString(R.string.vip_tag_desc, bean.num)
            )

            // The decoded symbol sits between the currency unit and the amount in every price
            // label.
            val symbol = StringDecoder.decode(823)
            // pay_type picks the currency unit: 1 BRL, 2 RMB, 3 USDT, 4 PHP, 5 IDR. Only IDR
            // passes the amount through formatDecimal. Any other value sets no price text.
            when (bean.pay_type) {
                1 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(activity, R.string.unit_price_BRL) + symbol + bean.price
                )
                2 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(activity, R.string.unit_price_RMB) + symbol + bean.price
                )
                3 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(activity, R.string.unit_price_USDT) + symbol + bean.price
                )
                4 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(activity, R.string.unit_price_PHP) + symbol + bean.price
                )
                5 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(activity, R.string.unit_price_IDR) + symbol + FunUtil.formatDecimal(bean.price)
                )
            }

            val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
            // The original price is shown, struck through, only when above 0, using the same
            // currency mapping.
            if (bean.original_price > 0) {
                tvOriginalPrice.visibility = View.VISIBLE
                when (bean.pay_type) {
                    1 -> tvOriginalPrice.text =
                        FunUtil.getStringResource(activity, R.string.unit_price_BRL) + symbol + bean.original_price
                    2 -> tvOriginalPrice.text =
                        FunUtil.getStringResource(activity, R.string.unit_price_RMB) + symbol + bean.original_price
                    3 -> tvOriginalPrice.text =
                        FunUtil.getStringResource(activity, R.string.unit_price_USDT) + symbol + bean.original_price
                    4 -> tvOriginalPrice.text =
                        FunUtil.getStringResource(activity, R.string.unit_price_PHP) + symbol + bean.original_price
                    5 -> tvOriginalPrice.text =
                        FunUtil.getStringResource(activity, R.string.unit_price_IDR) + symbol + FunUtil.formatDecimal(bean.original_price)
                }
                // setPaintFlags replaces the view's paint flags with the strike-through flag
                // alone.
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                tvOriginalPrice.visibility = View.GONE
            }

            val sllLayout = helper.getView<ShapeConstraintLayout>(R.id.sll_layout)
            val ivBg = helper.getView<ShapeImageView>(R.id.iv_bg)
            // Selection is shown through the background image's selected state.
            ivBg?.let {
                it.isSelected = (helper.layoutPosition == selectedPosition)
            }

            // Binding has a side effect: whenever the selected row is bound, its bean becomes
            // current.
            if (helper.layoutPosition == selectedPosition) {
                activity.currentGoodsBean = bean
            }

            val stvTime = helper.getView<ShapeTextView>(R.id.stv_time)
            // The badge is shown only when icon_text is non-empty.
            if (!TextUtils.isEmpty(bean.icon_text)) {
                stvTime.visibility = View.VISIBLE
                stvTime.text = bean.icon_text
            } else {
                stvTime.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike VipAdapter, selection starts at -1, so no coin is highlighted until a tap or the
     * preselection picks one, and binding never writes currentGoodsBean.
     */
    class CoinAdapter :
        BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_coin, null) {
        private var selectedPosition = -1
        fun setSelectedPosition(position: Int) {
            if (selectedPosition == position) {
                return
            }
            selectedPosition = position
            notifyDataSetChanged()
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        override fun convert(helper: BaseViewHolder, bean: Bean) {
            // Appending "" turns num into its string form.
            helper.setText(R.id.tv_coin, bean.num.toString() + "")
            val tvGiveCoin = helper.getView<TextView>(R.id.tv_give_coin)
            // Bonus coins are shown only when give_num is non-zero, after a decoded prefix.
            if (bean.give_num != 0) {
                tvGiveCoin.visibility = View.VISIBLE
                tvGiveCoin.text = StringDecoder.decode(2159) + bean.give_num
            } else {
                tvGiveCoin.visibility = View.GONE
            }
            val symbol = StringDecoder.decode(823)
            // Same currency mapping as VipAdapter, with strings resolved from the item view's
            // context instead of the activity.
            when (bean.pay_type) {
                1 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(tvGiveCoin.context, R.string.unit_price_BRL) + symbol + bean.price
                )
                2 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(tvGiveCoin.context, R.string.unit_price_RMB) + symbol + bean.price
                )
                3 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(tvGiveCoin.context, R.string.unit_price_USDT) + symbol + bean.price
                )
                4 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(tvGiveCoin.context, R.string.unit_price_PHP) + symbol + bean.price
                )
                5 -> helper.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(tvGiveCoin.context, R.string.unit_price_IDR) + symbol + FunUtil.formatDecimal(bean.price)
                )
            }

            //设置ShapeTextview
            val stvTime = helper.getView<ShapeTextView>(R.id.stv_time)
            if (!TextUtils.isEmpty(bean.icon_text)) {
                stvTime.visibility = View.VISIBLE
                stvTime.text = bean.icon_text
            } else {
                stvTime.visibility = View.GONE
            }

            val sllLayout = helper.getView<ShapeRelativeLayout>(R.id.sll_layout)
            // Selection is shown through the container's selected state.
            sllLayout?.let {
                it.isSelected = (helper.layoutPosition == selectedPosition)
            }
        }
    }

    companion object {
        private const val GOODS_ID = "goods_id"

        @Log
        fun start(context: Context, id: String = "") {
            // The screen opens only when the stored int is non-zero; 0 returns without starting
            // anything.
            val show = SPUtils.getInstance().getInt(StringDecoder.decode(1472))
            if (show == 0) {
                return
            }
            val intent = Intent(context, GoodsActivity::class.java)
            // An empty id adds no extra, so apiGoodsList falls back to the is_selected flag.
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra(StringDecoder.decode(9369), id)
            }
            context.startActivity(intent)
        }
    }
}
