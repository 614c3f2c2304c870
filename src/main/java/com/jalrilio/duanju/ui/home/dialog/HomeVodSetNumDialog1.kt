/*
 * Shows a bottom-anchored episode picker: a five-column grid of collection entries, a row of range
 * tabs that each cover 30 entries, and an optional list of related series. onCreate inflates the
 * layout and binds views, then initData builds the tabs, marks the current entry, and attaches the
 * adapters and listeners, and setupWindow sizes the window last. Tab highlighting stays in step
 * with the grid both ways: tapping a tab scrolls the grid to that tab's first entry, and when the
 * grid comes to rest, the tab holding the first visible item is highlighted and scrolled into
 * view. Picking an episode dismisses the dialog and posts a VodSelectorPlayEvent, while picking a
 * series opens HomeVodCacheDetailActivity and finishes the host activity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setOnFunnelClickListener
import com.jalrilio.duanju.ui.home.adapter.VodSeriesAdapter
import com.jalrilio.duanju.ui.home.adapter.VodSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.dpToPx
import org.greenrobot.eventbus.EventBus

/**
 * 剧集对话框（支持30集为单位切换tab）
 * 
 * @param context 上下文
 * @param activity Activity引用
 * @param vodItem 剧集项
 * @param collections 集合列表
 * @param currentIndex 当前选中索引
 */
