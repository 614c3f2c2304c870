/*
 * Shows filter tab rows for a channel and a three-column grid of results matching the chosen tabs.
 * initView reads the channel and vod type from the arguments, builds one TabAdapter per row plus
 * the grid, and renders any tab list cached by MineSpUtils; initData then fetches the tab
 * definitions and re-renders only when their signature changes. Every rendered tab set and every
 * tab selection writes into the shared wrapFilterBean and calls apiFilterResult, which loads page
 * 1 or, through pull-to-refresh, appends the next page. The app bar's collapse offset switches
 * between the full tab block and a one-line hint of the current filter.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.FilterApi
import com.jalrilio.duanju.http.api.FilterApi.FilterBean
import com.jalrilio.duanju.http.api.FilterResultApi
import com.jalrilio.duanju.http.api.StatsApi.WrapStasBean
import com.jalrilio.duanju.http.api.TheaterApi.ChannelBean
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.ScroolTopEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.adapter.ItemVodOneThirdAdapter
import com.jalrilio.duanju.ui.adapter.TabAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.widget.StatusLayout
import com.jalrilio.duanju.widget.StatusLayout.OnRetryListener
import com.google.android.material.appbar.AppBarLayout
import com.hjq.base.BaseAdapter.OnItemClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 *    desc   : 筛选
 */
