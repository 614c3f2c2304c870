/*
 * Shows a three-column grid of videos for one channel, with pull-to-refresh, paged loading and
 * view statistics. initData reads the channel from the arguments, prepares the stats and filter
 * state, then calls apiFilterList. A successful FilterApi response leads to apiFilterResult, which
 * fetches page 1. Later refreshes and load-mores also go through apiFilterResult, which changes
 * wrapFilterBean.pn and the adapter. The shared statsBean carries the channel id into both
 * exposure and click reports, and the EventBus subscription scrolls the list to the top only while
 * the fragment is resumed.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.SigL360
import com.blankj.utilcode.util.NetworkUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.FilterApi
import com.jalrilio.duanju.http.api.FilterResultApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreviewFilterFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, StatusAction {
    /**
     * Created in initView; the status, paging and stats code below treats an adapter with no items
     * as "nothing shown yet".
     */
    private var adapter: ItemVodOneThirdAdapter? = null
    /**
     * Set in onResume and cleared in onPause, so a scroll-to-top event only moves this fragment's
     * list while it is resumed.
     */
    var mResume = false
    private val mStatusLayout: StatusLayout? by lazy {
        findViewById(R.id.status_layout)
    }
    private val refreshLayout: SmartRefreshLayout? by lazy {
         findViewById(R.id.smart_refresh)
    }
    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.recycler_view)
    }

    lateinit var channelBean: TheaterApi.ChannelBean
    /**
     * Holds the filter request parameters; pn is the page number and is changed only in
     * apiFilterResult.
     */
    private val wrapFilterBean = FilterResultApi.WrapFilterBean()
    /**
     * Shared by exposure and click reports; tj_code and data_pid are set once in apiStats, and
     * vod_id is overwritten before each report.
     */
    var statsBean = StatsApi.WrapStasBean()

    override fun getLayoutId(): Int {
        return R.layout.preview_filter_fragment
    }

    override fun initView() {
        adapter = ItemVodOneThirdAdapter(context!!)
        adapter!!.setOnItemClickListener(this)
        // Three columns per row, matching the one-third-width item adapter.
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(ContextCompat.getDrawable(
            (context!!),
            R.drawable.shape_grid_divider
        )!!)
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter
        // show the cached list until the first request returns
        adapter?.replaceItems(MineSpUtils.getList(SigL360.d(1354), VodDataBean::class.java))
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initData() {
        val serializable = arguments?.getSerializable(SigL360.d(1344))
        // channelBean must be assigned before apiStats runs, because apiStats reads
        // channelBean.id.
        channelBean = serializable  as TheaterApi.ChannelBean
        apiStats()
        wrapFilterBean.apply {
            sort = SigL360.d(1352)
            icon_type_not = SigL360.d(21)
            startday = SigL360.d(1183)
            endday = SigL360.d(1353)
        }
        // The loading dialog is shown only when no cached items are on screen, so cached content
        // is not covered.
        if (adapter?.size() == 0) {
            showDialog()
        }
        apiFilterList()
    }

    /**
     * Without a connection this goes straight to netErrorPage. The FilterApi response is only
     * checked for a non-null result before the list request starts.
     */
    private fun apiFilterList() {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        EasyHttp.post(this)
            .api(FilterApi())
            .request(object : HttpCallbackProxy<HttpData<List<FilterApi.FilterBean>>>(this) {
                // Left empty, so nothing runs when this request ends.
                override fun onHttpEnd(api: IRequestApi) {
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // netErrorPage shows an error only when the list is empty, so cached items
                    // stay visible after a failure.
                    netErrorPage()
                }

                override fun onHttpSuccess(data: HttpData<List<FilterApi.FilterBean>>) {
                    super.onHttpSuccess(data)
                    if (data.result != null) {
                        showComplete()
                        apiFilterResult()
                    }
                }
            })
    }

    /**
     * refresh=true resets to page 1 and re-enables load-more. refresh=false moves to the next
     * page. For example, a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    fun apiFilterResult(refresh: Boolean=true) {
        if (refresh){
            wrapFilterBean.pn = 1
            refreshLayout?.setNoMoreData(false)
        }else{
            wrapFilterBean.pn += 1
        }
        EasyHttp.post(this)
            .api(FilterResultApi().setParams(wrapFilterBean))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
                // Set by loadData on an empty load-more page and read in onHttpEnd. It only has an
                // effect if it is set before that callback fires.
                var noMoreData = false
                // Only load-more is finished here. A refresh is finished in loadData, once its
                // data is actually shown, or in onHttpFail.
                override fun onHttpEnd(api: IRequestApi) {
                    if (!refresh) {
                        if (noMoreData)
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        else
                            refreshLayout?.finishLoadMore()
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                        hideDialog()
                    } else wrapFilterBean.pn -= 1
                    // The retry page appears only if nothing is shown; otherwise the current items
                    // stay.
                    if (adapter != null && adapter!!.getData().size == 0) {
                        showError(object : StatusLayout.OnRetryListener {
                            override fun onRetry(layout: StatusLayout) {
                                apiFilterResult(true)
                            }
                        })
                    }
                }

                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(data)

                    // On refresh, the list is swapped in only after the images have been
                    // preloaded. A null result goes straight to loadData, so the refresh indicator
                    // and dialog are still closed.
                    if (refresh) {
                        if (data.result == null) loadData(data)
                        data.result?.let { videos ->
                            FunUtil.preloadVodImages(videos) {
                                loadData(data)
                            }
                        }
                    } else {
                        loadData(data)
                    }
                }

                // Finishes the refresh and hides the dialog before any null check, so a null
                // result only stops the spinners.
                fun loadData(data: HttpData<List<VodDataBean>>) {
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    }
                    hideDialog()
                    val list = data.result?.toMutableList()
                    list?.let { list ->
                        if (list.size == 0) {
                            // An empty first page shows the empty state. An empty later page means
                            // the end of the list.
                            if (refresh) {
                                showEmpty()
                            } else {
                                noMoreData=true
                                refreshLayout?.setNoMoreData(true)
                            }

                        } else {
                            showComplete()
                            if (refresh) {
                                adapter?.replaceItems(list)
                                // Only a refreshed first page is saved; pages added by load-more
                                // are not saved.
                                MineSpUtils.saveAltList(list)
                            } else {
                                adapter?.addItems(list)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Does nothing when items are already shown. Retry restarts from the FilterApi request, not
     * from the list request.
     */
    fun netErrorPage() {
        if (adapter != null && adapter!!.size() == 0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    apiFilterList()
                }
            })
        }
    }

    /**
     * Called once from initData. The callback is registered on the RecyclerView, so it needs the
     * view already found.
     */
    fun apiStats() {
        statsBean.apply {
            tj_code = SigL360.d(1348)
            data_pid  = channelBean.id
        }
        // report the ids of the items that become visible
        StatsUtil.observeItemShow(recyclerView!!) { visibleItemIndexes ->
            MLog.errorValue("${SigL360.d(1347)}$visibleItemIndexes")
            val stringBuilder = StringBuilder()
            // Joins the ids of the visible items with a separator placed between them. For visible
            // indexes [0, 2], it writes id0, the separator, then id2, with no leading separator.
            for (i in visibleItemIndexes.indices) {
                if (i != 0)
                    stringBuilder.append(SigL360.d(587))
                stringBuilder.append(adapter?.getData()!![visibleItemIndexes[i]].id.toString())
            }
            statsBean.vod_id = stringBuilder.toString()
            // A report is sent only while the fragment is attached to an activity.
            if (attachActivity != null) {
                StatsUtil.reportExposureAction(attachActivity!!, statsBean)
            }
        }
    }

    /**
     * Overridden with an empty body, so nothing runs here when a request starts.
     */
    override fun onHttpStart(api: IRequestApi) {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (itemView != null) {
            StatsUtil.trackViewClick(itemView)
        }
        // The item is read from the adapter data at the clicked position, and its id is used for
        // both the detail screen and the click report.
        val item = adapter?.getData()?.get(position) as VodDataBean
        MLog.errorValue("${SigL360.d(1356)}$item")
        HomeVodCacheDetailActivity.start(context!!, item.id)
        statsBean.vod_id = item.id.toString()
        StatsUtil.reportClickAction(attachActivity!!, statsBean)
    }


    /**
     * Delivered on the main thread, so the RecyclerView can be scrolled directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume)  recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * After a one-second delay, the current items are cleared before page 1 is requested. While
     * the request is pending, the list is empty, so a failure shows the retry page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            adapter?.clearItems()
            apiFilterResult()
        }, 1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more also waits one second, then requests the next page and appends it.
        postDelayed({
            if (adapter != null) {
                apiFilterResult(false)
            }
        }, 1000)
    }
    companion object {
        // channelBean 是要通过工厂方法传递的参数
        fun newInstance(channelBean: TheaterApi.ChannelBean): PreviewFilterFragment {
            // The channel is stored under the same key that initData reads back and casts to
            // ChannelBean.
            val fragment = PreviewFilterFragment()
            val args = Bundle()
            args.putSerializable(SigL360.d(1344), channelBean)
            fragment.arguments = args
            return fragment
        }
    }
}
