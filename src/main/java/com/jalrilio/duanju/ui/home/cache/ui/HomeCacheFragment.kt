/*
 * Runs a vertical ViewPager2 feed of short videos. Each page plays through a player from the
 * shared VideoPlayerManager, and upcoming URLs are warmed through VideoCacheManager. Each page of
 * recommendations from HomeViewModel.recommendList is stored in urlMap under its list index.
 * startPlay, onRetry, onResume and updatePlayerBinding use that map to prepare a player for a
 * position and bind it to that page's holder. A page change detaches the one shared playerListener
 * from the old player, flushes watch time and rebinds; the listener then drives the thumbnail,
 * loading and error overlays, progress polling, first-frame timing and the jump to the detail
 * screen when a video ends. Two clocks run side by side: lookCurrentTime/lookContentTime feed
 * per-video exposure reports, while localLookCurrentTime/localLookContentTime feed a 30-second
 * heartbeat that reports whole seconds through StatsUtil.addCountAndNotify.
 */
package com.jalrilio.duanju.ui.home.cache.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.vm.BaseVmFragment
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.GuideUtils
import com.jalrilio.duanju.other.HomeSearchEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.RefreshLikeEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheVideoAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.detail.HomeVodDetailInfoActivity
import com.jalrilio.duanju.ui.home.dialog.HomeMoreDialog
import com.jalrilio.duanju.ui.home.event.HomeFirstLoadEvent
import com.jalrilio.duanju.ui.home.event.HomeVodSelectSpeedEvent
import com.jalrilio.duanju.ui.home.util.LikeAnimationUtils
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.ui.viewmodel.HomeViewModel
import com.jalrilio.duanju.widget.AppUtils
import com.jalrilio.duanju.widget.TaskFloatView
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * desc   : 预加载缓存使用
 */
