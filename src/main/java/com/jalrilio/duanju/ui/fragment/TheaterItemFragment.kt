/*
 * Shows one theater channel as a two-column staggered feed: blocks cached for the channel appear
 * first, then fresh blocks from ChannelInfoApi, then paged vods and topics from RecommendApi.
 * initData reads the channel bean, fills from cache, starts exposure reporting and calls
 * apiChannelInfo, whose success path always ends in apiSearchRecommend, so blocks come before
 * recommendations. Pull-to-refresh restarts that chain after a one-second delay, and load-more
 * asks RecommendApi for the next page. The nested WrapTheaterAdapter binds banners, one-third
 * blocks with their own three-column grids, vod cards and topic cards. It sends their clicks to
 * detail screens or to SingleRankFragment through ContainerActivity, and fragment and adapter each
 * reuse one WrapStasBean for click and exposure reports.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.SigL360
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.ChangeDataApi
import com.jalrilio.duanju.http.api.ChannelInfoApi
import com.jalrilio.duanju.http.api.RecommendApi
import com.jalrilio.duanju.http.api.RecommendApi.TopicBean
import com.jalrilio.duanju.http.api.RecommendApi.WrapRecommendBean
import com.jalrilio.duanju.http.api.StatsApi.WrapStasBean
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.FlowLayout
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.stx.xhb.xbanner.XBanner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The StatusAction error and complete states use the StatusLayout returned by getStatusLayout, and
 * the refresh and load-more callbacks come from the SmartRefreshLayout wired in initView.
 */
