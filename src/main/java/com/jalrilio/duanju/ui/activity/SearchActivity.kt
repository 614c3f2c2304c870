/*
 * Runs a search screen with three panels that showVisiable switches between: a home panel, a live
 * suggestion list and a paged result list. The home panel holds search-history tags, a window of
 * three hot items and up to four ranking tabs. The field's hint rotates through recommended
 * keywords taken from the launching intent. Typing schedules apiSuggest after a 100 ms pause. The
 * keyboard search key, the search button or a history tag go through goSearch to apiResult. A
 * click in any list opens a detail page, adds the item's name to SearchHelper's history and
 * reports a click through the shared statsBean.
 */
package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.SigL360
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.RankTabApi
import com.jalrilio.duanju.http.api.SearchHotApi
import com.jalrilio.duanju.http.api.SearchResultApi
import com.jalrilio.duanju.http.api.SearchSuggestApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.SearchHelper
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.adapter.ItemSearchVodOneThirdAdapter
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.jalrilio.duanju.ui.adapter.RankingBean
import com.jalrilio.duanju.ui.adapter.SearchRankingAdapter
import com.jalrilio.duanju.ui.dialog.MessageDialog
import com.jalrilio.duanju.widget.ClearableEditText
import com.jalrilio.duanju.widget.SearchFlowLayout
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.WrapRecyclerView
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *    desc   : 搜索界面
 */
