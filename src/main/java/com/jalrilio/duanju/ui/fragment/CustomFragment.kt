/*
 * Shows one channel's page as a vertical list of modules from the server, with a local copy per
 * channel id and vod_type. initView reads the channel bean and vod_type from the arguments and
 * fills TheaterItemAdapter from the cache. initData then calls apiChannelInfo, and a successful
 * refresh keeps modules of types 1, 7 and 10, stores them and replaces the adapter data. The
 * nested adapter binds each module by item type as a banner carousel, a three-column vod grid with
 * "more" and change-batch actions, or a row of source entries. An EventBus event scrolls the list
 * to the top, but only while mResume is true.
 */
package com.jalrilio.duanju.ui.fragment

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.StringDecoder.d
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.ChangeDataApi
import com.jalrilio.duanju.http.api.ChannelInfoApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.setOnFunnelClick
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.widget.layout.WrapRecyclerView
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.stx.xhb.xbanner.XBanner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own refresh and load-more listener, which initView registers, and as the
 * StatusAction whose error, empty and complete states are drawn in the layout returned by
 * getStatusLayout.
 */
class CustomFragment : TitleBarFragment<AppActivity>(),
    OnRefreshLoadMoreListener,
    StatusAction {


    /**
     * Runs on the main thread. The fragment is registered in initView and unregistered in
     * onDestroy, so events posted before initView or after onDestroy do not reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        // mResume is true only between onResume and onPause, so a fragment that is not in front
        // ignores the event and keeps its scroll position.
        if (mResume && recyclerView != null)
            recyclerView?.smoothScrollToPosition(0)
    }


    companion object {

        const val TAG = "channel_id"

        private const val VOD_TYPE = "vod_type"

        /**
         * Packs the channel bean and vod_type into the arguments under two keys, and initView
         * reads them back with the same two keys, so both places must change together. The default
         * vod_type of 0 selects the plain per-id cache slot.
         */
        fun newInstance(
            id: TheaterApi.ChannelBean,
            vod_type: Int = 0
        ): CustomFragment {
            val fragment = CustomFragment()
            val bundle = Bundle()
            bundle.putSerializable(d(88746), id)
            bundle.putInt(d(9373), vod_type)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Set only in initView from the arguments, so reading it earlier throws
     * UninitializedPropertyAccessException. Its id keys both the cache and every ChannelInfoApi
     * request.
     */
    lateinit var channelBean: TheaterApi.ChannelBean

    /** 类型 */
    var vod_type = "0".toInt()

    /**
     * Created in initView from cached modules and null until then, which is why initData and
     * netErrorPage check it before reading itemCount.
     */
    private var adapter: TheaterItemAdapter? = null

    /**
     * Each view is looked up on first access, after the layout from getLayoutId has been inflated,
     * and is null if that id is missing from the layout.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_view) }

    /**
     * Keeps, in their original order, only the modules whose type is one of the three modes the
     * adapter registers a layout for. Example: types [banner, an unknown type, source] give
     * [banner, source], and an empty list stays empty.
     */
    private fun filterSupportedModules(sourceList: List<ChannelInfoApi.ChannelBean>): List<ChannelInfoApi.ChannelBean> {
        val filteredList = mutableListOf<ChannelInfoApi.ChannelBean>()
        for (item in sourceList) {
            if (item.type == ChannelInfoApi.ChannelBean.mode_type_banner
                || item.type == ChannelInfoApi.ChannelBean.mode_type_onethird
                || item.type == ChannelInfoApi.ChannelBean.mode_type_source) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    /**
     * Reads the cached modules for this channel. vod_type 0 reads the id-keyed list, and any other
     * value reads the slot keyed by both id and vod_type. The result passes through the same
     * filter, so only supported types reach the adapter.
     */
    private fun getCustomItemCache(): List<ChannelInfoApi.ChannelBean> {
        val cachedList = if (vod_type == 0) {
            MineSpUtils.getIdList(channelBean.id, ChannelInfoApi.ChannelBean::class.java)
        } else {
            MineSpUtils.getNestedList(channelBean.id, vod_type, ChannelInfoApi.ChannelBean::class.java)
        }
        return filterSupportedModules(cachedList)
    }
    /**
     * Writes to the same slot that getCustomItemCache reads, after the same filter. loadData calls
     * it only for a refresh whose response is non-empty.
     */
    private fun setCustomItemCache(b: List<ChannelInfoApi.ChannelBean>) {
        val filtered = filterSupportedModules(b)
        if (vod_type == 0) {
            MineSpUtils.saveIdList(channelBean.id, filtered)
        } else {
            MineSpUtils.saveNestedList(channelBean.id, vod_type, filtered)
        }
    }




    /**
     * Mirrors the resumed state: set in onResume, cleared in onPause and read by eventScroolTop.
     */
    var mResume: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.item_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    /**
     * Runs after initView. The loading dialog is shown only when the cache gave the adapter no
     * items, so cached modules stay visible while the request runs.
     */
    override fun initData() {

        if (adapter != null && adapter!!.itemCount == 0) showDialog()
        // Uses the default refresh = true, so a successful response here also overwrites the
        // cache.
        apiChannelInfo()
    }

    override fun initView() {

        // The isRegistered check stops a repeated initView from registering again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // With no arguments the cast of null to a non-null type throws, so the fragment has to be
        // created through newInstance.
        channelBean = arguments?.getSerializable(d(88746)) as TheaterApi.ChannelBean
        // Falls back to 0 when the key is absent.
        vod_type = arguments?.getInt(d(9373),"0".toInt())?:0

        // The cache must be read after channelBean and vod_type are set, because its key is built
        // from both.
        adapter = TheaterItemAdapter(this,getCustomItemCache())
        recyclerView?.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this);
    }


    /**
     * Shows the error page with a retry only when the list is empty. If modules are already shown,
     * a failed or offline request leaves them in place. Retry calls apiChannelInfo with the
     * default refresh = true.
     */
    fun netErrorPage() {
        if (adapter != null && adapter!!.itemCount == 0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    apiChannelInfo()
                }
            })
        }
    }

    /**
     * Pairs with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing when a request starts. The loading dialog is shown only by initData and hidden
     * in loadData and netErrorPage.
     */
    override fun onHttpStart(api: IRequestApi) {

    }

    /**
     * A multi-type adapter over channel modules. convert picks a binder by item type, using the
     * layouts registered in the constructor. It keeps a reference to the fragment for its
     * activity, channel id and vod_type.
     */
    class TheaterItemAdapter : BaseMultiItemQuickAdapter<ChannelInfoApi.ChannelBean, BaseViewHolder> {
        /**
         * The last holder and block list bound as a banner, compared by identity, so rebinding the
         * same data skips resetting the carousel.
         */
        var bannerBound: Pair<BaseViewHolder, List<ChannelInfoApi.BlockBean>>? = null
        var fragment : CustomFragment
        /**
         * Vod ids already reported as exposed. It is never cleared during the adapter's lifetime,
         * so each id is reported at most once per adapter.
         */
        var exposedIds = HashMap<Int, Boolean>()
        /**
         * Shared by exposure and click reports. Each report overwrites vod_id before sending, and
         * setupExposureTracking also sets tj_code, data_pid and vod_type.
         */
        var statsBean: StatsApi.WrapStasBean
        /**
         * Returns early on a null intent; otherwise the intent is started from the given fragment.
         */
        fun safeStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d(d(9385))
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
        
        /**
         * Copies the data into a mutable list for the base adapter and maps each of the three mode
         * types to its layout. An item of any other type has no registered layout.
         */
        constructor(fragment1: CustomFragment,data : List<ChannelInfoApi.ChannelBean>):super(data.toMutableList()){
            fragment = fragment1
            statsBean = StatsApi.WrapStasBean()
            addItemType(ChannelInfoApi.ChannelBean.mode_type_banner, R.layout.it_home_banner);
            addItemType(ChannelInfoApi.ChannelBean.mode_type_onethird, R.layout.item_onthrid_custom);
            addItemType(ChannelInfoApi.ChannelBean.mode_type_source, R.layout.movie_item_source_list)
        }
        /**
         * Dispatches on itemType. A source row is marked full-span only when a staggered grid lays
         * it out; under the fragment's LinearLayoutManager that check does nothing.
         */
        override fun convert(holder: BaseViewHolder, item: ChannelInfoApi.ChannelBean) {
            item?.let {
                if (item.itemType == ChannelInfoApi.ChannelBean.mode_type_banner){
                    bindBanner(holder!!, item)
                }else if (item.itemType == ChannelInfoApi.ChannelBean.mode_type_onethird){
                    bindOneThirdModule(holder, item)
                } else if (item.itemType == ChannelInfoApi.ChannelBean.mode_type_source){
                    val layoutParams = holder?.itemView?.layoutParams
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        layoutParams.isFullSpan = true
                    }
                    if (holder != null) {
                        bindMovieSource(holder, item)
                    }
                }
            }
        }

        /**
         * Rebuilds the source row on every bind. The container is cleared first, so a recycled
         * holder does not keep entries from an earlier module. Each block gets one inflated view
         * showing its icon when vod_pic_url or banner_pic is non-blank, and otherwise its name
         * taken from block_name, alias_name, content, then the default string.
         */
        private fun bindMovieSource(holder: BaseViewHolder?, item: ChannelInfoApi.ChannelBean) {

            holder?.let {
                if (item.module_name.isNotBlank()) {
                    it.setVisible(R.id.tv_title, true)
                    it.setText(R.id.tv_title, item.module_name)
                } else {
                    it.setVisible(R.id.tv_title, false)
                }
                val container = it.getView<LinearLayout>(R.id.ll_movie_source)
                container.removeAllViews()
                item.block_list.forEach { block ->
                    val sourceName = firstNonBlank(
                        block.block_name,
                        block.alias_name,
                        block.content,
                        context.getString(R.string.movie_source_default_name)
                    )
                    val iconUrl = firstNonBlank(block.vod_pic_url, block.banner_pic)
                    // Requires the fragment to be attached to an activity; binding after detach
                    // throws here.
                    val activity = fragment.attachActivity!!
                    val sourceView = LayoutInflater.from(activity).inflate(
                        R.layout.item_movie_source_placeholder,
                        container,
                        false
                    )
                    val iconView = sourceView.findViewById<ImageView>(R.id.iv_movie_source)!!
                    val nameView = sourceView.findViewById<TextView>(R.id.tv_movie_source)!!
                    // The icon and the name are exclusive: whichever is shown is VISIBLE and the
                    // other is GONE.
                    if (!TextUtils.isEmpty(iconUrl)) {
                        iconView.alpha = 1f
                        iconView.visibility = View.VISIBLE
                        nameView.visibility = View.GONE
                        FunUtil.loadRoundCorneredImage(context, iconUrl, iconView)
                    } else {
                        iconView.visibility = View.GONE
                        nameView.visibility = View.VISIBLE
                        nameView.text = sourceName
                    }
                    // The click passes the text name even for an icon-only entry, since sourceName
                    // is computed for every block.
                    sourceView.setOnFunnelClick { openMovieVendor(sourceName, block, it) }
                    container.addView(sourceView)
                }
            }
        }

        /**
         * Returns the first argument that is neither null nor blank, or an empty string when none
         * qualifies. Example: (null, "  ", "A") returns "A".
         */
        private fun firstNonBlank(vararg values: String?): String {
            values.forEach {
                if (!it.isNullOrBlank()) return it
            }
            return ""
        }

        /**
         * Starts the vendor screen with the chosen name and the block's topic_id.
         */
        private fun openMovieVendor(
            name: String,
            block: ChannelInfoApi.BlockBean,
            view: View
        ) {
            MovieVendorFragment.startVendorFragment(
                context,
                name,
                block.topic_id
            )
        }



        /** 绑定轮播图 */
        private fun bindBanner(holder: BaseViewHolder?, item: ChannelInfoApi.ChannelBean?) {
            // A rebind with the same holder and blocks keeps the banner; a new holder or new data
            // binds again.
            if (bannerBound?.first === holder && bannerBound?.second === item?.block_list) return
            // The pair is recorded before the empty check, so an empty block list is remembered
            // too, and an identical rebind returns early.
            bannerBound = Pair(holder!!, item!!.block_list)

            val bannerList = item!!.block_list
            val xBanner: XBanner = holder!!.getView(R.id.xBanner)
            // An empty list hides the carousel. Otherwise the carousel is shown, and autoplay is
            // on only with two or more pages.
            if(bannerList.size ==0){
                xBanner.setVisibility(View.GONE)
                return
            }else{
                xBanner.setVisibility(View.VISIBLE)
                xBanner.setAutoPlayAble(bannerList.size > 1)
                xBanner.setBannerData(R.layout.item_banner_item, bannerList)

                    // The click handler indexes the bannerList captured in this bind, so position
                    // refers to the same data passed to setBannerData.
                    xBanner.setOnItemClickListener(XBanner.OnItemClickListener { banner: XBanner, model: Any?, view: View?, position: Int ->
                        if (view != null) {
                            StatsUtil.trackViewClick(view)
                        }
                        var data = bannerList[position]
                        if (data != null) {
                            // jump_type 1 opens the cached detail screen by block id and logs the
                            // event. 3 opens a non-empty jump_url through an Intent with action
                            // d(228). 4 opens SingleRankFragment with jump_url read as an integer.
                            // Any other value does nothing.
                            if (data.jump_type == 1) {
                                MLog.errorValue(d(1356) + data.id)
                                HomeVodCacheDetailActivity.start(context, data!!.id)

                                StatsUtil.logEventWithParams(data.id,data.block_name,position)
                            } else if (data.jump_type == 3) {
                                if (!TextUtils.isEmpty(data.jump_url)) {
                                    val uri: Uri = Uri.parse(data.jump_url)
                                    val intent: Intent = Intent(d(228), uri)
                                    safeStartActivity(fragment, intent)
                                }

                            } else if (data.jump_type == 4) {
                                // A jump_url that is not an integer makes toInt throw, and the
                                // empty catch then drops the click.
                                try {
                                    var bundle = Bundle()
                                    bundle.putInt(d(1402), data.jump_url.toInt())
                                    // Sends the current vod_type along with the rank id, so the
                                    // rank page uses this channel's type.
                                    bundle.putInt(d(9373), fragment.vod_type)
                                    fragment.startContainerActivity(
                                        "",
                                        SingleRankFragment::class.java.canonicalName,
                                        bundle
                                    );
                                }catch (e : Exception){

                                }

                            }
                        }
                    })

                // Loads each page's banner_pic into bannerIv. The model is the BlockBean given to
                // setBannerData, so the cast holds for this carousel.
                xBanner.loadImage(XBanner.XBannerAdapter() { banner: XBanner?, model: Any, view: View, position: Int ->
                    var data: ChannelInfoApi.BlockBean = model as ChannelInfoApi.BlockBean
                    var banner_lv = view.findViewById<ImageView>(R.id.bannerIv)!!
                    FunUtil.loadRoundCorneredImage(context,data.banner_pic,banner_lv)

                })
            }
        }

        /**
         * Fills statsBean's channel fields and watches the grid for shown positions. In each
         * batch, ids not yet in exposedIds are each followed by d(587), the last character is
         * dropped, and one report is sent. A batch of already-seen ids builds an empty string and
         * sends nothing.
         */
        private fun setupExposureTracking(bannerRecyclerView: RecyclerView, vodAdapter: ItemVodOneThirdAdapter) {
            statsBean.tj_code = d(1348)
            statsBean.data_pid = fragment.channelBean.id
            statsBean.vod_type = fragment.vod_type
            StatsUtil.observeItemShowWithFlag(
                bannerRecyclerView,
                true
            ) { positions ->
                val vodIdBuilder = StringBuilder()
                positions.forEach {
                    val vod = vodAdapter.getItem(it)
                    if (!exposedIds.containsKey(vod.id)){
                        vodIdBuilder.append(vod.id).append(d(587))
                        exposedIds[vod.id] = true
                    }

                }
                statsBean.vod_id = vodIdBuilder.toString()
                if (!TextUtils.isEmpty(statsBean.vod_id)) {
                    // 去掉末尾的分隔符
                    statsBean.vod_id = statsBean.vod_id.substring(0, statsBean.vod_id.length - 1)
                    StatsUtil.reportExposureAction(fragment.attachActivity!! as AppActivity, statsBean)
                }
            }
        }

        /**
         * Creates a fresh ItemVodOneThirdAdapter on each bind and lays the vods out in three
         * columns. The vod_list entries of all blocks are joined in block order into vodInfoBeans,
         * which a change-batch later replaces in place.
         */
        private fun bindOneThirdModule(holder: BaseViewHolder?, item: ChannelInfoApi.ChannelBean?) {
            val bannerRecyclerView = holder!!.getView<WrapRecyclerView>(R.id.recycler_view)
            val vodAdapter = ItemVodOneThirdAdapter(context)
            vodAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(view: RecyclerView?, itemView: View?, position: Int) {
                    if (itemView != null) {
                        StatsUtil.trackViewClick(itemView)
                    }
                    val vodInfoBean = vodAdapter.getItem(position)
                    MLog.errorValue(d(1356) + vodInfoBean)
                    VodDetailRouter.openVodDetail(context, vodInfoBean)
                    // A click report reuses statsBean, overwriting vod_id with the single clicked
                    // id.
                    statsBean.vod_id = vodInfoBean.id.toString()
                    statsBean.vod_type = fragment.vod_type
                    StatsUtil.reportClickAction(fragment.attachActivity!! as AppActivity, statsBean)

                }
            })
            bannerRecyclerView?.layoutManager = GridLayoutManager(context, 3)
            // The divider is added only when the view has no decoration yet, so rebinding a
            // recycled holder does not stack dividers.
            if (bannerRecyclerView != null && bannerRecyclerView.itemDecorationCount == 0) {
                val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
                val drawable = ContextCompat.getDrawable(context!!, R.drawable.shape_grid_divider)
                divider.setDrawable(drawable!!)
                bannerRecyclerView.addItemDecoration(divider)
            }
            bannerRecyclerView?.adapter = vodAdapter
            setupExposureTracking(bannerRecyclerView!!, vodAdapter)
            var vodInfoBeans : MutableList<VodDataBean> = mutableListOf()
            if (item?.block_list!=null && item.block_list.isNotEmpty()) {
                for (i in 0 until item!!.block_list.size){
                    vodInfoBeans.addAll(item!!.block_list.get(i).vod_list.toMutableList())
                }
            }

            vodAdapter.replaceItems(vodInfoBeans)

            // The title shows only when is_title is 1. Below, is_more 0 hides the change-batch
            // area and any other value shows it.
            if(item?.is_title=="1".toInt()){
                holder.setVisible(R.id.tv_title,true)
                holder.setText(R.id.tv_title,item!!.module_name.toString())
            }else{
                holder.setVisible(R.id.tv_title,false)
            }

            //更多
            var more = holder.getView<ShapeRelativeLayout>(R.id.srl_more)
            more?.setOnFunnelClick {

               openModuleMore(item,this,it)

            }

            //换一批
            if (item?.is_more=="0".toInt()) {
                holder.setVisible(R.id.layout_isshow,false)
            }else {
                holder.setVisible(R.id.layout_isshow,true)
                var srl_change: ShapeRelativeLayout? = holder.getView<ShapeRelativeLayout>(R.id.srl_change)
                srl_change?.setOnFunnelClick {

                    // Passes the same vodInfoBeans list the grid was filled from, so each request
                    // describes the batch currently shown.
                    changeBlockVods(vodInfoBeans,this,item!!,vodAdapter,it)

                }
            }
        }

        /**
         * Opens SingleRankFragment with the first block's topic_id and the fragment's vod_type. A
         * module whose block list is empty, or whose first topic_id is null, throws here.
         */
        private fun openModuleMore(
            item: ChannelInfoApi.ChannelBean?,
            vodAdapter: TheaterItemAdapter,
        view: View
        ) {
            MLog.errorValue(d(9382))
            var bundle: Bundle = Bundle()
            val topic_id = item!!.block_list?.get(0)?.topic_id
            bundle.putInt(d(1402), topic_id!!)
            bundle.putInt(d(9373), vodAdapter.fragment.vod_type)

            vodAdapter.fragment.startContainerActivity(
                "",
                SingleRankFragment::class.java.canonicalName,
                bundle
            );
        }

        /**
         * Joins the current vod ids with d(587) between them and none at the end, then asks
         * ChangeDataApi for the same number of vods under the first block's topic_id. Example: ids
         * 5, 8 and 9 send three ids, two separators and size 3.
         */
        private fun changeBlockVods(
            vodInfoBeans: MutableList<VodDataBean>,
            vodAdapter: TheaterItemAdapter,
            item: ChannelInfoApi.ChannelBean,
            adapter: ItemVodOneThirdAdapter,
            view: View
        ) {
            var vod_ids = StringBuilder()
            for (i in 0 until vodInfoBeans.size){
                if (i!=vodInfoBeans.size-1){
                    vod_ids.append(vodInfoBeans.get(i).id.toString()).append(d(587))
                }else{
                    vod_ids.append(vodInfoBeans.get(i).id.toString())
                }

            }
            EasyHttp.post(vodAdapter.fragment)
                .api(ChangeDataApi().setParams(item.block_list?.get(0)!!.topic_id,vodInfoBeans.size,vod_ids.toString()))
                .request(object :
                    HttpCallbackProxy<HttpData<MutableList<VodDataBean>>>(vodAdapter.fragment){
                    override fun onHttpSuccess(result: HttpData<MutableList<VodDataBean>>) {
                        super.onHttpSuccess(result)
                        MLog.errorValue(d(9379)+GsonUtils.toJson(result.getResult()))
                        var resultDatas = result.getResult()

                            // A null or empty result keeps the vods currently shown.
                            if(resultDatas!=null&&resultDatas.isNotEmpty()){
                                // Changing the shared list in place means the next change-batch
                                // request is built from the newly shown batch.
                                vodInfoBeans.clear()
                                vodInfoBeans.addAll(resultDatas.toMutableList())
                                adapter.replaceItems(vodInfoBeans)
                            }

                    }

                })
        }

    }

    /**
     * refresh defaults to true. With it, a success writes the cache and loadData finishes the
     * refresh indicator; without it, onHttpEnd finishes load-more. When offline, no request is
     * sent, a refresh indicator is finished, and the error page appears only for an empty list.
     */
    fun apiChannelInfo(refresh:Boolean = true) {

        if (!NetworkUtils.isConnected()) {
            if (refresh) refreshLayout?.finishRefresh()
            netErrorPage()
            return
        }

        EasyHttp.post(this)
            .api(ChannelInfoApi().setParams(channelBean.id,vod_type))
            .request(object :
                HttpCallbackProxy<HttpData<List<ChannelInfoApi.ChannelBean>>>(this) {

                // Set by loadData when a non-refresh response is empty, and read by onHttpEnd of
                // the same request.
                var noMoreData: Boolean = false

                // On refresh, only the first module of type 7 is checked. If its first block has a
                // vod_list, the images are preloaded and loadData runs in the callback, and the
                // early return keeps loadData from running twice.
                override fun onHttpSuccess(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    super.onHttpSuccess(result)
                    if (refresh) {
                        var data = result.getResult()?.toMutableList()
                        if (data != null) {
                            for (i in 0 until data.size) {
                                if (data[i].type.equals(7)) {
                                    var data_bean = data[i].block_list?.firstOrNull()
                                    if (data_bean != null) {
                                        val vod_list = data_bean.vod_list
                                        if (vod_list != null) {
                                            // 预加载图片，完成后再加载数据
                                            FunUtil.preloadVodImages(vod_list) { _ ->
                                                MLog.errorValue(d(88748))
                                                loadData(result)
                                            }
                                            return
                                        }
                                    }
                                    // Also reached when that type-7 module has no block or no
                                    // vod_list, so loadData then runs at once.
                                    break
                                }
                            }
                        }
                        loadData(result)
                    }else{
                        loadData(result)
                    }

                }

                // Only non-refresh requests are finished here. A refresh is finished inside
                // loadData, or in onHttpFail when the request fails.
                override fun onHttpEnd(api: IRequestApi) {
                    if(!refresh) {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else
                            refreshLayout?.finishLoadMore()
                    }
                }

                // Does not finish load-more; onHttpEnd does that for non-refresh requests.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (refresh) refreshLayout?.finishRefresh()
                    netErrorPage()
                }

                // Hides the dialog and finishes a refresh before looking at the result, and a null
                // result changes nothing else. A non-empty result sets the status layout to
                // complete, keeps types 1, 7 and 10 in order, caches them on refresh and replaces
                // the adapter data. Example: types [1, 3, 7] keep [1, 7].
                private fun loadData(result: HttpData<List<ChannelInfoApi.ChannelBean>>) {
                    hideDialog()
                    if (refresh) {
                        refreshLayout?.finishRefresh()
                    }
                    val resultValue = result.getResult()?.toMutableList()
                    if (resultValue != null) {
                        if (resultValue.size == 0) {
                            if (refresh) {
                                // On refresh, an empty response shows the empty state only when
                                // data is empty. Otherwise the current modules remain.
                                if ((adapter != null) && (adapter!!.data?.size == 0)) showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()
                            val keptList = mutableListOf<ChannelInfoApi.ChannelBean>()
                            for (i in 0 until resultValue.size) {
                                if (resultValue[i].type == 1||resultValue[i].type == 7||resultValue[i].type == 10) {
                                    keptList.add(resultValue[i])
                                }

                            }
                            if (refresh) {
                                // Only refreshes write the cache, so a load-more response never
                                // overwrites the stored page.
                                setCustomItemCache(keptList)
                            }
                            // Replaces the adapter list on load-more too, so responses are not
                            // appended.
                            adapter?.setNewInstance(keptList)
                        }
                    }
                }

            })


    }

    /**
     * Starts the request after 1000 ms. The indicator is finished by loadData, by onHttpFail or by
     * the offline branch of apiChannelInfo.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            apiChannelInfo()
        }, 1000)
    }

    /**
     * Load-more sends no request. After 1000 ms it only calls finishLoadMore on the layout.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            // Skips the finish call while initView has not yet created the adapter.
            if (adapter != null) {
                refreshLayout.finishLoadMore()
            }
        }, 1000)

    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }

    override fun onResume() {
        super.onResume()
        mResume = true
    }
}