class FilterFragment : TitleBarFragment<AppActivity>(), TabAdapter.OnTabListener, OnRefreshLoadMoreListener,
    OnItemClickListener,StatusAction{
    /**
     * Set in initView from the arguments; apiStats reads its id, so initView must run before
     * initData.
     */
    lateinit var channelBean: ChannelBean
    /**
     * A value of 1 changes which rows feed the default hint, the initial type_pid and sort, the
     * sort tab values, and which detail screen an item opens.
     */
    private var vodType = 0 // 1：长剧
    private val appBarLayout: AppBarLayout? by lazy { findViewById(R.id.appbarLayout) }
    private val topLayoutView:LinearLayout? by lazy { findViewById(R.id.llTop) }
    private val rlTitleView: RelativeLayout? by lazy { findViewById(R.id.rl_title) }
    private val hintView: TextView? by lazy { findViewById(R.id.tvbarTitle) }

    private val themeTabView: RecyclerView? by lazy { findViewById(R.id.rv_theme_tab) }
    private var themeTabAdapter: TabAdapter? = null
    private val typeTabView: RecyclerView? by lazy { findViewById(R.id.rv_type_tab) }
    private var typeTabAdapter: TabAdapter? = null

    private val backgroundTabView: RecyclerView? by lazy { findViewById(R.id.rv_background_tab) }
    private var backgroundTabAdapter: TabAdapter? = null

    private val audienceTabView: RecyclerView? by lazy { findViewById(R.id.rv_audience_tab) }
    private var audienceTabAdapter: TabAdapter? = null

    private val localTabView: RecyclerView? by lazy { findViewById(R.id.rv_local_tab) }
    private var localTabAdapter: TabAdapter? = null

    private val newtimeTabView: RecyclerView? by lazy { findViewById(R.id.rv_newtime_tab) }
    private var newtimeTabAdapter: TabAdapter? = null

    private val yearTabView: RecyclerView? by lazy { findViewById(R.id.rv_year_tab) }
    private var yearTabAdapter: TabAdapter? = null

    private val sortTabView: RecyclerView? by lazy { findViewById(R.id.rv_sort_tab) }
    private var sortTabAdapter: TabAdapter? = null
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    private var adapter: ItemVodOneThirdAdapter? = null


    /**
     * Holds every query field plus the page number pn sent by apiFilterResult. Tab handlers change
     * it in place, so each request carries the latest selection.
     */
    private val wrapFilterBean = FilterResultApi.WrapFilterBean()
    /**
     * Becomes true after the first loadFilterTab, from cache or network. It decides whether the
     * loading dialog appears, whether network errors replace the page, and whether a fresh tab
     * list is rendered or only compared.
     */
    private var hasLoadedFilterTabs = false
    var mResume = false
    /**
     * Last offset reported by the app bar listener, replayed by stabilizeAppBarHeight after it
     * resizes the bar.
     */
    private var currentAppBarOffset = 0
    /**
     * Height last forced onto the app bar; 0 until a positive measured height has been applied.
     */
    private var appBarExpandedHeight = 0
    /**
     * Signature of the rendered tab list, compared with each network list to skip redundant
     * re-renders.
     */
    private var currentFilterTabSignature = ""
    var statsBean = WrapStasBean()

    companion object{
        const val VOD_TYPE = "vod_type"
        // The bundle keys come from StringDecoder ids 1344 and 9373; initView reads them with the
        // same ids, so both sides must change together.
        fun newInstance(bean: ChannelBean, vodType: Int = 0): FilterFragment {
            val fragment = FilterFragment()
            val bundle = Bundle()
            bundle.putSerializable(StringDecoder.decode(1344), bean)
            bundle.putInt(StringDecoder.decode(9373), vodType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.filter_fragment
    }

    /**
     * Runs before initData: it wires views and adapters and may already render cached tabs, which
     * starts a result query.
     */
    override fun initView() {
        // Guard so that a second initView on the same instance does not register the subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        channelBean = arguments?.getSerializable(StringDecoder.decode(1344)) as ChannelBean
        // getInt falls back to 0 when the key is absent, which selects the non-long-drama
        // behaviour.
        vodType = arguments?.getInt(StringDecoder.decode(9373)) ?: 0
        wrapFilterBean.vod_type = vodType
        rlTitleView?.setFunnelClickListener {
            appBarLayout?.setExpanded(true)
        }
        // Fires on every app bar scroll; the offset is stored so that later layout changes can
        // reapply the same collapse state.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            this.currentAppBarOffset = verticalOffset
            updateAppBarDisplay(layout, verticalOffset)
        })
        // Each filter row gets its own adapter with identical settings; onTabSelected later tells
        // the rows apart by their RecyclerView.
        themeTabAdapter=TabAdapter(attachActivity!!, 5, false)
        themeTabView?.adapter=themeTabAdapter
        typeTabAdapter=TabAdapter(attachActivity!!, 5, false)
        typeTabView?.adapter=typeTabAdapter
        backgroundTabAdapter=TabAdapter(attachActivity!!, 5, false)
        backgroundTabView?.adapter=backgroundTabAdapter
        audienceTabAdapter=TabAdapter(attachActivity!!, 5, false)
        audienceTabView?.adapter=audienceTabAdapter
        localTabAdapter=TabAdapter(attachActivity!!, 5, false)
        localTabView?.adapter=localTabAdapter
        newtimeTabAdapter=TabAdapter(attachActivity!!, 5, false)
        newtimeTabView?.adapter=newtimeTabAdapter
        yearTabAdapter=TabAdapter(attachActivity!!, 5, false)
        yearTabView?.adapter=yearTabAdapter
        sortTabAdapter=TabAdapter(attachActivity!!, 5, false)
        sortTabView?.adapter=sortTabAdapter
        // 设置列表布局
        recyclerView?.layoutManager =
            GridLayoutManager(context, 3)
        // Horizontal divider drawn between grid columns using the shared grid divider shape.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(
            ContextCompat.getDrawable(
                context!!, R.drawable.shape_grid_divider
            )!!
        )
        recyclerView?.addItemDecoration(decoration)

        adapter = ItemVodOneThirdAdapter(context!!)
        adapter?.setOnItemClickListener(this)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)


        // Load cached data immediately if available
        val cached = MineSpUtils.getSeqList(vodType, FilterApi.FilterBean::class.java)
        if (cached.size > 0) loadFilterTab(cached)
    }

    /**
     * Starts both network loads. Tab listeners are attached only after this point, that is, after
     * any cached tabs were bound in initView.
     */
    override fun initData() {
        // Show loading only when no cached data was loaded
        if (!hasLoadedFilterTabs) showDialog()
        // apiStats dereferences recyclerView and channelBean, which initView has already set up.
        apiStats()
        apiFilterList()
        themeTabAdapter?.setOnTabListener(this)
        typeTabAdapter?.setOnTabListener(this)
        backgroundTabAdapter?.setOnTabListener(this)
        audienceTabAdapter?.setOnTabListener(this)
        localTabAdapter?.setOnTabListener(this)
        newtimeTabAdapter?.setOnTabListener(this)
        yearTabAdapter?.setOnTabListener(this)
        sortTabAdapter?.setOnTabListener(this)
    }


    /**
     * Detaches every row listener and the EventBus subscriber registered in initView.
     */
    override fun onDestroy(){
        super.onDestroy()
        themeTabAdapter?.setOnTabListener(null)
        typeTabAdapter?.setOnTabListener(null)
        localTabAdapter?.setOnTabListener(null)
        backgroundTabAdapter?.setOnTabListener(null)
        audienceTabAdapter?.setOnTabListener(null)
        newtimeTabAdapter?.setOnTabListener(null)
        yearTabAdapter?.setOnTabListener(null)
        sortTabAdapter?.setOnTabListener(null)
        EventBus.getDefault().unregister(this)
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    override fun onHttpStart(api: IRequestApi) {
    }


    /**
     * With no connection it goes straight to netErrorPage and sends no request. On success, the
     * first list is rendered. A later list is re-rendered only if its signature differs, which
     * also resets the selection. For example, if the network list matches the cached one, the
     * user's current selections stay untouched.
     */
    private fun apiFilterList() {
        if (!NetworkUtils.isConnected()) { netErrorPage(); return }
        EasyHttp.post(this)
            .api(FilterApi().setParams(vodType))
            .request(object : HttpCallbackProxy<HttpData<List<FilterBean>>>(this) {
                override fun onHttpSuccess(data: HttpData<List<FilterBean>>) {
                    super.onHttpSuccess(data)
                    // A null result returns here, so nothing is rendered and the cache is not
                    // overwritten.
                    val list = data.result ?: return
                    val newSignature = buildFilterTabSignature(list)
                    if (!hasLoadedFilterTabs) {
                        loadFilterTab(list)
                    } else if (currentFilterTabSignature != newSignature) {
                        refreshFilterTab(list)
                    }
                    // The list is cached under vodType on every success, even when the signature
                    // is unchanged.
                    MineSpUtils.saveSeqList(vodType, list)
                }

                // netErrorPage replaces the page only when no tabs have been rendered yet.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    netErrorPage()
                }
            })
    }

    /**
     * Concatenates each row's name and values with decoded separators. A null list gives an empty
     * string. Lists with the same rows, values and order give equal strings, and reordering
     * changes the result.
     */
    private fun buildFilterTabSignature(list: List<FilterBean>?): String {
        if (list == null) return ""
        return list.joinToString(StringDecoder.decode(4504)) {
            "${it.name}${StringDecoder.decode(1126)}${it.data.joinToString(StringDecoder.decode(587))}"
        }
    }

    /**
     * Copies the row values into a new mutable list, so the adapter never shares the bean's list.
     * A missing row or empty data yields an empty adapter and hides that row.
     */
    private fun bindFilterTab(
        bean: FilterBean?,
        recyclerView: RecyclerView?,
        adapter: TabAdapter?,
    ) {
        val data = bean?.data?.map { it }?.toMutableList() ?: mutableListOf()
        adapter?.setData(data)
        recyclerView?.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A null list returns before anything changes. Rows are looked up by name, so a name that is
     * not in the response hides its row. Each call ends with a reset result query, so every render
     * reloads page 1.
     */
    fun loadFilterTab(list: List<FilterBean>?) {
        // First render: kill spinner and show content immediately
        if (list == null) return
        showComplete()
        hasLoadedFilterTabs = true
        currentFilterTabSignature = buildFilterTabSignature(list)
        // associateBy keeps the last bean when two rows share a name.
        val map = list.associateBy { it.name }
        bindFilterTab(map[StringDecoder.decode(1285)], themeTabView, themeTabAdapter)
        bindFilterTab(map[StringDecoder.decode(7359)], backgroundTabView, backgroundTabAdapter)
        bindFilterTab(map[StringDecoder.decode(94396)], audienceTabView, audienceTabAdapter)
        bindFilterTab(map[StringDecoder.decode(11670)], localTabView, localTabAdapter)
        bindFilterTab(map[StringDecoder.decode(94397)], newtimeTabView, newtimeTabAdapter)
        bindFilterTab(map[StringDecoder.decode(38007)], sortTabView, sortTabAdapter)
        bindFilterTab(map[StringDecoder.decode(94402)], typeTabView, typeTabAdapter)
        bindFilterTab(map[StringDecoder.decode(94403)], yearTabView, yearTabAdapter)

        val hintList = mutableListOf<String>()
        // The hint takes the first value of the row decoded from 1285 plus the first values of two
        // more rows chosen by vodType. Missing rows or empty data contribute nothing. For example,
        // with vodType 1 and all three rows present, three entries are joined by the decoded
        // separator.
        map[StringDecoder.decode(1285)]?.data?.getOrNull(0)?.let { hintList.add(it) }
        if (vodType == 1) {
            map[StringDecoder.decode(94402)]?.data?.getOrNull(0)?.let { hintList.add(it) }
            map[StringDecoder.decode(94403)]?.data?.getOrNull(0)?.let { hintList.add(it) }
            // These equal what onTabSelected assigns for position 0 of the type tab and the sort
            // tab when vodType is 1, so the first query matches the default selected tabs.
            wrapFilterBean.type_pid = StringDecoder.decode(21)
            wrapFilterBean.sort = StringDecoder.decode(94428)
        } else {
            map[StringDecoder.decode(7359)]?.data?.getOrNull(0)?.let { hintList.add(it) }
            map[StringDecoder.decode(94396)]?.data?.getOrNull(0)?.let { hintList.add(it) }
        }
        // Stored as the default tip before getTextTip builds the visible hint from it.
        wrapFilterBean.defaultTip = hintList.joinToString(StringDecoder.decode(475))
        hintView?.text = wrapFilterBean.getTextTip()
        stabilizeAppBarHeight()
        apiFilterResult()
    }

    /**
     * Clears the selection first, so values picked from the old tab list are not sent with the new
     * one.
     */
    private fun refreshFilterTab(list: List<FilterBean>?) {
        resetFilterSelection()
        loadFilterTab(list)
    }

    /**
     * Blanks every query field, both show_local and local, and resets pn to 1. It then moves every
     * row back to position 0, which onTabSelected treats as no filter.
     */
    private fun resetFilterSelection() {
        wrapFilterBean.theme = ""
        wrapFilterBean.show_type_pid = ""
        wrapFilterBean.background = ""
        wrapFilterBean.audience = ""
        wrapFilterBean.show_local = ""
        wrapFilterBean.local = ""
        wrapFilterBean.new_time = ""
        wrapFilterBean.sort = ""
        wrapFilterBean.type_pid = ""
        wrapFilterBean.years = ""
        wrapFilterBean.pn = 1

        themeTabAdapter?.setSelectedPosition(0)
        backgroundTabAdapter?.setSelectedPosition(0)
        audienceTabAdapter?.setSelectedPosition(0)
        localTabAdapter?.setSelectedPosition(0)
        newtimeTabAdapter?.setSelectedPosition(0)
        sortTabAdapter?.setSelectedPosition(0)
        yearTabAdapter?.setSelectedPosition(0)
        typeTabAdapter?.setSelectedPosition(0)
    }

    /**
     * Posted so that it runs after layout, when measured heights exist. The bar height becomes the
     * larger of the sort toolbar and the top block, and it is applied only when positive and
     * changed. Both branches reapply the collapse state with the stored offset, because the scroll
     * range may have changed.
     */
    private fun stabilizeAppBarHeight() {
        appBarLayout?.post {
            val expectedHeight = maxOf(
                findViewById<View>(R.id.sortToolbar)?.measuredHeight ?: 0,
                topLayoutView?.measuredHeight ?: 0
            )
            if (expectedHeight > 0 && appBarExpandedHeight != expectedHeight) {
                appBarExpandedHeight = expectedHeight
                appBarLayout?.layoutParams = appBarLayout?.layoutParams?.apply {
                    height = expectedHeight
                }
                appBarLayout?.requestLayout()
                updateAppBarDisplay(appBarLayout, currentAppBarOffset)
            } else {
                updateAppBarDisplay(appBarLayout, currentAppBarOffset)
            }
        }
    }
    /**
     * Once tabs are on screen, network errors leave the current content in place. The retry action
     * reloads the tab list, not the results.
     */
    fun netErrorPage(){
        if (!hasLoadedFilterTabs) {
            hideDialog()
            showError(OnRetryListener { apiFilterList() })
        }
    }

    /**
     * A reset shows the dialog, returns pn to 1 and re-enables load-more. Load-more instead
     * advances pn. For example, after pages 1 and 2 pn is 2, load-more requests page 3, and a
     * failure puts pn back to 2.
     */
    fun apiFilterResult(isReset: Boolean= true) {
        if (isReset) {
            showDialog()
            wrapFilterBean.pn=1
            refreshLayout?.setNoMoreData(false)
        } else {
            wrapFilterBean.pn = wrapFilterBean.pn + 1
        }
        EasyHttp.post(this)
            .api(FilterResultApi().setParams(wrapFilterBean))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>>>(this) {
                // Set by loadData when a load-more page comes back empty and read by onHttpEnd to
                // choose how load-more finishes.
                var noMoreData = false

                // Shared by both success paths. A reset replaces the grid or shows the empty
                // state, while load-more appends items or marks the end of the data.
                fun loadData(data: HttpData<List<VodDataBean>>) {
                    // 停止刷新
                    hideDialog()
                    if (isReset) {
                        refreshLayout?.finishRefresh()
                    }
                    val listVod: MutableList<VodDataBean>? = data.result?.toMutableList()
                    listVod?.let {
                        // An empty page means no results on a reset, but the end of the data on
                        // load-more.
                        if (listVod.size == 0) {
                            if (isReset) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {
                            showComplete()
                            if (isReset) {
                                adapter?.replaceItems(listVod)
                            } else {
                                adapter?.addItems(listVod)
                            }
                        }
                    } ?: run {
                        if (isReset) {
                            showEmpty()
                        }
                    }
                }

                // Handles only the load-more footer; a reset finishes its refresh in loadData or
                // onHttpFail.
                override fun onHttpEnd(api: IRequestApi) {
                    hideDialog()
                    if (!isReset) {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // A failed load-more keeps the list on screen and asks for the same page again
                    // next time.
                    if (!isReset) {
                        wrapFilterBean.pn -= 1
                        return
                    }
                    // A failed reset ends the refresh indicator and replaces the grid with an
                    // error page whose retry runs a fresh reset query.
                    refreshLayout?.finishRefresh()
                    showError(StatusLayout.OnRetryListener { apiFilterResult(true) })
                }

                override fun onHttpSuccess(data: HttpData<List<VodDataBean>>) {
                    super.onHttpSuccess(data)
                    // Only the first page waits for the image preload before its items are shown;
                    // with a null result, loadData is called without the preload.
                    if (isReset) {
                        val result = data.result
                        if (result != null) {
                            FunUtil.preloadVodImages(result) { loadData(data) }
                        } else {
                            loadData(data)
                        }
                    } else {
                        loadData(data)
                    }
                }
            })
    }

    /**
     * Collapse progress is the absolute offset over the total scroll range. For example, a range
     * of 400 and an offset of -340 give 0.85, so the hint shows and the top block hides. A range
     * of 0 always counts as expanded.
     */
    private fun updateAppBarDisplay(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val totalRange = appBarLayout?.totalScrollRange ?: 0
        val progress = if (totalRange <= 0) 0f else abs(verticalOffset).toFloat() / totalRange
        val collapsed = progress >= 0.85f
        hintView?.visibility = if (collapsed) View.VISIBLE else View.GONE
        topLayoutView?.visibility = if (collapsed) View.GONE else View.VISIBLE
    }


    /**
     * The row is found by comparing the RecyclerView instance. Position 0 clears that row's
     * filter. After any change, the hint is rebuilt and a reset query reloads page 1.
     */
    override fun onTabSelected(recyclerView: RecyclerView?, position: Int):Boolean {
        when(recyclerView){
            themeTabView->{
                wrapFilterBean.theme=if(position==0) {""}else themeTabAdapter?.getData()?.get(
                    position
                ).toString()
            }
            typeTabView->{
                wrapFilterBean.show_type_pid=if (position==0) "" else typeTabAdapter?.getData()?.get(
                    position
                ).toString()
                // show_type_pid holds the displayed label, while type_pid gets a decoded code for
                // positions 0 and 1 and is blank for any other position.
                wrapFilterBean.type_pid=when(position){
                    0 -> StringDecoder.decode(21)
                    1 -> StringDecoder.decode(1843)
                    else -> ""
                }
            }
            backgroundTabView->{
                wrapFilterBean.background= if(position==0){""}else{backgroundTabAdapter?.getData()?.get(position).toString()}
            }
            audienceTabView->{
                wrapFilterBean.audience= if(position==0){""}else{audienceTabAdapter?.getData()?.get(position).toString()}
            }
            localTabView ->{
                wrapFilterBean.show_local=if (position==0) "" else localTabAdapter?.getData()?.get(
                    position
                ).toString()
                // Positions 1, 2 and 3 map to decoded codes; position 0 and any later position
                // leave local blank.
                wrapFilterBean.local=when(position){
                    2 -> StringDecoder.decode(21)
                    3-> StringDecoder.decode(1843)
                    1 -> StringDecoder.decode(1183)
                    else -> ""
                }
            }
            newtimeTabView ->{
                // Positions above 4 leave new_time as it was.
                when(position){
                    0-> wrapFilterBean.new_time=""
                    1-> wrapFilterBean.new_time=StringDecoder.decode(5289)
                    2-> wrapFilterBean.new_time=StringDecoder.decode(14877)
                    3-> wrapFilterBean.new_time=StringDecoder.decode(14888)
                    4-> wrapFilterBean.new_time=StringDecoder.decode(14990)
                }
            }
            yearTabView ->{
                wrapFilterBean.years=if(position==0){""}else{yearTabAdapter?.getData()?.get(position).toString()}
            }
            sortTabView->{
                // For vodType 1, position 0 still sends a decoded sort value, matching
                // loadFilterTab. For other types, position 0 sends a blank sort. Position 2 maps
                // to the same value in both cases.
                wrapFilterBean.sort = if(vodType==1) {
                    when(position){
                        0->StringDecoder.decode(94428)
                        1->StringDecoder.decode(94429)
                        2->StringDecoder.decode(35709)
                        else -> ""
                    }
                }
                else {
                    when(position){
                        1->StringDecoder.decode(1352)
                        2->StringDecoder.decode(35709)
                        else->""
                    }
                }
            }
        }
        hintView?.text=wrapFilterBean.getTextTip()
        apiFilterResult()
        return true
    }

    /**
     * Opens the long-drama detail when either the item or this fragment has vod type 1, otherwise
     * the cache detail screen. It then reports the click with the item id written into the shared
     * statsBean.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        itemView?.let { StatsUtil.trackViewClick(it) }
        val bean = adapter?.getData()?.get(position) as VodDataBean
        MLog.errorValue(StringBuilder().append(StringDecoder.decode(1356)).append(bean).toString())
        if (bean.vod_type == 1 || vodType == 1) {
            LongDramaDetailActivity.launch(context!!, bean.id)
        } else {
            HomeVodCacheDetailActivity.start(context!!, bean.id)
        }
        statsBean.vod_id= bean.id.toString()
        StatsUtil.reportClickAction(attachActivity as AppActivity, statsBean)
    }

    /**
     * After a one-second delay it empties the grid and runs a reset query; the default argument
     * makes this a page-1 load.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        postDelayed({
            adapter?.clearItems()
            apiFilterResult()
        }, 1000)
    }

    /**
     * The null check skips the request if the grid adapter was never created.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postDelayed({
            if (adapter != null) {
                apiFilterResult(false)
            }
        }, 1000)
    }
    /**
     * Fills the fixed statistics fields once and registers an exposure observer on the grid. Each
     * callback joins the ids at the visible positions with the decoded separator and reports them.
     * onItemClick overwrites vod_id in the same statsBean.
     */
    fun apiStats(){
        statsBean.tj_code=StringDecoder.decode(1348)
        statsBean.data_pid= channelBean.id
        statsBean.vod_type=vodType
        StatsUtil.observeItemShow(
            recyclerView!!
        ) { positions -> // 可见列表数据
            MLog.errorValue(StringBuilder().append(StringDecoder.decode(1347)).append(positions)
                .toString())
            val s = StringBuilder()
            for (i in positions.indices) {
                if (i != 0) {
                    s.append(StringDecoder.decode(587))
                }
                s.append((adapter?.getData()!![positions[i]] as VodDataBean?)!!.id)
            }
            statsBean.vod_id =s.toString()
            StatsUtil.reportExposureAction(attachActivity as AppActivity, statsBean)
        }
    }

    /**
     * mResume gates the scroll-to-top event, so only a resumed fragment reacts.
     */
    override fun onResume() {
        super.onResume()
        mResume = true
    }

    override fun onPause() {
        super.onPause()
        mResume = false
    }
    /**
     * Runs on the main thread because it scrolls the grid; paused instances ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventScroolTop(event: ScroolTopEvent) {
        if (mResume) {
            recyclerView?.smoothScrollToPosition(0)
        }
    }
}
