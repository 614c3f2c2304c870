/*
 * Shows a bottom-anchored purchase sheet over the episode detail screen, where the viewer picks a
 * coin pack, a VIP plan or an early-access item and the choice is handed to PayActivity. On
 * creation it binds views and reads the current video and episode from detailActivity. It then
 * fires two requests: the goods list, which fills both adapters and picks a default, and the intro
 * text. selectedGoods is the single shared selection: item taps, the early-access card and server
 * defaults all overwrite it and clear the other two highlights. Whether a tap pays at once or
 * waits for the charge button depends on that button's visibility, set when goods arrive, and
 * every close asks PromotionManager for a follow-up popup.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.GoodsActivity
import com.jalrilio.duanju.ui.activity.PayActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * detailActivity must already hold vodDetailBean and a currentPlayingPosition that is a valid
 * index into vodCollectionList, because bindViews dereferences both with no null or range check.
 * coinText is shown unchanged in tv_set_coin.
 */
class HomeVodCacheGoldBuyDialog(
    private val ownerContext: Context,
    val detailActivity: HomeVodCacheDetailActivity,
    val coinText: String
) : AppCompatDialog(ownerContext, R.style.dialog_center), View.OnClickListener {
    private var flEarlyAccess: View? = null
    private var coinRecycler: WrapRecyclerView? = null
    var vipAdapter: VipActivity.VipAdapter? = null
    private var vipRecycler: WrapRecyclerView? = null
    var coinAdapter: GoodsActivity.CoinAdapter? = null
    /**
     * Goods item that the charge button and every payment start use. It stays null until goods
     * load or the user taps something, and then the charge button does nothing.
     */
    var selectedGoods: GoodsApi.Bean? = null
    /**
     * Type-5 item from the goods response; if the response holds several, the last one seen in the
     * loop wins.
     */
    var earlyAccessGoods: GoodsApi.Bean? = null
    private var setCoinText: TextView? = null
    private var balanceCoinText: TextView? = null
    private var loadingProgress: ProgressBar? = null
    /**
     * These three are filled in bindViews from the playing episode. They are passed unchanged to
     * every PayActivity.startPayWithExtras call and to the promotion popup.
     */
    var vodId = 0
    var collectionId = 0
    var collectionIndex = 0
    private var joinButton: ShapeTextView? = null
    private var chargeButton: AppCompatButton? = null
    private var introText: TextView? = null
    private var earlyAccessTitle: TextView? = null
    private var earlyAccessName: TextView? = null
    private var earlyAccessPrice: TextView? = null
    private var earlyAccessBg: ImageView? = null
    private var earlyAccessDesc: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * Every tap is tracked first and then handled by view id; ids without a branch are only
     * tracked.
     */
    override fun onClick(view: View?) {
        view?.let { StatsUtil.trackViewClick(it) }
        when (view?.id) {
            R.id.fl_early_access -> {
                // Rapid repeat taps are dropped so PayActivity is not launched twice.
                if (ButtonClickUtils.isFastClick()) return
                // Before goods load, or when no type-5 item exists, the card does nothing;
                // loadGoods hides it in the latter case.
                if (earlyAccessGoods != null) {
                    selectedGoods = earlyAccessGoods
                    earlyAccessBg?.setImageResource(R.drawable.ic_early_access_selected)
                    coinAdapter?.setSelectedPosition(-1)
                    vipAdapter?.setSelectedPosition(-1)
                    // A hidden charge button means selecting an item starts payment directly. With
                    // the button visible, the user must press apb_charge.
                    if (chargeButton?.visibility == View.GONE) {
                        PayActivity.startPayWithExtras(detailActivity, selectedGoods!!, 1, vodId, collectionId, collectionIndex)
                    }
                }
            }
            R.id.iv_close -> dismiss()
            R.id.apb_charge -> {
                if (ButtonClickUtils.isFastClick()) return
                selectedGoods?.let {
                    PayActivity.startPayWithExtras(detailActivity, it, 1, vodId, collectionId, collectionIndex)
                }
            }
        }
    }

    /**
     * bindViews runs before loadData so adapters and views exist when the network callbacks write
     * to them; the window is sized only after content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = View.inflate(ownerContext, R.layout.pop_layout_home_vod_gold_buy, null)
        bindViews(rootView)
        setContentView(rootView)
        loadData()
        setupWindow()
    }

    override fun onStart() {
        super.onStart()
        // This report is paired with the one in onStop under the same second key, so each showing
        // is reported on entry and on exit.
        StatsUtil.reportUserFunnelAction(detailActivity, StringDecoder.d(890), StringDecoder.d(35812))
    }

    override fun onStop() {
        StatsUtil.reportUserFunnelAction(detailActivity, StringDecoder.d(425), StringDecoder.d(35812))
        super.onStop()
    }

    /**
     * Dialog.cancel ends in dismiss, so back presses and outside touches also reach the promotion
     * popup, not only the close icon.
     */
    override fun dismiss() {
        super.dismiss()
        PromotionManager.showPopupForSource(detailActivity, PromotionManager.TriggerSource.PAY_DIALOG_CLOSE, null, null, vodId, collectionId, collectionIndex)
    }

    fun bindViews(rootView: View) {
        coinRecycler = rootView.findViewById(R.id.recycler_view)
        vipRecycler = rootView.findViewById(R.id.recycler_vip)
        introText = rootView.findViewById(R.id.tv_intro)
        joinButton = rootView.findViewById(R.id.sb_now_join)
        earlyAccessTitle = rootView.findViewById(R.id.tv_title_early_access)
        flEarlyAccess = rootView.findViewById(R.id.fl_early_access)
        earlyAccessBg = rootView.findViewById(R.id.iv_early_access_bg)
        earlyAccessName = rootView.findViewById(R.id.tv_early_access_name)
        earlyAccessPrice = rootView.findViewById(R.id.tv_early_access_price)
        earlyAccessDesc = rootView.findViewById(R.id.tv_early_access_desc)
        flEarlyAccess?.setOnClickListener(this)
        setCoinText = rootView.findViewById(R.id.tv_set_coin)
        balanceCoinText = rootView.findViewById(R.id.tv_blance_coin)
        closeButton = rootView.findViewById(R.id.iv_close)
        loadingProgress = rootView.findViewById(R.id.loadingProgress)
        chargeButton = rootView.findViewById(R.id.apb_charge)
        joinButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        chargeButton?.setOnClickListener(this)
        // A null vodDetailBean throws here, and an out-of-range playing position throws on the
        // next two lines.
        vodId = detailActivity.vodDetailBean!!.id
        collectionId = detailActivity.vodCollectionList[detailActivity.currentPlayingPosition].id
        collectionIndex = detailActivity.vodCollectionList[detailActivity.currentPlayingPosition].collection
        setCoinText?.text = coinText
        balanceCoinText?.text = (AppApplication.footerStyle + AppApplication.themeIndex).toString()
        coinAdapter = GoodsActivity.CoinAdapter()
        // The horizontal divider separates the two coin columns.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_grid_divider)!!)
        coinRecycler?.addItemDecoration(dividerItemDecoration)
        // Coins are laid out two per row and VIP plans one per row.
        coinRecycler?.layoutManager = GridLayoutManager(context, 2)
        coinRecycler?.adapter = coinAdapter
        coinAdapter?.setOnItemClickListener { adapter, view, position -> onCoinItemClick(adapter, view, position) }
        vipAdapter = VipActivity.VipAdapter()
        vipRecycler?.layoutManager = GridLayoutManager(context, 1)
        vipRecycler?.adapter = vipAdapter
        vipAdapter?.setOnItemClickListener { adapter, view, position -> onVipItemClick(adapter, view, position) }
    }

    private fun setupWindow() {
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.windowManager
        val params = window.attributes
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and is
        // as tall as its content.
        params.width = -1
        params.height = -2
        window.attributes = params
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    // Without the charge button, picking an item goes straight to payment.
    private fun onCoinItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        view?.let { StatsUtil.trackViewClick(it) }
        // The cast relies on the coin adapter holding only GoodsApi.Bean items.
        selectedGoods = adapter.data[position] as GoodsApi.Bean
        coinAdapter?.setSelectedPosition(position)
        vipAdapter?.setSelectedPosition(-1)
        // The early-access card is reset here so only one of the three groups looks selected.
        earlyAccessBg?.setImageResource(R.drawable.ic_early_access_unselected)
        if (chargeButton?.visibility == View.GONE) {
            PayActivity.startPayWithExtras(detailActivity, selectedGoods!!, 1, vodId, collectionId, collectionIndex)
        }
    }

    private fun onVipItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        view?.let { StatsUtil.trackViewClick(it) }
        // Same selection rule as coin clicks, with the VIP highlight kept and the coin highlight
        // cleared.
        selectedGoods = adapter.data[position] as GoodsApi.Bean
        vipAdapter?.setSelectedPosition(position)
        coinAdapter?.setSelectedPosition(-1)
        earlyAccessBg?.setImageResource(R.drawable.ic_early_access_unselected)
        if (chargeButton?.visibility == View.GONE) {
            PayActivity.startPayWithExtras(detailActivity, selectedGoods!!, 1, vodId, collectionId, collectionIndex)
        }
    }

    /**
     * Buys selectedGoods by its id and does nothing if it is null. A success with a non-null
     * result posts RefreshUserEvent(0) so subscribers reload user data, and the server message is
     * toasted on every success.
     */
    fun buyGoods() {
        selectedGoods?.let {
            EasyHttp.post(detailActivity)
                .api(BuyApi().setParams(it.id))
                .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(detailActivity) {
                    override fun onHttpSuccess(data: HttpData<BuyApi.Bean>) {
                        super.onHttpSuccess(data)
                        data.result?.let { EventBus.getDefault().post(RefreshUserEvent(0)) }
                        detailActivity.toast(data.message)
                    }
                })
        }
    }

    /**
     * Hides the spinner on both outcomes, splits goods by type into the two adapters and the
     * early-access card, then chooses the initial selection.
     */
    fun loadGoods() {
        EasyHttp.post(detailActivity).api(GoodsApi()).request(object : HttpCallbackProxy<HttpData<List<GoodsApi.Bean>>>(detailActivity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                loadingProgress?.visibility = View.GONE
            }

            override fun onHttpSuccess(data: HttpData<List<GoodsApi.Bean>>) {
                super.onHttpSuccess(data)
                loadingProgress?.visibility = View.GONE
                // A null or empty result leaves both lists empty and the charge button at its
                // layout visibility.
                val goods = data.result ?: return
                if (goods.isEmpty()) {
                    return
                }
                // Only a stored flag value of 1 shows the charge button; any other value,
                // including a missing key, hides it and switches taps to direct payment.
                chargeButton?.visibility = if (SPUtils.getInstance().getInt(StringDecoder.d(9371)) == 1) View.VISIBLE else View.GONE
                val coinList = ArrayList<GoodsApi.Bean>()
                val vipList = ArrayList<GoodsApi.Bean>()
                // Type 1 goes to the coin list, type 2 to the VIP list, type 5 is the early-access item.
                for (i in goods.indices) {
                    val bean = goods[i]
                    when (bean.type) {
                        1 -> coinList.add(bean)
                        2 -> vipList.add(bean)
                        5 -> earlyAccessGoods = bean
                    }
                }
                if (earlyAccessGoods != null) {
                    earlyAccessTitle?.visibility = View.VISIBLE
                    flEarlyAccess?.visibility = View.VISIBLE
                    val early = earlyAccessGoods!!
                    val payType = early.pay_type
                    // pay_type picks the currency unit prefix, joined to the price by a decoded
                    // separator. Only type 5 formats the price through formatDecimal, and any
                    // other pay_type leaves the price text as laid out.
                    when (payType) {
                        1 -> {
                            earlyAccessPrice?.text = FunUtil.getStringResource(detailActivity, R.string.unit_price_BRL) + StringDecoder.d(823) + early.price
                        }
                        2 -> {
                            earlyAccessPrice?.text = FunUtil.getStringResource(detailActivity, R.string.unit_price_RMB) + StringDecoder.d(823) + early.price
                        }
                        3 -> {
                            earlyAccessPrice?.text = FunUtil.getStringResource(detailActivity, R.string.unit_price_USDT) + StringDecoder.d(823) + early.price
                        }
                        4 -> {
                            earlyAccessPrice?.text = FunUtil.getStringResource(detailActivity, R.string.unit_price_PHP) + StringDecoder.d(823) + early.price
                        }
                        5 -> {
                            earlyAccessPrice?.text = FunUtil.getStringResource(detailActivity, R.string.unit_price_IDR) + StringDecoder.d(823) + FunUtil.formatDecimal(early.price)
                        }
                    }
                    earlyAccessName?.text = early.title ?: ""
                } else {
                    earlyAccessTitle?.visibility = View.GONE
                    flEarlyAccess?.visibility = View.GONE
                }
                // Default choice is the first VIP plan. When nothing below is marked selected,
                // selectedGoods is vipList[0], but no adapter position is highlighted by this
                // method.
                if (vipList.isNotEmpty()) {
                    selectedGoods = vipList[0]
                }
                coinAdapter?.setList(coinList)
                vipAdapter?.setList(vipList)
                // Server-marked selection is checked in the order early-access, coins, then VIP,
                // and the first match wins. For example, coins [A(0), B(1)] and VIP [V(1)] select
                // B at coin position 1, and V is never reached.
                if (earlyAccessGoods != null && earlyAccessGoods!!.is_selected() == 1) {
                    selectedGoods = earlyAccessGoods
                    earlyAccessBg?.setImageResource(R.drawable.ic_early_access_selected)
                    coinAdapter?.setSelectedPosition(-1)
                    vipAdapter?.setSelectedPosition(-1)
                    return
                }
                for (i in coinList.indices) {
                    if (coinList[i].is_selected() == 1) {
                        coinAdapter?.setSelectedPosition(i)
                        selectedGoods = coinList[i]
                        return
                    }
                }
                for (i in vipList.indices) {
                    if (vipList[i].is_selected() == 1) {
                        vipAdapter?.setSelectedPosition(i)
                        selectedGoods = vipList[i]
                        return
                    }
                }
            }
        })
    }

    fun loadData() {
        loadGoods()
        requestIntro()
    }

    fun requestIntro() {
        // Passes 6 to FunUtil.fetchSecurityQuestions and forwards the callback pair to
        // onIntroReceived.
        FunUtil.fetchSecurityQuestions(detailActivity, 6) { question, answer ->
            onIntroReceived(question, answer)
        }
    }

    /**
     * The question list is ignored; only the answer string becomes the intro text.
     */
    private fun onIntroReceived(question: List<*>, answer: String) {
        introText?.text = answer
    }
}
