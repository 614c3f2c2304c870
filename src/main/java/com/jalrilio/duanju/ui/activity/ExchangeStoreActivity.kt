/*
 * Shows a list of goods fetched from GoodsApi with parameter 3 and lets the user redeem them for
 * coins. initData shows the loading dialog and starts the first fetch; pull-to-refresh, the status
 * layout's retry and each successful purchase call apiGetGoodsList again. Tapping an item either
 * ignores it (VIP users on types 3 and 5), checks the balance through UserApi and opens
 * PayActivity (type 4), or confirms through ExchangeConfirmDialog and posts BuyApi. The coin text
 * is the sum of AppApplication.getFooterStyle() and getThemeIndex(), rewritten in onResume and
 * after a purchase, and purchase success is broadcast over EventBus.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.adapter.ExchangeStoreAdapter
import com.jalrilio.duanju.ui.dialog.ExchangeConfirmDialog
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

/**
 * 商店界面
 */
class ExchangeStoreActivity : AppActivity(), BaseAdapter.OnItemClickListener, StatusAction {

    /**
     * All views are nullable and assigned in initView; later accesses use safe calls, so a missing
     * view id disables its feature instead of crashing, except the adapter, which is dereferenced
     * once with !!.
     */
    private var rvExchangeList: WrapRecyclerView? = null
    var tvCoinBalance: TextView? = null
    private var srlRefresh: SmartRefreshLayout? = null
    private var mAdapter: ExchangeStoreAdapter? = null
    /**
     * Visible only while the list holds goods; hidden at start, on an empty list and on a null
     * result.
     */
    private var footerView: View? = null
    private var statusLayout: StatusLayout? = null


