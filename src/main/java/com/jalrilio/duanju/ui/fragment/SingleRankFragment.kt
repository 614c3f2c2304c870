/*
 * Shows a paged, pull-to-refresh list of videos for one topic and reports exposure and click
 * statistics for it. Arguments written by newInstance are read back in loadData, which starts the
 * first page request and then registers the visibility observer. apiChannelInfo handles both
 * refresh and load-more: it sets pageNum and posts the request. Its callback then replaces or
 * appends adapter items, switches the status layout and closes the matching refresh or load-more
 * animation. One statsBean is shared by exposure and click reports, and each report overwrites its
 * vod_id.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.SingleRankNameEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus

/**
 * 列表Fragment
 */
class SingleRankFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener, StatusAction, BaseAdapter.OnItemClickListener {

    companion object {
        const val TOPIC_NAME = "topic_name"
        const val TOPIC_ID = "topic_id"
        const val VOD_TYPE = "vod_type"

        /**
         * The argument keys come from StringDecoder.decode with the same ids that loadData reads,
         * so both sides must change together. vodType defaults to 0.
         */
        fun newInstance(topicName: String, topicId: Int, vodType: Int = 0): SingleRankFragment {
            val fragment = SingleRankFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(1401), topicName)
            bundle.putInt(StringDecoder.decode(1402), topicId)
            bundle.putInt(StringDecoder.decode(9373), vodType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Views are found lazily on first access, so they resolve only after the layout is inflated,
     * and each is null if its id is missing.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    private var adapter: ItemVodOneAdapter? = null

    /**
     * Index of the last requested page. A refresh sets it to 1, a load-more increments it before
     * the request, and a failed load-more rolls it back.
     */
    var pageNum: Int = 0
    var topicName: String = ""
    var topicId: Int = 0
    var vodType: Int = 0
    /**
     * Shared report payload. apiStats sets tj_code, data_pid and vod_type once, while the exposure
     * and click handlers overwrite vod_id on each report.
     */
    var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()

    override fun getLayoutId(): Int {
        return R.layout.item_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initView() {
        // context!! and adapter!! throw if they are null. The click listener is set on the adapter
        // before the adapter is attached to the RecyclerView.
        adapter = ItemVodOneAdapter(context!!)
        adapter!!.setOnItemClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        recyclerView?.adapter = adapter
    }

    override fun initData() {
        loadData()
    }

    fun loadData() {
        topicName = arguments?.getString(StringDecoder.decode(1401)) ?: ""
        // getInt returns 0 for a missing key, and a missing bundle also gives 0 through the elvis,
        // so topicId and vodType both fall back to 0.
        topicId = arguments?.getInt(StringDecoder.decode(1402)) ?: 0
        vodType = arguments?.getInt(StringDecoder.decode(9373)) ?: 0
        MLog.errorValue("${StringDecoder.decode(19902)}$topicName${StringDecoder.decode(19903)}$topicId${StringDecoder.decode(19904)}$vodType")
        // apiStats runs after the list request starts, and it dereferences recyclerView with !!,
        // so the view must exist by now.
        apiChannelInfo()
        apiStats()
    }

    /**
     * With refresh=true the list restarts at page 1 and the no-more-data flag is cleared; with
     * false the next page is requested. For example, after pages 1 and 2 a load-more sets pageNum
     * to 3, and if it fails pageNum goes back to 2.
     */
    fun apiChannelInfo(refresh: Boolean = true) {
        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum++
        }

        EasyHttp.post(this)
            .api(TopicVodListApi()
                .setParams(topicName, topicId, pageNum, vodType))
            .request(object : HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean?>>(this@SingleRankFragment) {
                // Set only when a load-more returns an empty page. onHttpEnd reads it to choose
                // how to finish the load-more animation.
                var noMoreData = false

                override fun onHttpSuccess(data: HttpData<TopicVodListApi.TopicBean?>) {
                    super.onHttpSuccess(data)
                    // A null result or a null vod_list skips every UI update below, so the status
                    // layout keeps its current state.
                    var result: MutableList<VodDataBean>? = data.result?.vod_list?.toMutableList()
                    result?.run {
                        // The response's topic name is posted on EventBus for every non-null list,
                        // including an empty one.
                        EventBus.getDefault().post(SingleRankNameEvent(data.result!!.name))
                        // An empty first page shows the empty state. An empty later page instead
                        // marks the list as exhausted, which stops further load-more.
                        if (size == 0) {
                            if (refresh) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()
                            if (refresh) {
                                adapter?.replaceItems(this)
                            } else {
                                adapter?.addItems(this)
                            }
                        }
                    }
                }

                // Closes the spinner that matches the request kind. A load-more that got an empty
                // page ends with the no-more-data footer.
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

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // A failed load-more only undoes the page increment and keeps the loaded items
                    // on screen. Only a failed refresh shows the error state, and its retry starts
                    // again from page 1.
                    if (!refresh) {
                        pageNum--
                        return
                    }
                    showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            apiChannelInfo()
                        }
                    })
                }
            })
    }

    //-------------上报数据-------------

    fun apiStats() {
        // These fields stay the same for every report from this fragment. vodType must already be
        // read from the arguments, which loadData does before calling apiStats.
        statsBean.tj_code = StringDecoder.decode(19901)
        statsBean.data_pid = 0
        statsBean.vod_type = vodType

        // The callback receives the adapter positions of visible items and builds a
        // separator-joined id string for a single exposure report.
        StatsUtil.observeItemShow(recyclerView!!) { visibleList ->
            MLog.errorValue(StringDecoder.decode(1347) + visibleList)
            val vodIds = StringBuilder()
            val vodList = adapter?.getData()
            // No exposure report is sent until the adapter has data.
            if (vodList.isNullOrEmpty())
                return@observeItemShow
            val size = visibleList.size
            for (i in 0 until size) {
                if (i != 0) vodIds.append(StringDecoder.decode(587))
                // Positions outside 0 until vodList.size are skipped, so only loaded items add
                // ids.
                if (visibleList[i] < 0 || visibleList[i] >= vodList.size)
                    continue
                vodIds.append(vodList[visibleList[i]].id.toString())
            }
            statsBean.vod_id = vodIds.toString()
            getAttachActivity()?.let { ctx -> StatsUtil.reportExposureAction(ctx, statsBean) }
        }
    }

    /**
     * Opens the detail screen for the tapped item, then reports a click. The click carries that
     * item's id in the shared statsBean, replacing any exposure id list stored there.
     */
    override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        itemView?.let { StatsUtil.trackViewClick(it) }
        val bean: VodDataBean = adapter?.getData()?.get(position)!!
        MLog.errorValue(StringDecoder.decode(1356) + bean)
        VodDetailRouter.openDetail(getContext()!!, bean)
        //列表统计点击
        statsBean.vod_id = bean.id.toString()
        getAttachActivity()!!.let { StatsUtil.reportClickAction(it, statsBean) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Both load-more and refresh wait 1000 ms before requesting, and load-more is skipped if
        // the adapter was never created.
        postDelayed({
            if (adapter != null) {
                apiChannelInfo(false)
            }
        }, 1000)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            apiChannelInfo()
        }, 1000)
    }
}