class SearchActivity : AppActivity(), OnRefreshLoadMoreListener,
    BaseAdapter.OnItemClickListener, StatusAction {

    companion object {

        private const val SEARCH_RECOMMEND = "search_recommend"
        private const val SEARCH_RECOMMEND_POSITION = "search_recommend_position"
        private const val SEARCH_DEFAULT_MOVIE = "search_default_movie"

        /**
         * Forwards to launchWithPosition, so the hint rotation always starts at index 0.
         */
        fun launch(
            activity: Activity,
            recommenString: ArrayList<String>,
            defaultMovie: Boolean
        ) {
            launchWithPosition(activity, recommenString, defaultMovie)
        }

        /**
         * Puts the keyword list, the defaultMovie flag and the starting hint index into the intent
         * under keys from SigL360.d(68409), (68410) and (68411). initView and initData read these
         * extras back under the same keys, so the two sides must stay in step.
         */
        fun launchWithPosition(
            activity: Activity,
            recommenString: ArrayList<String>,
            defaultMovie: Boolean = false,
            recommenStringPosition: Int = 0
        ) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra(
                SigL360.d(68409),
                recommenString
            )
            intent.putExtra(
                SigL360.d(68410),
                defaultMovie
            )
            intent.putExtra(
                SigL360.d(68411),
                recommenStringPosition
            )
            startActivityWithLog(activity, intent)
        }

        /**
         * Same as launch, with defaultMovie false and the hint position 0 taken from the defaults.
         */
        fun launchDefault(
            activity: Activity,
            recommenString: ArrayList<String>,
        ) {
            launchWithPosition(activity, recommenString)
        }

        /** 记录日志后启动界面，intent 为空时不启动 */
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d(SigL360.d(8237))
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.search_activity
    }

    /**
     * Set to 1 when the intent's defaultMovie flag is true and 0 otherwise. It goes into the hot,
     * ranking and topic requests, and when it is 1 the request-movie entry is hidden and its click
     * is ignored.
     */
    private var recommendVodType = 0

    /**
     * Page number sent to SearchResultApi. apiResult sets it to 1 on refresh and adds one on
     * load-more, so successive pages are 1, 2, 3.
     */
    var pageNum = 0

    /** 搜索关键词推荐列表 */
    var searchRecommenString: MutableList<String> = mutableListOf()

    /** 搜索关键词推荐位置 */
    var startCyclePosion = 0

    /** 控件 */
    private val etSearch: ClearableEditText? by lazy { findViewById(R.id.et_search) }
    private val tvSearch: TextView? by lazy { findViewById(R.id.tv_search) }

    /** hint轮播任务 */
    var hintRunable: Runnable = object : Runnable {
        override fun run() {
            cycleHint()
        }
    }
    /**
     * While false, afterTextChanged skips scheduling suggestions. It is cleared before each
     * setText done from code and set again at the start of apiResult.
     */
    var listenerTextChange = true

    private val resultLayout: LinearLayout? by lazy { findViewById(R.id.result_layout) }
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.smart_refresh) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_view) }
    private val adapter: ItemVodOneAdapter by lazy { ItemVodOneAdapter(this) }

    /**
     * Current query text. afterTextChanged copies the field into it, and goSearch may set it from
     * the hint; apiSuggest, apiResult and both adapters' keyword highlighting read it.
     */
    var keyword = ""

    /** 搜索建议布局 */
    private val suggestLayout: RelativeLayout? by lazy { findViewById(R.id.suggest_layout) }
    private val rvSuggest: RecyclerView? by lazy { findViewById(R.id.rv_suggest) }
    private val suggestAdapter: ItemVodOneAdapter by lazy { ItemVodOneAdapter(this) }

    /**
     * Debounced suggestion request; afterTextChanged cancels and re-posts it, so it only runs
     * after 100 ms without further typing.
     */
    var suggestRunable: Runnable = object : Runnable {
        override fun run() {
            apiSuggest()
        }
    }

    /**搜索历史课控制*/
    private val bottomLayout: ScrollView? by lazy { findViewById(R.id.bottom_layout) }
    private val requestMovieView: View? by lazy { findViewById(R.id.srl_request_movie) }
    private val rlHistory: RelativeLayout? by lazy { findViewById(R.id.rl_history) }
    private val flowLayout: SearchFlowLayout? by lazy { findViewById(R.id.search_history_flow_layout) }
    private val rvSearchHot: RecyclerView? by lazy { findViewById(R.id.rv_hot) }
    private val hotAdapter: ItemSearchVodOneThirdAdapter by lazy { ItemSearchVodOneThirdAdapter(this) }
    private val rvRanking: RecyclerView? by lazy { findViewById(R.id.rv_ranking) }
    private val rankingAdapter: SearchRankingAdapter by lazy { SearchRankingAdapter(this) }
    /**
     * Set by the history layout callback to whether the flow layout reported zero lines. While
     * true, showVisiable(0) rebuilds the history tags again.
     */
    private var recalcExpand = false

    /**
     * Copy of the history strings in display order. initIvClose and initIvOpen index into it by
     * position, so it must match the latest apiLoadSarchHistory run.
     */
    private var mDatas: ArrayList<String> = ArrayList()
    /**
     * Tag views handed to flowLayout.setViews; every rebuild clears and refills it.
     */
    private val mViewList = ArrayList<View>()

    /**
     * One stats object shared by every report. Click and exposure paths overwrite vod_id and
     * vod_type before each send, while tj_code and data_pid are set once in apiStats.
     */
    var statsBean = StatsApi.WrapStasBean()

    // 热搜展示的数据
    var hotDataList: MutableList<VodDataBean> = mutableListOf()
    var hotTmpList: MutableList<VodDataBean> = mutableListOf()
    var hotIndex = 3

    override fun initView() {
        // Any value other than true in the extra, including a missing extra, gives type 0.
        recommendVodType = if (intent.getBooleanExtra(SigL360.d(68410), false)) {
            1
        } else {
            0
        }
        requestMovieView?.isVisible = recommendVodType != 1
        setOnClickListener(
            R.id.rl_back,
            R.id.tv_search,
            R.id.iv_delete_history,
            R.id.rl_refreshhot,
            R.id.srl_request_movie
        )
        hotAdapter.setOnItemClickListener(this)
        // Three columns, matching the three-item window apiHotSearch shows.
        rvSearchHot?.layoutManager = GridLayoutManager(this, 3)
        val divider = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        // requireNotNull throws here if the divider drawable cannot be loaded.
        val drawable = requireNotNull(ContextCompat.getDrawable(this, R.drawable.shape_grid_divider))
        divider.setDrawable(drawable)
        rvSearchHot?.addItemDecoration(divider)
        rvSearchHot?.adapter = hotAdapter

        rvRanking?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvRanking?.adapter = rankingAdapter
        // A ranking item click opens the detail page, records the name in history, and reports a
        // click with the item's id and type.
        rankingAdapter.setOnItemClick { bean ->
            VodDetailRouter.open(this, bean)
            statsBean.vod_id = bean.id.toString()
            statsBean.vod_type = bean.vod_type
            // The history tags are rebuilt only when addSearchHistory returns true.
            if (SearchHelper.instance.addSearchHistory(bean.vod_name)) {
                apiLoadSarchHistory()
            }
            MLog.errorValue(SigL360.d(1356) + bean + SigL360.d(823))
            StatsUtil.reportClickAction(this, statsBean)
        }

        rvSuggest?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        suggestAdapter.setOnItemClickListener(this)
        rvSuggest?.adapter = suggestAdapter

        // Focus goes to the field and the keyboard opens right away, so the user can type at once.
        etSearch?.requestFocus()
        //键盘搜索键监听
        etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索功能
                goSearch()
                // Returning true consumes the search action; any other action falls through with
                // false.
                return@setOnEditorActionListener true
            }
            false
        }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field's whole text instead of the Editable parameter, so keyword
                // always matches what is shown.
                keyword = etSearch?.text.toString()
                // Clearing the field returns to the home panel. Any other text schedules
                // suggestions only while listenerTextChange is true.
                if (StringUtils.isEmpty(keyword)) {
                    showVisiable(0)
                } else {
                    if (listenerTextChange) {
                        etSearch?.removeCallbacks(suggestRunable)
                        // Each change cancels the pending request and posts a new one, so typing
                        // "abc" quickly sends one request for "abc", not three.
                        etSearch?.postDelayed(suggestRunable, 100)
                    }
                }
            }
        })
        showKeyboard(true)

        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter.setOnItemClickListener(this)
        recyclerView?.adapter = adapter

        // The screen opens on the home panel; the result and suggestion panels are hidden.
        showVisiable(0)

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // Registers the exposure observer on the result list once, for the activity's lifetime.
        apiStats()
    }

    override fun initData() {
        // The keyword-list extra must be present and be an ArrayList<String>; otherwise this cast
        // throws.
        searchRecommenString.addAll(
            intent.getSerializableExtra(SigL360.d(68409)) as ArrayList<String>
        )
        // Guarded because coerceIn(0, -1) on an empty list would throw. With 4 keywords, a start
        // of 9 becomes 3 and -2 becomes 0.
        if (searchRecommenString.isNotEmpty()) {
            startCyclePosion = intent.getIntExtra(SigL360.d(68411), 0)
                .coerceIn(0, searchRecommenString.size - 1)
        }
        //启动一直在改变hint提示
        cycleHint()
        //搜索历史
        apiLoadSarchHistory()
        //加载热门搜索
        apiHotSearch()
        //搜索排行榜
        apiRankTab()
    }

    /**
     * Returns at once while the stored int under SigL360.d(1472) is 0, which is also the default
     * when nothing is stored. The first call fetches the list; later calls from the refresh button
     * only rotate the three-item window.
     */
    private fun apiHotSearch() {
        if (SPUtils.getInstance().getInt(SigL360.d(1472), 0) == 0) return
        if (hotDataList.isEmpty()) {
            EasyHttp.post(this)
                .api(SearchHotApi().setParams(recommendVodType))
                .request(object : HttpCallbackProxy<HttpData<MutableList<VodDataBean>>>(this) {
                    override fun onHttpSuccess(result: HttpData<MutableList<VodDataBean>>) {
                        super.onHttpSuccess(result)
                        val string = GsonUtils.toJson(result.result)
                        MLog.errorValue(SigL360.d(9379) + string)
                        result.result?.let { list ->
                            hotDataList.addAll(list)
                            // With more than three items, only the first three are shown. With
                            // three or fewer, all are shown, and later refreshes change nothing
                            // because the rotation branch needs more than three.
                            if (hotDataList.size > 3) {
                                MLog.errorValue(SigL360.d(68412) + hotDataList.size)
                                for (i in 0 until 3) {
                                    hotTmpList.add(hotDataList[i])
                                }
                                hotAdapter.replaceItems(hotTmpList)
                            } else {
                                hotAdapter.replaceItems(hotDataList)
                            }
                        }
                    }
                })
        } else {
            // Rotation wraps around. With 5 items and hotIndex 3, one refresh shows items 3, 4, 0
            // and leaves hotIndex at 1; the next shows 1, 2, 3 and leaves it at 4.
            if (hotDataList.size > 3) {
                hotTmpList.clear()
                for (i in 0 until 3) {
                    if (hotIndex >= hotDataList.size) hotIndex = 0
                    hotTmpList.add(hotDataList[hotIndex])
                    hotIndex += 1
                }
                hotAdapter.replaceItems(hotTmpList)
                MLog.errorValue(SigL360.d(68417) + hotIndex + SigL360.d(1167) + hotDataList.size)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 5-second hint loop, which would otherwise keep re-posting itself.
        etSearch?.removeCallbacks(hintRunable)
        //隐藏软键盘
        showKeyboard(false)
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View) {
        // The view click is tracked before the fast-click filter, so taps the filter drops are
        // still tracked.
        StatsUtil.trackViewClick(view)
        super.onClick(view)
        if (ButtonClickUtils.isFastClick()) return
        when (view.id) {
            R.id.rl_back -> finish()
            R.id.tv_search -> goSearch()   //进行搜索
            R.id.iv_delete_history -> {
                val builder = MessageDialog.Builder(this)
                    .setMessage(getString(R.string.search_delete_tip))
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                // Confirming clears the stored history, the tag views and the history section;
                // cancelling does nothing.
                builder.listener = object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        SearchHelper.instance.clearSearchHistory()
                        flowLayout?.removeAllViews()
                        rlHistory?.visibility = View.GONE
                    }

                    override fun onCancel(dialog: BaseDialog?) {

                    }
                }
                builder.show()
            }
            R.id.rl_refreshhot -> {
                apiHotSearch()
            }
            R.id.srl_request_movie -> {
                if (recommendVodType != 1) {
                    RequestMovieActivity.start(this)
                }
            }
        }
    }

    /**
     * Finds the clicked list by reference. Hot items use vod_id and openWithFlag, while result and
     * suggestion items use id and open. The chosen bean's name then goes into history.
     */
    override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        itemView?.let {
            StatsUtil.trackViewClick(itemView)
        }
        val model = when {
            recyclerView === rvSearchHot -> {//搜索热剧
                hotAdapter.getData()[position].apply {
                    VodDetailRouter.openWithFlag(this@SearchActivity, this, true)
                    statsBean.vod_id = vod_id.toString()
                    statsBean.vod_type = vod_type
                }
            }
            recyclerView === this.recyclerView -> {//搜索
                adapter.getData()[position].apply {
                    VodDetailRouter.open(this@SearchActivity, this)
                    statsBean.vod_id = id.toString()
                    statsBean.vod_type = vod_type
                }
            }
            recyclerView === rvSuggest -> {//推荐
                suggestAdapter.getData()[position].apply {
                    VodDetailRouter.open(this@SearchActivity, this)
                    statsBean.vod_id = id.toString()
                    statsBean.vod_type = vod_type
                }
            }
            else -> {
                null
            }
        }
        if (SearchHelper.instance.addSearchHistory(model!!.vod_name)) {
            //搜索记录
            apiLoadSarchHistory()
        }
        MLog.errorValue(SigL360.d(1356) + model + SigL360.d(823))
        StatsUtil.reportClickAction(this, statsBean)
    }

    // ---- 逻辑性功能 ----
    fun goSearch() {
        MLog.errorValue(SigL360.d(68421))
        var key = etSearch?.text.toString()
        MLog.errorValue(SigL360.d(68422) + key)

        if (!TextUtils.isEmpty(key)) {
            if (SearchHelper.instance.addSearchHistory(key)) {
                //记录
                apiLoadSarchHistory()
            }
            this.keyword = key
            apiResult(true)
        } else {
            key = etSearch?.hint.toString()//空输入，使用推荐搜索
            MLog.errorValue(SigL360.d(68423) + key)
            if (!TextUtils.isEmpty(key)) {
                if (SearchHelper.instance.addSearchHistory(key)) {
                    //记录
                    apiLoadSarchHistory()
                }
                // Writes the hint into the field only when it differs from keyword.
                // listenerTextChange is cleared first so this setText does not schedule
                // suggestions, and apiResult sets it back.
                if (this.keyword != key) {
                    this.keyword = key
                    listenerTextChange = false
                    etSearch?.isOnlyVisibleWhenFocused = false
                    etSearch?.setText(keyword)
                }
                apiResult(true)
            }
        }
    }

    /**
     * 1 shows suggestions, 2 shows results, and any other value shows the home panel.
     */
    fun showVisiable(type: Int) {
        //控制布局的显隐
        when (type) {
            1 -> {
                MLog.errorValue(SigL360.d(68427))
                bottomLayout?.visibility = View.GONE
                resultLayout?.visibility = View.GONE
                suggestLayout?.visibility = View.VISIBLE
            }
            2 -> {
                MLog.errorValue(SigL360.d(68426))
                bottomLayout?.visibility = View.GONE
                suggestLayout?.visibility = View.GONE
                resultLayout?.visibility = View.VISIBLE
            }
            else -> {
                MLog.errorValue(SigL360.d(68425))
                suggestLayout?.visibility = View.GONE
                resultLayout?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
                // A history build whose layout reported zero lines is redone when the home panel
                // returns.
                if (recalcExpand) apiLoadSarchHistory()//第一次加载的时候未重置数据，需要重置
            }
        }
    }

    /**
     * 加载搜索历史
     */
    private fun apiLoadSarchHistory() {
        val searchHistoryList = SearchHelper.instance.getSearchData()
        //根据是否有历史来隐藏
        if (searchHistoryList.isNotEmpty()) {
            rlHistory?.visibility = View.VISIBLE
            mViewList.clear()
            mDatas.clear()
            for (i in searchHistoryList.indices) {
                val view: View = LayoutInflater.from(this)
                    .inflate(R.layout.vod_tag_search_item, flowLayout, false)
                val tvTag = view.findViewById<ShapeTextView>(R.id.tv_tags)!!
                val title = searchHistoryList[i]
                tvTag.text = title
                val textColor = FunUtil.getColorResource(this, R.color.common_text_color)
                tvTag.setTextColor(textColor!!)
                tvTag.funnelClick {
                    listenerTextChange = false
                    etSearch?.isOnlyVisibleWhenFocused = false
                    etSearch?.setText(tvTag.text)
                    showKeyboard(false)
                    //调用搜索功能
                    goSearch()
                    MLog.errorValue(SigL360.d(9374) + tvTag.text)
                }
                mViewList.add(view)
            }
            mDatas.addAll(searchHistoryList)
            flowLayout!!.setViews(mViewList)
            // The listener removes itself first, so it runs once per rebuild. lineCount,
            // visibleCount and totalCount are read only after layout, when they reflect the
            // measured tags.
            flowLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        flowLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val line =
                            flowLayout!!.lineCount
                        val visible =
                            flowLayout!!.visibleCount
                        val totalCount =
                            flowLayout!!.totalCount//总个数(mViewList)--最后一个为展开的view
                        MLog.errorValue(SigL360.d(68413) + line)
                        MLog.errorValue(SigL360.d(68414) + visible)
                        MLog.errorValue(SigL360.d(68415) + totalCount)
                        recalcExpand = line == 0//记录意向值，false是后去重新计算
                        if (line > 2) {
                            initIvClose(visible, totalCount)
                        }
                    }
                })
        } else {
            //隐藏
            rlHistory?.visibility = View.GONE
        }
    }

    /**
     * Shows the first four tabs at once with empty lists, then sends one topic request per tab.
     * Each reply fills its tab by index, so replies may arrive in any order.
     */
    private fun apiRankTab() {
        EasyHttp.post(this)
            .api(RankTabApi().setParams(SigL360.d(21), SigL360.d(21), recommendVodType))
            .request(object : HttpCallbackProxy<HttpData<MutableList<RankTabApi.RankTabBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<MutableList<RankTabApi.RankTabBean>>) {
                    // A null result leaves the ranking row unchanged.
                    val list = result.result ?: run { return }
                    val rankingList = list.take(4).map { item ->
                        // 初始化时 rvList 为空列表
                        RankingBean(item.name, item.id, emptyList(), recommendVodType)
                    }
                    rankingAdapter.replaceItems(rankingList.toMutableList())
                    list.take(4).forEachIndexed { index, item ->
                        apiTopicVodList(item.id, index, recommendVodType)
                    }
                }
            })
    }

    /**
     * 加载搜索结果
     */
    fun apiResult(isRefresh: Boolean = true) {
        showKeyboard(false)
        listenerTextChange = true
        showVisiable(2)

        if (isRefresh) {
            pageNum = 1
            refreshLayout?.setNoMoreData(false)
        } else {
            pageNum += 1
        }
        EasyHttp.post(this)
            .api(
                SearchResultApi()
                    .setParams(this@SearchActivity.keyword, pageNum.toString())
            )
            .request(object : HttpCallbackProxy<HttpData<MutableList<VodDataBean>>>(this) {
                // Held per request object, so a load-more reply marks only its own end state.
                private var noMoreData = false

                // Runs after success or failure, ending the refresh or load-more animation. A
                // load-more that returned nothing ends in the no-more-data state.
                override fun onHttpEnd(api: IRequestApi?) {
                    super.onHttpEnd(api)
                    if (isRefresh) {
                        refreshLayout?.finishRefresh()
                    } else {
                        if (noMoreData) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    }
                }

                // Shows the error status; retry reloads from page 1.
                override fun onHttpFail(throwable: Throwable?) {
                    super.onHttpFail(throwable)
                    showError(object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            apiResult(true)
                        }
                    })
                }

                override fun onHttpSuccess(result: HttpData<MutableList<VodDataBean>>) {
                    super.onHttpSuccess(result)
                    val string = GsonUtils.toJson(result.result)
                    MLog.errorValue(SigL360.d(9379) + string)
                    val datas = result.result?.toMutableList()
                    datas?.let { list ->
                        if (list.size == 0) {
                            if (isRefresh) {
                                showEmpty()
                            } else {
                                noMoreData = true
                                refreshLayout?.setNoMoreData(true)
                            }
                        } else {//正常情况下绑定数据
                            // The keyword is handed to the adapter before items are bound, so new
                            // rows are highlighted for the current query.
                            showComplete()
                            adapter.setSearchKeyword(this@SearchActivity.keyword)
                            if (isRefresh) {
                                adapter.replaceItems(list)
                            } else {
                                adapter.addItems(list)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Groups the visible result positions by vod_type and sends one exposure report per type, with
     * the ids joined by SigL360.d(587). For positions 0, 1, 2 with types 1, 2, 1 and ids 10, 11,
     * 12, type 1 reports 10 and 12 and type 2 reports 11. Positions past the adapter's data are
     * skipped by getOrNull.
     */
    fun apiStats() {
        statsBean.tj_code = SigL360.d(68420)
        statsBean.data_pid = 0
        StatsUtil.observeItemShow(recyclerView!!) { data ->
            MLog.errorValue(SigL360.d(1347) + data)
            val groupMap = mutableMapOf<Int, MutableList<Int>>()
            val datas = adapter.getData()
            for (i in 0 until data.size) {
                datas.getOrNull(data[i])?.let { model ->
                    groupMap.getOrPut(model.vod_type) { mutableListOf() }
                        .add(model.id)
                }
            }
            groupMap.entries.forEach { entry ->
                statsBean.vod_type = entry.key
                statsBean.vod_id = entry.value.joinToString(SigL360.d(587))
                StatsUtil.reportExposureAction(this, statsBean)
            }
        }
    }

    /**
     * 动态获取
     */
    private fun apiSuggest() {
        EasyHttp.post(this)
            .api(SearchSuggestApi().setParams(keyword))
            .request(object : HttpCallbackProxy<HttpData<MutableList<VodDataBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<MutableList<VodDataBean>>) {
                    super.onHttpSuccess(result)
                    result.result?.let { list ->
                        if (!StringUtils.isEmpty(this@SearchActivity.etSearch?.text.toString())) {
                            if (list.isNotEmpty()) {
                                showVisiable(1)
                            } else {
                                showVisiable(0)
                            }
                            suggestAdapter.setSearchKeyword(this@SearchActivity.keyword)
                            suggestAdapter.replaceItems(list.toMutableList())
                        }
                    }
                }

            })
    }

    /**
     * Requests page 1 of one topic's items; index ties the reply to its tab slot, and a null list
     * becomes an empty one.
     */
    private fun apiTopicVodList(topicId: Int, index: Int, vodType: Int) {
        EasyHttp.post(this)
            .api(TopicVodListApi().setParams("", topicId, 1, vodType))
            .request(object :
                    HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean>>(this@SearchActivity) {
                    override fun onHttpSuccess(result: HttpData<TopicVodListApi.TopicBean>) {
                        val vods = result.result?.vod_list ?: emptyList()
                        rankingAdapter.updateItems(index, vods)
                    }
                })
    }

    /**
     * 控制输入框的hint提示依次轮播
     */
    private fun cycleHint() {

        etSearch?.let {
            if (searchRecommenString.size > 0) {
                it.hint = searchRecommenString[startCyclePosion % searchRecommenString.size]
                startCyclePosion++
                if (!this@SearchActivity.isFinishing && !this@SearchActivity.isDestroyed) {
                    it.postDelayed(hintRunable, 5000L)
                }
            }
        }
    }

    /**
     * 收起状态的历史标签
     */
    private fun initIvClose(line: Int, count: Int) {
        mViewList.clear()

        //处理历史
        for (i in 0 until line) {
            val view: View = LayoutInflater.from(this)
                .inflate(R.layout.vod_tag_search_item, flowLayout, false)
            val tvTag =
                view.findViewById<ShapeTextView>(R.id.tv_tags)!!
            tvTag.text = mDatas[i]
            val color = FunUtil.getColorResource(this, R.color.common_text_color)
            tvTag.setTextColor(color!!)
            tvTag.funnelClick {
                listenerTextChange = false
                etSearch?.isOnlyVisibleWhenFocused = false
                etSearch?.setText(tvTag.text)
                showKeyboard(false)
                //调用搜索功能
                goSearch()
                MLog.errorValue(SigL360.d(9374) + tvTag.text)
            }
            mViewList.add(view)
        }

        //最后一个图标
        val expandView =
            LayoutInflater.from(this).inflate(R.layout.vod_tag_search_item_expand, flowLayout, false)
        val ivExpand = expandView.findViewById<ImageView>(R.id.ivExpand)!!
        ivExpand.setImageResource(R.drawable.ic_search_his_down)
        // The expand arrow passes the same line and count to initIvOpen, so collapsing again
        // returns to this tag count.
        expandView.funnelClick {
            MLog.errorValue(SigL360.d(68418))
            initIvOpen(line, count)
        }
        mViewList.add(expandView)
        flowLayout!!.setViews(mViewList)

        //进行高度适配获取真实行数
        flowLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    flowLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val realLine = flowLayout!!.lineCount
                    val realVisible = flowLayout!!.visibleCount
                    MLog.errorValue(SigL360.d(68413) + realLine)
                    MLog.errorValue(SigL360.d(68416) + realVisible)
                    if (realLine > 2) {
                        initIvClose(realVisible - 1, count)
                    }
                }
            })
    }

    /**
     * Shows all count entries plus a collapse arrow, with no line check; count must not exceed
     * mDatas.size.
     */
    private fun initIvOpen(line: Int, count: Int) {
        mViewList.clear()

        //处理历史
        for (i in 0 until count) {
            val view: View = LayoutInflater.from(this)
                .inflate(R.layout.vod_tag_search_item, flowLayout, false)
            val tvTag =
                view.findViewById<ShapeTextView>(R.id.tv_tags)!!
            tvTag.text = mDatas[i]
            val color = FunUtil.getColorResource(this, R.color.common_text_color)
            tvTag.setTextColor(color!!)
            tvTag.funnelClick {
                listenerTextChange = false
                etSearch?.isOnlyVisibleWhenFocused = false
                etSearch?.setText(tvTag.text)
                showKeyboard(false)
                //调用搜索功能
                goSearch()
                MLog.errorValue(SigL360.d(9374) + tvTag.text)
            }
            mViewList.add(view)
        }

        //最后一个图标
        val expandView =
            LayoutInflater.from(this).inflate(R.layout.vod_tag_search_item_expand, flowLayout, false)
        val ivExpand = expandView.findViewById<ImageView>(R.id.ivExpand)!!
        ivExpand.setImageResource(R.drawable.ic_search_his_top)
        expandView.funnelClick {
            MLog.errorValue(SigL360.d(68419))
            initIvClose(line, count)
        }
        mViewList.add(expandView)
        flowLayout!!.setViews(mViewList)
    }

    //显示键盘
    fun showKeyboard(isShow: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val imm: InputMethodManager =
                getSystemService(SigL360.d(11808)) as InputMethodManager
            if (isShow) {
                imm.showSoftInput(etSearch, 0)
            } else {
                imm.hideSoftInputFromWindow(etSearch?.windowToken, 0)
            }
        } else {
            if (isShow) {
                //显示键盘
                KeyboardUtils.showSoftInput()
            } else {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this)
            }
        }
    }
    /**
     * A touch-down outside the focused EditText's on-screen rect clears its focus and hides the
     * keyboard. The event is still passed on, so the tapped view also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            var currentFocus = currentFocus
            if (currentFocus is EditText) {
                var outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()
                    showKeyboard(false)  // 这里是关闭键盘的方法
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Gives StatusAction the layout that showEmpty, showError and showComplete act on.
     */
    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    /**
     * After a one-second delay, clears the list and reloads page 1.
     */
    override fun onRefresh(layout: RefreshLayout) {
        postDelayed({
            adapter.clearItems()
            apiResult()
        }, 1000)
    }

    /**
     * After a one-second delay, requests the next page.
     */
    override fun onLoadMore(layout: RefreshLayout) {
        postDelayed({
            apiResult(false)
        }, 1000)
    }

}
