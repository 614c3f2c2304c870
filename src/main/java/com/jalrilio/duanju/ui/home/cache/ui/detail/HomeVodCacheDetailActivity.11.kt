package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.detail.HomeVodDetailInfoActivity
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSpeedDialog
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.widget.TaskFloatView
import com.hjq.base.BaseActivity
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 视频详情页
 */
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {
    var vod_id: Int = 0
    var collection_id: Int = 0

    // 视图
    private var ivBack: ImageView? = null
    private var rvHomeList: ViewPager2? = null
    private var loadingProgress: RelativeLayout? = null
    private var rlError: RelativeLayout? = null
    private var btnRetry: Button? = null
    private var rl_top_look: RelativeLayout? = null
    private var tv_top_look_title: TextView? = null

    // 弹窗
    private var setNumDialog: HomeVodSetNumDialog1? = null
    private var downloadSetNumDialog: HomeVodDownloadSetNumDialog? = null
    private var moreDialog: HomeVodMoreDialog? = null
    private var mainLook: Boolean = false
    private var mainLookPosition: Long = 0L
    private var mainPosition: Int = -1
    private var vodCache: Boolean = false
    private var vodLoadNext: Boolean = false
    private var recommendBean: VodRecommendBean? = null
    var vodDetailBean: VodItemBean? = null
    var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()

    /**
     * -1 means no page has been selected yet. The ">= 0" checks in onPageSelected rely on this.
     */
    var currentPlayingPosition: Int = -1
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    private lateinit var playerManager: VideoPlayerManager
    private lateinit var cacheManager: VideoCacheManager
    private var hasTriggeredAutoPlayNextShow: Boolean = false

    // 广告变量
    private var adTriggeredPositions = mutableSetOf<Int>()

    // 距上次广告后已切换的集数
    private var episodesWatchedSinceLastAd = 0
    private var isManualUnlock: Boolean = false

    // 从该位置起禁止向上切集
    private var scrollNoLockPosition: Int = -1

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    /**
     * These maps are keyed by page position, except subtitleUrlMap, which is keyed by play URL.
     */
    private val retryCountMap = mutableMapOf<Int, Int>()
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()
    private val urlMap = mutableMapOf<Int, String>()
    private val subtitleUrlMap = mutableMapOf<String, String>()

    override fun initView() {
        // 1. 获取传参
        vod_id = intent.getIntExtra(StringDecoder.decode(1280), 0)
        mainLook = intent.getBooleanExtra(StringDecoder.decode(1362), false)
        mainPosition = intent.getIntExtra(StringDecoder.decode(1321), -1)
        collection_id = intent.getIntExtra(StringDecoder.decode(1360), 0)
        mainLookPosition = intent.getLongExtra(StringDecoder.decode(1363), 0)
        vodCache = intent.getBooleanExtra(StringDecoder.decode(1364), false)
        vodLoadNext = intent.getBooleanExtra(StringDecoder.decode(1365), false)
        recommendBean = intent.getSerializableExtra(StringDecoder.decode(1361)) as VodRecommendBean?
        vodDetailBean = intent.getSerializableExtra(StringDecoder.decode(1359)) as VodItemBean?

        MLog.infoTagged(
            StringDecoder.decode(1369),
            StringDecoder.decode(1575) + vod_id + StringDecoder.decode(1555) + collection_id
        )

        // 2. 初始化视图
        ivBack = findViewById(R.id.iv_back)
        rvHomeList = findViewById(R.id.rv_home_list)
        loadingProgress = findViewById(R.id.loadingProgress)
        rlError = findViewById(R.id.rlError)
        btnRetry = findViewById(R.id.btn_retry)
        rl_top_look = findViewById(R.id.rl_top_look)
        tv_top_look_title = findViewById(R.id.tv_top_look_title)

        val taskFloatView = findViewById<TaskFloatView>(R.id.taskFloatView)
        taskFloatView?.startTicker()

        rl_top_look?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        btnRetry?.setOnClickListener(this)

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 3. 初始化 Manager
        playerManager = VideoPlayerManager.getInstance(applicationContext)
        // The player manager is a shared singleton. This activity instance's identity string is
        // bound as its owner.
        playerManager.bindOwner(this.toString())
        cacheManager = VideoCacheManager.getInstance(applicationContext)

        // 4. 处理初始单剧数据
        if (vodDetailBean == null) {
            // Without a detail bean, a recommend bean becomes a one-episode list at index 0.
            if (recommendBean != null) {
                val collectionBean = VodCollectionBean(
                    recommendBean!!.show_collection_id, recommendBean!!.show_collection_title,
                    recommendBean!!.id, recommendBean!!.show_collection,
                    recommendBean!!.show_collection, "", "", "", "", "", recommendBean!!.show_collection_srt_url,
                    recommendBean!!.show_collection_play_url, 0, false, 0,
                    recommendBean!!.is_like(), "", false
                )
                urlMap.put(0, collectionBean.m3u8_url)
                if (!StringUtils.MipUWwU9(collectionBean.srt_url)) {
                    // Subtitle URLs are keyed by the play URL rather than by position.
                    subtitleUrlMap.put(urlMap[0]!!, collectionBean.srt_url)
                }
                if (subtitleUrlMap.isNotEmpty()) {
                    playerManager.setSubtitleUrls(subtitleUrlMap)
                }
                vodCollectionList.add(collectionBean)
            } else {
                // With neither bean, the list stays empty and only the loading indicator is shown.
                loadingProgress?.visibility = View.VISIBLE
            }
        }

        // 5. 初始化 Adapter
        vodDetailAdapter = SinglePlayerCacheDetailAdapter(
            vodCollectionList,
            this,
            playerManager,
            detailAdapterCallbacks // 传入内部定义的接口回调
        )
        rvHomeList?.adapter = vodDetailAdapter
        // This keeps one neighbouring page on each side bound.
        rvHomeList?.offscreenPageLimit = 1

        // 6. 设置 Adapter 点击事件监听
        vodDetailAdapter?.setDetailClickListener(object : SinglePlayerCacheDetailAdapter.OnVideoDetailClickListener {
            fun startActivitySafely(activity: BaseActivity, intent: Intent?) {
                Logger.d(StringDecoder.decode(1394))
                // A null intent is ignored without starting anything.
                if (intent == null) {
                    return
                }
                activity.startActivity(intent)
            }

            override fun onDetailClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                if (vodDetailBean != null) {
                    setNumDialog = HomeVodSetNumDialog1(this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, vodDetailBean!!, vodCollectionList, position)
                    setNumDialog?.show()
                    // The dialog's scroller and adapter references are dropped on dismiss, so they
                    // are not kept alive between openings.
                    setNumDialog?.setOnDismissListener {
                        if (setNumDialog?.tabScroller != null) {
                            setNumDialog?.tabScroller = null
                        }
                        if (setNumDialog?.seriesAdapter != null) {
                            setNumDialog?.seriesAdapter = null
                        }
                    }
                }
            }

            override fun onDownloadClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                val isVipOnly = SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0)
                val userInfo = MineSpUtils.getUserInfo()

                // 开关开启且用户不是VIP时，先跳转VIP页
                if (isVipOnly != 0 && (userInfo == null || userInfo.is_vip() != 1)) {
                    VipActivity.launch(
                        this@HomeVodCacheDetailActivity,
                        userInfo?.nickname ?: "",
                        userInfo?.is_vip() ?: 0,
                        userInfo?.vip_validity ?: 0,
                        true
                    )
                    return
                }
                // The dialog needs the detail bean and at least one episode.
                // currentPlayingPosition is still -1 until the first page is selected.
                if (vodDetailBean != null && vodCollectionList.isNotEmpty()) {
                    downloadSetNumDialog = HomeVodDownloadSetNumDialog(
                        this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, vodDetailBean!!, vodCollectionList,
                        currentPlayingPosition, cacheManager
                    )
                    downloadSetNumDialog?.show()
                    downloadSetNumDialog?.setOnDismissListener {
                        if (downloadSetNumDialog?.adapter != null) {
                            downloadSetNumDialog?.adapter = null
                        }
                    }
                }
            }

            override fun onItemClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                HomeVodDetailInfoActivity.start(this@HomeVodCacheDetailActivity, vod_id,position)
            }

            override fun onShareClick(vodCollectionBean: VodCollectionBean?, position: Int) {
                var url: String = SPUtils.getInstance().getString(StringDecoder.decode(1395))
                var text: String = ""
                ShareUtils.shareLink(this@HomeVodCacheDetailActivity, url,text)
                StatsUtil.reportVodClick(this@HomeVodCacheDetailActivity, 7,vod_id,collection_id,0,"")
            }

            override fun onSpeedTopClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int,
                textView: TextView?
            ) {
                textView?.let {
                    HomeVodSpeedDialog(this@HomeVodCacheDetailActivity, it).show()
                }
            }

            override fun onMoreClick(vodCollectionBean: VodCollectionBean?, position: Int) {
                // The dialog is created once and reused. The speed label is refreshed on every
                // show and mirrored to the top speed view.
                if (moreDialog == null) {
                    moreDialog = HomeVodMoreDialog(this@HomeVodCacheDetailActivity)
                    moreDialog?.setMoreClickListener(MoreClickListener(this@HomeVodCacheDetailActivity))
                }
                moreDialog?.show()
                val speedLabel = playerManager.getSpeedLabel()
                moreDialog?.setSpeedText(speedLabel)
                if (viewHolder?.speedTopView != null) {
                    viewHolder?.speedTopView?.text = speedLabel
                }
            }

            override fun onLockClick(vodCollectionBean: VodCollectionBean?, position: Int, top_lock: LinearLayout?) {
                // The flag is set before the unlock call, so it is already true while the unlock
                // runs.
                isManualUnlock = true
                isCanGoldAndUnLock(1, vodCollectionBean, false)
            }

            override fun onLikeClick(
                vodCollectionBean: VodCollectionBean?, position: Int, ivImage: ImageView?, tvImage: TextView?) {
                if (ButtonClickUtils.isFastClick()) return
                // The bean is read from vodCollectionList by position rather than taken from the
                // argument, so position must be within the list.
                addLike(vodCollectionList!![position],ivImage, tvImage)
            }

            override fun onCollectClick(vodCollectionBean: VodCollectionBean?, position: Int, ivImage: ImageView?, tvImage: TextView?) {
                MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1398))
                if (ButtonClickUtils.isFastClick()) return
                AddCollection(ivImage, tvImage)
            }

            override fun onAdLockClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int,
                top_ad_lock: LinearLayout?,
                tv_ad_lock_button: TextView?
            ) {
                if (ButtonClickUtils.isFastClick()) return
                // This reads the same preference as the download check. 0 opens the task page, and
                // any other value runs unlock type 2.
                if (SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0) == 0) {
                    // 开关为0时跳转任务页
                    val intent = Intent(this@HomeVodCacheDetailActivity, TaskActivity::class.java)
                    startActivitySafely(this@HomeVodCacheDetailActivity, intent)
                } else {
                    // 否则解锁当前剧集
                    isCanGoldAndUnLock(2, vodCollectionBean, false)
                }
            }
            override fun onPlayPauseClick(position: Int, ivImage: ImageView?) {
                // 仅校验播放管理器已初始化
                playerManager
            }

            override fun onJoinVip() {
                // 跳转到 VIP 充值页面
                val userInfo = MineSpUtils.getUserInfo()
                VipActivity.launch(
                    this@HomeVodCacheDetailActivity,
                    userInfo?.nickname ?: "",
                    userInfo?.is_vip() ?: 0,
                    userInfo?.vip_validity ?: 0L,
                    false)
            }

            override fun onThemeClick(layoutName: String?) {
                val intent = Intent(this@HomeVodCacheDetailActivity, ContainerActivity::class.java)
                intent.putExtra(StringDecoder.decode(1399), layoutName)
                intent.putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)

                val bundle = Bundle()
                bundle.putString(StringDecoder.decode(1401), layoutName)
                bundle.putInt(StringDecoder.decode(1402), 0)
                intent.putExtra(StringDecoder.decode(1403), bundle)

                startActivitySafely(this@HomeVodCacheDetailActivity, intent)
            }
        })

        // 7. 上下滑动注册
        rvHomeList?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                MLog.infoTagged(
                    StringDecoder.decode(1369),
                    StringDecoder.decode(1405) + i + StringDecoder.decode(1406) + currentPlayingPosition
                )
                // The callback can fire again for the page already playing. Returning early keeps
                // retry counts, reports and ad state from being reset for the same episode.
                if (currentPlayingPosition == i) {
                    MLog.log(3, StringDecoder.decode(1369), StringDecoder.decode(1407))
                    return
                }

                // Previous position: report exposure if it was left mid-episode, then save watch duration
                if (currentPlayingPosition >= 0) {
                    val oldPlayer = playerManager.getPlayer(currentPlayingPosition)
                    val watchedPosition = oldPlayer?.currentPosition ?: 0L
                    val totalDuration = oldPlayer?.duration ?: 0L
                    // Exposure is reported only when the old episode stopped strictly between its
                    // start and its end. With no player, both values are 0, so nothing is
                    // reported.
                    if (watchedPosition > 0 && watchedPosition < totalDuration) {
                        reportType10ExposureAction()
                    }
                    // This must run before currentPlayingPosition is reassigned below, or the
                    // duration would be saved against the new page.
                    reportAndSaveWatchDuration(currentPlayingPosition)
                }

                // Clear retry counts
                retryCountMap.clear()
                mediaCodecRetryMap.clear()

                // Remove old listener
                if (currentPlayingPosition >= 0) {
                    // This detaches the shared playerListener from the page being left, while the
                    // old index is still known, so that player's events no longer reach it.
                    playerManager.getPlayer(currentPlayingPosition)?.removeListener(playerListener)
                }

                currentPlayingPosition = i
                // This re-arms the auto-play-next prompt so it can fire once for the new episode.
                hasTriggeredAutoPlayNextShow = false

                // Determine whether to show ad after this page renders
                var showAd = false
                // Page 0 never triggers an ad, and each position triggers at most once per
                // activity, because adTriggeredPositions is never cleared here. For example,
                // 0→1→2→1 shows ads on pages 1 and 2 and leaves the counter at 2.
                if (i > 0 && !adTriggeredPositions.contains(i)) {
                    adTriggeredPositions.add(i)
                    episodesWatchedSinceLastAd++
                    MLog.info(StringDecoder.decode(1408) + episodesWatchedSinceLastAd)
                    showAd = true
                }

                // Start playback then apply ad states
                startPlayEnter(currentPlayingPosition)
                // The overlay is applied 300 ms later so it lands after the new page has rendered.
                // showAd is captured for this selection only.
                rvHomeList?.postDelayed({
                    if (showAd) showAdOverlay()
                    updateAdComingPrompt()
                }, 300)

            }
        })


        // 防盗功能1：禁止 ViewPager2 内部 RecyclerView 竖直滑动（阻断上滑切集）
        // 通过拦截内部 RecyclerView 的触摸事件，当向上滑动且当前剧集锁定时阻止事件分发
        rvHomeList?.getChildAt(0)?.let { recyclerView ->
            if (recyclerView is RecyclerView) {
                recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    private var downY = 0f
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            // The start point is recorded for each gesture. Later moves are
                            // compared against it.
                            MotionEvent.ACTION_DOWN -> downY = e.y
                            MotionEvent.ACTION_MOVE -> {
                                // 仅处理向上滑动（手指从下往上拖，即 deltaY < 0）
                                // 且当前位置已到达禁止切集的位置时，拦截事件
                                val deltaY = e.y - downY
                                // Only a positive scrollNoLockPosition ever locks, so the default
                                // -1 and 0 leave scrolling free. With scrollNoLockPosition = 5,
                                // page 5 and later pages block upward drags, and page 4 does not.
                                val isLocked = (scrollNoLockPosition > 0 && currentPlayingPosition >= scrollNoLockPosition)
                                // deltaY is measured from the ACTION_DOWN point of the same
                                // gesture, so a negative value means the finger has moved up.
                                // Returning true takes the gesture away from the RecyclerView, so
                                // the page does not change.
                                if (isLocked && deltaY < 0) {
                                    MLog.debugTagged(StringDecoder.decode(1410), StringDecoder.decode(1411))
                                    return true // 拦截，阻止上滑切集
                                }
                            }
                        }
                        return false
                    }
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
        }
    }
}