class TheaterItemFragment : TitleBarFragment<AppActivity>(),
    OnRefreshLoadMoreListener,
    StatusAction,
    BaseAdapter.OnItemClickListener {


    companion object {
        const val TAG = "channel_bean"

        /**
         * The bean goes into arguments under the same key initData reads it back with, so it
         * survives fragment recreation; it must be Serializable for putSerializable.
         */
        fun newInstance(bean :TheaterApi.ChannelBean): TheaterItemFragment {
            val fragment = TheaterItemFragment()
            val args = Bundle()
            args.putSerializable(SigL360.d(1344), bean)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * These three getters call findViewById on every access, so they are null before the view
     * exists or after it is gone, which is why every use is a safe call.
     */
    private val mStatusLayout: StatusLayout?
        get() = findViewById(R.id.status_layout)

    private val refreshLayout: SmartRefreshLayout?
        get() = findViewById(R.id.smart_refresh)

    private val recyclerView: WrapRecyclerView?
        get() = findViewById(R.id.recycler_view)

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.item_fragment
    }


    /**
     * Set from arguments in initData; loadCacheBeans, apiChannelInfo, apiStats and the adapter's
     * observeBlockExposure all read it, so they must run after initData assigns it or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var channelBean: TheaterApi.ChannelBean//剧场


    /**
     * Created in initView. initData only shows the loading dialog when this is non-null and empty,
     * and loadCacheBeans applies cached items only through it.
     */
    private  var adapter: WrapTheaterAdapter? = null

    /**
     * One-based page for RecommendApi: reset to 1 on refresh and increased on load-more. A failed
     * load-more decreases it again, so the same page is asked for next time.
     */
    var pageNum = 0

    /**
     * True only between onResume and onPause, so a scroll-to-top event moves only the fragment the
     * user is looking at.
     */
    var mResume = false

    override fun initData() {
        channelBean = arguments?.getSerializable(SigL360.d(1344)) as TheaterApi.ChannelBean
        // Cached items are applied before any request, so the dialog below appears only when
        // nothing was cached and the list is still empty.
        loadCacheBeans()
        if (adapter != null && adapter!!.itemCount == 0) {
            showDialog()
        }
        apiStats()
        // Passing false keeps cached blocks on screen when fresh blocks arrive; the recommend
        // request that follows still replaces the vod and topic items.
        apiChannelInfo(false)
    }

    /**
     * Two staggered columns: vod and topic cards take one column each, while convert marks banner
     * and one-third items full span so they cover both.
     */
    override fun initView() {
        val layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerView?.setLayoutManager(layoutManager)

        val itemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.shape_grid_divider
            )!!
        )
        recyclerView?.addItemDecoration(itemDecoration)

        // The adapter keeps this fragment to start activities, to tie its EasyHttp requests to
        // this lifecycle and to read channelBean for exposure stats.
        adapter = WrapTheaterAdapter(this,context!!, ArrayList()).also {
            recyclerView?.adapter = it
        }
        // Only vod items react here; banners, blocks and topic cards handle clicks on their own
        // inner views in the adapter.
        adapter?.setOnItemClickListener { quickAdapter, itemView, position ->
            itemView?.let {
                StatsUtil.trackViewClick(it)
            }
            val item =  quickAdapter.data[position]
            val homeRecommend = item as WrapRecommendBean
            if (homeRecommend.itemType == WrapRecommendBean.mode_type_vods) {
                val vodBean = homeRecommend.vodData
                MLog.errorValue("${SigL360.d(1356)}$vodBean")
                VodDetailRouter.openDetail(context!!, vodBean!!)

                // The fragment's statsBean already carries tj_code and data_pid from apiStats;
                // only vod_id is swapped before each click report.
                statsBean.vod_id = "${vodBean.id}"
                StatsUtil.reportClickAction(this.getAttachActivity()!!, statsBean)

            }
        }



        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // The check avoids a second register when initView runs again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so smoothScrollToPosition can touch the RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }




    /**
     * Rebuilds the list from two stores: blocks saved per channel id by apiChannelInfo, where type
     * 1 becomes a banner and any other type a one-third block, then recommend items stored under a
     * fixed key. For example, cached types [1, 7] plus 10 stored items give banner, one-third,
     * then the 10 items in that order.
     */
    fun loadCacheBeans() {
        val tempBeans = ArrayList<WrapRecommendBean>()
        val cacheBeans = MineSpUtils.getIdList(channelBean.id,ChannelInfoApi.ChannelBean::class.java)
        if (cacheBeans.isNotEmpty()) {
            for (i in cacheBeans.indices) {
                tempBeans.add(
                    WrapRecommendBean(
                        if (cacheBeans[i].type==1) WrapRecommendBean.mode_type_banner else WrapRecommendBean.mode_type_onethird,
                        channelBean = cacheBeans[i]
                    )
                )
            }
        }
        // Uses the !! operator, so a null from getList throws here.
        val cacheTemp = MineSpUtils.getList(SigL360.d(9391), WrapRecommendBean::class.java)!!
        if (cacheTemp.isNotEmpty()) {
            tempBeans.addAll(cacheTemp)
        }
        // An empty cache leaves the adapter empty, and initData then shows the loading dialog.
        if (tempBeans.isNotEmpty()) {
            adapter?.setNewInstance(tempBeans)
        }
    }

    /**
     * refresh decides whether fresh blocks replace what is on screen. Retry and pull-to-refresh
     * pass true; only the first load from initData passes false.
     */
    fun apiChannelInfo(refresh:Boolean = true) {
        // Offline, the chain stops here: no recommend request is made and netErrorPage shows the
        // error only if the list is empty.
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        EasyHttp.post(this)
            .api(ChannelInfoApi().setParams(channelBean.id))
            .request(object : HttpCallbackProxy<HttpData<MutableList<ChannelInfoApi.ChannelBean>>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }
                override fun onHttpSuccess(data: HttpData<MutableList<ChannelInfoApi.ChannelBean>>) {
                    // A null result skips blocks and goes straight to recommendations; an empty
                    // list still goes through loadData, which also ends in apiSearchRecommend.
                    val beans: MutableList<ChannelInfoApi.ChannelBean>? = data.result?.toMutableList()
                    if (beans == null) {
                        MLog.errorValue(SigL360.d(9388))
                        apiSearchRecommend()
                        return
                    }

                    // only the first type-7 channel's vod list is preloaded before the data is shown
                    for (i in beans.indices) {
                        // Only the first type-7 channel is looked at. If its first block has a vod
                        // list, loadData runs from the preload callback and the return stops the
                        // direct call below, so loadData runs once. If that list is missing, break
                        // falls through to load immediately.
                        if (beans[i].type == 7) {
                            val vodList = beans[i].block_list.firstOrNull()?.vod_list
                            if (vodList != null) {
                                FunUtil.preloadVodImages(vodList) {
                                    loadData(data)
                                }
                                return
                            }
                            break
                        }
                    }

                    loadData(data)
                }

                // Keeps only type 1 and type 7 channels, saves them under the channel id for the
                // next loadCacheBeans, and wraps type 1 as banner and type 7 as one-third. For
                // example, types [1, 3, 7] give a banner and one one-third block.
                fun loadData(data: HttpData<MutableList<ChannelInfoApi.ChannelBean>>) {
                    val beans: MutableList<ChannelInfoApi.ChannelBean>? = data.result?.toMutableList()
                    hideDialog()
                    if (beans != null && beans.size>0) {
                        val tempBeans = ArrayList<WrapRecommendBean>()
                        val blocks:MutableList<ChannelInfoApi.ChannelBean> =  ArrayList()
                        for (i in beans.indices) {
                            if (beans[i].type == 1 || beans[i].type == 7) {
                                blocks.add(beans[i])
                            }
                        }
                        if (blocks.isNotEmpty()) {
                            MineSpUtils.saveIdList(channelBean.id,blocks)
                            for (i in blocks.indices) {
                                tempBeans.add(
                                    WrapRecommendBean(
                                        if (blocks[i].type==1) WrapRecommendBean.mode_type_banner else WrapRecommendBean.mode_type_onethird,
                                        channelBean = blocks[i]
                                    )
                                )
                            }
                        }
                        if (tempBeans.isNotEmpty()) {
                            // On the first load with cached items, the fresh blocks are only saved
                            // and shown on the next launch or refresh; on refresh they replace the
                            // whole list until the recommend response adds vods back after them.
                            if (refresh || adapter?.itemCount == 0) {
                                adapter?.setNewInstance(tempBeans)
                            }
                        }
                    }
                    // Runs whether or not any block was found, so recommendations load even for a
                    // channel without blocks.
                    apiSearchRecommend()
             }
        })
    }

    /**
     * Always stops both refresh and load-more animations, but shows the error page only when the
     * list is empty, so a failure over existing content changes nothing else on screen. Retry
     * calls apiChannelInfo with refresh true.
     */
    fun netErrorPage() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (adapter?.itemCount==0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    apiChannelInfo()
                }
            })
        }
    }

    /**
     * isRefresh true starts again from page 1; false asks for the next page.
     */
    private fun apiSearchRecommend(isRefresh:Boolean = true) {
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }

        // setNoMoreData(false) turns load-more back on for a fresh list.
        if (isRefresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum++
        }

        EasyHttp.post(this)
            .api(RecommendApi().setParams(pageNum))
            .request(object : HttpCallbackProxy<HttpData<RecommendApi.RecommendBean>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // Only a load-more moves pageNum back; a refresh is at page 1 already.
                    if (!isRefresh) {
                        pageNum--
                    }
                    netErrorPage()
                }
                override fun onHttpSuccess(data: HttpData<RecommendApi.RecommendBean>) {
                    loadData(data)
                }

                // Runs after both success and failure, so the refresh and load-more animations
                // always stop once this request ends.
                override fun onHttpEnd(api: IRequestApi) {
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                // Vods go in first in server order, then topics are inserted at their one-based
                // index. With 10 vods, a topic with index 4 lands at position 3 as the fourth
                // item, and one with index 12 is dropped. Each insert grows the list, so later
                // topic indexes count earlier inserted topics.
                fun loadData(data: HttpData<RecommendApi.RecommendBean>) {
                    hideDialog()
                    val tempList: MutableList<WrapRecommendBean> = ArrayList()
                    data.result?.vod_list?.let {
                        for (i in it.indices) {
                            tempList.add(WrapRecommendBean(WrapRecommendBean.mode_type_vods,vodData = it[i]))//加入视频
                        }
                    }
                    //加入专题
                    data.result?.topic_list?.let {
                        for (i in it.indices) {
                            if (tempList.size>= it[i].index && it[i].index-1>=0) {
                                val topicItem = WrapRecommendBean(WrapRecommendBean.mode_type_topics,topicData = it[i])
                                // Topics are inserted only while this stored int is non-zero; it
                                // defaults to 0, so with nothing stored no topic shows.
                                val showTopic = SPUtils.getInstance().getInt(SigL360.d(1472),0)
                                if (showTopic!=0) {
                                    tempList.add(it[i].index-1,topicItem)
                                }
                            }
                        }
                    }
                    for (i in tempList.indices) {
                        val  item = tempList[i].itemType
                        StringBuilder().append(item).append(SigL360.d(1167))
                    }
                    showComplete()
                    // An empty adapter is filled with setNewInstance; a first page replaces earlier
                    // vods and topics after the blocks, and later pages go through addData after the
                    // existing items.
                    if (adapter?.itemCount==0) {
                        adapter?.setNewInstance(tempList)
                    } else if (isRefresh) {
                        // Keeps banner and one-third items in their current order and drops every
                        // other item, including stored recommend items from loadCacheBeans, before
                        // appending the new page.
                        val kept = adapter!!.data.filter { it.itemType == WrapRecommendBean.mode_type_banner || it.itemType == WrapRecommendBean.mode_type_onethird }
                        adapter?.setNewInstance((kept + tempList).toMutableList())
                    } else {
                        // An empty page appends nothing, and load-more stays enabled.
                        adapter?.addData(tempList)
                    }

                }
            })
    }

    /**
     * One adapter for four item kinds; the itemType of each WrapRecommendBean picks the layout
     * registered in init and the branch in convert.
     */
    class WrapTheaterAdapter(
        var fragment: TheaterItemFragment,
        var adapterContext: Context,
        list: MutableList<WrapRecommendBean>
    ) : BaseMultiItemQuickAdapter<WrapRecommendBean, BaseViewHolder>(list) {

        /**
         * Each type constant is tied to its layout here, and convert switches on the same four
         * constants.
         */
        init {
            addItemType(
                WrapRecommendBean.mode_type_banner,
                R.layout.it_home_banner
            )
            addItemType(
                WrapRecommendBean.mode_type_onethird,
                R.layout.item_onthrid_custom
            )
            addItemType(
                WrapRecommendBean.mode_type_vods,
                R.layout.item_vod_one_half
            )
            addItemType(
                WrapRecommendBean.mode_type_topics,
                R.layout.item_vod_one_half_topic
            )
        }

        /**
         * Banners and one-third blocks set isFullSpan so they span both staggered columns; the !!
         * on channelBean means a block item must carry one.
         */
        override fun convert(holder: BaseViewHolder, bean: WrapRecommendBean) {
            when (bean.itemType) {
                WrapRecommendBean.mode_type_banner -> {
                    val layoutParams = holder.itemView.layoutParams
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        layoutParams.isFullSpan = true
                    }
                    bindBanner(holder, bean.channelBean!!)
                }

                WrapRecommendBean.mode_type_onethird -> {
                    val layoutParams = holder.itemView.layoutParams
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        layoutParams.isFullSpan = true
                    }
                    bindOneThirdBlock(holder, bean.channelBean!!)
                }

                WrapRecommendBean.mode_type_vods -> {
                    bindVodHolder(holder, bean.vodData)
                }

                WrapRecommendBean.mode_type_topics -> {
                    bindTopicHolder(holder, bean.topicData)
                }
            }
        }


        /**
         * Fills up to four vod slots, each shown only when vod_list has more entries than its
         * index; with 2 vods, slots one and two show and three and four are GONE, which also hides
         * leftovers on a reused holder. The title opens the single rank list for the topic id. A
         * null bean binds nothing.
         */
        private fun bindTopicHolder(holder: BaseViewHolder, bean: TopicBean?) {
            if (bean != null) {
                val title = holder.getView<TextView>(R.id.tv_title)
                title.text = bean.name

                title.funnelClick {
                    openTopicTitle(this,bean,it)
                }

                val layout01 = holder.getView<ShapeLinearLayout>(R.id.layout01)
                if (bean.vod_list.size > 0) {
                    layout01.visibility = View.VISIBLE
                    val imgView = holder.getView<ImageView>(R.id.ivimg01)
                    val textView = holder.getView<TextView>(R.id.tvtext01)
                    FunUtil.loadRoundCorneredImage(context,bean.vod_list[0].vod_pic,imgView)
                    textView.text = bean.vod_list[0].vod_name

                    layout01.funnelClick {
                        openFirstTopicVod(this,bean,0,it)
                    }
                } else {
                    layout01.visibility = View.GONE
                }

                val layout02 = holder.getView<ShapeLinearLayout>(R.id.layout02)
                if (bean.vod_list.size > 1) {
                    layout02.visibility = View.VISIBLE
                    val imgView = holder.getView<ImageView>(R.id.ivimg02)
                    val textView = holder.getView<TextView>(R.id.tvtext02)
                    FunUtil.loadRoundCorneredImage(context,bean.vod_list[1].vod_pic,imgView)
                    textView.text = bean.vod_list[1].vod_name

                    layout02.funnelClick {
                        openSecondTopicVod(this,bean,1,it)
                    }
                } else {
                    layout02.visibility = View.GONE
                }

                val layout03 = holder.getView<ShapeLinearLayout>(R.id.layout03)
                if (bean.vod_list.size > 2) {
                    layout03.visibility = View.VISIBLE
                    val imgView = holder.getView<ImageView>(R.id.ivimg03)
                    val textView = holder.getView<TextView>(R.id.tvtext03)
                    FunUtil.loadRoundCorneredImage(context,bean.vod_list[2].vod_pic,imgView)
                    textView.text = bean.vod_list[2].vod_name

                    layout03.funnelClick {
                        openThirdTopicVod(this,bean,2,it)
                    }
                } else {
                    layout03.visibility = View.GONE
                }

                val layout04 = holder.getView<ShapeLinearLayout>(R.id.layout04)
                if (bean.vod_list.size > 3) {
                    layout04.visibility = View.VISIBLE
                    val layout04 = holder.getView<ShapeLinearLayout>(R.id.layout04)
                    val imgView = holder.getView<ImageView>(R.id.ivimg04)
                    val textView = holder.getView<TextView>(R.id.tvtext04)

                    FunUtil.loadRoundCorneredImage(context,bean.vod_list[3].vod_pic,imgView)
                    textView.text = bean.vod_list[3].vod_name

                    layout04.funnelClick {
                        openFourthTopicVod(this,bean,3,it)
                    }
                } else {
                    layout04.visibility = View.GONE
                }
            }
        }

        /**
         * Opens the topic's vod at the given index; bindTopicHolder passes each slot's own index
         * and wires a slot only when vod_list is long enough for it. The three methods below work
         * the same way for slots three, two and one.
         */
        private fun openFourthTopicVod(
            adapter: WrapTheaterAdapter,
            bean: TopicBean,
            position: Int,
            it3: View
        ) {
            VodDetailRouter.openDetail(adapter.adapterContext, bean.vod_list[position])
        }

        /**
         * The adapter's own stats bean, separate from the fragment's. observeBlockExposure sets
         * tj_code and data_pid, and each block click or exposure batch overwrites vod_id.
         */
        var statsBean = WrapStasBean()
        /**
         * Ids of vods already reported as exposed from any one-third block in this adapter, so a
         * vod shown in two blocks or seen again is reported once; nothing in this file clears it.
         */
        var exposedVodIds = HashMap<Int,Boolean>()

        private fun openThirdTopicVod(
            adapter: WrapTheaterAdapter,
            bean: TopicBean,
            position: Int,
            it2: View
        ) {
            VodDetailRouter.openDetail(adapter.adapterContext, bean.vod_list[position])
        }

        private fun openSecondTopicVod(
            adapter: WrapTheaterAdapter,
            bean: TopicBean,
            position: Int,
            it2: View
        ) {
            VodDetailRouter.openDetail(adapter.adapterContext, bean.vod_list[position])
        }

        private fun openFirstTopicVod(
            adapter: WrapTheaterAdapter,
            bean: TopicBean,
            position: Int,
            it1: View
        ) {
            VodDetailRouter.openDetail(adapter.adapterContext, bean.vod_list[position])
        }

        /**
         * The topic title reuses openSingleRank with the topic id.
         */
        private fun openTopicTitle(
            adapter: WrapTheaterAdapter,
            bean: TopicBean,
            it: View
        ) {
            adapter.openSingleRank(bean.id)
        }

        /**
         * Only one holder and bean pair is remembered, compared by identity, so a new bean object
         * after a refresh or a different holder runs the full bind again.
         */
        var bannerBound = false
        private var boundBannerHolder: BaseViewHolder? = null
        private var boundBannerBean: ChannelInfoApi.ChannelBean? = null
        private fun bindBanner(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean) {
            // The banner is bound again only when the holder or the banner item changes; a
            // repeated bind of the same pair returns here.
            if (bannerBound && boundBannerHolder === holder && boundBannerBean === bean) return
            bannerBound = true
            boundBannerHolder = holder
            boundBannerBean = bean

            // Each BlockBean is one banner page.
            val list = bean.block_list

            val xBanner = holder.getView<XBanner>(R.id.xBanner)

            if (list.size == 0) {
                xBanner.visibility = View.GONE
            } else {
                xBanner.visibility = View.VISIBLE
                var playbanner = false
                // Autoplay turns on only with at least two pages; a single page stays still.
                if(list.size>1){
                    playbanner = true
                }
                xBanner.setAutoPlayAble(playbanner)
                xBanner.setBannerData(R.layout.item_banner_item,list)

                // Click action follows jump_type: 1 opens the cached detail screen by id and logs
                // the event, 3 starts an intent built from jump_url when it is not empty, and 4
                // reads jump_url as a topic id for SingleRankFragment. Any other type does
                // nothing.
                xBanner.setOnItemClickListener { banner, model, view, position ->
                    view?.let {
                        StatsUtil.trackViewClick(it)
                    }
                    val data = list[position]
                    data?.let {
                        if (data.jump_type==1) {
                            MLog.errorValue(
                                "${SigL360.d(1356)}${data.id}"
                            )

                            HomeVodCacheDetailActivity.start(context,data.id)
                            StatsUtil.logEventWithParams(data.id,data.block_name,position)
                        } else if (data.jump_type==3)  {//响应第三方
                            if (!data.jump_url.isNullOrEmpty()) {
                                val uri = Uri.parse(data.jump_url)
                                val intent = Intent(SigL360.d(228), uri)
                                fragment.startActivity(intent)
                            }
                        } else if (data.jump_type==4)  {
                            // A jump_url that is not a number throws inside toInt, and the empty
                            // catch turns the click into a no-op.
                            try {
                                val bundle =  Bundle()
                                bundle.putInt(SigL360.d(1402),data.jump_url.toInt())
                                fragment.startContainerActivity("", SingleRankFragment::class.java.canonicalName, bundle)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                // Each page model is cast to BlockBean and its banner_pic is drawn into the page's
                // image view.
                xBanner.loadImage { banner, model, view, position ->
                    val vod = model as ChannelInfoApi.BlockBean
                    val bannerIv = view!!.findViewById<ImageView>(R.id.bannerIv)
                    FunUtil.loadRoundCorneredImage(context,vod.banner_pic,bannerIv!!)
                }
            }
        }

        /**
         * Lays out one full-span block: screen-wide with a negative right margin of dp_10, a
         * three-column grid of every vod from all its blocks, an optional title and optional more
         * and change buttons. For example, two blocks of three vods each give six cards in two
         * rows.
         */
        private fun bindOneThirdBlock(holder: BaseViewHolder, bean: ChannelInfoApi.ChannelBean?) {
            val marginOffset = context.getResources().getDimensionPixelOffset(com.hjq.base.R.dimen.dp_10)
            val layout_custom = holder.getView<LinearLayout>(R.id.layout_custom)

            val params: RecyclerView.LayoutParams =
                layout_custom.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0, 0, -marginOffset, 0)
            params.width = context.getResources().getDisplayMetrics().widthPixels

            val recyclerView = holder.getView<WrapRecyclerView>(R.id.recycler_view)
            // A new inner adapter per bind, so its click listener always reads the data of the
            // block bound now.
            val adapter: ItemVodOneThirdAdapter = ItemVodOneThirdAdapter(context)
            adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    itemView?.let {
                        StatsUtil.trackViewClick(it)
                    }
                    val item =  adapter.getData().get(position)
                    val vodBean = item as VodDataBean
                    MLog.errorValue("${SigL360.d(1356)}$vodBean")
                    VodDetailRouter.openDetail(context, vodBean)

                    statsBean.vod_id = "${vodBean.id}"
                    StatsUtil.reportClickAction(this@WrapTheaterAdapter.fragment.getAttachActivity()!!, statsBean)
                }

            })
            recyclerView.setLayoutManager(GridLayoutManager(context,3))
            // The inner RecyclerView is reused with the holder, so the divider is added only on
            // the first bind to avoid stacking decorations.
            if (recyclerView.itemDecorationCount==0) {
                val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_grid_divider)!!)
                recyclerView.addItemDecoration(itemDecoration)
            }
            recyclerView.setAdapter(adapter)
            observeBlockExposure(recyclerView,adapter)

            // The change button's lambda captures this list and changeBlockVods refills it in
            // place, so each change sends the ids of the batch currently shown. A block whose
            // vod_list is null throws at the !! below.
            val vodCacheList: MutableList<VodDataBean> = ArrayList<VodDataBean>()
            val blockList = bean?.block_list
            if (blockList != null && blockList.isNotEmpty()) {
                for (i in 0 until blockList.size) {
                    vodCacheList.addAll(blockList.get(i)?.vod_list!!.toMutableList())
                }
            }
            adapter.replaceItems(vodCacheList)

            // The title shows only for is_title 1; any other value hides it.
            if (bean?.is_title == 1) {
                holder.setVisible(R.id.tv_title,true)
                holder.setText(R.id.tv_title,bean?.module_name.toString())
            } else {
                holder.setVisible(R.id.tv_title,false)
            }

            //查看更多
            val srl_more = holder.getView<ShapeRelativeLayout>(R.id.srl_more)
            if (srl_more != null) {
                srl_more.funnelClick {
                    openTopicRank(bean,this,it)
                }
            }

            // is_more 0 hides the more and change row; any other value shows it and wires the
            // change button.
            if (bean?.is_more==0) {
                holder.setVisible(R.id.layout_isshow, false)
            } else {
                holder.setVisible(R.id.layout_isshow, true)

                //换一换
                val srl_change = holder.getView<ShapeRelativeLayout>(R.id.srl_change)
                if (srl_change != null) {
                    srl_change.funnelClick {
                        changeBlockVods(vodCacheList,this,bean,adapter,it)
                    }
                }
            }
        }

        /**
         * bean!! throws for a null bean before the empty-block check can return.
         */
        private fun openTopicRank(bean: ChannelInfoApi.ChannelBean?, adapter: WrapTheaterAdapter, it: View) {
            MLog.errorValue(SigL360.d(9382))
            val bundle = Bundle()
            // With no block nothing opens; the topic id always comes from the first one.
            val topicId = bean!!.block_list?.firstOrNull()?.topic_id ?: return
            bundle.putInt(SigL360.d(1402), topicId)
            adapter.fragment.startContainerActivity("", SingleRankFragment::class.java.canonicalName, bundle)
        }

        /**
         * For each batch of visible positions, collects ids not yet in exposedVodIds, marks them,
         * and reports the joined list once. For example, ids 5, 6 and 7 where 6 was reported
         * before produce a report of 5 and 7; a batch with only old ids reports nothing.
         */
        fun observeBlockExposure(recyclerView: RecyclerView, adapter: ItemVodOneThirdAdapter) {
            statsBean.tj_code = SigL360.d(1348)
            statsBean.data_pid = fragment.channelBean.id
            StatsUtil.observeItemShowWithFlag(recyclerView ,true) { positions ->
                val builder = StringBuilder()
                //统计哪些是新颖的vod, 已展示过的不再次上报
                for (i in positions.indices) {
                    val vodDataBean = adapter.getData().get(positions[i])
                    if (!exposedVodIds.containsKey(vodDataBean.id)) {
                        builder.append("${vodDataBean.id}")
                        builder.append(SigL360.d(587))
                        exposedVodIds.put(vodDataBean.id,true)
                    }
                }
                statsBean.vod_id = builder.toString()
                if (!TextUtils.isEmpty(statsBean.vod_id)) {
                    // The loop appends a separator after every id, so this cuts the final
                    // character to remove the one after the last id.
                    statsBean.vod_id = statsBean.vod_id.substring(0, statsBean.vod_id.length - 1)
                    fragment.getAttachActivity()?.let {
                        StatsUtil.reportExposureAction(it, statsBean)
                    }
                }

            }
        }

        /**
         * Sends the first block's topic id, the current batch size and the current ids joined by
         * the separator with none at the end. For example, six vods with ids 1 to 6 send count 6
         * and those six ids. A non-empty result replaces the list and the inner grid in place; a
         * null or empty result keeps the current batch.
         */
        private fun changeBlockVods(vodCacheList: MutableList<VodDataBean>, adapter: WrapTheaterAdapter, bean: ChannelInfoApi.ChannelBean?, adapter1: ItemVodOneThirdAdapter, it: View) {
            var vodIds = StringBuilder()
            for (i in vodCacheList.indices) {
                if (i != vodCacheList.size - 1) {
                    vodIds.append("${vodCacheList.get(i).id}")
                    vodIds.append(SigL360.d(587))
                } else {
                    vodIds.append("${vodCacheList.get(i).id}")
                }
            }

            // The block_list get(0) with !! throws when the channel has no blocks.
            EasyHttp.post(adapter.fragment)
                .api(ChangeDataApi().setParams(bean!!.block_list?.get(0)!!.topic_id, vodCacheList.size,vodIds.toString()))
                .request(object : HttpCallbackProxy<HttpData<MutableList<VodDataBean>>>(adapter.fragment) {
                    override fun onHttpSuccess(data: HttpData<MutableList<VodDataBean>>) {
                        super.onHttpSuccess(data)
                        val s =
                            GsonUtils.toJson(data.getResult())
                        MLog.errorValue("${SigL360.d(9379)}${s}")

                        if (data.getResult() != null && data.getResult().isNotEmpty()) {
                            vodCacheList.clear()
                            vodCacheList.addAll(data.getResult().toMutableList())
                            adapter1.replaceItems(vodCacheList)
                        }
                    }
                })
        }

        /**
         * 标签
         */
        fun bindVodTags(bean: VodDataBean, flowLayout: FlowLayout?) {
            // Clearing first matters because a reused holder would otherwise keep the previous
            // vod's tags.
            flowLayout?.removeAllViews()
            // topic_id 0 means the tags come from the theme text; any other value shows one
            // selected tag with the topic name instead.
            if (bean.topic_id== 0) {
                if (!TextUtils.isEmpty(bean.theme)) {
                    var stringArray = bean.theme.split(SigL360.d(587))
                    for (i in 0 until stringArray.size) {
                        // At most the first three parts show; a theme of five parts shows three
                        // tags.
                        if (i > 2) break//最多显示3个
                        val tagView =
                            LayoutInflater.from(adapterContext).inflate(R.layout.vod_tag_item_half, flowLayout, false)
                                .findViewById<ShapeTextView>(R.id.tv_tags)!!
                        tagView.isSelected = false
                        tagView.text = stringArray[i]

                        tagView!!.funnelClick {
                            openVodTag(this,tagView,bean,it)
                        }

                        flowLayout?.addView(tagView)
                    }
                }
            } else {
                // Inflated with attachToRoot false, so addView below is the only place the tag
                // joins the layout.
                val tagView = LayoutInflater.from(adapterContext).inflate(R.layout.vod_tag_item, flowLayout, false)
                    .findViewById<ShapeTextView>(R.id.tv_tags)!!
                tagView.isSelected = true
                tagView.text = bean.topic_name
                tagView!!.funnelClick {
                    openTopicTag(this,bean,tagView,it)
                }
                flowLayout?.addView(tagView)
            }
        }

        /**
         * Opens SingleRankFragment in ContainerActivity with the tag text as title and a bundle of
         * that text and the vod's topic id, which is 0 on this path. openTopicTag and
         * openSingleRank build the same intent with an empty title and text.
         */
        private fun openVodTag(
            adapter: WrapTheaterAdapter,
            tagView: ShapeTextView,
            bean: VodDataBean,
            it2: View
        ) {
            val intent = Intent(adapter.adapterContext, ContainerActivity::class.java)
            intent.putExtra(SigL360.d(1399), tagView.text.toString())
            val name = SingleRankFragment::class.java.canonicalName
            intent.putExtra(SigL360.d(1400), name)
            val bundle = Bundle()
            bundle.putString(SigL360.d(1401), tagView.text.toString())
            bundle.putInt(SigL360.d(1402), bean.topic_id)
            intent.putExtra(SigL360.d(1403), bundle)
            adapter.adapterContext.startActivity(intent)
            MLog.errorValue("${SigL360.d(9374)}${tagView.text}")
        }

        private fun openTopicTag(
            adapter: WrapTheaterAdapter,
            bean: VodDataBean,
            tagView: ShapeTextView,
            it2: View
        ) {
            val intent = Intent(adapter.adapterContext, ContainerActivity::class.java)
            intent.putExtra(SigL360.d(1399), "")
            val name = SingleRankFragment::class.java.canonicalName
            intent.putExtra(SigL360.d(1400), name)
            val bundle = Bundle()
            bundle.putString(SigL360.d(1401),"")
            bundle.putInt(SigL360.d(1402),bean.topic_id)
            intent.putExtra(SigL360.d(1403), bundle)
            adapter.adapterContext.startActivity(intent)
            MLog.errorValue("${SigL360.d(9374)}${tagView.text}")
        }

        fun openSingleRank(id: Int) {
            val intent = Intent(adapterContext, ContainerActivity::class.java)
            intent.putExtra(SigL360.d(1399), "")
            val name = SingleRankFragment::class.java.canonicalName
            intent.putExtra(SigL360.d(1400), name)
            val bundle = Bundle()
            bundle.putString(SigL360.d(1401),"")
            bundle.putInt(SigL360.d(1402),id)
            intent.putExtra(SigL360.d(1403), bundle)
            intent.putExtra(SigL360.d(1403), bundle)
            adapterContext.startActivity(intent)
        }

        /**
         * A null bean returns at once, leaving whatever the holder last showed.
         */
        fun bindVodHolder(holder: BaseViewHolder, bean: VodDataBean?) {
            if (bean == null) {
                return
            }
            val img = holder.getView<ImageView>(R.id.iv_thumb)
            val tags = holder.getView<TextView>(R.id.tv_tag)
            val tv_local = holder.getView<TextView>(R.id.tv_local)
            val count = holder.getView<TextView>(R.id.tv_count)
            val title = holder.getView<TextView>(R.id.tv_title)
            val flowLayout = holder.getView<FlowLayout>(R.id.flow_layout)

            count.text = FunUtil.formatCount( bean.view_count)


            // display video title
            title.text = bean.vod_name

            // icon_type 0 hides the tag; 1, 2 and 3 each set their own text and background, and
            // any other value sets only the third background.
            if (bean.icon_type == 0) {
                tags.visibility = View.GONE
            } else {
                tags.visibility = View.VISIBLE
                if (bean.icon_type==1) {
                    tags.text = "${context.getString(R.string.vod_tag_hot)}"
                    tags.setBackgroundResource(R.drawable.shape_video_tag_1)
                } else if (bean.icon_type==2) {
                    tags.text = "${context.getString(R.string.vod_tag_new)}"
                    tags.setBackgroundResource(R.drawable.shape_video_tag_2)
                } else  if (bean.icon_type==3) {
                    tags.text = "${context.getString(R.string.vod_tag_pre)}"
                    tags.setBackgroundResource(R.drawable.shape_video_tag_pre)
                } else {
                    tags.setBackgroundResource(R.drawable.shape_video_tag_3)
                }
            }

                when (bean.is_local) {
                    0->{
                        tv_local.visibility=View.INVISIBLE
                        tv_local.text = "${context.getString(R.string.vod_local_dub)}"
                    }
                    1->{
                        tv_local.visibility=View.GONE
                    }
                    2->{
                        tv_local.visibility=View.INVISIBLE
                        tv_local.text = "${context.getString(R.string.vod_local_captions)}"
                    }
            }


            //显示图片
            FunUtil.loadRoundCorneredImage(context,bean.vod_pic,img)

            //解析标签
            bindVodTags(bean,flowLayout)

        }

    }


    /**
     * After a one-second delay, reloads blocks with refresh true, which then restarts
     * recommendations at page 1; the animation stops in the recommend onHttpEnd or in
     * netErrorPage.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed(Runnable {
            apiChannelInfo(true)
        }, 1000)
    }

    /**
     * After a one-second delay asks for the next recommend page, but only while the adapter
     * exists.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({ adapter?.let {
            apiSearchRecommend(false)
        } }, 1000)
    }

    /**
     * Does nothing when a request starts; the only loading dialog is the one initData shows.
     */
    override fun onHttpStart(api: IRequestApi) {

    }

    /**
     * Same path as the click lambda in initView, but it reads the item directly as a VodDataBean.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let {
            StatsUtil.trackViewClick(it)
        }
        val item =  adapter?.getItem(position)
        val vodBean = item as VodDataBean
        MLog.errorValue("${SigL360.d(1356)}$vodBean")
        VodDetailRouter.openDetail(context!!, vodBean)

        statsBean.vod_id = "${vodBean.id}"
        StatsUtil.reportClickAction(this.getAttachActivity()!!, statsBean)
    }

    /**
     * The fragment's stats bean: apiStats sets tj_code and data_pid once, while every exposure
     * batch and click overwrites vod_id.
     */
    var statsBean = WrapStasBean()
    /**
     * Reports each batch of visible positions in the main list, with no dedupe across batches. Vod
     * items add their own id, topic items add the ids of all their vods, and banners and blocks
     * add nothing. For example, a vod with id 11, a topic with vods 21 and 22, and a banner give
     * ids 11, 21 and 22. It needs the view and adapter to exist because of recyclerView!! and
     * adapter!!.
     */
    private fun apiStats() {
      statsBean.tj_code = SigL360.d(1348)
      statsBean.data_pid = channelBean.id
      StatsUtil.observeItemShow(recyclerView!!) { positions ->
        val builder = java.lang.StringBuilder()
          for (i in positions.indices) {
              val wrapBean = adapter!!.data.get(positions[i]) as WrapRecommendBean
              // A separator goes before a vod or topic entry only when something is already
              // written, so the joined list never starts with one.
              if (builder.isNotEmpty() && (wrapBean.itemType == WrapRecommendBean.mode_type_vods || wrapBean.itemType == WrapRecommendBean.mode_type_topics)) {
                  builder.append(SigL360.d(587))
              }
              if (wrapBean.itemType == WrapRecommendBean.mode_type_vods) {
                  builder.append("${wrapBean.vodData?.id}")
              } else if (wrapBean.itemType == WrapRecommendBean.mode_type_topics) {
                  val size = wrapBean.topicData!!.vod_list.size
                  for (j in 0 until size) {
                      if (j != 0) {
                          builder.append(SigL360.d(587))
                      }
                      builder.append("${(wrapBean.topicData!!.vod_list[j] as VodDataBean).id}")
                  }
              }
          }
          statsBean.vod_id = builder.toString()
          // A batch of only banners and blocks leaves the string empty and sends no report.
          if (TextUtils.isEmpty(statsBean.vod_id)) {
              return@observeItemShow
          }
          StatsUtil.reportExposureAction(getAttachActivity()!!, statsBean)
      }
    }

}