class HomeCacheFragment : BaseVmFragment<HomeActivity, HomeViewModel>(), View.OnClickListener,
    Utils.OnAppStatusChangedListener {

    /**
     * Views are resolved lazily on first access, so they are found only after the layout is
     * inflated; each one is nullable and is reached through safe calls.
     */
    private val rvHomeList: ViewPager2? by lazy { findViewById<ViewPager2>(R.id.rv_home_list) }
    private val ivHomeSearch: ImageView? by lazy { findViewById<ImageView>(R.id.iv_home_search) }
    private val loadingProgress: ProgressBar? by lazy { findViewById<ProgressBar>(R.id.loadingProgress) }
    private val rlError: RelativeLayout? by lazy { findViewById<RelativeLayout>(R.id.rlError) }
    private val btn_retry: Button? by lazy { findViewById<Button>(R.id.btn_retry) }
    /**
     * Created in initMyData and set to null in onDestroy, so calls made on it after destruction do
     * nothing.
     */
    private var videoAdapter: SinglePlayerCacheVideoAdapter? = null
    /**
     * The list handed to the adapter; stats reports read it by index, with currentPlayingPosition
     * or a pager position.
     */
    private var videoItems: ArrayList<VodRecommendBean> = ArrayList()
    /**
     * The player that updatePlayerBinding last attached to the current page's PlayerView;
     * onDestroy releases it.
     */
    private var playerer: ExoPlayer? = null
    /**
     * Holder of the page being played; startPlay's posted block, onResume and onPlayerReady set
     * it, and the listener callbacks change its icons and overlays.
     */
    private var viewHolder: SinglePlayerCacheVideoAdapter.VideoViewHolder? = null
    /**
     * lateinit, assigned in initMyData; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerManager: VideoPlayerManager
    /**
     * Set in startPlay from cacheManager.isCached for the URL of the selected page.
     */
    private var isLastFromCache: Boolean = false
    private lateinit var cacheManager: VideoCacheManager
    /**
     * -1 until the first startPlay; onPageSelected compares the new page with it so that selecting
     * the same page again is ignored.
     */
    var currentPlayingPosition: Int = -1
    /**
     * Maps an adapter position to its built play URL. Keys continue from the list size at arrival,
     * so a second batch of 10 after 10 items gets keys 10 to 19; a missing key is read as an empty
     * string.
     */
    private val urlMap: MutableMap<Int, String> = mutableMapOf()
    /**
     * Stamped by startPlay and set back to 0 once the first frame is measured; firstFrameTime == 0
     * together with loadStartTime > 0 marks a page still waiting for its first frame.
     */
    private var loadStartTime: Long = 0
    private var firstFrameTime: Long = 0
    /**
     * Share round trip: onMoreClick sets shareCLick, onBackground sets jumpOutside only while
     * shareCLick is true, and onResume reports type 7 and clears both when both are set.
     */
    var jumpOutside = false //是否跳转出去了
    var shareCLick = false //分享是否被点击了
    /**
     * True between onResume and onPause; it decides whether STATE_READY auto-plays, whether the
     * guide shows, whether resumePlayRunnable acts, and whether setFirstLoading pauses.
     */
    var mResume = false
    /**
     * Ids of videos whose 80% report has been posted, so updateProgress sends that report once per
     * id for the life of this fragment.
     */
    private val finishReported = mutableSetOf<Int>()

    /**
     * The single player currently carrying playerListener and its position; -1 means none.
     * setPlayerListener and clearCurrentPlayerListener change both together.
     */
    private var currentListeningPlayer: ExoPlayer? = null
    private var currentListeningPosition: Int = -1

    var itemView: View? = null

    /**
     * Written by handlePreload on each idle scroll state.
     */
    var lastVisiblePosition = 0
    var totalItemCount = 0

    /**
     * The RecyclerView inside the ViewPager2, cached by startPlay.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Main-thread handler created in initView. Stats reports and the delayed exposure go through
     * it, and onDestroy clears and nulls it, after which the safe calls skip any further posts.
     */
    private var hander: Handler? = null

    /**
     * Kept apart from hander so that removing heartbeatRunnable cannot cancel exposure or report
     * posts.
     */
    private val heartbeatHandler = Handler(Looper.getMainLooper())
    /**
     * Start stamp of the current watching stretch (0 when not timing) and the milliseconds
     * gathered so far; together they give the duration in report type 2.
     */
    private var lookCurrentTime = 0L
    private var lookContentTime = 0L

    /**
     * Second clock for the heartbeat; reset on its own by stopHeartbeatTimerAndSave and
     * heartbeatRunnable, so resets of the exposure clock do not touch it.
     */
    private var localLookCurrentTime = 0L
    private var localLookContentTime = 0L
    /**
     * The pending delayed exposure report, kept so cancelExposureTimer can remove it from hander.
     */
    private var exposureRunnable: Runnable? = null

    /**
     * Last exposure report time per video id; a new report for the same id within
     * reExposureIntervalMillis (3,000 ms) is skipped, and exposureDelayMillis (2,000 ms) is how
     * long playback must run before one is sent.
     */
    private val lastExposureTimes = mutableMapOf<Int, Long>()
    private val reExposureIntervalMillis = 3000L
    private val exposureDelayMillis = 2000L
    private var exposureScheduledVodId = -1

    companion object {
        fun newInstance(): HomeCacheFragment = HomeCacheFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_cache
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    /**
     * hander is created before initMyData because callbacks set up there post to it. The
     * no-argument Handler binds to the calling thread's looper.
     */
    override fun initView() {
        btn_retry?.setOnClickListener(this)
        ivHomeSearch?.setOnClickListener(this)

        hander = Handler()

        // Ticker started here and stopped in onDestroy.
        val taskFloatView = findViewById<TaskFloatView>(R.id.taskFloatView)
        taskFloatView?.startTicker()

        initMyData()
    }

    override fun initData() {
    }

    override fun createObserver() {
        // Runs once per delivered page of recommendations and builds URLs, subtitle links and
        // preloads for the new items only.
        mViewModel.recommendList.observe(this) { info ->
            MLog.debugValue("${StringDecoder.d(68614)}$info")
            // A null list (offline or failed request) adds nothing.
            if (info == null) return@observe
            // The list size before this batch is added, so the new items get keys that follow the
            // positions already in urlMap.
            val startPos = videoItems.size
            val playUrls = mutableListOf<String>()

            for (i in info.indices) {
                val playUrl = AppUtils.buildPlayUrl(info[i].show_collection_play_url)
                // 用列表中的真实索引作为 key
                urlMap[startPos + i] = playUrl

                // Subtitles are registered with playerManager under the built play URL, which is
                // the same key used when the player is made.
                if (!StringUtils.isEmpty(info[i].show_collection_srt_url)) {
                    playerManager.setSubtitleUrl(playUrl, info[i].show_collection_srt_url)
                }

                playUrls.add(playUrl)
            }

            // URLs are preloaded only after the adapter has the items, with CacheType.DEEP for the
            // whole batch.
            videoAdapter?.appendVideos(info)

            cacheManager.preloadUrls(playUrls, VideoCacheManager.CacheType.DEEP)
        }

        // 1 hides both the spinner and the error panel; 2 shows the error panel; any other value
        // leaves the views as they are.
        mViewModel.loadState.observe(this) { state ->
            when (state) {
                1 -> {
                    loadingProgress?.visibility = View.GONE
                    rlError?.visibility = View.GONE
                }
                2 -> {
                    loadingProgress?.visibility = View.GONE
                    rlError?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Guards against a missing, finishing or detached host. When AppApplication.getHeaderStyle()
     * is 0 or less, FunUtil.startP2pCheck must succeed first: success queues the list request 1 s
     * later, and failure shows the error panel. Otherwise the request is queued after 1 s
     * directly.
     */
    fun getPort() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed || !isAdded) return
        if (AppApplication.getHeaderStyle() <= 0) {
            FunUtil.startP2pCheck(activity as AppActivity) { isSuccess ->
                val attachedActivity = getActivity()
                if (attachedActivity == null || attachedActivity.isFinishing || attachedActivity.isDestroyed || !isAdded) return@startP2pCheck
                if (isSuccess) {
                    hander?.postDelayed({ startLoginRetry() }, 1000)
                } else {
                    loadingProgress?.visibility = View.GONE
                    rlError?.visibility = View.VISIBLE
                }
            }
        } else {
            hander?.postDelayed({ startLoginRetry() }, 1000)
        }
    }

    /**
     * Requests the list with true as the first argument, where handlePreload passes false; it does
     * nothing if the fragment is not attached.
     */
    private fun startLoginRetry() {
        val activity = getActivity() ?: return
        if (!isAdded) return
        mViewModel.requestRecommendList(
            true, activity as AppActivity, viewLifecycleOwner
        )
    }

    // 接近列表末尾时加载下一页
    private fun handlePreload() {
        // With 20 items, reaching item 16 meets 16 >= 20 - 4 and starts a request; item 15 does
        // not.
        lastVisiblePosition = rvHomeList!!.currentItem
        totalItemCount = videoItems.size
        if (lastVisiblePosition >= totalItemCount - 4) {
            // While loadingMore is true no second request is sent; it is set here before
            // requesting and is not cleared in this class.
            if (mViewModel.loadingMore.get() == true) {
                return
            }
            mViewModel.loadingMore.set(true)
            mViewModel.requestRecommendList(false, requireActivity() as HomeActivity, viewLifecycleOwner)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshCollectionEvent) {
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(68618))
        // Acts only while another activity is in front; here event.position is matched against the
        // current item's id.
        if (ActivityManager.getInstance().currentActivity == getActivity()) return

        if (videoItems.isNotEmpty()
            && currentPlayingPosition < videoItems.size
            && videoItems[currentPlayingPosition].id == event.position
        ) {
            if (viewHolder != null) {
                // total == 1 means collected (count +1, is_collect 1); any other value means
                // uncollected (count -1, is_collect 0).
                if (event.total == 1) {
                    videoItems[currentPlayingPosition].collect_count += 1
                    videoItems[currentPlayingPosition].is_collect = 1
                    videoAdapter?.updateCollectState(
                        event.total,
                        viewHolder!!,
                        videoItems[currentPlayingPosition]
                    )
                } else {
                    videoItems[currentPlayingPosition].collect_count -= 1
                    videoItems[currentPlayingPosition].is_collect = 0
                    videoAdapter?.updateCollectState(
                        event.total,
                        viewHolder!!,
                        videoItems[currentPlayingPosition]
                    )
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshLikeEvent) {
        // Acts only while another activity is in front; the event's likeCount is matched against
        // the current item's show_collection_id, and likeId == 1 means liked.
        if (ActivityManager.getInstance().currentActivity == getActivity()) return

        if (videoItems.isNotEmpty() && currentPlayingPosition < videoItems.size && videoItems[currentPlayingPosition].show_collection_id == event.likeCount) {
            if (viewHolder != null) {
                if (event.likeId == 1) {
                    videoItems[currentPlayingPosition].like_count += 1
                    videoItems[currentPlayingPosition].is_like = 1
                    videoAdapter?.updateLikeState(
                        event.likeId,
                        viewHolder!!,
                        videoItems[currentPlayingPosition]
                    )
                } else {
                    videoItems[currentPlayingPosition].like_count -= 1
                    videoItems[currentPlayingPosition].is_like = 0
                    videoAdapter?.updateLikeState(
                        event.likeId,
                        viewHolder!!,
                        videoItems[currentPlayingPosition]
                    )
                }

            }
        }
    }

    override fun onClick(view: View) {

        // The click is tracked before the base class handles it and before the branch by id.
        StatsUtil.trackViewClick(view)

        super.onClick(view)
        when (view.id) {
            R.id.btn_retry -> {
                // A fast repeat click is dropped before the spinner shows.
                if (ButtonClickUtils.isFastClick()) return

                loadingProgress?.visibility = View.VISIBLE
                rlError?.visibility = View.GONE
                // When the stored SPUtils string is empty, FunUtil.initApp runs first and getPort
                // follows only if it succeeds; otherwise getPort runs at once. initMyData uses the
                // same flow.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.d(1571)))) {
                    FunUtil.initApp(
                        requireActivity() as AppActivity,
                        object : FunUtil.InitCallBack {
                            override fun onInitFinished(result: Boolean) {
                                if (result) {
                                    getPort()
                                } else {
                                    loadingProgress?.visibility = View.GONE
                                    rlError?.visibility = View.VISIBLE
                                }
                            }
                        })
                } else {
                    getPort()
                }
            }

            R.id.iv_home_search -> {
                EventBus.getDefault()
                    .post(HomeSearchEvent(0))
            }

            else -> {}
        }

    }

    /**
     * The position is recorded at once, but finding the holder and binding are posted to the
     * RecyclerView, so they run after the page for pos has been laid out and can be found by
     * adapter position.
     */
    fun startPlay(pos: Int) {
        // 记录当前播放位置
        currentPlayingPosition = pos

        // 从 ViewPager2 获取内部 RecyclerView
        recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
        recyclerView?.post {
            viewHolder =
                recyclerView?.findViewHolderForAdapterPosition(pos) as? SinglePlayerCacheVideoAdapter.VideoViewHolder

            // 获取当前播放 URL
            val pos_playUrl = urlMap[pos] ?: ""
            isLastFromCache = cacheManager.isCached(pos_playUrl)

            // 清理旧的监听器
            clearCurrentPlayerListener()

            // 重置状态
            loadStartTime = System.currentTimeMillis()
            firstFrameTime = 0L

            // 准备当前视频
            playerManager.preloadAround(pos, urlMap, false)

            // 绑定播放器到视图
            updatePlayerBinding(pos)
        }
    }

    private fun initMyData() {
        // The check avoids registering twice if initMyData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 初始化管理器
        playerManager = VideoPlayerManager.getInstance(requireContext().applicationContext)
        // Registers with the shared manager under this.toString(); onDestroy unregisters with the
        // same key.
        playerManager.register(this.toString())

        cacheManager = VideoCacheManager.getInstance(requireContext().applicationContext)

        // The adapter gets videoItems itself, the manager and reelAdapterCallbacks, which is a
        // property set up when the fragment is built and so is ready here.
        videoAdapter = SinglePlayerCacheVideoAdapter(
            videoItems,
            requireContext(),
            playerManager,
            reelAdapterCallbacks
        )
        rvHomeList?.adapter = videoAdapter
        // Keeps one page on each side of the current one attached.
        rvHomeList?.offscreenPageLimit = 1


        val isNetWork = NetworkUtils.isConnected()

        // Offline: the error panel shows and only the P2P check runs (when the header style is 0
        // or less), with no list request. Online: the same initApp/getPort flow as the retry
        // button.
        if (!isNetWork) {
            loadingProgress?.visibility = View.GONE
            rlError?.visibility = View.VISIBLE
            if (AppApplication.getHeaderStyle() <= 0) {
                FunUtil.startP2pCheck(requireActivity() as AppActivity) { }
            }
        } else {
            if (StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.d(1571)))) {
                FunUtil.initApp(requireActivity() as AppActivity, object : FunUtil.InitCallBack {
                    override fun onInitFinished(result: Boolean) {
                        if (result) {
                            getPort()
                        } else {
                            loadingProgress?.visibility = View.GONE
                            rlError?.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                getPort()
            }
        }

        videoAdapter?.setOnVideoClickListener(object :
            SinglePlayerCacheVideoAdapter.OnVideoClickListener {
            override fun onMoreClick(item: VodRecommendBean?, pos: Int) {
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                // Marks the share so that the app going to the background afterwards is counted as
                // leaving to share.
                shareCLick = true
                val shareUrl = SPUtils.getInstance().getString(StringDecoder.d(1395))
                ShareUtils.shareText(requireContext(), shareUrl, "")
            }

            override fun onCollectClick(
                item: VodRecommendBean?,
                pos: Int,
                btnJvShow: ImageView?,
                txtJvShow: TextView?,
            ) {
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                // Optimistic update: a collected item with count 5 shows 4 and calls
                // removeCollection; otherwise 6 is shown and addCollection is called. The view
                // model gets the views it may change.
                if (item != null && item.is_collect == 1) {
                    btnJvShow?.setImageResource(R.drawable.ic_home_collect)

                    txtJvShow?.text =
                        FunUtil.formatCount(item.collect_count - 1)

                    mViewModel.removeCollection(
                        requireActivity() as HomeActivity, viewLifecycleOwner, item, btnJvShow, txtJvShow
                    )
                } else {
                    btnJvShow?.setImageResource(R.drawable.ic_home_collect_selector)

                    txtJvShow?.text =
                        FunUtil.formatCount(item!!.collect_count + 1)

                    mViewModel.addCollection(
                        requireActivity() as AppActivity, viewLifecycleOwner, item!!, btnJvShow, txtJvShow
                    )
                }
            }

            override fun onLikeClick(
                item: VodRecommendBean?,
                pos: Int,
                btnJvShow: ImageView?,
                txtJvShow: TextView?,
            ) {
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                // Same pattern as collect: the count is shown one lower or higher at once, and the
                // icon swap runs in the animation's end callback before the view model call.
                if (item != null && item.is_like == 1) {
                    txtJvShow?.text =
                        FunUtil.formatCount(item.like_count - 1)

                    LikeAnimationUtils.animatePress(btnJvShow!!, false) {
                        btnJvShow.setImageResource(R.drawable.ic_home_like)
                    }

                    mViewModel.cancelLike(
                        requireActivity() as HomeActivity, viewLifecycleOwner, item, btnJvShow, txtJvShow
                    )
                } else {
                    txtJvShow?.text =
                        FunUtil.formatCount(item!!.like_count + 1)

                    LikeAnimationUtils.animatePress(btnJvShow!!, true) {
                        btnJvShow.setImageResource(R.drawable.ic_home_like_selector)
                    }
                    mViewModel.addLike(
                        requireActivity() as HomeActivity, viewLifecycleOwner, item!!, btnJvShow, txtJvShow
                    )
                }
            }

            override fun onPlayClick(item: VodRecommendBean?, position: Int) {
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                // Passes the current playback position to the detail screen so it can carry on; a
                // player at 12,345 ms gives seekTime 12345, and no player gives 0.
                val playerer = playerManager.getPlayerAt(position)

                val seekTime: Long = if (null != playerer) {
                    playerer.currentPosition
                } else {
                    0L
                }

                val playUrl = urlMap[position] ?: ""
                // The item's URL is replaced with the built URL from urlMap before it is handed
                // on.
                item?.show_collection_play_url = playUrl
                HomeVodCacheDetailActivity.start(
                    requireContext(),
                    item!!.id,
                    item,
                    true,
                    item.show_collection_id,
                    seekTime,
                    true)

                // An open watching stretch is added to lookContentTime first; the posted type-2
                // report then sends whole seconds (7,800 ms gives 7) and resets both fields.
                if (lookCurrentTime > 0) {
                    lookContentTime += (System.currentTimeMillis() - lookCurrentTime)
                    lookCurrentTime = 0
                }
                if (lookCurrentTime >= 0) {
                    MLog.debugTagged(StringDecoder.d(68607), "${StringDecoder.d(68606)}$lookContentTime")
                    hander?.post {
                        run {
                            StatsUtil.reportHomeVodExposure(
                                getAttachActivity()!! as AppActivity,
                                2,
                                videoItems[position].id,
                                videoItems[position].show_collection_id,
                                (lookContentTime / 1000).toInt(),
                                ""
                            )

                            // 重置累积时间
                            lookContentTime = 0
                            lookCurrentTime = 0
                        }
                    }
                }
            }

            override fun onDescriptionClick(item: VodRecommendBean?, pos: Int) {
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                // 跳转详情页
                HomeVodDetailInfoActivity.start(
                    requireContext(),
                    item!!.id,
                    0,
                    item.id,
                    true
                )
            }

            override fun onTagClick(tagName: String?) {
                // Opens ContainerActivity, naming SingleRankFragment by its canonical class name
                // and passing a bundle that holds the tag and 0.
                var intent = Intent(requireContext(), ContainerActivity::class.java)
                intent.putExtra(StringDecoder.d(1399), tagName)
                val fragmentClazz = SingleRankFragment::class.java.canonicalName
                intent.putExtra(StringDecoder.d(1400), fragmentClazz)
                val args = Bundle()
                args.putString(StringDecoder.d(1401), tagName)
                args.putInt(StringDecoder.d(1402), 0)
                intent.putExtra(StringDecoder.d(1403), args)
                requireContext().startActivitySafely(intent)
            }

            override fun onTitleClick(item: VodRecommendBean?, pos: Int) {
            }

            // Returns without starting anything when the intent is null.
            private fun Context.startActivitySafely(intent: Intent?) {
                Logger.d(StringDecoder.d(241))
                if (intent == null) {
                    return
                }
                startActivity(intent)
            }
        })

        rvHomeList?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // 当 ViewPager 停止滑动时，检查是否需要加载更多
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(68608))
                    handlePreload()
                }
            }

            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)
                MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(68609))

                MLog.log(
                    Log.DEBUG, StringDecoder.d(49699),
                    "${StringDecoder.d(68610)}$currentPlayingPosition${StringDecoder.d(1564)}$pos"
                )

                // Re-selecting the current page returns early, so playback and timing are not
                // restarted.
                if (currentPlayingPosition == pos) {
                    return
                }

                // A pending exposure belongs to the page being left, so it is dropped before the
                // switch.
                cancelExposureTimer()

                // 清理上一个页面的监听器
                if (currentPlayingPosition >= 0) {
                    // Only the old player's listener is removed here; startPlay's
                    // clearCurrentPlayerListener then removes it from the tracked player.
                    var oldPlayer = playerManager.getPlayerAt(currentPlayingPosition)
                    oldPlayer?.removeListener(playerListener)
                }
                // 累计观看时长
                val currentTime = System.currentTimeMillis()
                // The old page's stretch is flushed, the heartbeat clock reports its seconds, and
                // lookContentTime is zeroed so the new page starts from nothing; lookCurrentTime
                // keeps the current time as its stamp.
                if (lookCurrentTime > 0) {
                    lookContentTime += (currentTime - lookCurrentTime)
                    lookCurrentTime = currentTime
                }
                stopHeartbeatTimerAndSave()
                lookContentTime = 0
                MLog.log(Log.DEBUG, StringDecoder.d(1369), "${StringDecoder.d(68611)}$lookContentTime")

                startPlay(pos)
            }
        })

        setupPlayerListener()
    }

    private fun setupPlayerListener() {
    }

    /**
     * Callbacks through which the adapter asks the fragment to retry, change speed, seek, toggle
     * play and report readiness.
     */
    private val reelAdapterCallbacks = object : SinglePlayerCacheVideoAdapter.ReelAdapterCallbacks {
        override fun onRetry(index: Int) {
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1370)}$index")
            // Resumes from errorPosition (captured in onPlayerError) when it is positive,
            // otherwise from the player's current position. The player is stopped, prepared again,
            // and after 100 ms rebound and sought; errorPosition is cleared to 0 so it is used
            // only once.
            val errPosition = if (errorPosition > 0) {
                errorPosition
            } else {
                playerManager.getPlayerAt(index)?.currentPosition ?: 0L
            }
            MLog.log(
                Log.VERBOSE,
                StringDecoder.d(1369),
                "${StringDecoder.d(1371)}$errPosition${StringDecoder.d(1368)}"
            )
            playerManager.stopAt(index)
            playerManager.preloadAround(index, urlMap, false)
            rvHomeList?.postDelayed({
                updatePlayerBinding(index)
                val player = playerManager.getPlayerAt(index)
                if (player != null && errPosition > 0) {
                    player.seekTo(errPosition)
                    MLog.debugTagged(
                        StringDecoder.d(1369),
                        "${StringDecoder.d(1367)}$errPosition${StringDecoder.d(1368)}"
                    )
                }
                errorPosition = 0
            }, 100)
        }

        override fun onTouch(index: Int, event: MotionEvent) {
            // 处理抬起
            if (isLongPressed && (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL)
            ) {

                MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1374))

                val player = playerManager.getPlayerAt(index)
                isLongPressed = false
                EventBus.getDefault()
                    .post(HomeVodSelectSpeedEvent(2))
                player?.setPlaybackSpeed(1.0f)
            }
        }

        override fun onAutoPause() {
            // firstFrameTime is measured from startPlay's stamp, and loadStartTime is zeroed so
            // the measurement is not taken again. Each clock is stamped only if it is not already
            // running, then the heartbeat starts.
            firstFrameTime = System.currentTimeMillis() - loadStartTime
            loadStartTime = 0L

            MLog.infoTagged(StringDecoder.d(1369), "${StringDecoder.d(1377)}$firstFrameTime")

            val currentTime = System.currentTimeMillis()
            // 如果没有记录开始时间，记录一次开始时间
            if (lookCurrentTime <= 0) {
                lookCurrentTime = currentTime
            }
            if (localLookCurrentTime <= 0) {
                localLookCurrentTime = currentTime
            }
            startHeartbeatTimer()
        }

        override fun onSeekStarted() {
            // While true, progressUpdateRunnable leaves the seek bar alone so it does not fight
            // the user's drag.
            isUserSeeking = true
        }

        override fun onSeekFinished(pos: Int, progress: Long) {
            isUserSeeking = false
            // After the drag, playback resumes at the chosen position and a type-5 report goes out
            // for the current item.
            var player = playerManager.getPlayerAt(pos)
            player?.seekTo(progress)
            player?.play()
            hander?.post {
                run {
                    StatsUtil.reportHomeVodExposure(
                        getAttachActivity()!! as AppActivity,
                        5,
                        videoItems[currentPlayingPosition].id,
                        videoItems[currentPlayingPosition].show_collection_id,
                        0,
                        ""
                    )
                }
            }

        }

        override fun formatTime(time: Long): String {
            return this@HomeCacheFragment.formatTime(time)
        }

        // -1 when the pager is not available.
        override fun getCurrentIndex(): Int = rvHomeList?.currentItem ?: -1

        override fun onPlayerTapped(pos: Int) {
            val player = playerManager.getPlayerAt(pos) ?: return
            // 切换播放状态
            if (player.playWhenReady) {
                viewHolder?.playPauseIcon?.visibility = View.VISIBLE
            } else {
                viewHolder?.playPauseIcon?.visibility = View.GONE
            }
            player.playWhenReady = !player.playWhenReady
        }

        override fun shouldAutoPlay(): Boolean {
            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1385))
            // True only while a freshly started page is waiting for its first frame.
            return firstFrameTime == 0L && loadStartTime > 0L
        }


        override fun onPlayerReady(holder: SinglePlayerCacheVideoAdapter.VideoViewHolder, position: Int, player: Player?) {
            if (player != null) {
                // Adopts the holder the adapter reports, so later overlay changes reach the page
                // that became ready.
                viewHolder = holder

                updateProgress()

                // 开始进度更新
                if (player.isPlaying) {
                    startProgressUpdate()
                }
            }
        }

        override fun onItemLongClick(position: Int) {
            val player = playerManager.getPlayerAt(position) ?: return
            // Speed-up applies only to a playing video: 2.0x, HomeVodSelectSpeedEvent(1), and a
            // type-4 report with a fixed extra string.
            if (player.isPlaying) {
                isLongPressed = true
                EventBus.getDefault()
                    .post(HomeVodSelectSpeedEvent(1))
                player.setPlaybackSpeed(2.0f)

                hander?.post {
                    run {
                        // 上报快进
                        StatsUtil.reportHomeVodExposure(
                            getAttachActivity()!! as AppActivity,
                            4,
                            videoItems[currentPlayingPosition].id,
                            videoItems[currentPlayingPosition].show_collection_id,
                            0,
                            StringDecoder.d(1378)
                        )
                    }
                }
            }
        }

        override fun onCacheKeyRequested(url: String) {
        }
    }

    /**
     * Does nothing until startPlay or onResume has found a holder. It gets the manager's player
     * for pos, or makes one from urlMap, and points the PlayerView at it. It then attaches the
     * listener and brings the overlays, progress and timers in line with the player's state.
     */
    private fun updatePlayerBinding(pos: Int) {
        if (viewHolder == null) {
            return
        }

        // 获取播放器
        playerer = playerManager.getPlayerAt(pos)

        if (playerer == null) {
            // 尝试使用缓存的 URL 主动准备播放器
            val url = urlMap[pos]
            if (url != null) {
                playerer = playerManager.obtainPlayer(pos, url, false)
            }
        }

        // 先清除旧的，再设置新的
        viewHolder?.playerView?.setPlayer(null)
        viewHolder?.playerView?.setPlayer(playerer)

        // 绑定到视图（如果播放器已存在）
        if (playerer != null) {
            // 设置新的播放器监听器并保存引用（统一使用 clearCurrentPlayerListener 清理）
            setPlayerListener(playerer, pos)

            // A player that is already playing when bound does not report that start to a listener
            // added now, so the first frame is recorded here instead.
            if (playerer!!.isPlaying && firstFrameTime == 0L && loadStartTime > 0) {
                setFirstLoading()
            }

            // 正式开始播放时隐藏封面图
            if (playerManager.isEnabledFlag()) {
                // With the manager flag on, the cover shows only when the player is not playing
                // and isSelectorSkip is false; onResume sets isSelectorSkip true around its call,
                // so the cover stays hidden then.
                viewHolder?.thumbnailView?.visibility = if (!isSelectorSkip && !playerer!!.isPlaying) View.VISIBLE else View.GONE
            }

            viewHolder?.playPauseIcon?.visibility = View.GONE

            // 更新缓冲状态
            updateBufferingState(viewHolder!!, playerer!!)

            // 更新进度条
            updateProgress()

            // 启动进度更新任务
            if (playerer!!.isPlaying) {
                val currentTime = System.currentTimeMillis()
                // 如果没有记录开始时间，记录一次开始时间
                if (lookCurrentTime <= 0) {
                    lookCurrentTime = currentTime
                }
                if (localLookCurrentTime <= 0) {
                    localLookCurrentTime = currentTime
                }
                startProgressUpdate()
                startHeartbeatTimer()
            }
        }
    }

    private fun setPlayerListener(targetPlayer: ExoPlayer?, pos: Int) {
        // Called first, so currentListeningPosition is -1 by the check below; what rejects the
        // call is a null player or a negative position.
        clearCurrentPlayerListener()

        // 确认变量为null，避免重复设置
        if (targetPlayer == null || pos < 0 || currentListeningPosition != -1) return

        targetPlayer.addListener(playerListener)
        currentListeningPlayer = targetPlayer
        currentListeningPosition = pos
        MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1508)}$pos")
        val taskFloatView = view?.findViewById<TaskFloatView>(R.id.taskFloatView)
        // The float view's progress follows whether the newly bound player is playing.
        taskFloatView?.progressActive = targetPlayer.isPlaying
    }

    private fun clearCurrentPlayerListener() {
        if (currentListeningPlayer != null) {
            currentListeningPlayer!!.removeListener(playerListener)
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1461)}$currentListeningPosition")
        }
        currentListeningPlayer = null
        currentListeningPosition = -1
    }

    override fun onPause() {
        super.onPause()

        // Keep-screen-on holds only while the fragment is resumed; onResume adds the flag back.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mResume = false
        MLog.infoTagged(StringDecoder.d(49699), StringDecoder.d(1580))
        // A resume-play still waiting from onResume must not start playback after the pause.
        progressHandler.removeCallbacks(resumePlayRunnable)

        // 统计可见时长
        val currentTime = System.currentTimeMillis()
        // The open stretch is folded into lookContentTime and the heartbeat clock reports its
        // seconds before the players pause.
        if (lookCurrentTime > 0) {
            lookContentTime += (currentTime - lookCurrentTime)
            lookCurrentTime = 0
        }
        stopHeartbeatTimerAndSave()

        // 暂停所有播放器
        playerManager.pauseAll()

        // 清理当前播放器的监听器
        // 从 ViewPager2 获取内部 RecyclerView
        val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
        // The holder is looked up again from the pager's current item. The listener and the player
        // are taken off its PlayerView, and updatePlayerBinding sets them again in onResume.
        val viewHolder =
            recyclerView?.findViewHolderForAdapterPosition(rvHomeList?.currentItem!!) as? SinglePlayerCacheVideoAdapter.VideoViewHolder

        viewHolder?.playerView?.player?.removeListener(playerListener)

        viewHolder?.playerView?.player = null

        // 停止进度更新任务
        stopProgressUpdate()

    }

    override fun onResume() {
        super.onResume()

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mResume = true

        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(68619))

        NotificationPopupManager.showPopupIfNeeded(requireActivity())

        // A page showing its error panel is left alone; onRetry handles it.
        if (viewHolder?.errorLayout?.visibility == View.VISIBLE) return
        // 如果当前播放器存在
        if (playerManager != null && rvHomeList != null) {
            val pos = rvHomeList!!.currentItem

            // Set while rebinding so updatePlayerBinding keeps the cover hidden; cleared right
            // after.
            isSelectorSkip = true

            val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
            val holder =
                recyclerView?.findViewHolderForAdapterPosition(pos) as? SinglePlayerCacheVideoAdapter.VideoViewHolder
            if (holder != null) {
                viewHolder = holder
            }

            // 准备当前视频
            playerManager.preloadAround(pos, urlMap, false)

            updatePlayerBinding(pos)
            isSelectorSkip = false

            // Removing first leaves at most one resume pending; it runs 300 ms later, after the
            // rebind.
            progressHandler.removeCallbacks(resumePlayRunnable)

            progressHandler.postDelayed(resumePlayRunnable, 300)
        }

        // Both flags are set only after a share click followed by the app going to the background;
        // a type-7 report is sent once and the flags are cleared.
        val isValid = (shareCLick && jumpOutside)
        if (isValid) {
            shareCLick = false
            jumpOutside = false

            hander?.post {
                run {
                    StatsUtil.reportHomeVodExposure(
                        getAttachActivity()!! as AppActivity,
                        7,
                        videoItems[currentPlayingPosition].id,
                        videoItems[currentPlayingPosition].show_collection_id,
                        0,
                        ""
                    )
                }
            }
        }


    }

    override fun onBackground(activity: Activity) {
        // jumpOutside is set only when the background move follows a share click.
        if (shareCLick) {
            jumpOutside = true
        }
    }


    override fun onForeground(activity: Activity) {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Order: stop the ticker, release the adapter's cover preloads, close the dialog, clear
        // both handlers, release the bound player, unregister from the manager, then from
        // EventBus.
        val taskFloatView = findViewById<TaskFloatView>(R.id.taskFloatView)
        taskFloatView?.stopTicker()

        if (videoAdapter != null) {
            videoAdapter?.preloadedCoverUrls?.clear()
            videoAdapter?.preloadedCoverUrls = null
            videoAdapter?.preloadBean = null
            videoAdapter = null
        }
        if (moreDialog != null) {
            if (moreDialog?.isShowing == true) {
                moreDialog?.dismiss()
            }
            moreDialog = null
        }
        // Clearing hander drops pending reports and the exposure timer; nulling it makes later
        // posts through safe calls do nothing.
        if (hander != null) {
            hander?.removeCallbacksAndMessages(null)
            hander = null
        }
        // 清理 ProgressBar 更新任务
        progressHandler.removeCallbacksAndMessages(null)
        // 清理播放器
        if (playerer != null) {
            playerer?.release()
            playerer = null
        }

        playerManager.unregister(this.toString())

        // 注销 EventBus
        EventBus.getDefault().unregister(this)
    }

    // Handler and Runnable for ProgressBar updates
    private val progressHandler = Handler(Looper.getMainLooper())

    // 如果在用户拖动进度期间，不自动更新进度条
    private var isUserSeeking = false
    /**
     * Playback position in ms taken at the last error; onRetry uses it and sets it back to 0.
     */
    private var errorPosition = 0L

    /**
     * Reposts itself every 1,000 ms until stopProgressUpdate removes it; during a drag it skips
     * the update but keeps looping.
     */
    private val progressUpdateRunnable = object : Runnable {
        override fun run() {
            if (!isUserSeeking) {
                updateProgress()
            }
            progressHandler.postDelayed(this, 1000)
        }
    }

    /**
     * One shared listener, attached to at most one player through setPlayerListener. Its callbacks
     * act on viewHolder and the pager's current item, not on which player raised them.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_IDLE) {
                MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(1428))
            } else if (state == Player.STATE_BUFFERING) {     //缓存
                MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(1427))
                viewHolder?.loadingIcon?.visibility = View.VISIBLE
                viewHolder?.playPauseIcon?.visibility = View.GONE
            } else if (state == Player.STATE_READY) {     // 这个状态表示视频已经准备好可以播放了
                // Once ready, the cover and spinner hide. If resumed, play() is posted for the
                // current item's player and is called only if that player is not already playing.
                viewHolder?.thumbnailView?.visibility = View.GONE //播放隐藏占位图
                viewHolder?.loadingIcon?.visibility = View.GONE
                if (mResume) {
                    val player = this@HomeCacheFragment.playerManager.getPlayerAt(rvHomeList?.currentItem)
                    MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1426)}${player?.playWhenReady}")
                    if (player != null) {
                        rvHomeList?.post {
                            if (!player.isPlaying) {
                                player.play()
                            }
                        }
                    }
                }
            } else if (state == Player.STATE_ENDED) {   //播放完成
                MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(1425))
                // Handled only while the host is in front: the finished video is rewound, every
                // player paused, and playDetailNextVideo opens the detail screen for
                // currentPlayingPosition.
                if (ActivityManager.getInstance().currentActivity == this@HomeCacheFragment.getActivity()) {
                    if (viewHolder != null) {
                        val index = rvHomeList?.currentItem
                        val player = playerManager.getPlayerAt(index)
                        player?.seekTo(0L)
                        playerManager.pauseAll()
                    }
                    playDetailNextVideo(currentPlayingPosition)
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1412)}$isPlaying")
            val taskFloatView = view?.findViewById<TaskFloatView>(R.id.taskFloatView)
            taskFloatView?.progressActive = isPlaying

            // On start: either the first frame is recorded (while still waiting for it), or both
            // clocks are stamped afresh and an exposure is scheduled. Overlays hide, polling and
            // heartbeat start, and the guide shows when resumed.
            if (isPlaying) {
                if (firstFrameTime == 0L && loadStartTime > 0) {
                    setFirstLoading()
                } else {
                    val currentTime = System.currentTimeMillis()
                    lookCurrentTime = currentTime
                    localLookCurrentTime = currentTime
                    schedulePlayExposureIfNeeded()
                }
                viewHolder?.thumbnailView?.visibility = View.GONE
                viewHolder?.loadingIcon?.visibility = View.GONE
                viewHolder?.errorLayout?.visibility = View.GONE
                startProgressUpdate()
                startHeartbeatTimer()

                if (mResume) {
                    activity?.let { activity ->
                        GuideUtils.showGuide(activity, StringDecoder.d(68612), this@HomeCacheFragment)
                    }
                }
            } else {
                // On stop: the pending exposure is dropped, the stretch is folded into
                // lookContentTime, the heartbeat clock reports, and polling stops.
                cancelExposureTimer()
                // 暂停时不再继续计时，且保存累计时长
                val currentTime = System.currentTimeMillis()
                if (lookCurrentTime > 0) {
                    lookContentTime += (currentTime - lookCurrentTime)
                    lookCurrentTime = 0
                }
                stopHeartbeatTimerAndSave()
                stopProgressUpdate()
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(68613)}$playWhenReady")
        }

        override fun onPlayerError(error: PlaybackException) {
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1431)}${error.message}$error")
            val index = rvHomeList?.currentItem
            val player = playerManager.getPlayerAt(index)
            // The position is saved so onRetry can seek back to it; with no player it is 0, and
            // onRetry then falls back to the player's position.
            errorPosition = player?.currentPosition ?: 0L
            MLog.log(
                Log.VERBOSE,
                StringDecoder.d(1369),
                "${StringDecoder.d(1443)}$errorPosition${StringDecoder.d(1368)}"
            )
            val currentTime = System.currentTimeMillis()
            if (lookCurrentTime > 0) {
                lookContentTime += (currentTime - lookCurrentTime)
                lookCurrentTime = 0
            }
            stopHeartbeatTimerAndSave()
            val holder = viewHolder
            if (holder != null) {
                MLog.log(Log.WARN, StringDecoder.d(1369), "${StringDecoder.d(1444)}$holder")
                holder.loadingIcon.visibility = View.GONE
                holder.playPauseIcon.visibility = View.GONE
                holder.thumbnailView.visibility = View.GONE
                holder.errorLayout.visibility = View.VISIBLE
                // Only ExoPlaybackException is sent as feedback (type 3). TYPE_SOURCE sends the
                // source exception's text and every other type the error's own text, and only
                // while the host is alive, attached and in front.
                if (error is ExoPlaybackException) {
                    val errorMessage = when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> error.sourceException.toString()
                        ExoPlaybackException.TYPE_RENDERER -> error.toString()
                        ExoPlaybackException.TYPE_UNEXPECTED -> error.toString()
                        ExoPlaybackException.TYPE_REMOTE -> error.toString()
                        else -> error.toString()
                    }
                    val hostActivity = getActivity()
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed && isAdded
                        && ActivityManager.getInstance().currentActivity == hostActivity
                    ) {
                        mViewModel.submitFeedback(
                            hostActivity as AppActivity,
                            viewLifecycleOwner,
                            3,
                            "",
                            errorMessage,
                            videoItems[currentPlayingPosition].id,
                            videoItems[currentPlayingPosition].show_collection
                        )
                    }
                }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            // Zero sizes are ignored. A portrait video such as 720x1280 (height > width) uses ZOOM
            // to fill the page; landscape or square video uses FIXED_WIDTH.
            if (videoSize.width != 0 && videoSize.height != 0) {
                val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
                val pager = rvHomeList
                if (pager != null) {
                    val holder =
                        recyclerView?.findViewHolderForAdapterPosition(pager.currentItem) as? SinglePlayerCacheVideoAdapter.VideoViewHolder
                    val playerView = holder?.playerView?.findViewById<PlayerView>(R.id.playerViewCache)
                    if (playerView != null) {
                        if (videoSize.height > videoSize.width) {
                            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        } else {
                            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        }
                    }
                }
            }
        }
    }

// ==================== 心跳时间设置 ====================

    /**
     * 启动心跳定时器（每30秒执行一次）
     */
    private fun startHeartbeatTimer() {
        // Any pending tick is removed first, so one heartbeat is queued at a time; the first tick
        // comes 30,000 ms later.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
        heartbeatHandler.postDelayed(heartbeatRunnable, 30000)
    }

    /**
     * Replaces any pending exposure with one for the current page, after a bounds check and a
     * 3,000 ms dedupe per id. A report at t=10,000 blocks scheduling at 12,500 (2,500 < 3,000) but
     * not at 13,500.
     */
    private fun schedulePlayExposureIfNeeded() {
        cancelExposureTimer()
        val pos = rvHomeList?.currentItem ?: return
        if (pos < 0 || pos >= videoItems.size) return
        val vodId = videoItems[pos].id
        val collectionId = videoItems[pos].show_collection_id
        val now = System.currentTimeMillis()
        val lastExposureAt = lastExposureTimes[vodId]
        if (lastExposureAt != null && now - lastExposureAt < reExposureIntervalMillis) return

        exposureScheduledVodId = vodId

        // The check is repeated when it fires 2,000 ms later: the page must be unchanged, its
        // player must be playing, and the dedupe window must have passed, before a type-1 report
        // is sent.
        val runnable = Runnable {
            val currentPos = rvHomeList?.currentItem ?: -1
            if (currentPos != pos) return@Runnable
            val player = playerManager.getPlayerAt(currentPos)
            if (player != null && player.isPlaying) {
                val nowNext = System.currentTimeMillis()
                val lastAt = lastExposureTimes[vodId]
                if (lastAt == null || nowNext - lastAt >= reExposureIntervalMillis) {
                    StatsUtil.reportHomeVodExposure(
                        getAttachActivity()!! as AppActivity,
                        1,
                        vodId,
                        collectionId,
                        0,
                        StringDecoder.d(1183)
                    )
                    lastExposureTimes[vodId] = nowNext
                }
                // The pending fields are cleared only when the player was playing; otherwise they
                // stay until the next cancelExposureTimer.
                exposureRunnable = null
                exposureScheduledVodId = -1
            }
        }
        exposureRunnable = runnable

        hander?.postDelayed(runnable, exposureDelayMillis)
    }

    private fun cancelExposureTimer() {
        // Removes the pending report from hander, if any, and clears the tracking fields.
        exposureRunnable?.let { hander?.removeCallbacks(it) }
        exposureRunnable = null
        exposureScheduledVodId = -1
    }
    /**
     * 停止心跳定时器并保存累计时长
     */
    private fun stopHeartbeatTimerAndSave() {
        // The heartbeat is removed before the guard, so it stops even when the fragment is
        // detached; in that case the gathered time is kept rather than reported.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)

        if (!isAdded || getActivity() == null ||
            getActivity()?.isFinishing == true || getActivity()?.isDestroyed == true
        ) {
            return
        }

        // Stored time plus the open stretch: 2,400 ms stored with 5,900 ms open gives 8,300 ms,
        // reported as 8 s. The leftover 300 ms is dropped and both fields reset, so timing stays
        // off until something stamps it again.
        val localTotalDuration = if (localLookCurrentTime > 0) {
            localLookContentTime + (System.currentTimeMillis() - localLookCurrentTime)
        } else {
            localLookContentTime
        }

        val durationToReport = (localTotalDuration / 1000).toInt()
        if (durationToReport > 0) {
            val reportActivity = getAttachActivity()
            if (reportActivity != null) {
                StatsUtil.addCountAndNotify(
                    durationToReport, reportActivity
                )
            }
        }

        // 重置累积时间（保存后重置）
        localLookContentTime = 0
        localLookCurrentTime = 0
    }


    /**
     * 心跳定时器
     */
    private val heartbeatRunnable = object : Runnable {

        override fun run() {
            // When detached or finishing, it returns without reposting, which ends the heartbeat
            // chain.
            if (!isAdded || getActivity() == null ||
                getActivity()?.isFinishing == true || getActivity()?.isDestroyed == true
            ) {
                return
            }

            if (localLookCurrentTime > 0) {
                val currentTime = System.currentTimeMillis()
                val localTotalDuration = localLookContentTime + (currentTime - localLookCurrentTime)

                // 检查是否达到30秒
                if (localTotalDuration >= 30000) {
                    val lookSecond = (localTotalDuration / 1000).toInt()

                    if (lookSecond > 0) {
                        val reportActivity = getAttachActivity()
                        if (reportActivity != null) {
                            StatsUtil.addCountAndNotify(
                                lookSecond, reportActivity
                            )
                        }
                    }

                    // 重置累积时间和开始时间，保留不足一秒的部分继续计算
                    localLookContentTime = localTotalDuration - (lookSecond * 1000L)
                    localLookCurrentTime = currentTime
                }
            }

            // 继续下一次心跳
            heartbeatHandler.postDelayed(this, 30000)
        }
    }


    /**
     * Runs 300 ms after onResume: it does nothing when paused again, when the pager is missing, or
     * when an error is showing. It then tells the manager to play the current page.
     */
    private val resumePlayRunnable = Runnable {
        if (!mResume) return@Runnable
        val mPlayerManager = playerManager ?: return@Runnable
        if (rvHomeList == null) return@Runnable
        if (viewHolder?.errorLayout?.visibility == View.VISIBLE) return@Runnable

        val currentPos = rvHomeList!!.currentItem
        mPlayerManager.playAt(currentPos)
        val player = mPlayerManager.getPlayerAt(currentPos)

        // If already playing with no open stretch, it starts timing, schedules an exposure and
        // starts the heartbeat; the guide is shown either way.
        if (player != null && player.isPlaying) {
            if (lookCurrentTime <= 0) {
                lookCurrentTime = System.currentTimeMillis()
                localLookCurrentTime = lookCurrentTime
                schedulePlayExposureIfNeeded()
                startHeartbeatTimer()
            }
            activity?.let { activity ->
                GuideUtils.showGuide(activity, StringDecoder.d(68612), this@HomeCacheFragment)
            }
        } else if (player != null && player.playWhenReady && lookCurrentTime <= 0) {
            lookCurrentTime = System.currentTimeMillis()
            localLookCurrentTime = lookCurrentTime
        }
    }

    private fun updateProgress() {
        // 使用当前 viewHolder
        val holder = viewHolder
        if (holder != null) {
            val index = rvHomeList?.currentItem
            // Needs both a holder and a player for the current item; without a player it returns
            // at once.
            val cachePlayer = playerManager.getPlayerAt(index) ?: return
            val currentPosition = cachePlayer.currentPosition
            val duration = cachePlayer.duration

            // Runs only once duration is positive, which Media3 reports after the length is known.
            if (duration > 0) {
                holder.seekBar.max = duration.toInt()
                holder.seekBar.progress = currentPosition.toInt()
                holder.currentTimeView.text = formatTime(currentPosition)
                holder.totalTimeView.text = formatTime(duration)

                // Whole-number percent: 48,000 of 60,000 ms gives 80, which triggers the type-3
                // report once for that id.
                val percent = (currentPosition * 100 / duration)
                if (index != null && index >= 0 && index < videoItems.size) {
                    val id = videoItems[index].id
                    val collectionId = videoItems[index].show_collection_id
                    if (percent >= 80 && !finishReported.contains(id)) {
                        hander?.post {
                            run {
                                // 播放完毕
                                StatsUtil.reportHomeVodExposure(
                                    getAttachActivity()!! as AppActivity,
                                    3,
                                    id,
                                    collectionId,
                                    0,
                                    ""
                                )
                                // The id is recorded inside the posted block, when the report is
                                // actually sent.
                                finishReported.add(id)
                            }
                        }
                        MLog.infoTagged(StringDecoder.d(1369), "${StringDecoder.d(68616)}$lookContentTime")
                    }
                }
            }
        } else {
            MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(68617))
        }
    }

    /**
     * 根据缓冲状态显示或隐藏加载图标
     * @param holder VideoViewHolder
     * @param player ExoPlayer
     */
    private fun updateBufferingState(holder: SinglePlayerCacheVideoAdapter.VideoViewHolder, player: Player) {
        // The spinner is shown only for STATE_BUFFERING; every other state hides it.
        val isBuffering = player.playbackState == Player.STATE_BUFFERING
        holder.loadingIcon?.visibility = if (isBuffering) View.VISIBLE else View.GONE
    }

    // Stop updating the progress bar
    private fun stopProgressUpdate() {
        MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(1551))
        progressHandler.removeCallbacks(progressUpdateRunnable)
    }

    private fun startProgressUpdate() {
        MLog.debugTagged(StringDecoder.d(1369), StringDecoder.d(1550))
        // Removing first leaves at most one polling loop; the first update runs on the next
        // message.
        progressHandler.removeCallbacks(progressUpdateRunnable)
        progressHandler.post(progressUpdateRunnable)
    }

    /**
     * Set by onItemLongClick while playing, cleared by onTouch on up or cancel.
     */
    private var isLongPressed: Boolean = false

    var isSelectorSkip: Boolean = false

    private var moreDialog: HomeMoreDialog? = null

    private fun formatTime(timeMs: Long): String {
        // 125,000 ms gives 125 s, which is 2 minutes and 5 seconds passed to the pattern;
        // Locale.US keeps the digits Latin.
        val totalSeconds = timeMs / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, StringDecoder.d(1474), minutes, seconds)
    }

    private fun setFirstLoading() {
        // Both clocks start at the first frame and an exposure is scheduled. firstFrameTime is the
        // load time (stamp 1,000 and now 1,850 give 850 ms), and loadStartTime is zeroed so this
        // runs once per page.
        val currentTime = System.currentTimeMillis()
        lookCurrentTime = currentTime
        localLookCurrentTime = currentTime
        schedulePlayExposureIfNeeded()
        // 更新首帧加载时间
        firstFrameTime = currentTime - loadStartTime
        loadStartTime = 0

        // 不在前台时暂停视频
        if (!this.mResume) {
            val player = viewHolder?.playerView?.player
            player?.pause()

            EventBus.getDefault().post(HomeFirstLoadEvent(0))
        }

        MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1506)}$firstFrameTime")
        // The first-frame report goes out only when the host is a HomeActivity and the position is
        // in range; any exception it throws is printed and does not stop the heartbeat from
        // starting.
        try {
            // 应用层第一帧渲染完成上报
            if (currentPlayingPosition >= 0 && currentPlayingPosition < videoItems.size) {
                val reportActivity = activity
                if (reportActivity is HomeActivity) {
                    StatsUtil.reportVodPlayTimeout(
                        reportActivity as AppActivity,
                        videoItems[currentPlayingPosition].id,
                        videoItems[currentPlayingPosition].show_collection_id,
                        videoItems[currentPlayingPosition].show_collection,
                        firstFrameTime,
                        true,
                        1
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startHeartbeatTimer()
    }

    fun playDetailNextVideo(index: Int) {
        // The detail screen opens only when the item at index has show_collection > 0. Then a
        // type-2 report with the gathered whole seconds and a type-6 report are posted, and the
        // exposure clock is reset.
        if (videoAdapter?.videos?.isNotEmpty() == true && videoAdapter?.videos!![index].show_collection > 0) {
            HomeVodCacheDetailActivity.start(
                requireContext(),
                videoAdapter?.videos!![index].id,
                true,
                videoAdapter?.videos!![index].show_collection_id,
                0L,
                true,
                true
            )
        }

        if (lookCurrentTime >= 0) {
            MLog.debugTagged(StringDecoder.d(68607), "${StringDecoder.d(68606)}$lookContentTime")
            hander?.post {
                run {
                    StatsUtil.reportHomeVodExposure(
                        getAttachActivity()!! as AppActivity,
                        2,
                        videoItems[index].id,
                        videoItems[index].show_collection_id,
                        (lookContentTime / 1000).toInt(),
                        ""
                    )

                    StatsUtil.reportHomeVodExposure(
                        getAttachActivity()!! as AppActivity,
                        6,
                        videoItems[index].id,
                        videoItems[index].show_collection_id,
                        0,
                        ""
                    )

                    // 重置累积时间
                    lookContentTime = 0
                    lookCurrentTime = 0
                }
            }
        }


    }
}
