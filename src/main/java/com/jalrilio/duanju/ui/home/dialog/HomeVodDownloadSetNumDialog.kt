/*
 * A dialog anchored to the bottom of the screen lets the user download episodes of one series,
 * either one at a time from a five-column grid or all at once. onCreate finds the views, then
 * builds one page tab for every 30 episodes, attaches the adapter and keeps the highlighted tab in
 * step with grid scrolling. A single tap passes a chain of checks (repeat tap, lock, network,
 * per-user count, daily limit, already cached) before downloadEpisode queues the episode on the
 * shared VideoCacheManager. The download-all button checks VIP status and the daily limit before
 * downloadAll asks for confirmation. Both download paths store the raised daily count under the
 * same preference key.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.dialog.MessageDialog
import com.jalrilio.duanju.ui.home.adapter.VodDownloadSetNumAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.ui.home.widget.dpToPx
import com.hjq.base.BaseDialog
import java.util.Locale

/**
 * The episode list and cache manager come from the caller; initialPosition is used as a zero-based
 * adapter position for the first grid scroll and as the source of the first highlighted page tab.
 */
class HomeVodDownloadSetNumDialog(
    private val context: Context,
    var activity: AppActivity,
    var vodItem: VodItemBean,
    var collectionList: List<VodCollectionBean>,
    var initialPosition: Int,
    var cacheManager: VideoCacheManager
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {
    /**
     * Created in initData, so it stays null until onCreate has run; downloadAll refreshes it
     * through a safe call.
     */
    var adapter: VodDownloadSetNumAdapter? = null

    private var listView: RecyclerView? = null
    private var seriesNumText: TextView? = null
    private var setNumText: TextView? = null
    private var downloadAllText: TextView? = null
    private var backView: ImageView? = null
    private var downloadAllLayout: LinearLayout? = null
    private var addLayout: LinearLayout? = null
    private var cacheLookLayout: LinearLayout? = null
    private var tvAvailableSpace: TextView? = null
    private var tabContainer: LinearLayout? = null
    private var tabsScrollView: HorizontalScrollView? = null
    /**
     * Page tabs in order: index i covers list positions i*30 through i*30+29. The tab click
     * handlers, the initial highlight and the scroll listener all read this list.
     */
    private val tabViews = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.pop_layout_home_vod_download_set_num, null)
        // initViews must run before initData, because initData fills tabContainer and listView,
        // which are looked up there; initWindow runs after setContentView has given the dialog its
        // content.
        initViews(view)
        setContentView(view)
        initData()
        initWindow()
    }

    private fun initWindow() {
        window!!.setGravity(Gravity.BOTTOM) // 设置方向为底部
        val windowManager = getWindow()!!.windowManager // 获取窗口管理对象


        val params = window!!.attributes // 布局参数
        params.width = ViewGroup.LayoutParams.MATCH_PARENT // 窗口宽度占满屏幕
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT // 窗口高度根据内容自适应
        // Reassigning the attributes object applies the new width and height to the window.
        window!!.attributes = params


        // 设置窗口外是否可点击，不影响窗口内布局
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun initViews(view: View) {
        listView = view.findViewById<RecyclerView>(R.id.rv_list)
        addLayout = view.findViewById<LinearLayout>(R.id.ll_add)

        setNumText = view.findViewById<TextView>(R.id.tv_set_num)
        seriesNumText = view.findViewById<TextView>(R.id.tv_series_num)
        backView = view.findViewById<ImageView>(R.id.iv_close)
        cacheLookLayout = view.findViewById<LinearLayout>(R.id.ll_cache_look)
        tvAvailableSpace = view.findViewById<TextView>(R.id.tv_available_space)
        downloadAllLayout = view.findViewById<LinearLayout>(R.id.ll_download_all)
        downloadAllText = view.findViewById<TextView>(R.id.tv_download_all)
        tabContainer = view.findViewById<LinearLayout>(R.id.ll_tab_container)
        tabsScrollView = view.findViewById<HorizontalScrollView>(R.id.hsv_tabs)

        cacheLookLayout?.setOnClickListener(this)
        downloadAllLayout?.setOnClickListener(this)

        setNumText?.setEnabled(false)
        seriesNumText?.setEnabled(true)


        // getAvailableSpace() is divided by 1024³, so a byte count of 5,368,709,120 shows as 5.0;
        // Locale.US keeps a dot as the decimal separator whatever the device language is.
        tvAvailableSpace?.setText(
            String.format(Locale.US, context.resources.getString(R.string.text_download_available_space) + StringDecoder.d(19912), cacheManager.getAvailableSpace() / (1024.0 * 1024 * 1024))
        )
        downloadAllText?.let {
            // Precondition: collectionList must not be empty, since [0] and last() throw on an
            // empty list; initData, by contrast, checks for emptiness. The label shows the stored
            // collection_order values, not list positions.
            it.text = (context.resources.getString(R.string.text_download_all_button) + StringDecoder.d(19913)
                    + collectionList[0].collection_order +
                    StringDecoder.d(1185) + collectionList.last().collection_order + StringDecoder.d(19914)
                    )
        }

        backView?.let {
            // Tapping the close icon only dismisses the dialog; it queues or changes nothing.
            setFunnelClick(it) { 
                dismiss()
            }
        }
    }


    fun initData(){
        // 初始化数据
        if (collectionList.isNotEmpty()) {
            // 生成分页标签 (1-30集一页)
            val pageSize = 30
            // Rounds up so a partial last page still gets a tab, e.g. 65 episodes gives
            // ceil(65/30.0) = 3 tabs: 1-30, 31-60 and 61-65.
            val totalPages = Math.ceil(collectionList.size / pageSize.toDouble()).toInt()

            // Clearing both the container and tabViews keeps them aligned index for index, so a
            // repeated call does not duplicate tabs.
            tabContainer?.removeAllViews()
            tabViews.clear()

            for (page in 0 until totalPages) {
                val start = page * pageSize + 1
                val end = Math.min((page + 1) * pageSize, collectionList.size)

                val tabView = TextView(context).apply {
                    // Labels are one-based list positions, not collection_order; a last page
                    // holding one episode shows a single number, e.g. 61 episodes gives a last tab
                    // "61".
                    text = if (start == end) "$start" else "$start${StringDecoder.d(1185)}$end"
                    textSize = 14f
                    setPadding( 0,0, dpToPx( 15) ,0)
                    setTextColor(context.getColor(R.color.common_text_hint_color))

                    // 设置点击事件
                    setOnClickListener {
                        // 更新标签样式
                        tabViews.forEach { tab ->
                            tab.setTextColor(context.getColor(R.color.common_text_hint_color))
                        }
                        // The tapped tab becomes the only one in the normal text color, then the
                        // grid jumps to start - 1, the zero-based position of the page's first
                        // episode; for example, tab 31-60 scrolls to position 30.
                        this.setTextColor(context.getColor(R.color.common_text_color))

                        // 滚动到对应位置
                        listView?.scrollToPosition(start - 1)
                    }
                }

                tabContainer?.addView(tabView)
                tabViews.add(tabView)
            }

            // 设置初始高亮标签
            val initialTabIndex = initialPosition / pageSize
            // initialPosition 45 gives tab 45/30 = 1; an index past the last tab leaves no tab
            // highlighted.
            if (initialTabIndex in tabViews.indices) {
                tabViews[initialTabIndex].setTextColor(context.getColor(R.color.common_text_color))

                // 滚动到选中的标签位置
                tabsScrollView?.post {
                    // Runs in post so the tab has been laid out; before layout its left edge would
                    // still read 0.
                    val selectedTab = tabViews[initialTabIndex]
                    val scrollX =selectedTab.left
                    tabsScrollView?.smoothScrollTo(scrollX, 0)
                }
            }
        }

        val layoutManager=GridLayoutManager(context, 5)
        listView?.setLayoutManager(layoutManager)
        listView?.addItemDecoration(GridItemDecoration(5, dpToPx(8), false))

        val cacheSize = cacheManager.cacheSize/1024/1024
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(19918) + cacheSize)

        // toMutableList hands the adapter its own copy, so list changes made through the adapter
        // do not reach collectionList.
        adapter = VodDownloadSetNumAdapter(context, collectionList.toMutableList(), cacheManager)
        listView?.setAdapter(adapter)
        listView?.scrollToPosition(initialPosition)

        listView?.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tabs are re-synced only when scrolling settles, not on every frame.
                if (newState== RecyclerView.SCROLL_STATE_IDLE){
                    // 获取当前可见的第一个项目位置
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no item is
                    // visible, e.g. for an empty list.
                    if (firstVisiblePosition < 0) return

                    // 计算这个位置对应的页码索引
                    val pageIndex = firstVisiblePosition / 30
                    // Also covers the case with no tabs, which happens when collectionList was
                    // empty.
                    if (pageIndex < 0 || pageIndex >= tabViews.size) return

                    // 更新标签样式
                    tabViews.forEach { tab ->
                        tab.setTextColor(context.getColor(R.color.common_text_hint_color))
                    }
                    tabViews[pageIndex].setTextColor(context.getColor(R.color.common_text_color))

                    // 滚动标签容器使当前标签可见
                    val scrollX = tabViews[pageIndex].left
                    // Brings the current tab's left edge to the start of the strip; smoothScrollTo
                    // clamps the value at the strip's maximum scroll.
                    tabsScrollView?.smoothScrollTo(scrollX, 0)
                }
            }
        })

        // Each check returns before any counter or preference is written, so a rejected tap leaves
        // the counts unchanged.
        adapter?.setOnItemClickListener(object : com.jalrilio.duanju.ui.home.adapter.VodDownloadSetNumAdapter.onItemClickListener{
            override fun onItemClick(item: VodCollectionBean, position: Int, view: ImageView) {
                // 防抖
                if (ButtonClickUtils.isDoubleClick(item.id)) {
                    return
                }

                // Only the value 1 blocks a single tap, whereas downloadAll skips every non-zero
                // is_locked() value.
                if (item.is_locked() == 1 ){
                    ToastUtils.showShort(activity.resources.getString(R.string.text_download_unlock))
                    return
                }

                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(activity.resources.getString(R.string.http_network_error))
                    return
                }
                val userBean = MineSpUtils.getUserInfo()
                // 长剧不受下载条数限制，普通视频走 Vip/下载条数限制。
                val isVip = userBean != null && userBean.is_vip() == 1
                val isLongDrama = com.jalrilio.duanju.longvideo.LongDramaDownloadAdHelper.isLongDrama(vodItem)
                MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(19906) + (userBean?.download_nums ?: 0))
                if (!isLongDrama && !isVip) {
                    // A null user skips this check and is still allowed to download.
                    if (userBean != null && userBean.download_nums < 1) {//已下载完
                        ToastUtils.showShort(context.getString(R.string.text_download_user_limite))
                        return
                    }
                }
                // 每日限制检查逻辑
                AppUtils.resetDailyCountIfNewDay()  // 检查并重置每日计数
                val currentCount = AppUtils.getDailyCount()
                val limit = AppUtils.getSavedLimit()
                MLog.log(2, StringDecoder.d(1369), StringDecoder.d(19907) + currentCount + StringDecoder.d(1555) + limit)
                // For example, limit 10 and count 10 give 0 and the tap is refused; count 9 gives
                // 1 and it proceeds.
                val remainingCount = AppUtils.getSavedLimit() - currentCount

                if (remainingCount <= 0) {
                    ToastUtils.showShort(context.getResources().getString(R.string.text_download_limite))
                    return
                }
                val secureUrl = com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(item.m3u8_url)
                // An episode that is already cached is ignored silently: no toast, no count
                // change.
                if (!cacheManager.isCached(secureUrl)) {
                    if (isLongDrama) {
                        // downloadEpisode is passed as the callback, so counters change only when
                        // the helper invokes it, and it then writes the currentCount captured
                        // before the request.
                        com.jalrilio.duanju.longvideo.LongDramaDownloadAdHelper.requestDownload(activity, vodItem, item) {
                            downloadEpisode(item, secureUrl, currentCount, isVip, true, view)
                        }
                    } else {
                        downloadEpisode(item, secureUrl, currentCount, isVip, false, view)
                    }
                }
            }
        })
    }

    /**
     * Commits one episode: it raises the stored daily count, spends one per-user download for
     * non-VIP users outside long dramas, marks the grid cell and queues the download. The caller
     * must already have passed the limit and cache checks.
     */
    private fun downloadEpisode(
        item: VodCollectionBean,
        secureUrl: String,
        currentCount: Int,
        isVip: Boolean,
        isLongDrama: Boolean,
        view: ImageView
    ) {
        val userBean = MineSpUtils.getUserInfo()
        // Same preference key that downloadAll writes; passing false makes SPUtils use apply(), so
        // the write is asynchronous.
        SPUtils.getInstance().put(StringDecoder.d(19910), currentCount + 1, false)
        if (!isLongDrama && !isVip && userBean != null) {
            // For example, download_nums 3 becomes 2, and the change is saved back to the stored
            // user info.
            userBean.download_nums = userBean.download_nums - 1
            MineSpUtils.saveObject(userBean)
        }

        view.visibility = View.VISIBLE
        // Shows the downloaded marker on the tapped cell right away, without waiting for the
        // download to progress.
        view.setImageResource(R.drawable.ic_is_download)

        MLog.debugTagged(StringDecoder.d(1369), StringBuilder(StringDecoder.d(19915)).append(secureUrl).append(StringDecoder.d(1555)).append(item.id).toString())

        // dataInfo stores the whole vodItem as JSON, and seriesId is the episode's vod_id as a
        // string.
        val downloadInfo = VideoCacheManager.DownloadInfo(
            url = secureUrl,
            title = vodItem.vod_name,
            episodeOrder = item.collection_order,
            episodeId = item.id,
            seriesId = item.vod_id.toString(),
            seriesCover = vodItem.vod_pic,
            dataInfo = GsonUtils.toJson(vodItem),
            createdAt = System.currentTimeMillis()
        )
        cacheManager.addDownload(downloadInfo)
        cacheManager.startDownload(downloadInfo)
        com.jalrilio.duanju.other.StatsUtil.reportHomeVodDownload(activity, item.vod_id, item.id, item.collection_order, vodItem.vod_type ?: 0)
    }

    /**
     * currentCount is read when the dialog is built, not when it is confirmed; this path does not
     * reset the day counter itself (onClick does that first) and does not spend the per-user
     * download_nums.
     */
    fun downloadAll() {
        var currentCount = AppUtils.getDailyCount()
        var downloadReported = false
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(19911) + currentCount)
        val dialog = MessageDialog.Builder(context)
            .setMessage(context.getResources().getString(R.string.text_download_all_text))
            // 确定按钮文本
            .setConfirmText(context.getResources().getString(R.string.common_confirm))
            .setCancelText(context.getResources().getString(R.string.common_cancel))
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // Skips cached and locked episodes and stops at the daily limit; for example,
                    // with limit 10, count 7 and 5 eligible episodes, it queues 3 and saves 10.
                    for (episode in collectionList) {
                        val secureUrl = com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(episode.m3u8_url)
                        if (cacheManager.isCached(secureUrl)) continue
                        if (episode.is_locked() != 0) continue
                        val remainingCount = AppUtils.getSavedLimit() - currentCount

                        if (remainingCount <= 0) {
                            break
                        }
                        currentCount++
                        if (!downloadReported) {
                            downloadReported = true
                            // Statistics are reported once per confirmation, for the first queued
                            // episode only.
                            com.jalrilio.duanju.other.StatsUtil.reportHomeVodDownload(activity, episode.vod_id, episode.id, episode.collection_order, vodItem.vod_type ?: 0)
                        }

                        val downloadInfo = VideoCacheManager.DownloadInfo(
                            url = secureUrl,
                            title = vodItem.vod_name,
                            episodeOrder = episode.collection_order,
                            episodeId = episode.id,
                            seriesId = episode.vod_id.toString(),
                            seriesCover = vodItem.vod_pic,
                            dataInfo = GsonUtils.toJson(vodItem),
                            createdAt = System.currentTimeMillis()
                        )
                        cacheManager.addDownload(downloadInfo)
                        cacheManager.startDownload(downloadInfo)
                    }
                    MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(19909))
                    // 保存下载计数
                    val spUtils = SPUtils.getInstance()
                    // Written even when nothing was queued, in which case the count stays as it
                    // was read.
                    spUtils.put(StringDecoder.d(19910), currentCount, false)

                    // Redraws every grid cell so new download states show.
                    adapter?.notifyDataSetChanged()
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            })
        dialog.show()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the report in onStop, which is sent before super.onStop.
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(890), StringDecoder.d(19917))
    }

    override fun onStop() {
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.d(425), StringDecoder.d(19917))
        super.onStop()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            StatsUtil.trackViewClick(view)
        }
        when (view?.getId()) {
            R.id.ll_cache_look -> {
                this.dismiss()
                // The dialog is dismissed first in both branches; a non-zero stored flag sends a
                // user who is missing or not VIP to the VIP screen instead of the downloads list.
                val configValue = SPUtils.getInstance().getInt(StringDecoder.d(1397), 0)
                val userBean = MineSpUtils.getUserInfo()
                if (configValue != 0 && (userBean == null || userBean.is_vip() != 1)) {
                    // A missing user is passed as an empty nickname, 0 and 0L.
                    VipActivity.launch(context, userBean?.nickname ?: "", userBean?.is_vip() ?: 0, userBean?.vip_validity ?: 0L, true)
                    return
                }
                DownloadActivity.start(context)
            }
            R.id.ll_download_all->{
                val userBean = MineSpUtils.getUserInfo()
                // Without stored user info the tap does nothing and the dialog stays open.
                if (userBean == null) return
                MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(19916) + userBean.is_vip())
                if (userBean.is_vip() != 1) {
                    this.dismiss()
                    VipActivity.launch(context, userBean.nickname, userBean.is_vip(), userBean.vip_validity, true)
                    return
                }
                // 每日限制检查逻辑
                AppUtils.resetDailyCountIfNewDay()  // 检查并重置每日计数
                val currentCount = AppUtils.getDailyCount()
                val limit = AppUtils.getSavedLimit()
                MLog.log(Log.VERBOSE, StringDecoder.d(1369), StringDecoder.d(19907) + currentCount + StringDecoder.d(1555) + limit)
                val remainingCount = AppUtils.getSavedLimit() - currentCount

                // The same daily check as a single tap, made before the confirmation is shown.
                if (remainingCount <= 0) {
                    ToastUtils.showShort(context.getResources().getString(R.string.text_download_limite))
                    return
                } else {
                    // uncachedCount counts uncached episodes, including locked ones, so it can be
                    // positive while onConfirm queues nothing.
                    var cachedCount = collectionList.filter { element ->
                        cacheManager.isCached(com.jalrilio.duanju.widget.AppUtils.buildSecureUrl( element.m3u8_url) ) }.size
                    var uncachedCount = collectionList.size - cachedCount

                    // For example, 20 episodes that are all cached give 0, so a toast is shown
                    // instead of the confirmation.
                    if (uncachedCount <= 0){
                        ToastUtils.showShort(context.getString(R.string.text_download_all_in_list))
                        return//全部已缓存过
                    }
                }
                // Reached only by a VIP user with daily quota left and at least one uncached
                // episode.
                downloadAll()
            }
        }
    }
}
