/*
 * Shows a VIP purchase screen. The nickname, VIP flag and validity timestamp come from the
 * launching intent, goods come from the server, and the chosen item goes to PayActivity. initView
 * wires the list adapter and click handling and fills the header from the extras. initData then
 * requests the goods list and the intro text. currentGoodsBean is shared by the goods response,
 * item taps and the charge button, and a RefreshUserEvent on the event bus triggers a user request
 * that rewrites the validity line.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.SettingBar
import com.hjq.widget.layout.WrapRecyclerView
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipActivity : AppActivity() {
    companion object {
        private const val NICK_NAME = "nick_name"
        private const val IS_VIP = "is_vip"
        private const val VIP_VALIDATE = "vip_validate"
        private const val IS_FROM_DOWNLOAD = "is_from_download"

        /**
         * Opens the page with no validity timestamp and as a normal (not download) purchase.
         */
        fun start(context: Context, nick: String, is_vip: Int) {
            launch(context, nick, is_vip, 0, false)
        }

        /**
         * validateTs is in seconds: initView multiplies it by 1000 before formatting it as a date.
         */
        fun startWithValidity(context: Context, nick: String, is_vip: Int, validateTs: Long) {
            launch(context, nick, is_vip, validateTs, false)

        }

        /**
         * The four extras are written under decoded keys, and initView reads them back under the
         * same keys. is_vip equal to 1 selects the VIP header, and any other value gives the plain
         * header.
         */
        fun launch(
            context: Context,
            nick: String,
            is_vip: Int,
            validateTs: Long = 0,
            is_from_download: Boolean = false
        ) {
            // The page only opens when the stored flag is non-zero
            if (SPUtils.getInstance().getInt(StringDecoder.d(1472)) != 0) {
                startActivitySafely(
                    context,
                    Intent(context, VipActivity::class.java).apply {
                        putExtra(StringDecoder.d(79438), nick)
                        putExtra(StringDecoder.d(79439), is_vip)
                        putExtra(StringDecoder.d(79440), validateTs)
                        putExtra(StringDecoder.d(79441), is_from_download)
                    }
                )
            }
        }

        /**
         * A null intent returns without doing anything. Otherwise the intent is started from
         * whatever context was passed in.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.d(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView and stays null until then, so callers use safe calls.
     */
    private var adapter: VipAdapter? = null

    /**
     * Each view is looked up lazily on first access, which must come after the layout is set. The
     * types are nullable because the lookup is not checked.
     */
    private val tv_accout: TextView? by lazy { findViewById(R.id.tv_accout) }
    private val tvNickNameView: TextView? by lazy { findViewById(R.id.tv_nickname) }
    private val viptagViw: ImageView? by  lazy { findViewById(R.id.iv_viptag) }
    private val vipValidateView: SettingBar? by lazy { findViewById(R.id.sb_validate) }
    private val apbChargeView: AppCompatButton? by  lazy { findViewById(R.id.apb_charge) }
    private val recyclerView: WrapRecyclerView? by  lazy { findViewById(R.id.recycler_view) }
    private val tvIntro: TextView? by  lazy { findViewById(R.id.tv_intro) }

    /**
     * Read from the intent at the end of initView. It picks the source code passed to
     * PayActivity.startPay: 4 when opened from a download, 2 otherwise.
     */
    var is_from_download = false
    /**
     * Keeps only goods with type 2. It makes the first one current, then moves the selection to
     * the first item whose is_selected() is 1. Example: types [1, 2, 2] with the third flagged
     * gives a two-item list with position 1 selected. An empty or null result changes nothing on
     * screen.
     */
    private fun apiGoodsList() {
        EasyHttp.post(this)
            .api(GoodsApi())
            .request(object : HttpCallbackProxy<HttpData<MutableList<GoodsApi.Bean>>>(this) {
                override fun onHttpSuccess(result: HttpData<MutableList<GoodsApi.Bean>>) {
                    super.onHttpSuccess(result)
                    if (result.result != null && result.result!!.size > 0) {
                        // When the stored int is not 1 the button is hidden, and item taps in
                        // initView then pay directly instead of waiting for the button.
                        apbChargeView?.visibility =
                            if (SPUtils.getInstance()
                                    .getInt(StringDecoder.d(9371)) == 1
                            ) View.VISIBLE else View.GONE
                        val tmplist = mutableListOf<GoodsApi.Bean>()
                        for (item in result.result!!) {
                            if (item.type == 2) {
                                tmplist.add(item)
                            }
                        }
                        // Matches the adapter's default selectedPosition of 0, so the first row
                        // starts highlighted and current.
                        if (tmplist.size > 0) {
                            currentGoodsBean = tmplist.get(0)
                        }
                        // Replaces the adapter data. If no item has type 2, the list empties but
                        // currentGoodsBean keeps its earlier value.
                        adapter?.setNewInstance(tmplist)
                        for (position in tmplist.indices) {
                            val item = tmplist.get(position)
                            if (item.is_selected() == 1) {
                                // For position 0 this is a no-op because the adapter already holds
                                // 0.
                                adapter?.setSelectedPosition(position)
                                currentGoodsBean = item
                                break
                            }
                        }
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    hideDialog()
                }

                override fun onHttpStart(api: IRequestApi) {
                    showDialog()
                }

                // Shows the throwable's message as a toast after the proxy's default failure
                // handling.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    toast(throwable.message.toString())
                }
            })
    }

    private fun apiSecurityQuestion() {
        // Only the formatted text is used, and it goes into the intro view.
        FunUtil.fetchSecurityQuestions(this, 6) { questions, formattedText ->
            tvIntro?.text = formattedText
        }

    }

    /**
     * Refreshes only the validity line. vip_validity is in seconds and is multiplied by 1000L to
     * get milliseconds. A failed flag or a null result leaves the line as it was.
     */
    private fun apiUser() {
        EasyHttp.post(this)
            .api(UserApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(this) {
                override fun onHttpSuccess(result: HttpData<UserInfoBean>) {
                    super.onHttpSuccess(result)
                    if (result.isRequestSucceed) {
                        if (result.result == null) return

                        val tsfomat = TimeUtils.millis2String(
                            result.result!!.vip_validity * 1000L,
                            TimeUtils.getSafeDateFormat(StringDecoder.d(1260))
                        )
                        vipValidateView?.setLeftText(getString(R.string.vip_validate) + tsfomat)

                    }
                }
            })

    }

    /**
     * The item the charge button pays for. It is set by the goods response, and by taps while the
     * charge button is visible.
     */
    var currentGoodsBean: GoodsApi.Bean? = null

    /**
     * Delivered on the main thread so apiUser and its view updates run there. This needs the
     * registration done in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshUserEvent) {
        apiUser()
    }

    override fun getLayoutId(): Int {
        return R.layout.vip_activity
    }

    override fun initView() {
        // Checking first avoids registering the same subscriber twice if initView runs again.
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
        adapter = VipAdapter()

        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        val divider = ContextCompat.getDrawable(this, R.drawable.shape_grid_divider)!!
        dividerItemDecoration.setDrawable(divider)

        // A span count of 1 lays the goods out as a single column.
        recyclerView?.setLayoutManager(GridLayoutManager(this, 1))

        recyclerView?.adapter = adapter

        // A tap first moves the highlight. If the charge button is hidden, the tapped item is sent
        // straight to payment. Otherwise it only becomes currentGoodsBean and waits for the
        // button.
        adapter?.setOnItemClickListener { adapter, view, position ->
                if (view != null) {
                    StatsUtil.trackViewClick(view)
                }
                this@VipActivity.adapter?.setSelectedPosition(position)
                val bean = this@VipActivity.adapter?.getItem(position) as GoodsApi.Bean?
                if (bean == null) return@setOnItemClickListener
                // Without a visible charge button, tapping an item starts the payment directly
                if (this.apbChargeView != null && apbChargeView!!.visibility == View.GONE) {
                    // is_from_download is read when the tap happens, so its assignment later in
                    // initView takes effect before any tap.
                    if (is_from_download) {
                        PayActivity.startPay(
                            this@VipActivity,
                            bean,
                            4
                        )
                    } else {
                        PayActivity.startPay(
                            this@VipActivity,
                            bean,
                            2
                        )
                    }
                    return@setOnItemClickListener
                }else
                currentGoodsBean = bean
            }


        // The nickname is shown whatever the VIP flag is. A missing extra leaves the view empty.
        var nickname = intent.getStringExtra(StringDecoder.d(79438))
        this.tvNickNameView?.text = nickname


        // VIP header: the validity extra (seconds, default 0) is scaled to milliseconds, e.g.
        // 1700000000 becomes 1700000000000, then formatted with a decoded date pattern.
        if (intent.getIntExtra(StringDecoder.d(79439), 0) == 1) {
            var tsfomat = TimeUtils.millis2String(
                intent.getLongExtra(StringDecoder.d(79440), 0) * 1000,
                TimeUtils.getSafeDateFormat(StringDecoder.d(1260))
            )

            // The account line is shown only when the stored string is non-empty, and it is hidden
            // otherwise.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.d(9366)))) {
                tv_accout?.visibility = View.VISIBLE
                tv_accout?.text = SPUtils.getInstance().getString(StringDecoder.d(9366))
            } else {
                tv_accout?.visibility = View.GONE
            }

            tvNickNameView?.setTextColor(
                FunUtil.getColorResource(
                    this,
                    R.color.common_text_vip_hint2_color
                )!!
            )

            vipValidateView?.setLeftText(getString(R.string.vip_validate) + tsfomat)
            var tsfomatcolor = FunUtil.getColorResource(this, R.color.common_text_vip_hint_color)!!
            vipValidateView?.setLeftTextColor(tsfomatcolor)
            viptagViw?.visibility = View.VISIBLE

        } else {
            // The tag uses INVISIBLE rather than GONE, so it keeps its space in the layout while
            // the account line collapses.
            tv_accout?.visibility = View.GONE
            viptagViw?.visibility = View.INVISIBLE
        }

        is_from_download = intent.getBooleanExtra(StringDecoder.d(79441), false)
        if (is_from_download)
            ToastUtils.showShort(resources.getString(R.string.text_download_all_vip))
        // Routes taps on the charge button to onClick. No other view is registered there.
        setOnClickListener(R.id.apb_charge)
    }

    /**
     * Both requests start after initView, so the adapter and views already exist when the
     * responses arrive.
     */
    override fun initData() {
        apiGoodsList()
        apiSecurityQuestion()
    }

    /**
     * Pays for currentGoodsBean with source 4 or 2, matching the item-tap path. Before any goods
     * load, the tap does nothing beyond tracking.
     */
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        super.onClick(view);
        val currentGoodsBean = this.currentGoodsBean
        if (currentGoodsBean != null) {
            if (is_from_download) {
                PayActivity.startPay(this, currentGoodsBean, 4)
            } else {
                PayActivity.startPay(this, currentGoodsBean, 2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Activity-level request hooks show and hide the loading dialog around a request.
     */
    override fun onHttpEnd(api: IRequestApi) {
        super.onHttpEnd(api);
        hideDialog();
    }

    /**
     * Shows only the message. The superclass failure handling is not called here.
     */
    override fun onHttpFail(throwable: Throwable) {
        toast(throwable.message)
    }


    override fun onHttpStart(api: IRequestApi) {
        super.onHttpStart(api);
        showDialog()
    }

    /**
     * Binds goods rows and keeps one selected position. The highlight is drawn through the
     * background image's selected state.
     */
    class VipAdapter : BaseQuickAdapter<GoodsApi.Bean, BaseViewHolder>
        (R.layout.item_vip_goods, null) {
        @JvmField
        var selectedPosition = 0
        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        /**
         * Ignores repeated selection of the same row. Otherwise it redraws every row, because both
         * the old and new rows must change their highlight.
         */
        fun setSelectedPosition(position: Int) {
            if (selectedPosition == position) return
            selectedPosition = position
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: GoodsApi.Bean) {
            val layout = holder.getView<ShapeConstraintLayout>(R.id.sll_layout)
            val imageView = holder.getView<ShapeImageView>(R.id.iv_bg)
            // Compares the holder's layout position with selectedPosition. Recycled rows are reset
            // here, so no stale highlight remains.
            imageView?.isSelected = holder.layoutPosition == selectedPosition
            val tvTime = holder.getView<ShapeTextView>(R.id.stv_time)
            // The time badge appears only when icon_text is non-empty.
            if (!TextUtils.isEmpty(item.icon_text)) {
                tvTime.visibility = View.VISIBLE
                tvTime.text = item.icon_text
            } else {
                tvTime.visibility = View.GONE
            }

            // The tag text is a formatted string resource filled with item.num.
            holder.setText(
                R.id.stv_tag, holder.itemView.context.getString(
                    R.string.vip_tag_desc,
                    item.num
                )
            )
            holder.setText(R.id.tv_title, item.title)


            // The price is the currency unit string for pay_type 1 to 5, a decoded separator, and
            // the price. Only type 5 goes through formatDecimal. Any other pay_type leaves the
            // price text unchanged.
            if (item.pay_type == 1) {
                holder.setText(
                    R.id.tv_price,
                    "${
                        FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_BRL
                        )
                    }" + StringDecoder.d(823) + "${item.price}"
                )
            } else if (item.pay_type == 2) {
                holder.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(
                        layout.context,
                        R.string.unit_price_RMB
                    ) + StringDecoder.d(823) + "${item.price}"
                )
            } else if (item.pay_type == 3) {
                holder.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(
                        layout.context,
                        R.string.unit_price_USDT
                    ) + StringDecoder.d(823) + "${item.price}"
                )
            } else if (item.pay_type == 4) {
                holder.setText(
                    R.id.tv_price,
                     FunUtil.getStringResource(
                        layout.context,
                        R.string.unit_price_PHP
                    ) +  StringDecoder.d(823) + "${item.price}"
                )
            }else if (item.pay_type == 5) {
                holder.setText(
                    R.id.tv_price,
                    FunUtil.getStringResource(
                        layout.context,
                        R.string.unit_price_IDR
                    ) +  StringDecoder.d(823) + FunUtil.formatDecimal (item.price) + ""
                )
            }


            // Shown only when original_price is above 0, using the same currency mapping as the
            // current price.
            val tvOriginalPrice = holder.getView<TextView>(R.id.tv_original_price)
            if (item.original_price > 0) {
                tvOriginalPrice?.visibility = View.VISIBLE
                if (item.pay_type == 1) {
                    tvOriginalPrice?.text = "${
                        FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_BRL)
                    }" + StringDecoder.d(823) + "${item.original_price}"
                } else if (item.pay_type == 2) {
                    tvOriginalPrice?.text = FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_RMB) + StringDecoder.d(823) + "${item.original_price}"
                } else if (item.pay_type == 3) {
                    tvOriginalPrice?.text = FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_USDT) + StringDecoder.d(823) + "${item.original_price}"
                } else if (item.pay_type == 4) {
                    tvOriginalPrice?.text =
                        FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_PHP) +                           StringDecoder.d(823) + "${item.original_price}"
                }else if (item.pay_type == 5) {
                    tvOriginalPrice?.text =
                        FunUtil.getStringResource(
                            layout.context,
                            R.string.unit_price_IDR) +                           StringDecoder.d(823) + FunUtil.formatDecimal(item.original_price) + ""
                }
                // ORs in the strike-through flag so the other paint flags stay set. The flag is
                // not removed on the hidden path, but the view is GONE there.
                tvOriginalPrice.paintFlags =
                    tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            } else {
                tvOriginalPrice?.visibility = View.GONE
            }
        }

    }
}
