/*
 * Shows a paged list of videos for one vendor or topic, whose name and topic id arrive in the
 * fragment arguments and also set the screen title. initView reads the arguments and wires the
 * adapter and the refresh layout, and initData loads page 1. Pull-to-refresh and load-more each
 * call apiRecommend after a delay. apiRecommend keeps pageNum in step with the list, so a refresh
 * replaces the items and a load-more appends them. Tapping an item opens its detail screen, and
 * startVendorFragment opens this fragment inside ContainerActivity.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.adapter.MovieVendorVodAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 按厂牌/专题分页展示剧集列表，支持下拉刷新和上拉加载
 */
class MovieVendorFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    StatusAction, BaseAdapter.OnItemClickListener {

    // 使用lazy延迟初始化View
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    override fun getLayoutId() = R.layout.movie_vendor_fragment

    override fun getStatusLayout() = mStatusLayout


    private var adapter: MovieVendorVodAdapter? = null
    private var vendorName: String = ""
    private var vendorTopicId: Int = 0
    /**
     * Page last requested; apiRecommend sets it before each request and rolls it back when a
     * load-more fails.
     */
    private var pageNum = 0

    fun apiRecommend(refresh: Boolean = true) {
        if (refresh) {
            // A refresh restarts at page 1 and clears the no-more-data state, so load-more works
            // again after an earlier end of list.
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum++
        }
        // 接口：TopicVodListApi
        EasyHttp.post(this).api(TopicVodListApi().setParams(vendorName, vendorTopicId, pageNum, 1)).request(
            object : HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean>>(this) {

                // Each request gets its own callback object, so this flag only covers this
                // request; onHttpEnd reads it to pick how load-more finishes.
                var noMoreData = false

                override fun onHttpStart(api: IRequestApi) {
                    // The blocking dialog appears only on a refresh while the list is empty; if
                    // the adapter is null the comparison is false and no dialog shows.
                    if (refresh && adapter?.size() == 0) {
                        showDialog()
                    }
                }

                override fun onHttpSuccess(result: HttpData<TopicVodListApi.TopicBean>) {
                    // 对列表数据进行 null 安全处理
                    val resultDatas = result.result?.vod_list?.toMutableList()
                    if (!resultDatas.isNullOrEmpty()) {
                        showComplete()
                        if (refresh) {
                            adapter?.replaceItems(resultDatas)
                        } else {
                            adapter?.addItems(resultDatas)
                        }
                    } else {
                        // No items on a refresh shows the empty state, while no items on a
                        // load-more means the end of the list.
                        if (refresh) {
                            showEmpty()
                        } else {
                            noMoreData = true
                            refreshLayout?.setNoMoreData(true)
                        }
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // Undo the increment so the next load-more asks for the same page again; for
                    // example, page 3 fails, pageNum goes back to 2, and the next attempt asks for
                    // 3.
                    if (!refresh) pageNum--
                    adapter?.let {
                        // The error view with retry appears only when nothing is shown yet; if
                        // items are already listed, they stay on screen.
                        if (it.size() == 0) {
                            showError(MovieVendorRetryListener(this@MovieVendorFragment))
                        }
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    hideDialog()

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

    override fun initView() {
        // These are the same decoded keys that startVendorFragment uses in the arguments Bundle;
        // missing values fall back to an empty name and topic id 0.
        vendorName = arguments?.getString(StringDecoder.decode(84788)) ?: ""
        vendorTopicId = arguments?.getInt(StringDecoder.decode(84789), 0) ?: 0
        attachActivity?.title = vendorName

        attachActivity?.getTitleBar()?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.recommend_bg))

        attachActivity?.getTitleBar()?.setTitleSize(20f)

        attachActivity?.getTitleBar()?.setTitleStyle(1)

        attachActivity?.getTitleBar()?.setLineVisible(false)

        adapter = MovieVendorVodAdapter(requireContext())
        adapter?.setOnItemClickListener(this)

        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        apiRecommend(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The request starts 1000 ms after the gesture; the refresh indicator stays up until
        // onHttpEnd finishes it.
        postDelayed({
            apiRecommend(true)
        }, 1000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            apiRecommend(false)
        }, 1000)
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let { StatsUtil.trackViewClick(it) }
        // The position indexes the adapter's current data, which apiRecommend replaces or extends.
        val item = adapter?.getData()?.get(position) as VodDataBean
        VodDetailRouter.startVodDetail(context!!, item)
    }

    companion object {
        private const val VENDOR_NAME = "vendor_name"
        private const val VENDOR_TOPIC_ID = "vendor_topic_id"

        /**
         * The intent carries vendorName, this fragment's canonical class name and a Bundle of
         * arguments, each under its own decoded key; the Bundle's keys match what initView reads.
         */
        fun startVendorFragment(context: Context, vendorName: String, vendorTopicId: Int = 0) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(StringDecoder.decode(1399), vendorName)
            intent.putExtra(StringDecoder.decode(1400), MovieVendorFragment::class.java.canonicalName)
            intent.putExtra(StringDecoder.decode(1403), Bundle().apply {
                putString(StringDecoder.decode(84788), vendorName)
                putInt(StringDecoder.decode(84789), vendorTopicId)
            })
            context.startActivity(intent)
        }
    }
}