class HomeVodSetNumDialog1(
    private val context: Context, 
    var activity: Activity,
    var vodItem: VodItemBean, 
    var collections: List<VodCollectionBean>, 
    var currentIndex: Int
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {


    private var setNumList: RecyclerView? = null
    /**
     * Built in initData; stays null until onCreate has run.
     */
    var setNumAdapter: VodSetNumAdapter? = null
    private var seriesSetNumLayout: LinearLayout? = null
    private var seriesList: RecyclerView? = null
    private var setNumLayout: LinearLayout? = null
    private var addLayout: LinearLayout? = null
    private var setNumTab: TextView? = null
    private var seriesNumTab: TextView? = null
    var seriesAdapter: VodSeriesAdapter? = null
    private var closeButton: ImageView? = null
    
    // Tab containers
    private var tabContainer: LinearLayout? = null
    var tabsScrollView: HorizontalScrollView? = null
    /**
     * Holds one TextView per 30-entry range, where list index equals tab index; initData clears
     * and rebuilds it together with tabContainer so the two never drift apart.
     */
    private val tabViews = mutableListOf<TextView>()
    
    // 窗口设置
    private fun setupWindow() {
        // Pins the dialog to the bottom edge at full screen width and content height; back press
        // and outside touches both cancel it.
        window!!.setGravity(Gravity.BOTTOM)
        val windowManager = window!!.windowManager
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
    
    // 视图绑定
    fun bindViews(view: View) {
        // initData reads these references, so binding has to happen before it; a missing id just
        // leaves the field null, and every later use goes through a safe call.
        setNumList = view.findViewById(R.id.rv_list)
        seriesList = view.findViewById(R.id.rv_series_list)
        setNumLayout = view.findViewById(R.id.ll_set_num)
        addLayout = view.findViewById(R.id.ll_add)
        seriesSetNumLayout = view.findViewById(R.id.ll_series_set_num)
        setNumTab = view.findViewById(R.id.tv_set_num)
        seriesNumTab = view.findViewById(R.id.tv_series_num)
        closeButton = view.findViewById(R.id.iv_close)
        tabContainer = view.findViewById(R.id.ll_tab_container)
        tabsScrollView = view.findViewById(R.id.hsv_tabs)
        
        // 设置初始状态与点击事件
        setNumTab?.let { it.setEnabled(false) }
        // A disabled tab marks the active page and ignores taps; the episode grid starts active,
        // and showSetNumTab and showSeriesTab swap these flags.
        seriesNumTab?.let { it.setEnabled(true) }
        
        setNumTab?.let { it.setOnFunnelClickListener { showSetNumTab() } }
        seriesNumTab?.let { it.setOnFunnelClickListener { showSeriesTab() } }
        closeButton?.let { it.setOnFunnelClickListener { closeDialog() } }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound on the inflated root before setContentView, so the references exist by
        // the time initData runs.
        val rootView = View.inflate(context, R.layout.pop_layout_home_vod_set_num, null)
        bindViews(rootView)
        setContentView(rootView)
        
        initData()
        setupWindow()
    }
    
    override fun onStart() {
        super.onStart()
        // 统计上报
        (activity as? AppActivity)?.let {
            // Reporting happens only when the host activity is an AppActivity; other hosts skip it
            // silently.
            StatsUtil.reportUserFunnelAction(it, StringDecoder.d(890), StringDecoder.d(68651))
        }
    }
    
    override fun onStop() {
        (activity as? AppActivity)?.let {
            // The stop report is sent before super.onStop, mirroring the start report.
            StatsUtil.reportUserFunnelAction(it, StringDecoder.d(425), StringDecoder.d(68651))
        }
        super.onStop()
    }

    fun initData() {
        val extraList = vodItem.extra_list
        if (extraList.isNullOrEmpty()) {
            // The series tab is hidden when extra_list is null or empty, so the user can only stay
            // on the episode grid.
            seriesNumTab?.let { it.visibility = View.GONE }
        } else {
            seriesNumTab?.let { it.visibility = View.VISIBLE }
        }


        // Setup tabs if collections is not empty
        if (collections.isNotEmpty()) {
            val totalEpisodes = collections.size
            // Example: 65 collections give ceil(65 / 30.0) = 3 tabs.
            val tabCount = Math.ceil(totalEpisodes / 30.0).toInt()
            
            // Clear existing tabs
            tabContainer?.removeAllViews()
            tabViews.clear()
            
            // Create tabs
            for (i in 0 until tabCount) {
                val startEpisode = i * 30 + 1
                // With 65 collections the tabs cover 1–30, 31–60 and 61–65; the last range is
                // capped at totalEpisodes.
                val endEpisode = minOf((i + 1) * 30, totalEpisodes)
                
                val tabView = TextView(context).apply {
                    // A range with a single entry shows one number, for example "61" when there
                    // are exactly 61 collections.
                    text = if (startEpisode == endEpisode) {
                        startEpisode.toString()
                    } else {
                        "$startEpisode${StringDecoder.d(1185)}$endEpisode"
                    }
                    textSize = 14f
                    setPadding(0, 0, dpToPx(15), 0)
                    setTextColor(this@HomeVodSetNumDialog1.context.getColor(R.color.common_text_hint_color))
                    // Each listener captures its own loop value i, so a tap selects exactly that
                    // tab.
                    setOnClickListener { showTab(i) }
                }
                
                tabContainer?.addView(tabView)
                tabViews.add(tabView)
            }
            
            // Select the tab containing the current index
            val currentTabIndex = currentIndex / 30
            // Example: currentIndex 45 gives tab 1. Kotlin division truncates toward zero, so an
            // index from -29 to -1 still gives tab 0, while an index past the end gives no
            // highlight.
            if (currentTabIndex >= 0 && currentTabIndex < tabViews.size) {
                tabViews[currentTabIndex].setTextColor(context.getColor(R.color.common_text_color))
                
                // Scroll to the selected tab
                tabsScrollView?.post {
                    // Posting defers the read until after layout; before layout, left would still
                    // be 0.
                    val selectedTab = tabViews[currentTabIndex]
                    val scrollTo = selectedTab.left
                    tabsScrollView?.smoothScrollTo(scrollTo, 0)
                }
            }
        }

        // 设置垂直网格布局管理器（vertical，每行5个）
        val gridLayoutManager = GridLayoutManager(context, 5)
        // Written only by the scroll listener, which stores the first visible position each time
        // scrolling stops.
        var position = 0
        setNumList?.layoutManager = gridLayoutManager

        // 间距8dp
        val spacing = dpToPx(8)
        setNumList?.addItemDecoration(GridItemDecoration(5, spacing, false))
        
        // 设置当前集合索引的选中状态
        val len = collections.size
        // This mutates the caller's beans: exactly one entry is checked when currentIndex is in
        // range, and none otherwise.
        for (i in 0 until len) {
            if (currentIndex == i) {
                collections[i].setSCheck(true)
            } else {
                collections[i].setSCheck(false)
            }
        }
        
        // The adapter receives a new list, but it holds the same bean objects whose check flags
        // were just set.
        setNumAdapter = VodSetNumAdapter(context, collections.toMutableList())
        setNumList?.adapter = setNumAdapter
        setNumList?.scrollToPosition(currentIndex)
        
        // Add scroll listener to RecyclerView to sync tabs with scroll
        setNumList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tabs update only once the grid is idle, so one fling causes one tab change
                // rather than many.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    position = gridLayoutManager.findFirstVisibleItemPosition()
                    MLog.infoTagged(StringDecoder.d(1369), "${StringDecoder.d(1569)}$position")
                    // findFirstVisibleItemPosition returns a negative NO_POSITION when nothing is
                    // laid out, and that case is skipped.
                    if (position >= 0) {
                        // Calculate which tab should be selected
                        val tabIndex = position / 30

                        // Make sure the tab index is valid
                        if (tabIndex >= 0 && tabIndex < tabViews.size) {
                            // Update tab selection
                            tabViews.forEach {
                                // All tabs are reset to the hint colour first, then one is
                                // highlighted. Example: first visible item 62 falls in tab 62 / 30
                                // = 2.
                                it.setTextColor(
                                    context.getColor(
                                        R.color.common_text_hint_color
                                    )
                                )
                            }
                            tabViews[tabIndex].setTextColor(
                                context.getColor(
                                    R.color.common_text_color
                                )
                            )

                            // Ensure the selected tab is visible
                            val scrollX = tabViews[tabIndex].left
                            tabsScrollView?.smoothScrollTo(scrollX, 0)
                        }
                    }
                }
            }
        })
        setNumAdapter?.listener = object : VodSetNumAdapter.onItemClickListener {
            override fun onItemClick(t: VodCollectionBean, position: Int) {
                // Tapping the episode that is already playing does nothing and keeps the dialog
                // open.
                if (currentIndex == position) {
                    return
                }

                // 当前集与前一集都被锁定时不允许切换
                val prevIndex = position - 1
                // The tap is blocked only when both the tapped entry and the one before it report
                // is_locked() == 1. The first entry has no predecessor and is never blocked here,
                // and a locked entry after an unlocked one passes.
                if (prevIndex >= 0 && t.is_locked()==1 && collections[prevIndex].is_locked()==1) {
                    ToastUtils.showShort(R.string.text_home_detail_set_num_is_can_lock)
                    return
                }
                // The dialog closes before the event is posted; subscribers receive the position
                // as an index into collections.
                dismiss()
                EventBus.getDefault().post(VodSelectorPlayEvent(position))
            }

        }

        // 初始化二级剧集列表
        if (vodItem.extra_list.isNotEmpty()) {
            // This uses the dialog's own getContext() rather than the constructor context.
            seriesList?.layoutManager = LinearLayoutManager(getContext())
            seriesAdapter = VodSeriesAdapter(getContext(), vodItem.extra_list)
            seriesList?.adapter = seriesAdapter
            seriesAdapter?.listener = object : VodSeriesAdapter.onItemSeriesClickListener {
                override fun onSeriesItemClick(position: Int) {
                    dismiss()
                    MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1374))
                    // The adapter position indexes directly into vodItem.extra_list.
                    val seriesBean = vodItem.extra_list[position]
                    HomeVodCacheDetailActivity.start(context, seriesBean.id)
                    // The host activity is finished right after the detail screen is started, so
                    // the new series replaces it in the back stack.
                    activity.finish()
                }

            }
        }

    }
    
    // Show the selected tab and update RecyclerView position
    private fun showTab(tabIndex: Int) {
        // Update tab selection
        tabViews.forEach { it.setTextColor(context.getColor(R.color.common_text_hint_color)) }
        // tabIndex comes from the creation loop, so it is always within tabViews.
        tabViews[tabIndex].setTextColor(context.getColor(R.color.common_text_color))
        
        // Scroll RecyclerView to the starting position of this tab
        val startPosition = tabIndex * 30
        // Example: tab 2 starts at position 60. scrollToPosition only brings that item into view
        // and does not necessarily put it at the top.
        setNumList?.scrollToPosition(startPosition)
    }

    // 点击事件处理
    override fun onClick(ov: View?) {
        // Passes the clicked view to StatsUtil.trackViewClick and ignores a null view.
        ov?.let { StatsUtil.trackViewClick(it) }
    }
    
    // 关闭对话框
    private fun closeDialog() {
        dismiss()
    }

    // 选集列表切换
    private fun showSetNumTab() {
        // Mirrors showSeriesTab: the episode tab gets the active colour and becomes disabled, and
        // the series layout is hidden.
        setNumTab?.let { it.setTextColor(context.getColor(R.color.common_text_color)) }
        seriesNumTab?.let { it.setTextColor(context.getColor(R.color.common_text_hint_color)) }
        
        setNumTab?.let { it.setEnabled(false) }
        seriesNumTab?.let { it.setEnabled(true) }
        seriesSetNumLayout?.let { it.visibility = View.GONE }
        setNumLayout?.let { it.visibility = View.VISIBLE }


        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1374))
    }

    // 系列列表切换
    private fun showSeriesTab() {
        // The series tab becomes the active, disabled one, and the episode grid with its range
        // tabs is hidden until showSetNumTab runs.
        setNumTab?.let { it.setTextColor(context.getColor(R.color.common_text_hint_color)) }
        seriesNumTab?.let { it.setTextColor(context.getColor(R.color.common_text_color)) }
        setNumTab?.let { it.setEnabled(true) }
        seriesNumTab?.let { it.setEnabled(false) }

        seriesSetNumLayout?.let { it.visibility = View.VISIBLE }
        setNumLayout?.let { it.visibility = View.GONE }
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1374))
    }

}
