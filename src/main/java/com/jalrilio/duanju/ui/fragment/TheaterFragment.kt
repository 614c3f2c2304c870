/*
 * Builds a theater screen with three parts: a search bar that cycles recommended words, a row of
 * channel tabs linked to a ViewPager of per-channel pages, and a short-lived card that offers to
 * resume the newest watch-history entry. When the view is set up, channels cached through
 * MineSpUtils are shown at once. initData then requests the hot words and the channel list, caches
 * the fresh list, and either builds the tabs when none exist or rebuilds them only when ids, names
 * or types differ. Tab taps and page swipes keep each other in step through onTabSelected and
 * onPageSelected. If the channel request fails while no tabs are loaded, an error page offers a
 * retry, and a HomeSearchEvent from EventBus opens search as if the search bar were tapped.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppFragment
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.http.api.SearchHotApi
import com.jalrilio.duanju.http.api.TheaterApi
import com.jalrilio.duanju.http.api.TheaterApi.ChannelBean
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.HomeSearchEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.SearchActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.jalrilio.duanju.widget.UpView
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import evbelor.vfito.AdLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 剧场页
 */
class TheaterFragment : TitleBarFragment<HomeActivity>(), TabAdapter.OnTabListener,
    ViewPager.OnPageChangeListener, StatusAction {

    companion object {

        /**
         * Takes no arguments; all content is fetched after the view is created.
         */
        fun newInstance(): TheaterFragment {
            return TheaterFragment()
        }
    }

    /**
     * Hot words shown in the rotating search hint, replaced in full on each successful hot-word
     * response and passed as a copy to SearchActivity. While it is empty, every search tap
     * requests the words again.
     */
    var searchRecommendString = arrayListOf<String>()

    /**
     * Views are looked up lazily on first access, so none may be touched before the layout from
     * getLayoutId is inflated.
     */
    private val mStatusLayout by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val tabView by lazy { findViewById<RecyclerView>(R.id.rv_theater_tab) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.vp_theater_pager) }
    private val srlSearchView by lazy { findViewById<ShapeRelativeLayout>(R.id.srl_theater_search) }
    private val upView by lazy { findViewById<UpView>(R.id.upview) }
    private val searchIconView by lazy { findViewById<ImageView>(R.id.iv_theater_search_icon) }
    private val stvSearchView by lazy { findViewById<ShapeTextView>(R.id.stv_search) }
    private val taskEntryView by lazy { findViewById<View>(R.id.fl_task_entry) }
    private val rl_history_history by lazy { findViewById<RelativeLayout>(R.id.rl_history_history) }
    private val iv_history_cover by lazy { findViewById<ImageView>(R.id.iv_history_cover) }
    private val tv_history_name by lazy { findViewById<TextView>(R.id.tv_history_name) }
    private val tv_history_set_num by lazy { findViewById<TextView>(R.id.tv_history_set_num) }
    private val iv_history_delete by lazy { findViewById<ImageView>(R.id.iv_history_delete) }
    private val tv_history_play by lazy { findViewById<TextView>(R.id.tv_history_play) }
    /**
     * Set only while the history card is showing. Its delayed task hides the card and clears
     * itself, and a tap on the card or onDestroy cancels it early.
     */
    private var handler: Handler? = null
    /**
     * Newest history record picked by historyRecordPop and read again when the card is tapped; it
     * stays null when history is empty, and then card taps do nothing.
     */
    private var historyEntry:LookHistoryEntry?=null
    /**
     * ViewPager 适配器
     */
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    /**
     * Tab 适配器
     */
    private var tabAdapter: TabAdapter? = null
    /** 频道列表 */
    var channelList: List<ChannelBean> = ArrayList()

    //获取频道
    private fun apiChannel() {
        // Offline, the request is skipped and the error path runs at once; that path shows the
        // error page only when no tabs are loaded yet.
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }

        // The HttpCallbackProxy bound to this fragment relays the request lifecycle to it; the
        // overrides below add the error page on failure.
        EasyHttp.post(this)
            .api(TheaterApi().setParams(0))
            .request(object : HttpCallbackProxy<HttpData<List<ChannelBean>>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }

                override fun onHttpSuccess(data: HttpData<List<ChannelBean>>) {
                    super.onHttpSuccess(data)
                    // This local shadows the field, so the field still holds the channels
                    // currently on screen, which is what the comparison below needs.
                    val channelList = data.result
                    if (channelList != null) {
                        val isSame = isSameTheaterChannelList(this@TheaterFragment.channelList, channelList)

                        //缓存频道
                        MineSpUtils.saveDefaultList(channelList)

                        //更新tab(当前没有 Tab 数据时加载 / 频道列表变化时刷新)
                        if (tabAdapter!=null && tabAdapter!!.getData().size == 0) {
                            // No tabs on screen yet (the cache was empty), so the tabs are built
                            // from scratch with no comparison needed.
                            loadTheaterTab(channelList)
                        } else if (!isSame) {
                            // Example: the cache had 3 channels and the server returns 4, so
                            // isSame is false and the pager is torn down and rebuilt; an identical
                            // list leaves the current pages and selection untouched.
                            refreshTheaterTab(channelList)
                        }
                    }
                }
            })
    }

    //获取搜索热词
    internal fun apiSearchRecommend() {
        //关闭开关，没有调用接口
        val isAllowNet = SPUtils.getInstance().getInt(StringDecoder.d(1472), 0)
        // A stored int switch gates the hot-word request; with the default 0 nothing is fetched
        // and the hint keeps its current words.
        if (isAllowNet == 0) {
            return
        }
        EasyHttp.post(this)
            .api(SearchHotApi().setParams(0))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {

                // Overridden without calling super, so this request skips the proxy's own start
                // handling, unlike the channel request.
                override fun onHttpStart(api: IRequestApi) {
                }

                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(data)

                    // The response can arrive after the fragment is detached, and without a
                    // context the hint views below cannot be inflated.
                    if (context == null) return

                    data.result?.let { vodList ->
                        val bannerList = arrayListOf<String>()
                        // All names are collected before the shared list is touched, so a failure
                        // while reading the items logs the error and keeps the previous words.
                        try{
                            for (i in vodList.indices) {
                                bannerList.add(vodList[i].vod_name)
                            }
                            searchRecommendString.clear()
                            searchRecommendString.addAll(bannerList)
                            bindSearchRecommendViews(bannerList)
                        }catch(e: Exception){
                            AdLogger.logError(StringDecoder.d(9406), e.message)
                        }
                    }
                }
            })
    }

    /**
     * Inflates one TextView per word with no parent and hands them all to UpView, which shows them
     * in turn.
     */
    private fun bindSearchRecommendViews(bannerData: List<String>) {
        val advView = mutableListOf<View?>()
        for (item in bannerData) {
            val view = LayoutInflater.from(context).inflate(R.layout.it_hot_word, null) as TextView
            view.text = item
            advView.add(view)
        }
        upView?.setViews(advView)
    }

    /**
     * Returns the index of the word the user currently sees, so search can open on it. A text
     * match comes first; if the shown text is not in the list, the flipper's child index is used,
     * clamped to the list. Example: with 5 words and displayedChild 7 the result is 4, and an
     * empty list gives 0.
     */
    private fun getCurrentSearchRecommendPosition(searchWords: MutableList<String>): Int {
        if (searchWords.isEmpty()) return 0

        val currentKeyword = (upView?.currentView as? TextView)?.text?.toString()
        val matchedIndex = searchWords.indexOf(currentKeyword)
        if (matchedIndex >= 0) return matchedIndex

        val displayedIndex = upView?.displayedChild ?: 0
        return displayedIndex.coerceIn(0, searchWords.size - 1)
    }

    /** 比较两个频道列表的 id、名称和类型是否一致 */
    private fun isSameTheaterChannelList(oldList: List<ChannelBean>?, newList: List<ChannelBean>?): Boolean {
        // Two nulls count as equal; a single null counts as different.
        if (oldList == null || newList == null) {
            return oldList == newList
        }
        if (oldList.size != newList.size) {
            return false
        }
        // Order matters: the same channels in another order count as a change, because pages are
        // tied to their positions.
        for (i in oldList.indices) {
            val oldBean = oldList[i]
            val newBean = newList[i]
            if (oldBean.id != newBean.id
                || oldBean.channel_name != newBean.channel_name
                || oldBean.channel_type != newBean.channel_type
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Delivered on the main thread because it clicks a view; it only arrives after the
     * registration in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HomeSearchEvent) {
        MLog.errorValue(StringDecoder.d(35807) )
        // Reuses the search path in onClick, including the hot-word refetch and the position
        // lookup.
        stvSearchView?.performClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.theater_fragment
    }

    override fun getStatusLayout(): StatusLayout {
        return mStatusLayout
    }

    /**
     * Shows the first entry the DAO returns, so the query's order decides which drama is offered.
     */
    fun historyRecordPop(){
        val historyList = LookHistoryDao.getInstance().queryHistory()
        if(historyList==null||historyList.isEmpty()){
           return
        }
        rl_history_history?.visibility=View.VISIBLE
        historyEntry=historyList[0]
        tv_history_name?.text=historyEntry?.vod_name
        (Glide.with(requireActivity()) as GlideRequests)
                .load(historyEntry?.vod_pic)
                .transform(RoundedCorners(resources.getDimension(com.hjq.base.R.dimen.dp_2).toInt()))
                .into(iv_history_cover!!)
        tv_history_set_num?.let {
            val stringTip=resources.getString(R.string.text_home_detail_ji_ep)
            val tipNum=historyEntry?.collection_name
            val totalStringTip=resources.getString(R.string.text_home_detail_ji_ep)
            val vodTotal=historyEntry?.vod_total
            tv_history_set_num?.text=stringTip+tipNum+StringDecoder.d(35808)+totalStringTip+vodTotal
        }
        handler = Handler()
        // Hides the card after 1000 * 10 ms, that is 10 seconds. Handler() is bound to the calling
        // thread's Looper, so the hide runs on that thread.
        handler?.postDelayed({ // 在这里写需要延时执行的代码
            rl_history_history?.visibility=View.GONE
            handler?.removeCallbacksAndMessages(null)
            handler=null
        }, 1000 * 10)
    }

    /**
     * Both requests run asynchronously, so the hot-word and channel responses can arrive in either
     * order; the history card is set up right away from local data.
     */
    override fun initData() {
        apiSearchRecommend()
        apiChannel()
        historyRecordPop()
    }

    override fun initView() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tabAdapter = TabAdapter(attachActivity!!, 3, false)
        tabAdapter?.setOnTabListener(this)
        tabView?.adapter = tabAdapter

        pagerAdapter = FragmentPagerAdapter(this)
        viewPager?.addOnPageChangeListener(this)

        //从缓存读取数据
        val channels: List<ChannelBean> = MineSpUtils.getList(StringDecoder.d(35809), ChannelBean::class.java)
        // With an empty cache the tabs stay empty, so the first response goes through
        // loadTheaterTab and a network failure shows the error page.
        if (channels.size>0){
            loadTheaterTab(channels)
        }

        // Every listed id is routed to onClick, which tells them apart by view.
        setOnClickListener(
            R.id.srl_theater_search,
            R.id.stv_search,
            R.id.fl_task_entry,
            R.id.rl_history_history,
            R.id.iv_history_delete,
            R.id.tv_history_play
        )
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Dark status-bar text on the light theme, light text in dark mode.
        return !DarkModeUtils.isDarkMode(context!!)
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    /** 加载频道数据 */
    fun loadTheaterTab(data: List<ChannelBean>?) {
        // Pages are appended to the current pagerAdapter, so callers must supply a fresh adapter,
        // as refreshTheaterTab does, or pages from an earlier load remain. A null list changes
        // nothing.
        data?.let { channels ->
            showComplete()

            // Copied so that later changes to the caller's list do not alter the channels held for
            // the tabs.
            this.channelList = channels.toMutableList()

            val titles = mutableListOf<String>()
            for (i in channels.indices) {
                titles.add(channels[i].channel_name)
                // channel_type picks the page class: types 1, 2, 3, 4 and 6 have their own
                // fragments, and any other value falls back to CustomFragment. Example: types [1,
                // 3, 9] give TheaterItemFragment, RankFragment and CustomFragment.
                when {
                    channels[i].channel_type == 1 -> {
                        pagerAdapter!!.addFragment(
                            TheaterItemFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                    // 最新筛选
                    channels[i].channel_type == 2 -> {
                        pagerAdapter!!.addFragment(
                            NewFilterFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                    // 排行榜
                    channels[i].channel_type == 3 -> {
                        pagerAdapter!!.addFragment(
                            RankFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                    // 普通筛选
                    channels[i].channel_type == 4 -> {
                        pagerAdapter!!.addFragment(
                            FilterFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                    // 预览筛选
                    channels[i].channel_type == 6 -> {
                        pagerAdapter!!.addFragment(
                            PreviewFilterFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                    else -> {
                        pagerAdapter!!.addFragment(
                            CustomFragment.newInstance(channels[i]),
                            channels[i].channel_name
                        )
                    }
                }
            }

            // 设置 Tab 标题
            tabAdapter?.setData(titles)
            tabAdapter?.setChannels(channelList)
            // The highlight resets to the first tab, matching the pager, which starts a new
            // adapter on its current item.
            tabAdapter?.setSelectedPosition(0)

            //tab 只有一项隐藏
            tabView?.visibility = if (channelList.size <= 1) View.GONE else View.VISIBLE

            // 设置适配器
            viewPager?.adapter = pagerAdapter
        }
    }

    /** 频道变化时重置 ViewPager / Tab */
    private fun refreshTheaterTab(data: List<ChannelBean>) {
        // The old adapter is unhooked before its pages are removed and a new adapter replaces it.
        viewPager?.adapter = null
        // The old (now detached) pages are removed too, or the new adapter would attach them
        // again by their position tags instead of adding the new channels' pages.
        val pageTag = "android:switcher:${viewPager?.id}:"
        // The loop expects pages tagged android:switcher:<pager id>:<position> and removes each
        // old position from 0 to count - 1. commitNow finishes the removal before the new adapter
        // is set, and AllowingStateLoss lets it run even after state was saved.
        childFragmentManager.beginTransaction().apply {
            for (i in 0 until (pagerAdapter?.count ?: 0)) childFragmentManager.findFragmentByTag(pageTag + i)?.let { remove(it) }
        }.commitNowAllowingStateLoss()
        // Moves the pager back to the first page so the rebuilt pages open on the first tab, in
        // step with setSelectedPosition(0) in loadTheaterTab.
        viewPager?.currentItem = 0
        pagerAdapter = FragmentPagerAdapter(this)
        loadTheaterTab(data)
    }

    /**
     * Acts only while no tabs exist; if cached or earlier tabs are on screen, a failure leaves
     * them in place.
     */
    fun netErrorPage() {
        if (tabAdapter!=null&&tabAdapter!!.getData().size ==0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    // An empty stored string sends the retry through FunUtil.initApp first, and
                    // the requests run only after it reports success.
                    if (TextUtils.isEmpty(
                            SPUtils.getInstance().getString(StringDecoder.d(1571))
                        )
                    ) {
                        FunUtil.initApp(attachActivity as AppActivity, object : FunUtil.InitCallBack{
                            override fun onInitFinished(isStartSucess: Boolean){
                                if (isStartSucess){
                                    val activity = activity as? HomeActivity
                                    if(activity==null){
                                        return
                                    }
                                    // Started with an empty callback and not waited for, so the
                                    // requests below go out at once.
                                    FunUtil.startP2pCheck(activity) { }

                                    //获取搜索热搜词
                                    if (searchRecommendString.size == 0) {
                                        // Hot words are fetched again only if none are held.
                                        apiSearchRecommend()
                                    }
                                    //获取频道
                                    apiChannel()
                                }
                            }
                        })

                    } else {
                        //获取搜索热搜词
                        if (searchRecommendString.size == 0) {
                            apiSearchRecommend()
                        }
                        //获取频道
                        apiChannel()
                    }
                }
            })
        }
    }

    /**
     * Every click is reported to StatsUtil before it is dispatched by view.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        StatsUtil.trackViewClick(view)
        // Search opens with a copy of the current hot words and the index shown in the hint. When
        // the words were empty, the refetch is asynchronous, so this launch still receives the
        // empty list.
        if (view === stvSearchView || view === srlSearchView) {
            //热词为空时重新获取
            if (searchRecommendString.isEmpty()){
                apiSearchRecommend()
            }
            SearchActivity.launchWithPosition(
                getActivity()!!,
                ArrayList(searchRecommendString),
                false,
                getCurrentSearchRecommendPosition(searchRecommendString)
            )
        }else if (view === taskEntryView) {
            // Opens the task screen with no extras.
            startActivity(Intent(requireActivity(), TaskActivity::class.java))
        }else if(view===iv_history_delete){
            // Hides only the card; the pending auto-hide stays scheduled and sets the card to GONE
            // again later.
            rl_history_history?.visibility=View.GONE

        }else if(view===rl_history_history||view===tv_history_play){
            if (historyEntry!=null) {
                // A vod_type of 1 opens LongDramaDetailActivity, and any other type opens
                // HomeVodCacheDetailActivity, both by the entry id.
                if(historyEntry!!.vod_type==1){
                    LongDramaDetailActivity.launch(requireActivity(),historyEntry!!.id)
                }else{
                    HomeVodCacheDetailActivity.start(requireActivity(),historyEntry!!.id)
                }
                rl_history_history?.visibility=View.GONE
                // Cancels the pending auto-hide, since the card is already hidden.
                if(handler!=null){
                    handler?.removeCallbacksAndMessages(null)
                    handler=null
                }
            }
        }
    }

    /**
     * EventBus and the delayed hide are released before super so that neither reaches this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()

        // 解除 ViewPager 的适配器
        viewPager?.adapter = null
        // 移除 ViewPager 的 Page 滑动监听器
        viewPager?.removeOnPageChangeListener(this)
        // 取消注册 Tab 选中监听器
        tabAdapter?.setOnTabListener(null)
    }


    /**
     * Only page selection matters; the scroll callbacks are required by the interface and left
     * empty.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the tab highlight in step with swipes and scrolls the selected tab into view.
     */
    override fun onPageSelected(position: Int) {
        tabAdapter?.setSelectedPosition(position)
        tabView?.smoothScrollToPosition(position)
    }

    override fun onResume() {
        super.onResume()
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(35811))
        // Runs on every resume, so each return to this screen gives NotificationPopupManager a
        // chance to show a pending popup.
        NotificationPopupManager.showPendingPopup(requireActivity())
    }

    /**
     * [TabAdapter.OnTabListener]
     */
    override fun onTabSelected(recyclerView: RecyclerView, position: Int): Boolean {
        // Moves the pager; when the page actually changes, ViewPager calls onPageSelected, which
        // updates the tab highlight.
        viewPager?.currentItem = position
        return true
    }


}
