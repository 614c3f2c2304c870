package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.event.VodInfoRecommendSkipEvent
import com.jalrilio.duanju.ui.home.event.VodInfoSelectPlayEvent
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays the episodes of one title in a ViewPager2. The list is filled from a VodItemBean passed in
 * directly or from one loaded by the view model, and the pager is moved to the opened episode or
 * the watch-history episode.
 */
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(),
        View.OnClickListener {

    private lateinit var playerManager: VideoPlayerManager
    var playerer: ExoPlayer? = null
    private var recommendBean: VodRecommendBean? = null
    @JvmField
    var vod_id: Int = 0
    @JvmField
    var collection_id: Int = 0
    var vodDetailBean: VodItemBean? = null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    /**
     * Index of the episode to open in vodCollectionList; -1 until the scan in initDetail or
     * initNoNetDetail finds collection_id.
     */
    private var mainPosition: Int = -1
    private var vodLoadNext = false
    var currentPlayingPosition: Int = -1
    private var mainLookPosition:Long =0L
    private var mainLook: Boolean = false
    private var handler: Handler? = null
    var recyclerView: RecyclerView? = null
    private var rvHomeList: ViewPager2? = null
    var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()
    private var lookHistoryPosition = -1
    /**
     * Index of the first episode with is_locked == 1, or -1 if none has been seen yet.
     */
    private var scrollNoLockPosition = -1
    var lookHistoryEntry: LookHistoryEntry? = null
    /**
     * Keyed by episode index; subtitleUrlMap is keyed by the built play URL instead, so both must
     * come from the same buildSecureUrl result.
     */
    private val urlMap = mutableMapOf<Int, String>() // 用于视频播放的URL
    private val subtitleUrlMap = mutableMapOf<String, String>() // 用于字幕URL
    var firstResume: Boolean = false
    private var tv_top_look_title: TextView? = null
    private var isSelectorSkip: Boolean = false
    private var isDetailSkip = false
    private var isDetailSkipPosition = 0
    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null
    private var moreDialog:HomeVodMoreDialog? = null

    override fun initView() = Unit


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodInfoRecommendSkipEvent) {
        // Opens a fresh detail screen first and then closes this one, so the back stack holds only
        // the new one.
        start(this, event.position)
        this.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodInfoSelectPlayEvent) {
        // Only records the requested position; nothing scrolls here. A request for the episode
        // already playing is ignored.
        if(currentPlayingPosition!= event.position) {
            isSelectorSkip = true
            isDetailSkip = event.autoPlay
            isDetailSkipPosition = event.position
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodSelectSpeedEvent) {
        playerManager.setSpeed(event.speed)
        val text = playerManager.getSpeedText()
        viewHolder?.let {
            if (it.speedTopView != null) {
                it.speedTopView?.setText(text)
            }
        }
        moreDialog?.setSpeedText(text)
        StatsUtil.logReportSpeedSelected(
            this,
            4,
            vod_id,
            collection_id,
            0,
            event.speed.toString()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodSelectorPlayEvent) {
        // Set before scrolling so the page change is handled as a selector jump rather than a user
        // swipe.
        isSelectorSkip = true
        rvHomeList?.setCurrentItem(event.position, false)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_home_vod_detail
    }

    override fun getViewModelClass(): Class<HomeVodCacheDetailViewModel> {
        return HomeVodCacheDetailViewModel::class.java
    }

    override fun initData() {

    }

    fun getPort(sign: Boolean) {
        // With a header style of zero or less, loading waits for the P2P check and happens only
        // when it succeeds.
        if (AppApplication.getHeaderStyle() <= 0) {
            FunUtil.startP2pCheck(this) {
                if (it) {
                    // The sign == true path inside the P2P callback reads vod_id from the intent
                    // extra; every other path uses the vod_id field.
                    if (sign) {
                        mViewModel.loadVodDetail(
                            this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                            intent.getIntExtra("vod_id", 0), recommendBean
                        )
                    } else {
                        mViewModel.loadVodDetail(
                            this@HomeVodCacheDetailActivity,
                            this@HomeVodCacheDetailActivity,
                            vod_id, null
                        )
                    }
                }
            }
        } else {
            if (sign) {
                mViewModel.loadVodDetail(
                    this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                    vod_id, recommendBean
                )
            } else {
                mViewModel.loadVodDetail(
                    this@HomeVodCacheDetailActivity,
                    this@HomeVodCacheDetailActivity,
                    vod_id, null
                )
            }
        }
    }

    override fun initLayoutData() {
        super.initLayoutData()
        // Read before any detail is bound, because initDetail and initNoNetDetail use it to work
        // out lookHistoryPosition.
        lookHistoryEntry = LookHistoryDao.getInstance().queryItemHistory(vod_id)
        if (vodDetailBean != null) {
            if (AppApplication.getHeaderStyle() <= 0) {
                FunUtil.startP2pCheck(this) { }
            }
            initNoNetDetail(vodDetailBean!!)
        } else {
            if (StringUtils.MipUWwU9(SPUtils.getInstance().getString(StringDecoder.d(1571)))) {
                FunUtil.initApp(this@HomeVodCacheDetailActivity, object : FunUtil.InitCallBack {
                    override fun onInitFinished(isSuccess: Boolean) {
                        if (isSuccess) {
                            getPort(true)
                        } else {
                            mViewModel.loadState.setValue(2)
                        }
                    }
                })
            } else {
                getPort(true)
            }
        }
        // Runs once, 5 seconds after layout, whatever the load result.
        postDelayed({
            if (AppApplication.isSwitch == 1) {
                FunUtil.setNoticeSwitchDialog(this@HomeVodCacheDetailActivity)
            } else if (StringUtils.MipUWwU9(SPUtils.getInstance().getString("no_login"))) {
                if (AppApplication.isNavClick) {
                    AppApplication.isNavClick = false
                    FirebaseHelper.homePageExposure(this@HomeVodCacheDetailActivity)
                    FirebaseHelper.homePageExposure("NavHome")
                }
            }
        }, 5000)
    }

    override fun createObserver() {
        mViewModel.loadState.observe(this) { state ->
            when (state) {
                // A bean handed in directly wins over the one the view model loaded; the latter is
                // asserted non-null here.
                LoadState.SUCCESS -> {
                    SPUtils.getInstance().put("no_internet", false, false)
                    if (vodDetailBean != null) {
                        initNoNetDetail(vodDetailBean!!)
                    }
                    else {
                        initNoNetDetail(mViewModel.vodDetailBean.value!!)
                    }
                }

                LoadState.LOADING -> {

                }

                LoadState.NO_NET -> {  //有网络无数据
                    if (!StringUtils.MipUWwU9(
                            SPUtils.getInstance().getString("app_id")
                        )
                    ) {
                        // Depending on the stored app_id check, this either retries the load after
                        // 3 seconds with sign == false, which drops recommendBean, or closes the
                        // screen.
                        postDelayed({
                            getPort(false)
                        }, 3000)
                    } else {
                        finish()
                    }
                }

                else -> {
                    // 无网络 - 需要重试
                    SPUtils.getInstance().put("no_internet", true, false)
                    if (!StringUtils.MipUWwU9(
                            SPUtils.getInstance().getString(
                                "ad_unlock_params"
                            )
                        )
                    ) {
                        postDelayed({
                            getPort(false)
                        }, 3000)
                    } else {
                        finish()
                    }
                    // playerManager is lateinit, so this failure path can run before it has been
                    // assigned.
                    if (::playerManager.isInitialized) {
                        playerManager.showNoVideo()
                    }
                }

            }
        }
        mViewModel.vodDetailBean.observe(this) {
            initDetail(it ?: return@observe)
        }
        mViewModel.playPosition.observe(this) {
            if (it != null) {
                if (rvHomeList != null) {
                    // Flagged as a selector jump before moving the pager, as in the
                    // VodSelectorPlayEvent handler.
                    isSelectorSkip = true
                    rvHomeList?.setCurrentItem(it, false)
                }
            }
        }
    }

    fun initDetail(it: VodItemBean) {
        SPUtils.getInstance().put(StringDecoder.d(1566), it.collection_ad_num, false)
        AppUtils.setStoredCount(it.today_ad_count)
        SPUtils.getInstance().put(StringDecoder.d(1567), it.ad_unlock_num, false)
        if (!it.vod_collection.isNullOrEmpty()) {
            StatsUtil.logCustomEvent(it.id, it.vod_name, it.theme)
            vodCollectionList = it.vod_collection
            if (lookHistoryEntry != null) {
                lookHistoryPosition = getHistoryCollectionIndex()
            }
            // 从后台传入的m3u8_url生成两个Map
            for (i in vodCollectionList.indices) {
                urlMap[i] =
                    com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(vodCollectionList[i].m3u8_url)//存储所有播放地址
                if (!StringUtils.MipUWwU9(vodCollectionList[i].srt_url)) {//存储所有字幕地址
                    subtitleUrlMap[urlMap[i]!!] = vodCollectionList[i].srt_url

                }
                // Once both indices are found, later episodes only fill the URL maps.
                if (mainPosition == -1 || scrollNoLockPosition == -1) {//获取打开的集数和第一个锁定的集数
                    if (collection_id == vodCollectionList[i].id) {
                        if (mainPosition == -1) {
                            mainPosition = i
                            // vodLoadNext opens the episode after collection_id, but only if one
                            // exists. For example, with 5 episodes and a match at 4, mainPosition
                            // stays 4.
                            if (vodLoadNext) {
                                if (i + 1 < vodCollectionList.size) {
                                    mainPosition++
                                }
                            }
                        }
                    }
                    if (vodCollectionList[i].is_locked == 1) {
                        if (scrollNoLockPosition == -1) {
                            scrollNoLockPosition = i
                        }
                    }
                }
            }
            if (subtitleUrlMap.isNotEmpty()) {
                playerManager.setSubtitleUrlMap(subtitleUrlMap)
            }

            if (recommendBean != null) {//推荐跳转的
                vodDetailAdapter?.setDetailItem(it)
                vodDetailAdapter?.notifyItemRangeChanged(0, 1, StringDecoder.d(1568))
                // Falls back to the first episode when collection_id matched nothing.
                if (mainPosition < 0 || mainPosition >= vodCollectionList.size) {
                    mainPosition = 0
                }
                MLog.infoTagged(
                    StringDecoder.d(1369),
                    StringDecoder.d(1569) + mainPosition
                )
                // The opened episode stays in place and the others are placed around it, so it
                // ends up at index mainPosition. For example, with 5 episodes and mainPosition 2,
                // indices 0..1 are prepended and 3..4 are inserted at 3.
                if (mainPosition == 0) {
                    vodDetailAdapter?.insertCollections(
                        mainPosition + 1,
                        vodCollectionList.slice(mainPosition + 1 until vodCollectionList.size)
                    )
                } else {
                    vodDetailAdapter?.prependCollections(vodCollectionList.slice(0 until mainPosition))
                    vodDetailAdapter?.insertCollections(
                        mainPosition + 1,
                        vodCollectionList.slice(mainPosition + 1 until vodCollectionList.size)
                    )

                }
                cacheVideo()
            } else {//正常情况
                MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1570) + mainPosition)
                if (mainPosition < 0 || mainPosition >= vodCollectionList.size) {
                    mainPosition = 0
                }
                // Reset so the first page bound after setupData counts as a change of episode.
                currentPlayingPosition = -1
                vodDetailAdapter?.setupData(vodCollectionList, it, mainPosition,mainLookPosition)
            }
            if (mainLook) {
                if (recommendBean == null) {
                    if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                        rvHomeList?.setCurrentItem(mainPosition, false)
                    } else {
                        mainPosition = 0
                    }
                } else {
                    // Cleared so a later initDetail takes the normal setupData path.
                    recommendBean = null

                }

                // After 1.5 seconds the pager moves from the opened episode to the history
                // episode. The title shows which episode it is going to.
                if (lookHistoryEntry != null && lookHistoryPosition != mainPosition) {
                    tv_top_look_title?.let { tv ->

                        tv.text =
                            resources.getString(R.string.text_home_detail_histroy_text) + resources.getString(
                                R.string.text_home_detail_ji_ep
                            ) + lookHistoryEntry?.collection_name

                    }
                    handler = Handler()
                    handler?.postDelayed({
                        // The player state is cleared only when the pager is already on the
                        // history episode.
                        if (mainPosition == lookHistoryPosition) {
                            playerManager.clearState()
                        }
                        mainPosition = lookHistoryPosition
                        if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                            rvHomeList?.setCurrentItem(mainPosition, true)
                            // 强制刷新缓冲进度条
                            val playerRecyclerView = AppUtils.findPlayerRecyclerView(mainPosition)
                            playerRecyclerView?.let {
                                val viewHolder = it.findViewHolderForAdapterPosition(
                                    mainPosition
                                ) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                                viewHolder?.let {
                                    // tvStart is disabled until the next frame, and the seek bar
                                    // is then rebound to the player for the new page.
                                    it.tvStart?.isEnabled = false
                                    it.tvStart?.post {

                                        it.tvStart?.isEnabled = true
                                        // 重新绑定缓冲进度条
                                        playerManager.bindSeekBar(
                                            it.tvStart ?: return@post,
                                            mainPosition
                                        )
                                    }
                                }
                            }
                        }
                    }, 1500)
                }

            } else {
                if (lookHistoryEntry != null) {
                    // lookHistoryPosition may be -1 when the history episode is not in the list,
                    // and then no scroll happens.
                    if (lookHistoryPosition in 0 until vodCollectionList.size) {
                        rvHomeList?.setCurrentItem(lookHistoryPosition, false)

                    }

                }
            }
        }

    }

    /**
     * Same scan as initDetail but without vodLoadNext or recommend handling; it always rebuilds
     * the adapter and jumps straight to mainPosition.
     */
    fun initNoNetDetail(it: VodItemBean) {
        SPUtils.getInstance().put(StringDecoder.d(1566), it.collection_ad_num, false)
        AppUtils.setStoredCount(it.today_ad_count)
        SPUtils.getInstance().put(StringDecoder.d(1567), it.ad_unlock_num, false)
        if (!it.vod_collection.isNullOrEmpty()) {
            vodCollectionList = it.vod_collection
            if (lookHistoryEntry != null) {
                lookHistoryPosition = getHistoryCollectionIndex()
            }
            // 从后台传入的m3u8_url生成两个Map
            for (i in vodCollectionList.indices) {
                urlMap[i] =
                    com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(vodCollectionList[i].m3u8_url)//存储所有播放地址
                if (!StringUtils.MipUWwU9(vodCollectionList[i].srt_url)) {//存储所有字幕地址
                    subtitleUrlMap[urlMap[i]!!] = vodCollectionList[i].srt_url

                }
                if (mainPosition == -1 || scrollNoLockPosition == -1) {//获取打开的集数和第一个锁定的集数
                    if (collection_id == vodCollectionList[i].id) {
                        if (mainPosition == -1) {
                            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1572))
                            mainPosition = i
                        }
                    }
                    if (vodCollectionList[i].is_locked == 1) {
                        if (scrollNoLockPosition == -1) {
                            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1573))
                            scrollNoLockPosition = i
                        }
                    }
                }
            }
            if (subtitleUrlMap.isNotEmpty()) {
                playerManager.setSubtitleUrlMap(subtitleUrlMap)
            }
            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1574))

            vodDetailAdapter?.setupData(vodCollectionList, it, mainPosition,mainLookPosition)

            if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                rvHomeList?.setCurrentItem(mainPosition, false)
            }
        }
    }

    /**
     * serial_number is compared as a 1-based episode number against mainPosition + 1. With
     * mainPosition 4 (episode 5), a history serial of 3 calls notce(5, 3), and a serial of 8 calls
     * notce(0, 7), because 7 > 5. Serials 5 and 6 do nothing.
     */
    fun cacheVideo(){//如果观看历史比点击的要小下载一下是否比点击的要大
        if (lookHistoryEntry != null) {
            if (lookHistoryEntry!!.serial_number!=null) {
                if (lookHistoryEntry!!.serial_number!! < mainPosition + 1) {
                    notce(mainPosition+1,lookHistoryEntry!!.serial_number!!)
                }//如果比点击的要大一下是否比当前播放的要大
                else if (lookHistoryEntry!!.serial_number!! - 1 > mainPosition + 1) {
                    notce(0,lookHistoryEntry!!.serial_number!!-1)
                }
            }
        }
    }
}
