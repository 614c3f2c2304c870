/*
 * Shows a three-column grid of videos for one channel, with pull-to-refresh, paging, click-through
 * and exposure reporting. A locally cached list is shown first; then, if the device is online,
 * FilterApi is called, and a non-null result leads to a paged FilterResultApi request built from
 * the shared wrapFilterBean. A refresh replaces the grid and saves the page, while load-more
 * appends items and advances pn. Click and exposure reports share statsBean, and each report
 * overwrites its vod_id. The error view appears only while the grid has no items.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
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

class NewFilterFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, StatusAction {

    /**
     * Created in initView. Every later use goes through ?. so calls made while it is null do
     * nothing.
     */
    private var adapter: ItemVodOneThirdAdapter? = null
    private val mStatusLayout by lazy {
        findViewById<StatusLayout>(R.id.status_layout)
    }
    private val refreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Request parameters shared by every FilterResultApi call: sort and the day range are set once
     * in initData, and pn is changed per request by apiFilterResult.
     */
    private val wrapFilterBean = FilterResultApi.WrapFilterBean()
    /**
     * Shared by the click report and the exposure report, so vod_id holds whichever value was
     * written last.
     */
    var statsBean = StatsApi.WrapStasBean()
    lateinit var channelBean: TheaterApi.ChannelBean

    companion object {
        /**
         * Puts the channel into the arguments as a Serializable under the StringDecoder.d(1344)
         * key, which initData reads back with the same key.
         */
        fun newInstance(bean: TheaterApi.ChannelBean): NewFilterFragment {
            val fragment = NewFilterFragment()
            val bundle = Bundle()
            bundle.putSerializable(StringDecoder.d(1344), bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.new_filter_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initData() {
        // The cast fails if the fragment was created without newInstance, because the arguments
        // then lack this entry.
        channelBean = arguments?.getSerializable(StringDecoder.d(1344)) as TheaterApi.ChannelBean
        apiStats()
        wrapFilterBean.sort = StringDecoder.d(1352)
        // startday and endday are set only when this stored int is 0, and 0 is also the default
        // when nothing is stored; any other value leaves the day range unset.
        val storedFlag = SPUtils.getInstance()
            .getInt(StringDecoder.d(1397), 0)
        if (storedFlag == 0) {
            wrapFilterBean.startday = StringDecoder.d(1183)
            wrapFilterBean.endday = StringDecoder.d(14876)
        }
        // The loading dialog is shown only when the grid is empty, so cached items from initView
        // stay visible without a dialog over them.
        adapter?.let {
            if (it.size() == 0)
                showDialog()
        }
        apiFilterList()
    }

    override fun initView() {
        // Builds the adapter with this fragment as the click listener; the !! on context throws if
        // the fragment is not attached.
        adapter = ItemVodOneThirdAdapter(context!!).apply {
            setOnItemClickListener(this@NewFilterFragment)
        }

        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        val decoration = DividerItemDecoration(
            context,
            DividerItemDecoration.HORIZONTAL
        )
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.shape_grid_divider)
        decoration.setDrawable(drawable!!)
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter
        // Fills the grid from the locally stored list before any network call, so an offline start
        // can still show content.
        adapter?.replaceItems(
            MineSpUtils.getList(
                StringDecoder.d(1354),
                VodDataBean::class.java
            )
        )
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The check prevents registering twice, because EventBus rejects a second registration of
        // the same subscriber; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .register(this)
    }

    private fun apiFilterList() {
        // Offline start goes straight to netErrorPage, which shows an error only if the cached
        // list was empty.
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        EasyHttp.post(this)
            .api(FilterApi())
            .request(object : HttpCallbackProxy<HttpData<List<FilterApi.FilterBean>>>(this) {
                // Overridden with an empty body, so this request does no end-of-request work of
                // its own.
                override fun onHttpEnd(api: IRequestApi) {}
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }

                override fun onHttpSuccess(data: HttpData<List<FilterApi.FilterBean>>) {
                    super.onHttpSuccess(data)
                    // A non-null result is the only condition for moving on to a refresh through
                    // apiFilterResult.
                    if (data.result != null) {
                        showComplete()
                        apiFilterResult()
                    }
                }
            })
    }

    fun netErrorPage() {
        // When the grid already holds items, this does nothing and the items stay on screen;
        // otherwise its retry restarts from apiFilterList.
        adapter?.let {
            if (it.size() == 0) {
                hideDialog()
                showError(object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        apiFilterList()
                    }
                })
            }
        }
    }

    /**
     * A refresh resets pn to 1 and clears the no-more-data state; load-more adds one, for example
     * pn 2 becomes 3 before the request is sent.
     */
    fun apiFilterResult(isRefresh: Boolean = true) {
        if (isRefresh) {
            wrapFilterBean.pn = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            wrapFilterBean.pn = wrapFilterBean.pn + 1
        }
        EasyHttp.post(this)
            .api(FilterResultApi().setParams(wrapFilterBean))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
                // This flag is per request. loadData sets it, and onHttpEnd reads it to choose
                // between finishLoadMoreWithNoMoreData and finishLoadMore.
                var noMoreData = false

                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(data)
                    // A refresh that returns a null result never reaches loadData, so its refresh
                    // indicator is ended here.
                    if (isRefresh && data.result == null) refreshLayout?.finishRefresh()
                    if (isRefresh) {
                        data.result?.let { vods ->
                            FunUtil.preloadVodImages(
                                vods
                            ) {
                                // The refresh list is applied only from the callback passed to
                                // preloadVodImages, not directly in onHttpSuccess.
                                loadData(
                                    data,
                                    true
                                )
                            }
                        }
                    } else {
                        loadData(data, false)
                    }
                }

                fun loadData(data: HttpData<List<VodDataBean>>, isRefresh: Boolean) {
                    if (isRefresh)
                        refreshLayout?.finishRefresh()
                    hideDialog()
                    data.result?.toMutableList()?.let { list ->
                        if (list.size == 0) {
                            if (isRefresh) showEmpty() else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()
                            if (isRefresh) {
                                // A refresh replaces the whole grid and stores the page with
                                // saveAltList; load-more only appends items.
                                adapter?.replaceItems(list)
                                MineSpUtils.saveAltList(list)
                            } else {
                                adapter?.addItems(list)
                            }
                        }
                    }
                }

                // Only load-more requests act here. A refresh ends through finishRefresh inside
                // loadData.
                override fun onHttpEnd(api: IRequestApi) {
                    if (!isRefresh) {
                        if (noMoreData) refreshLayout?.finishLoadMoreWithNoMoreData()
                        else refreshLayout?.finishLoadMore()
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    if (isRefresh) refreshLayout?.finishRefresh()
                    else wrapFilterBean.pn = wrapFilterBean.pn - 1
                    adapter?.let {
                        // The retry view appears only when nothing is displayed; with items on
                        // screen the failure leaves the list as it is.
                        if (it.getData().size == 0) {
                            showError(object : StatusLayout.OnRetryListener {
                                override fun onRetry(layout: StatusLayout) {
                                    apiFilterResult(true)
                                }
                            })
                        }
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        // Only a resumed fragment scrolls, so paused ones ignore the event.
        if (mResume)
            recyclerView?.smoothScrollToPosition(0)
    }

    override fun onHttpStart(api: IRequestApi) {}
    override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        itemView?.let { StatsUtil.trackViewClick(it) }
        // The position is used directly as an index into the adapter's data, and the cast fails if
        // that item is not a VodDataBean.
        val bean = adapter?.getData()?.get(position) as VodDataBean
        MLog.errorValue(StringBuilder(StringDecoder.d(1356)).append(bean).toString())
        HomeVodCacheDetailActivity.start(context!!, bean.id)
        // Writes the clicked id into the shared statsBean just before the click report,
        // overwriting any ids an exposure report left there.
        statsBean.vod_id = bean.id.toString()
        StatsUtil.reportClickAction(attachActivity!!, statsBean)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the grid before the delayed refresh request, so a failed refresh finds an empty
        // adapter and shows the retry view.
        postDelayed({
            adapter?.clearItems()
            apiFilterResult()
        }, 1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            // The request runs only if the adapter exists when the 1000 ms delay ends.
            if (adapter != null)
                apiFilterResult(false)
        }, 1000)
    }

    /**
     * Set to true in onResume and false in onPause; eventScroolTop reads it.
     */
    var mResume = false
    override fun onResume() {
        super.onResume()
        mResume = true
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Reports the ids of the list items that become visible
    fun apiStats() {
        statsBean!!.tj_code = StringDecoder.d(1348)
        // Set once here; the observer callback below changes only vod_id before each exposure
        // report.
        statsBean!!.data_pid = channelBean!!.id
        // The recyclerView must already be found, because the !! throws otherwise; the callback
        // receives the positions reported as visible.
        StatsUtil.observeItemShow(recyclerView!!) { visibleItemPositions ->
            MLog.errorValue(
                StringBuilder(StringDecoder.d(1347))
                    .append(visibleItemPositions).toString()
            )
            val result = StringBuilder()
            // Joins the ids of the visible items with the separator. For example, positions [0, 1]
            // holding ids 11 and 12 give "11", the separator, then "12". Every position must be a
            // valid index into getData().
            for (i in visibleItemPositions.indices) {
                if (i != 0) {
                    result.append(StringDecoder.d(587))
                }
                result.append(adapter?.getData()!![visibleItemPositions[i]].id.toString())
            }
            statsBean!!.vod_id = result.toString()
            // Reports are skipped while the fragment has no attached activity.
            if (attachActivity != null)
                StatsUtil.reportExposureAction(attachActivity!!, statsBean)
        }
    }
}
