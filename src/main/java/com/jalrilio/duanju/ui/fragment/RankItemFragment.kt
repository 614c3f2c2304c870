/*
 * Shows a ranked, paged list of videos for one topic and reports which items were seen and
 * clicked. initView reads the topic, parent and type arguments, builds the adapter in rank mode
 * and fills it at once from the list cached under the topic id. initData then requests page one.
 * Pull-to-refresh and load-more both go through apiTopicVodList, which tracks the page number and
 * the no-more-data flag. A freshly refreshed page replaces the cache. The shared statsBean carries
 * the parent id and type into exposure and click reports, and a ScroolTopEvent scrolls the list to
 * the top only while the fragment is resumed.
 */
package com.jalrilio.duanju.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.View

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
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankItemFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, StatusAction {

    companion object {
        /**
         * Arguments are stored under keys from StringDecoder.decode(1402), (5245) and (9373), and
         * initView reads them back with the same ids, so the ids must change together in both
         * places.
         */
        fun newInstance(topicId: Int, parentId: Int, vodType: Int = 0): RankItemFragment {
            val fragment = RankItemFragment()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode(1402), topicId)
            bundle.putInt(StringDecoder.decode(5245), parentId)
            bundle.putInt(StringDecoder.decode(9373), vodType)

            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "topic_id"
        const val PARENT_ID = "parent_id"
        const val VOD_TYPE = "vod_type"
    }

    /**
     * Each view is looked up on first access and may be null if the layout lacks that id.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_view) }

    private var adapter: ItemVodOneAdapter? = null


    var topicId: Int = 0
    var parentId: Int = 0
    var vodType: Int = 0 // 视频类型
    /**
     * Holds the last page requested. A refresh resets it to 1, each load-more adds one, and a
     * failed load-more takes that one back.
     */
    var pageNum: Int = 0
    /**
     * True between onResume and onPause, so only the fragment on screen reacts to scroll-to-top
     * events.
     */
    var mResume: Boolean = false
    /**
     * Set when a load-more returns an empty list, and cleared by every refresh.
     */
    var noMoreData: Boolean = false
    /**
     * One bean is shared by exposure and click reports, and each report overwrites vod_id before
     * sending.
     */
    var statsBean: StatsApi.WrapStasBean = StatsApi.WrapStasBean()

    override fun getLayoutId(): Int {
        return R.layout.item_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun initData() {
        // The loading dialog shows only when no cached list was restored in initView.
        if (adapter?.size() == 0) showDialog()
        apiTopicVodList()
    }

    override fun initView() {
        // Ensure registration in initView so eventScroolTop gets called
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        adapter = ItemVodOneAdapter(attachActivity!!)
        adapter?.setOnItemClickListener(this)
        adapter?.rankMode = true // Enable rank mode by default for RankItemFragment
        recyclerView?.adapter = adapter

        // getInt gives 0 for a missing key, and the elvis covers null arguments, so each id falls
        // back to 0.
        topicId = arguments?.getInt(StringDecoder.decode(1402)) ?: 0
        parentId = arguments?.getInt(StringDecoder.decode(5245)) ?: 0
        vodType = arguments?.getInt(StringDecoder.decode(9373)) ?: 0
        // Cached items appear before the network answers. This is also why later empty-state
        // checks look at the adapter size.
        adapter?.replaceItems(MineSpUtils.getList(topicId.toString(), VodDataBean::class.java))

        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // apiStats needs the recycler view and adapter created above.
        apiStats()
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Example: with pages 1 and 2 loaded, pageNum is 2. A load-more asks for page 3, and if that
     * fails pageNum returns to 2, so the next attempt asks for page 3 again.
     */
    fun apiTopicVodList(refresh: Boolean = true) {
        if (refresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
            noMoreData = false
        } else pageNum += 1

        EasyHttp.post(this)
            .api(TopicVodListApi().setParams("", topicId, pageNum, vodType))
            .request(object : HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean>>(this) {
                override fun onHttpSuccess(data: HttpData<TopicVodListApi.TopicBean>) {
                    super.onHttpSuccess(data)

                    // 先加载图片，然后在图片预加载完成后再更新UI
                    if (refresh) {
                        val list = data.result?.vod_list
                        if (list != null) {
                            // On refresh the list is updated only after its images finish
                            // preloading; a refresh whose vod_list is null goes to loadData directly.
                            FunUtil.preloadVodImages(list) {
                                loadData(data)
                            }
                        } else {
                            loadData(data)
                        }
                    } else {
                        // 非刷新模式直接加载数据
                        loadData(data)
                    }
                }

                // A null vod_list only ends the refresh and hides the dialog, and the adapter
                // stays unchanged.
                fun loadData(data: HttpData<TopicVodListApi.TopicBean>) {
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    }
                    hideDialog()

                    val list = data.result?.vod_list?.toMutableList()
                    list?.apply {
                        if (this.size == 0) {
                            if (refresh) {
                                // An empty refresh keeps any cached or existing rows and shows the
                                // empty state only when nothing is displayed. An empty load-more
                                // marks the end of the data instead.
                                if (adapter?.getData()?.size == 0) showEmpty()
                            } else noMoreData = true
                        } else {
                            showComplete()
                            if (refresh) {
                                adapter?.replaceItems(this)
                                // Only a refreshed first page is cached, so the cache always holds
                                // page one for this topic.
                                MineSpUtils.saveList(topicId.toString(), this)
                            } else adapter?.addItems(this)
                        }
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    // Refresh requests end through loadData or onHttpFail, so only load-more requests
                    // finish the footer here, on success or failure.
                    if (refresh) return
                    if (noMoreData) {
                        // Auto load-more is switched off once the end is reached, so scrolling to
                        // the bottom no longer triggers requests.
                        refreshLayout?.setEnableAutoLoadMore(false)
                        refreshLayout?.finishLoadMore()
                    } else {
                        refreshLayout?.finishLoadMore()
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    // On load-more failure the page counter is rolled back. The error view, whose
                    // retry does a full refresh, appears only when the list is empty, so a failure
                    // never hides rows already shown.
                    super.onHttpFail(e)
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                        hideDialog()
                    } else pageNum -= 1
                    if (adapter?.getData()?.size == 0) showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            apiTopicVodList(true)
                        }
                    })
                }
            })
    }

    /**
     * 统计埋点
     */
    fun apiStats() {
        statsBean.tj_code = StringDecoder.decode(1348)
        statsBean.data_pid = parentId
        statsBean.vod_type = vodType
        // The callback gets adapter positions of items that became visible. Example: positions [0,
        // 2] produce the id at 0, then the separator from StringDecoder.decode(587), then the id
        // at 2.
        StatsUtil.observeItemShow(recyclerView!!) { indexList ->
            MLog.errorValue("${StringDecoder.decode(1347)}$indexList")
            val vodIds = StringBuilder()
            for (index in indexList.indices) {
                if (index != 0) vodIds.append(StringDecoder.decode(587))
                val vodId = adapter!!.getData()[indexList[index]].id
                vodIds.append(vodId.toString())
            }
            statsBean.vod_id = vodIds.toString()
            // The exposure report is skipped if the fragment has been detached in the meantime.
            if (attachActivity != null) {
                StatsUtil.reportExposureAction(attachActivity!!, statsBean)
            }
        }
    }

    /**
     * Delivered on the main thread, so scrolling is done directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Does nothing when a request starts. Loading feedback comes from showDialog in initData and
     * from the refresh layout.
     */
    override fun onHttpStart(api: IRequestApi) {
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        if (itemView != null) {
            StatsUtil.trackViewClick(itemView)
        }

        // position indexes the adapter's data list directly, so it must match the adapter's own
        // item order.
        val item = adapter?.getData()?.get(position) as VodDataBean
        MLog.errorValue("${StringDecoder.decode(1356)}$item")

        // 跳转VOD详情
        VodDetailRouter.openDetail(context!!, item)

        // The click report reuses the exposure bean, so its tj_code, data_pid and vod_type match
        // the exposure reports, and only vod_id changes.
        statsBean.vod_id = item.id.toString()
        StatsUtil.reportClickAction(attachActivity!!, statsBean)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more runs after one second. Once noMoreData is set, the footer is simply closed
        // without a request.
        postDelayed({
            if (!noMoreData) {
                if (null != adapter) apiTopicVodList(false)
            } else {
                refreshLayout.finishLoadMore()
            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            // Clearing first means an empty or failed refresh finds an empty adapter and shows the
            // empty or error view instead of stale rows.
            adapter?.clearItems()
            apiTopicVodList()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }
}