    companion object {
        /**
         * Plain launcher with no extras; the screen loads everything itself in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExchangeStoreActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_exchange_store

    /**
     * Returns the layout found in initView, so showEmpty, showError and showComplete act on
     * hl_status_hint; before initView it is null.
     */
    override fun getStatusLayout(): StatusLayout? = statusLayout

    override fun initView() {
        tvCoinBalance = findViewById(R.id.tv_coin_balance)
        rvExchangeList = findViewById(R.id.rv_exchange_list)
        srlRefresh = findViewById(R.id.srl_refresh)
        statusLayout = findViewById(R.id.hl_status_hint)

        // 初始化Adapter
        mAdapter = ExchangeStoreAdapter(this)
        // Item taps are routed to onItemClick below.
        mAdapter!!.setOnItemClickListener(this)

        rvExchangeList?.layoutManager = LinearLayoutManager(this)
        rvExchangeList?.adapter = mAdapter

        // 初始化footerView
        footerView = layoutInflater.inflate(R.layout.layout_exchange_store_footer, rvExchangeList, false)
        // Inflated with the list as parent but attachToRoot false, so it gets the list's layout
        // params without being added twice; it stays hidden until goods arrive.
        footerView?.visibility = View.GONE
        if (footerView != null) {
            rvExchangeList?.addFooterView(footerView!!)
        }

        // 刷新监听
        srlRefresh?.setOnRefreshListener {
            // Refresh reloads the whole list, since there is no paging.
            apiGetGoodsList()
        }

        // 点击事件
        setOnClickListener(R.id.ll_coin_container)
    }


    override fun initData() {
        // The balance comes from local values, so it appears before the dialog and request; the
        // request callbacks hide the dialog again.
        updateCoinBalance()
        showDialog()
        apiGetGoodsList()
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        when (view.id) {
            R.id.ll_coin_container -> startActivity(WalletActivity::class.java)
            else -> {}
        }
    }

    // 获取商品列表接口
    fun apiGetGoodsList() {
        // Each response replaces the adapter contents wholesale instead of appending.
        EasyHttp.post(this)
            .api(GoodsApi().setParams(3))
            .request(object : HttpCallbackProxy<HttpData<List<GoodsApi.Bean>>>(this) {
                override fun onHttpSuccess(data: HttpData<List<GoodsApi.Bean>>) {
                    // Both outcomes hide the loading dialog and stop the refresh header, whichever
                    // of them started the request.
                    hideDialog()
                    srlRefresh?.finishRefresh()
                    val result = data.result
                    if (result != null) {
                        if (result.isEmpty()) {
                            mAdapter?.replaceItems(arrayListOf())
                            // Single-page list, so load-more is disabled after every non-null
                            // result.
                            srlRefresh?.setNoMoreData(true)
                            footerView?.visibility = View.GONE
                            showEmpty()
                        } else {
                            mAdapter?.replaceItems(result.toMutableList())
                            srlRefresh?.setNoMoreData(true)
                            footerView?.visibility = View.VISIBLE
                            showComplete()
                        }
                    } else {
                        // 空数据也关闭footer
                        footerView?.visibility = View.GONE
                        showEmpty()
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    hideDialog()
                    srlRefresh?.finishRefresh()
                    toast(e.message)
                    // The retry page appears only when nothing is listed; with items already
                    // shown, a failure just toasts and keeps them.
                    if (mAdapter?.size() == 0) {
                        showError(object : StatusLayout.OnRetryListener {
                            override fun onRetry(layout: StatusLayout) {
                                apiGetGoodsList()
                            }
                        })
                    }
                }
            })
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // A null item ends the tap without any action.
        val item = mAdapter?.getItem(position) ?: return

        val userInfo: UserInfoBean? = MineSpUtils.getUserInfo()
        if (userInfo != null) {
            // For VIP users (is_vip() == 1) items with show_goods_type 3 or 5 are ignored without
            // feedback; with no stored user info every item goes on.
            if (userInfo.is_vip() == 1 && (item.show_goods_type == 5 || item.show_goods_type == 3)) {
                return
            }
        }

        // Type 4 goes through a fresh UserApi balance check and PayActivity instead of the
        // coin-exchange dialog.
        if (item.show_goods_type == 4) {
            apiUser(item)
        } else {
            // 弹出兑换确认弹窗
            ExchangeConfirmDialog(this, item) {
                // Runs only when the dialog's confirm lambda fires; BuyApi is posted with the item
                // id and 2.
                showDialog()
                EasyHttp.post(this)
                    .api(BuyApi().setParams(item.id, 2))
                    .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(this) {
                        override fun onHttpFail(e: Throwable) {
                            hideDialog()
                            toast(e.message)
                        }
                        override fun onHttpSuccess(data: HttpData<BuyApi.Bean>) {
                            hideDialog()
                            // Success needs both isRequestSucceed and result.status == 1; a
                            // succeeded request with a null result or another status gives no
                            // message at all.
                            if (data.isRequestSucceed()) {
                                val result = data.result
                                // The list is reloaded and the balance text is set locally to the
                                // stored sum minus coin_price, e.g. 120 + 30 - 50 = 100, without
                                // waiting for the server; PaySuccessEvent with the item type and
                                // RefreshUserEvent(0) follow.
                                if (result != null && result.status == 1) {
                                    // 兑换成功提示
                                    toast(R.string.task_claim_success)

                                    // 重新刷新列表
                                    apiGetGoodsList()
                                    // 同步扣款
                                    tvCoinBalance?.text = (
                                        AppApplication.getFooterStyle() +
                                            AppApplication.getThemeIndex() -
                                            item.coin_price
                                    ).toString()

                                    // 发送支付成功事件
                                    EventBus.getDefault().post(PaySuccessEvent(item.type))

                                    // 发送刷新用户事件
                                    EventBus.getDefault().post(RefreshUserEvent(0))
                                }
                            } else {
                                // A server-side rejection shows the message returned with it.
                                toast(data.message)
                            }
                        }
                    })
            }.show()
        }
    }

    /**
     * Fetches current user coins before a type-4 purchase so the check uses server values, not the
     * stored ones.
     */
    private fun apiUser(bean: GoodsApi.Bean) {
        EasyHttp.post(this)
            .api(UserApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(this) {
                override fun onHttpFail(e: Throwable) {
                    // Calls the proxy's failure handling first, then shows the error message.
                    super.onHttpFail(e)
                    toast(e.message)
                }

                override fun onHttpSuccess(data: HttpData<UserInfoBean>) {
                    if (data.isRequestSucceed() && data.result != null) {
                        data.result?.let { result ->
                            bean.let { goods ->
                                FunUtil.saveAdCounters(result.gold_coin, result.give_coin)
                                // Stores the fresh gold and give coins, then requires their sum to
                                // exceed coin_price: gold 40 + give 10 = 50 against price 50 is
                                // refused, while 51 opens PayActivity with 3.
                                if ((result.gold_coin + result.give_coin) > goods.coin_price) {
                                    PayActivity.startPay(this@ExchangeStoreActivity, goods, 3)
                                } else {
                                    toast(getString(R.string.exchar_fails))
                                }
                            }
                        }
                    }
                }

                // Empty overrides that skip super, so the proxy's start and end handling does not
                // run for this request; this method shows no loading dialog either.
                override fun onHttpStart(api: IRequestApi) {
                }

                override fun onHttpEnd(api: IRequestApi) {
                }
            })
    }

    private fun updateCoinBalance() {
        // Sum of getFooterStyle() and getThemeIndex() from AppApplication; no network call is made
        // here.
        tvCoinBalance?.text = (AppApplication.getFooterStyle() + AppApplication.getThemeIndex()).toString()
    }

    override fun onResume() {
        // Rewrites the balance each time the screen returns, e.g. after WalletActivity or
        // PayActivity.
        super.onResume()
        updateCoinBalance()
    }


}
