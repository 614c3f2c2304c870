/*
 * Shows a three-column grid of video items from a paged filter-result request, with
 * pull-to-refresh, load-more, status pages and exposure and click statistics.
 * loadMovieDataIfNeeded is the entry point: it makes sure the channel argument and default filter
 * values are ready, starts exposure tracking, then calls apiFilterList, whose success triggers
 * apiFilterResult. wrapFilterBean is shared request state whose page number is reset, advanced or
 * rolled back by each list request. statsBean is shared by exposure and click reports. The
 * fragment registers on EventBus in initView and unregisters in onDestroy, and scroll-to-top
 * events act only while it is resumed.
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
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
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

/**
 * MovieNewFilterFragment（频道筛选结果列表页）
 */
class MovieNewFilterFragment :  TitleBarFragment<AppActivity>(),  OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction {

    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }


    private var adapter: MovieItemVodOneThirdAdapter? = null
    /**
     * One instance is reused for every list request, so the page number pn carries over between
     * load-more calls.
     */
    private val wrapFilterBean: FilterResultApi.WrapFilterBean = FilterResultApi.WrapFilterBean()
    /**
     * Exposure and click reports both write vod_id here, so it holds whichever report ran last.
     */
    var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()
    lateinit var channelBean: TheaterApi.ChannelBean
    /**
     * Makes prepareFilterParams set the defaults only once, so later calls through initData keep
     * the current filter values.
     */
    private var filterReady = false
    /**
     * Set on the first load and by refresh and load-more; together with a non-empty adapter it
     * lets loadMovieDataIfNeeded skip the network.
     */
    private var hasLoadedMovieData = false
    var mResume = false


    private fun apiFilterList() {
        if (!NetworkUtils.isConnected()) { netErrorPage();return }
        // Only a non-null result is checked before the list is requested. A null result leaves the
        // page unchanged, and no list request is made.
        EasyHttp.post(this).api(FilterApi().setParams(1)).request(object : HttpCallbackProxy<HttpData<List<FilterApi.FilterBean>>>(this) {
            override fun onHttpSuccess(data: HttpData<List<FilterApi.FilterBean>>) {
                super.onHttpSuccess(data)
                val filterBeans = data.result
                if (filterBeans != null) {
                    showComplete()
                    apiFilterResult()
                }
            }

            override fun onHttpEnd(api: IRequestApi) {}
            /**
             * 网络请求失败回调
             */
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // The retry starts again from the filter request rather than the list request.
                netErrorPage()
            }
        })
    }

    /**
     * A refresh resets pn to 1 and clears the no-more-data footer. A load-more advances pn, for
     * example from 1 to 2, and a failed load-more steps it back to 1.
     */
    fun apiFilterResult(pullToRefresh: Boolean = true) {
        if (pullToRefresh) {
            wrapFilterBean.pn = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            wrapFilterBean.pn++
        }

        EasyHttp.post(this).api(FilterResultApi().setParams(wrapFilterBean)).request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
            // This flag belongs to this request only. On the load-more path loadData runs directly
            // inside onHttpSuccess, so the flag is already set when onHttpEnd reads it. The
            // asynchronous preload path is taken only on refresh, where onHttpEnd ignores the
            // flag.
            var noMoreData = false
            override fun onHttpSuccess(data: com.jalrilio.duanju.http.model.HttpData<List<VodDataBean>>) {
                super.onHttpSuccess(data)
                /**
                 * 预加载图片
                 */
                if (pullToRefresh && data.result != null) {
                    val allObjs = data.result
                    // On refresh, the first page's images are preloaded and the items are shown
                    // only in the preload callback.
                    FunUtil.preloadVodImages(
                        allObjs ?: return@onHttpSuccess,
                    ) {
                        loadData(data)
                    }
                } else {
                    loadData(data)
                }
            }

            // An empty list shows the empty page on refresh but marks the end of data on
            // load-more. A non-empty list replaces the items on refresh and appends them on
            // load-more. A null result only stops the refresh and hides the dialog.
            fun loadData(data: com.jalrilio.duanju.http.model.HttpData<List<VodDataBean>>) {
                if (pullToRefresh) {
                    refreshLayout?.finishRefresh() //刷新
                }
                hideDialog()
                data.result?.toMutableList()?.let {
                    if (it.size == 0) {
                        if (pullToRefresh) {
                            showEmpty()
                        } else {
                            noMoreData = true
                            refreshLayout?.setNoMoreData(true)
                        }
                    } else {
                        showComplete()
                        if (pullToRefresh) {
                            adapter?.replaceItems(it)
                        } else {
                            adapter?.addItems(it)
                        }
                    }
                }
            }

            // Only the load-more footer is finished here. A refresh is finished in loadData or
            // onHttpFail.
            override fun onHttpEnd(api: IRequestApi) {
                if (!pullToRefresh) {
                    if (noMoreData) {
                        // 没有更多数据
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout?.finishLoadMore()
                    }
                }
            }


            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // Rolling pn back makes the next load-more ask for the same page again. The error
                // page appears only when no items are shown, and its retry reloads page 1 without
                // the filter request.
                if (pullToRefresh) refreshLayout?.finishRefresh() else wrapFilterBean.pn--
                if (adapter?.getData()?.size == 0) {
                    showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            apiFilterResult(true)
                        }
                    })
                }
            }
        })
    }


    /**
     * 网络请求失败后 界面反馈
     */
    fun netErrorPage() {
        // Nothing happens when the adapter is not yet created or already has items, so content
        // that is already shown stays visible.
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
     * 统计
     */
    fun apiStats() {
        // Reads channelBean, so it needs initData to have run first; loadMovieDataIfNeeded ensures
        // this before calling.
        statsBean.tj_code = StringDecoder.decode(1348)
        statsBean.data_pid = channelBean.id
        statsBean.vod_type = 1

        StatsUtil.observeItemShow(
            recyclerView!!
        ) { exposedVisibleItems: List<Int> ->
            MLog.errorValue(StringBuilder(StringDecoder.decode(1347)).append(exposedVisibleItems).toString())
            // Maps each exposed adapter position to its item id and joins the ids with the decoded
            // separator. For example, positions [0, 1, 2] give the ids of the first three items.
            statsBean.vod_id =
                exposedVisibleItems.indices.joinToString(StringDecoder.decode(587)) { index ->
                    adapter?.getData()!![exposedVisibleItems[index]!!].id.toString()
                }
            // A report is sent only while the fragment is attached.
            attachActivity?.let {
                StatsUtil.reportExposureAction(attachActivity as AppActivity, statsBean);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(scroolTopEvent: ScroolTopEvent) {
        // Scrolls only while resumed, so hidden instances that are also subscribed ignore the
        // event.
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }


    companion object {
        fun newInstance(channelBean: TheaterApi.ChannelBean): MovieNewFilterFragment {
            val args = Bundle().apply {
                // initData reads the channel back under the same decoded key.
                putSerializable(StringDecoder.decode(1344), channelBean)
            }
            return MovieNewFilterFragment().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.movie_new_filter_fragment
    }


    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initData() {
        // Fails if the fragment was not built by newInstance, because the cast needs the argument
        // to be present.
        channelBean = arguments?.getSerializable(StringDecoder.decode(1344)) as TheaterApi.ChannelBean
        prepareFilterParams()
    }

    override fun initView() {

        // Needs an attached context. The adapter must exist before list callbacks run, since they
        // update it through safe calls.
        adapter = MovieItemVodOneThirdAdapter(context!!).apply {
            setOnItemClickListener(this@MovieNewFilterFragment)
        }

        // 三列网格布局
        recyclerView?.layoutManager = GridLayoutManager(getContext(), 3)
        //添加Android自带的分割线
        val decoration = DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.shape_grid_divider)!!)
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter
        //设置刷新属性
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // The check prevents a second registration when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


    }

    /**
     * 根据频道和筛选条件加载列表。
     *
     * 已加载过且列表有数据时直接显示，不再重复请求。
     */
    fun loadMovieDataIfNeeded() {
        // For example, returning after 12 items loaded only shows the content. If the earlier load
        // ended with an empty list, it requests again.
        if (hasLoadedMovieData && (adapter?.size() ?: 0) > 0) {
            showComplete()
            return
        }
        hasLoadedMovieData = true
        // Covers calls that arrive before initData has run.
        if (!this::channelBean.isInitialized) initData()

        apiStats()
        // The loading dialog is shown only when there is nothing on screen yet.
        if (adapter != null && adapter?.size() == 0) showDialog()
        //开始请求网络
        apiFilterList()
    }

    private fun prepareFilterParams() {
        if (filterReady) return
        filterReady = true

        // 首次进入筛选页时设置服务端请求需要的默认筛选条件。
        wrapFilterBean.vod_type = 1
        wrapFilterBean.sort = StringDecoder.decode(1352)
        // The date range is applied only when the stored int is 0, which is also the default when
        // the key is absent.
        if (SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0) == 0) {
            wrapFilterBean.startday = StringDecoder.decode(5289)
            wrapFilterBean.endday = StringDecoder.decode(14876)
        }
    }

    override fun onHttpStart(api: IRequestApi) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let {
            StatsUtil.trackViewClick(it)
        }
        // The clicked position indexes the adapter data directly.
        val vodDataBean = adapter?.getData()?.get(position) as VodDataBean
        MLog.errorValue(StringBuilder(StringDecoder.decode(68432)).append(vodDataBean.toString()).toString())
        LongDramaDetailActivity.launch(context!!, vodDataBean.id)
        // Overwrites the joined exposure ids with the single clicked id before the click report.
        statsBean.vod_id = "${vodDataBean.id}"
        StatsUtil.reportClickAction(attachActivity!! as AppActivity, statsBean);
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // After 1000 ms, the next page is requested unless the adapter was never created.
        postDelayed({
            hasLoadedMovieData = true
            if (adapter == null) return@postDelayed
            apiFilterResult(false)
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //延迟请求到的数据
        postDelayed({
            hasLoadedMovieData = true
            // Clearing the items first means a failed refresh finds an empty list and shows the
            // retry page.
            adapter?.clearItems()
            apiFilterResult()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }
}
