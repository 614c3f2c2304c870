/*
 * Shows one kind of paged wallet-related record list, choosing the adapter and the request from an
 * integer record id passed in the fragment arguments. newInstance packs a name and that id into a
 * Bundle, initView reads the id back and binds the matching adapter to a vertical list, and
 * initData loads page one through apiRecord. Pull-to-refresh and load-more from the
 * SmartRefreshLayout each wait one second, then call the request method for the current id. All
 * request methods share pageNum and the no-more-data state: a refresh restarts at page 1, a
 * load-more moves to the next page, and each response replaces or appends adapter items or
 * switches the status layout to empty or error.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.CoinChargeRecordApi
import com.jalrilio.duanju.http.api.CoinConsumeRecordApi
import com.jalrilio.duanju.http.api.InviteRecordApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.adapter.ItemConsumeAdapter
import com.jalrilio.duanju.ui.adapter.ItemInviteAdapter
import com.jalrilio.duanju.ui.adapter.ItemWalletAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Implements the refresh, status and item-click interfaces itself, so it passes this to the
 * refresh layout, to the adapter and to every HTTP callback.
 */
class WalletRecordFragment : TitleBarFragment<HomeActivity>(),
    OnRefreshLoadMoreListener, StatusAction, BaseAdapter.OnItemClickListener {

    companion object {

        const val WALLET_NAME = "wallet_nanme"
        const val WALLET_RECORDID = "wallet_recordid"

        /**
         * The Bundle keys come from StringDecoder.decode(28259) and decode(28258), and initData
         * and initView read the values back with the same two calls, so each key must stay
         * identical at both ends.
         */
        fun newInstance(name: String, recordid :Int): WalletRecordFragment {

            val fragment = WalletRecordFragment()

            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(28259),name)
            bundle.putInt(StringDecoder.decode(28258),recordid)

            fragment.arguments = bundle

            return fragment
        }

        /**
         * Record types matched against recordId in initView, apiRecord and onLoadMore; any other
         * id binds no adapter and sends no request.
         */
        const val WALLET_CHARGE_RECORD = 1
        const val WALLET_GIVE_RECORD = 2
        const val WALLET_CONSUME_RECORD = 3
        const val INVITE_RECORD = 4

    }

    /**
     * lazy caches whatever findViewById returns on first access, null included, so these must
     * first be read after the layout from getLayoutId is inflated.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * Assigned from the arguments in initView; 0 when absent, which matches none of the record
     * types.
     */
    var recordId = 0

    var recordName = ""

    /**
     * Page number sent with every request, shared by all request methods: set to 1 on refresh and
     * incremented on load-more.
     */
    var pageNum = 0

    /**
     * Only the adapter for the current recordId is created; the others stay null, so the ?. calls
     * on them in other request methods do nothing.
     */
    private var adapter: ItemWalletAdapter? = null
    private var inviteAdpter: ItemInviteAdapter? = null
    private var consumeAdpter: ItemConsumeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.recard_item_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initData() {

        // Kept for the debug log below; falls back to an empty string when there are no arguments
        // or no entry.
        recordName = arguments?.getString(StringDecoder.decode(28259)) ?: ""

        MLog.debug("${StringDecoder.decode(88749)}$recordName${StringDecoder.decode(88750)}$recordId")

        // apiRecord dispatches on recordId, which initView assigns, so a request is chosen only if
        // initView has already run.
        apiRecord(true)
    }

    override fun initView() {

        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // getInt yields 0 for a missing key and the elvis covers missing arguments, so recordId is
        // never left unset.
        recordId = arguments?.getInt(StringDecoder.decode(28258)) ?: 0

        // Charge and give records share ItemWalletAdapter because both are loaded as
        // CoinChargeRecordApi beans; whichever adapter is bound then receives this fragment as its
        // item-click listener.
        when(recordId) {

            WALLET_CHARGE_RECORD -> {
                adapter = ItemWalletAdapter(context!!)

                recyclerView?.adapter = adapter
            }

            WALLET_GIVE_RECORD -> {
                adapter = ItemWalletAdapter(context!!)

                recyclerView?.adapter = adapter
            }

            WALLET_CONSUME_RECORD -> {
                consumeAdpter = ItemConsumeAdapter(context!!)

                recyclerView?.adapter = consumeAdpter
            }

            INVITE_RECORD -> {
                inviteAdpter = ItemInviteAdapter(context!!)

                recyclerView?.adapter = inviteAdpter
            }

        }

        (recyclerView?.adapter as? BaseAdapter<*>)?.setOnItemClickListener(this)
    }

    /**
     * Set when a load-more page comes back empty and read in onHttpEnd to end loading with the
     * no-more-data footer; cleared on every refresh.
     */
    var noMoreData = false

    /**
     * Loads one page of consume records, replacing the list on refresh and appending otherwise.
     * Example: a refresh requests page 1, two load-mores request pages 2 and 3, and if page 3 is
     * empty the footer shows no more data while pages 1 and 2 stay listed.
     */
    fun apiConsume(refresh:Boolean = true) {

        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
            noMoreData = false
        } else {
            pageNum ++
        }

        EasyHttp.post(this).api(CoinConsumeRecordApi().setParams(pageNum))
            .request(object : HttpCallbackProxy<HttpData<List<CoinConsumeRecordApi.Bean>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<CoinConsumeRecordApi.Bean>>) {
                    super.onHttpSuccess(result)

                    // A null result list leaves both the items and the status layout unchanged.
                    result.result?.let {

                        // An empty first page shows the empty state, while an empty later page
                        // only marks the end of the list.
                        if (it.size == 0) {
                            if (refresh) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()

                            if (refresh) {
                                consumeAdpter?.replaceItems(it.toMutableList())
                            } else {
                                consumeAdpter?.addItems(it.toMutableList())
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Retry goes through apiRecord, so it re-dispatches on recordId and starts
                    // again from page 1.
                    showError(object : StatusLayout.OnRetryListener{
                        override fun onRetry(layout: StatusLayout) {
                            apiRecord(true)
                        }
                    })
                }

                // Stops whichever animation this request started; for load-more, the flag set in
                // onHttpSuccess decides whether the footer ends in the no-more-data state.
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

            })

    }

    /**
     * Same paging as apiConsume, but the rows sit in invited_list of a Root object; a null Root or
     * null invited_list changes nothing.
     */
    fun apiInviteRecord(refresh:Boolean = true) {

        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
            noMoreData = false
        } else {
            pageNum ++
        }

        EasyHttp.post(this).api(InviteRecordApi().setParams(pageNum))
            .request(object : HttpCallbackProxy<HttpData<InviteRecordApi.Root>>(this){
                override fun onHttpSuccess(result: HttpData<InviteRecordApi.Root>) {
                    super.onHttpSuccess(result)
                    // it is the Root, and list is the invited_list inside it.
                    result.result?.let {

                        it.invited_list?.let {list->

                            if (list.size == 0) {
                                if (refresh) {
                                    showEmpty()
                                } else {
                                    noMoreData = true
                                    refreshLayout?.setNoMoreData(true)
                                }
                            } else {
                                showComplete()

                                if (refresh) {
                                    inviteAdpter?.replaceItems(list.toMutableList())
                                } else {
                                    inviteAdpter?.addItems(list.toMutableList())
                                }
                            }

                        }

                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    showError(object : StatusLayout.OnRetryListener{
                        override fun onRetry(layout: StatusLayout) {
                            apiRecord(true)
                        }
                    })
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

            })
    }

    /**
     * Called only with refresh true in this class (initData, onRefresh and retries); the chosen
     * method sets pageNum to 1 and resets the footer again itself.
     */
    fun apiRecord(refresh:Boolean = true) {

        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum ++
        }

        when(recordId) {

            WALLET_CHARGE_RECORD, WALLET_GIVE_RECORD -> {
                apicharge(refresh = refresh)
            }

            WALLET_CONSUME_RECORD -> {
                apiConsume(refresh)
            }

            INVITE_RECORD -> {
                apiInviteRecord(refresh)
            }
        }

    }

    /**
     * Serves both charge and give records from one endpoint, told apart by the type value below;
     * paging and empty handling follow apiConsume.
     */
    fun apicharge(refresh:Boolean = true) {

        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
            noMoreData = false
        } else {
            pageNum ++
        }

        // Charge records request type 2, give records type 0
        val type = if (recordId == WALLET_CHARGE_RECORD) 2 else 0

        // Example: a give-record load-more after page 1 sends type 0 and page 2.
        EasyHttp.post(this).api(CoinChargeRecordApi().setParams(type,pageNum))
            .request(object : HttpCallbackProxy<HttpData<List<CoinChargeRecordApi.Bean>>>(this) {

                // Tracked per request, separate from the fragment's flag
                var noMoreData = false

                override fun onHttpSuccess(result: HttpData<List<CoinChargeRecordApi.Bean>>) {
                    super.onHttpSuccess(result)

                    result.result?.let {

                        if (it.size == 0) {
                            if (refresh) {
                                showEmpty()
                            } else {
                                // This writes the callback's own flag, so the fragment's
                                // noMoreData stays false for these record types; onHttpEnd below
                                // reads the same inner flag to end the footer.
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()

                            if (refresh) {
                                // Charge and give rows both go to the shared ItemWalletAdapter.
                                adapter?.replaceItems(it.toMutableList())
                            } else {
                                adapter?.addItems(it.toMutableList())
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    showError(object : StatusLayout.OnRetryListener{
                        override fun onRetry(layout: StatusLayout) {
                            apiRecord(true)
                        }
                    })
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)

                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }

                }

            })

    }

    /**
     * Waits 1000 ms, then reloads from page 1 through apiRecord.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            apiRecord()
        },1000)
    }

    /**
     * Calls the request methods directly with refresh false rather than through apiRecord, so
     * pageNum goes up by exactly one per load-more.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
       postDelayed({

           when(recordId) {

               WALLET_CHARGE_RECORD, WALLET_GIVE_RECORD -> {
                   apicharge(refresh = false)
               }

               WALLET_CONSUME_RECORD -> {
                   apiConsume(false)
               }

               INVITE_RECORD -> {
                   apiInviteRecord(false)
               }
           }

       },1000)
    }

    /**
     * Clicking a row opens nothing; the clicked view is only passed to StatsUtil for tracking.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {

        itemView?.let { StatsUtil.trackViewClick(it) }

    }

}
