/*
 * Hosts a tabbed pager of theater channels. It builds tabs from a cached channel list at once,
 * then fetches fresh channels and rebuilds tabs and pages only when the list differs. Tab clicks
 * and page swipes both update selectedPosition and post loadCurrentPage, which asks the visible
 * page to load its data once the pager exists. A second request fills a rotating hot-word view
 * whose strings are also handed to the search screen. A banner for a long-drama watch-history
 * entry is shown for ten seconds by a Handler that the click and destroy paths cancel.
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
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.SearchActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.widget.StatusLayout
import com.jalrilio.duanju.widget.UpView
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import evbelor.vfito.AdLogger

/**
 * The fragment is its own tab, page-change and status listener; initView registers it and
 * onDestroy unregisters it.
 */
class LongDramaFragment : TitleBarFragment<HomeActivity>(), TabAdapter.OnTabListener, ViewPager.OnPageChangeListener, StatusAction {
    companion object {
        fun newInstance(): LongDramaFragment {
            return LongDramaFragment()
        }
    }

    /**
     * True only after setupTheaterIfNeeded has attached an adapter; loadTheaterTab clears it
     * before a rebuild, and loadCurrentPage does nothing while it is false.
     */
    private var pagerCreated = false
    /**
     * Non-null only while the history banner's hide timer is pending; the timer itself, the play
     * click and onDestroy all cancel it and set it back to null.
     */
    private var handler: Handler? = null
    private val srlSearchView by lazy { findViewById<com.hjq.shape.layout.ShapeRelativeLayout>(R.id.srl_theater_search) }
    private val upView by lazy { findViewById<UpView>(R.id.upview) }
    private val stvSearchView by lazy { findViewById<ShapeTextView>(R.id.stv_search) }
    private val taskEntryView by lazy { findViewById<View>(R.id.fl_task_entry) }
    private val mStatusLayout by lazy { findViewById<StatusLayout>(R.id.status_layout) }
    private val tabView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_movie_tab) }
    private val viewPager: ViewPager? by lazy { findViewById<ViewPager>(R.id.vp_movie_pager) }
    private val rl_history_history: RelativeLayout? by lazy { findViewById<RelativeLayout>(R.id.rl_history_history) }
    private val iv_history_cover: ImageView? by lazy { findViewById<ImageView>(R.id.iv_history_cover) }
    private val tv_history_name: TextView? by lazy { findViewById<TextView>(R.id.tv_history_name) }
    private val tv_history_set_num: TextView? by lazy { findViewById<TextView>(R.id.tv_history_set_num) }
    private val iv_history_delete: ImageView? by lazy { findViewById<ImageView>(R.id.iv_history_delete) }
    private val tv_history_play: TextView? by lazy { findViewById<TextView>(R.id.tv_history_play) }

    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null
    private var tabAdapter: TabAdapter? = null
    /**
     * Index of the chosen tab, kept across channel reloads and clamped to the new list's size.
     */
    private var selectedPosition = 0
    /**
     * Starts empty, so setupTheaterIfNeeded builds nothing until loadTheaterTab supplies channels.
     */
    private var channelList: List<TheaterApi.ChannelBean> = mutableListOf()
    /**
     * The entry shown in the banner; the banner click opens its id.
     */
    private var historyEntry: LookHistoryEntry ?= null

    override fun getLayoutId(): Int {
        return R.layout.long_drama_fragment
    }

    override fun initView() {
        tabAdapter = TabAdapter(attachActivity!!, 3, false).apply {
            setOnTabListener(this@LongDramaFragment)
        }
        tabView?.adapter = tabAdapter
        viewPager?.addOnPageChangeListener(this)

        setOnClickListener(
            R.id.srl_theater_search, R.id.stv_search, R.id.fl_task_entry,
            R.id.rl_history_history, R.id.iv_history_delete, R.id.tv_history_play
        )

        // If a cached list exists, tabs and pages appear before the request in initData returns,
        // and an identical response is later skipped by loadTheaterTab.
        val cachedChannels = MineSpUtils.getList(StringDecoder.decode(54158) ,TheaterApi.ChannelBean::class.java)
        if (cachedChannels.size > 0) {
            loadTheaterTab(cachedChannels)
        }
    }

    /**
     * Hot words, channels and the history banner are independent; each starts here without waiting
     * on the others.
     */
    override fun initData() {
        apiSearchRecommend()
        apiChannel()
        historyRecordPop()
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    fun apiChannel() {
        // When offline, no request is sent and the error page may be shown at once.
        if (!NetworkUtils.isConnected()) {
            netErrorPage()
            return
        }
        EasyHttp.post(this)
            .api(TheaterApi().setParams(1))
            .request(object : HttpCallbackProxy<HttpData<List<TheaterApi.ChannelBean>>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    netErrorPage()
                }

                override fun onHttpSuccess(data: HttpData<List<TheaterApi.ChannelBean>>) {
                    super.onHttpSuccess(data)
                    // A null result leaves the current tabs and cache untouched.
                    data.getResult()?.let {
                        // Cached before the tabs are built, so the next initView can show these
                        // channels without waiting for the network.
                        MineSpUtils.saveCachedList(it)
                        loadTheaterTab(it)
                    }
                }
            })
    }

    /**
     * Latest hot-word names; while it is empty, a search click or a retry requests them again.
     */
    private var searchRecommendString = ArrayList<String>()

    fun apiSearchRecommend() {
        // Skipped when the stored int under this decoded key is 0 or absent, because the default
        // is 0.
        if (0 == SPUtils.getInstance().getInt(StringDecoder.decode(1472), 0)) {
            return
        }
        EasyHttp.post(this)
            .api(SearchHotApi().setParams(1))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
                // Overridden without calling super, so the proxy's start handling does not run for
                // this request.
                override fun onHttpStart(api: IRequestApi) {
                }

                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(data)
                    // The response can arrive after the fragment is detached; with no context,
                    // nothing is bound.
                    if (context == null) {
                        return
                    }
                    data.getResult()?.let { hotSearchData ->
                        try {
                            // Names are collected first, so an exception part-way through leaves
                            // the previous list and views untouched.
                            val tmpList = ArrayList<String>()
                            for (i in hotSearchData.indices) {
                                val item = hotSearchData[i]
                                val vodName = item.vod_name
                                tmpList.add(vodName)
                            }
                            searchRecommendString.clear()
                            searchRecommendString.addAll(tmpList)
                            bindSearchRecommendViews(tmpList)
                        } catch (e: Exception) {
                            // On failure the error is only logged and the views keep their old
                            // words.
                            AdLogger.logError(StringDecoder.decode(9406), e.message)
                        }
                    }
                }
            })
    }

    /**
     * Each name is inflated into its own TextView with no parent, and the whole set replaces the
     * rotating view's children.
     */
    private fun bindSearchRecommendViews(items: List<String>) {
        val adList = items.map { item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.it_hot_word, null) as TextView
            itemView.text = item
            itemView
        }
        upView?.setViews(adList)
    }

    /**
     * Returns the index of the word now shown, so the search screen opens on it. If the shown text
     * is not in the list, it falls back to the displayed child clamped to the list; e.g. with 5
     * words and displayedChild 7 it returns 4.
     */
    private fun getCurrentSearchRecommendPosition(items: List<String>): Int {
        if (items.isEmpty()) {
            return 0
        }
        val currentText = (upView?.currentView as? TextView)?.text?.toString()
        val currentIndex = items.indexOf(currentText)
        return if (currentIndex >= 0) {
            currentIndex
        } else {
            (upView?.displayedChild ?: 0).coerceIn(0, items.size - 1)
        }
    }

    private fun historyRecordPop() {
        // Takes the first long-drama entry (vod_type 1) in the order queryHistory returns; without
        // one, the banner keeps its layout visibility.
        val allHistory = LookHistoryDao.getInstance().queryHistory()
        val historyList = allHistory?.filter { it.vod_type == 1 }
        if (historyList != null && !historyList.isEmpty()) {
            rl_history_history?.visibility = View.VISIBLE
            this.historyEntry = historyList[0]
            tv_history_name?.text = this.historyEntry?.vod_name
            (Glide.with(requireActivity()) as GlideRequests)
                .load(this.historyEntry?.vod_pic)
                .transform(RoundedCorners(resources.getDimension(com.hjq.base.R.dimen.dp_2).toInt()))
                .into(iv_history_cover!!)
            // The episode text is: label, collection_name, a decoded separator, label, vod_total.
            tv_history_set_num?.text = "${resources.getString(R.string.text_home_detail_ji_ep)}${this.historyEntry?.collection_name}${StringDecoder.decode(35808)}${resources.getString(R.string.text_home_detail_ji_ep)}${this.historyEntry?.vod_total}"
            // Hide the history prompt again after 10 seconds
            handler = Handler()
            // After hiding the banner the timer clears itself, so later clicks or onDestroy find
            // no handler to cancel.
            handler?.postDelayed({
                rl_history_history?.visibility = View.GONE
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }, 10_000L)
        }
    }

    /**
     * Two nulls count as equal and a single null as different. Items are compared by position on
     * id, channel_name and channel_type only, so the same channels in a new order count as a
     * change and trigger a rebuild.
     */
    private fun isSameTheaterChannelList(oldList: List<TheaterApi.ChannelBean>?, newList: List<TheaterApi.ChannelBean>?): Boolean {
        if (oldList == null || newList == null) {
            return oldList === newList
        }
        if (oldList.size != newList.size) {
            return false
        }
        for (index in oldList.indices) {
            val oldItem = oldList[index]
            val newItem = newList[index]
            if (oldItem.id != newItem.id ||
                oldItem.channel_name != newItem.channel_name ||
                oldItem.channel_type != newItem.channel_type
            ) {
                return false
            }
        }
        return true
    }

    private fun loadCurrentPage() {
        // Before the pager is built there are no pages to load.
        if (!pagerCreated) {
            return
        }
        val currentPosition = viewPager?.currentItem ?: 0
        // Guards against a stale currentItem after the channel list shrank.
        if (currentPosition < 0 || currentPosition >= channelList.size) {
            return
        }
        // Only these two page types are asked to load; other pages get no call here.
        when (val fragment = pagerAdapter?.getItem(currentPosition)) {
            is MovieTheaterItemFragment -> fragment.loadMovieDataIfNeeded()
            is MovieNewFilterFragment -> fragment.loadMovieDataIfNeeded()
            else -> Unit
        }
    }

    /**
     * Rebuilds tabs and pages from a channel list. A null list is ignored, and so is one matching
     * the built pager, which keeps existing pages and their loaded data.
     */
    private fun loadTheaterTab(channels: List<TheaterApi.ChannelBean>?) {
        if (channels == null) {
            return
        }
        if (pagerCreated && isSameTheaterChannelList(this.channelList, channels)) {
            return
        }
        // Hides any error or loading view that an earlier failure showed.
        showComplete()
        this.channelList = channels.toMutableList()
        val titles = this.channelList.map { it.channel_name }
        tabAdapter?.setData(titles)
        tabAdapter?.setChannels(this.channelList)
        // Keeps the old choice when it still fits; e.g. position 5 with 3 new channels becomes 2.
        selectedPosition = if (this.channelList.size <= 1) {
            0
        } else {
            selectedPosition.coerceIn(0, this.channelList.size - 1)
        }
        tabAdapter?.setSelectedPosition(selectedPosition)
        // A single channel needs no tab bar.
        tabView?.visibility = if (this.channelList.size <= 1) View.GONE else View.VISIBLE
        // Read before the adapter is dropped, because removeDetachedPages needs the old page count
        // to find the old page tags.
        val oldPageCount = pagerAdapter?.count ?: 0
        // Cleared so setupTheaterIfNeeded, called just below, builds a fresh adapter.
        pagerCreated = false
        pagerAdapter = null
        // The pager releases the old adapter before its fragments are removed.
        viewPager?.adapter = null
        removeDetachedPages(oldPageCount)
        setupTheaterIfNeeded()
        // Posted so the page load runs after the pager has laid out the new adapter's pages.
        viewPager?.post {
            loadCurrentPage()
        }
    }

    /**
     * Removes the old adapter's detached pages, found by their position tags (the fragment list
     * holds only attached ones), so the new adapter adds the new channels' pages instead.
     */
    private fun removeDetachedPages(count: Int) {
        // Without a pager there is no id to build tags from, so nothing is removed.
        val pagerId = viewPager?.id ?: return
        val transaction = childFragmentManager.beginTransaction()
        (0 until count).mapNotNull { childFragmentManager.findFragmentByTag("android:switcher:$pagerId:$it") }
            .forEach { transaction.remove(it) }
        // Committed now so the old pages are gone before setupTheaterIfNeeded adds pages under the
        // same tags. Allowing state loss keeps this from throwing after the state is saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun netErrorPage() {
        // The error page is shown only when the tab data is an empty list; if getData() returns
        // null, the comparison is false and no error page is shown.
        if (tabAdapter?.getData()?.size == 0) {
            hideDialog()
            showError(object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    // When the stored string under this decoded key is empty, FunUtil.initApp runs
                    // first and the requests follow only on success; otherwise they are sent at
                    // once.
                    if (TextUtils.isEmpty(
                            SPUtils.getInstance().getString(
                                StringDecoder.decode(
                                    1571
                                )
                            )
                        )
                    ) {
                        FunUtil.initApp(attachActivity as AppActivity, object : FunUtil.InitCallBack {
                            override fun onInitFinished(isSuccess: Boolean) {
                                if (isSuccess) {
                                    // Hot words are requested again only if none were loaded
                                    // before.
                                    if (searchRecommendString.size == 0) {
                                        apiSearchRecommend()
                                    }
                                    apiChannel()
                                }
                            }
                        })
                    } else {
                        if (searchRecommendString.size == 0) {
                            apiSearchRecommend()
                        }
                        apiChannel()
                    }
                }
            })
        }
    }


    override fun onTabSelected(recyclerView: RecyclerView?, position: Int): Boolean {
        // Positions outside the channel list are ignored, but true is returned in every case.
        if (position in channelList.indices) {
            selectedPosition = position
            // Builds the pager if channels arrived but no adapter exists yet.
            setupTheaterIfNeeded()
            // When the item changes, the ViewPager also calls onPageSelected, which posts its own
            // loadCurrentPage.
            viewPager?.currentItem = position
            viewPager?.post {
                loadCurrentPage()
            }
        }
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the tab highlight and tab scroll in step with swipes.
     */
    override fun onPageSelected(position: Int) {
        selectedPosition = position
        tabAdapter?.setSelectedPosition(selectedPosition)
        tabView?.smoothScrollToPosition(selectedPosition)
        viewPager?.post {
            loadCurrentPage()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Creates one page per channel by channel_type: 1 a theater item page, 3 a ranking page, 4 a
     * filter page, and any other type a custom page. It does nothing if the pager is already built
     * or there are no channels.
     */
    private fun setupTheaterIfNeeded() {
        if (pagerCreated || channelList.isEmpty()) {
            return
        }
        pagerCreated = true
        val adapter = FragmentPagerAdapter<AppFragment<*>>(this)
        // In lazy mode the adapter defers page creation, and loadCurrentPage asks the visible page
        // to load.
        adapter.setLazyMode(true)
        for (index in channelList.indices) {
            val channel = channelList[index]
            if (channel.channel_type == 1) {
                adapter.addFragment(
                    MovieTheaterItemFragment.newInstance(channel),
                    channel.channel_name
                )
            } else if (channel.channel_type == 3) {
                adapter.addFragment(RankFragment.newInstance(channel, 1), channel.channel_name)
            } else if (channel.channel_type == 4) {
                adapter.addFragment(FilterFragment.newInstance(channel, 1), channel.channel_name)
            } else {
                adapter.addFragment(
                    CustomFragment.newInstance(channel, 1),
                    channel.channel_name
                )
            }
        }
        this.pagerAdapter = adapter
        viewPager?.adapter = adapter
        // A limit equal to the channel count keeps every created page in memory; the minimum of 1
        // is the lowest value this sets.
        viewPager?.offscreenPageLimit = channelList.size.coerceAtLeast(1)
        // Restores the clamped tab choice on the new adapter.
        viewPager?.setCurrentItem(selectedPosition)
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Dark status-bar icons are used only when the app is not in dark mode.
        return !DarkModeUtils.isDarkMode(context!!)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        StatsUtil.trackViewClick(view)
        when (view) {
            stvSearchView, srlSearchView -> {
                // A refresh is only started; the search screen opens at once with a copy of the
                // words now held, which may be empty.
                if (searchRecommendString.isEmpty()) {
                    apiSearchRecommend()
                }
                SearchActivity.launchWithPosition(
                    activity!!,
                    ArrayList(searchRecommendString),
                    true,
                    getCurrentSearchRecommendPosition(searchRecommendString)
                )
            }
            taskEntryView -> startActivity(Intent(requireActivity(), TaskActivity::class.java))
            // Only hides the banner; the hide timer stays pending and does nothing more when it
            // fires.
            iv_history_delete -> rl_history_history?.visibility = View.GONE
            // Opens the watched drama by id, then hides the banner and cancels its timer so it is
            // not hidden a second time.
            rl_history_history, tv_history_play -> {
                if (this.historyEntry != null) {
                    LongDramaDetailActivity.launch(requireActivity() , historyEntry!!.id)
                    rl_history_history?.visibility = View.GONE
                    handler?.removeCallbacksAndMessages(null)
                    handler = null
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // The pending hide task is cancelled so it cannot touch views after destroy.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // The pager's adapter and both listeners are detached so the pager and tab adapter stop
        // calling into this fragment.
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(this)
        tabAdapter?.setOnTabListener(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, any popup that NotificationPopupManager holds as pending
        // is shown on the host activity.
        NotificationPopupManager.showPendingPopup(requireActivity())
    }
}
