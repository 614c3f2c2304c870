package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.LongDramaUnlockedEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.home.bean.GoldOrAdLockBean
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.event.VodCollectionEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import evbelor.vfito.StringConcatenator
import org.greenrobot.eventbus.EventBus

// 视频详情页（缓存播放器版本）
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {


    // 广告状态
    private var isAdShowing = false // 广告是否正在播放

    private fun canShowExitFinishRecommendNow(): Boolean {
        val keyPrefix = SPKey.VIP.keyPrefix
        val loadingState = AppApplication.getLoadingState()
        val scopedCountKey = StringConcatenator.concat(keyPrefix, StringDecoder.decode(1456), loadingState)
        val scopedTimeKey = StringConcatenator.concat(keyPrefix, StringDecoder.decode(1457), loadingState)
        val prefs = SPUtils.getInstance()
        val recommendCount = prefs.getInt(scopedCountKey, 0)
        if (recommendCount >= 3) return false
        val lastTime = prefs.getLong(scopedTimeKey, 0L)
        val now = System.currentTimeMillis()
        // Allowed only while fewer than 3 recommendations are counted and at least 10 minutes
        // (600000 ms) have passed since the stored time. Both keys include the loading state, so
        // each state keeps its own count and time.
        return now - lastTime >= 10 * 60 * 1000L
    }

    private var isAdFreeRefreshScheduled = false

    // 免广告剩余时间不超过 10 分钟时，到期后刷新用户信息
    private fun checkAdFreeCountdown(bean: UserInfoBean?) {
        if (bean == null) return
        val adFreeSeconds = bean.ad_free_seconds
        // Only a remaining time of 1 to 600 seconds schedules a refresh. Zero, negative or longer
        // times do nothing, and the flag stops a second timer from being queued. For example, 90
        // seconds posts the refresh 90000 ms later.
        if (adFreeSeconds in 1..600 && !isAdFreeRefreshScheduled) {
            isAdFreeRefreshScheduled = true
            MLog.log(StringDecoder.decode(1458) + adFreeSeconds + StringDecoder.decode(1459))
            Handler(Looper.getMainLooper()).postDelayed({
                MLog.log(StringDecoder.decode(1460))
                EventBus.uHOy1qctW().I3jUyqs2(RefreshUserEvent())
                // Cleared after firing so that the next user info can schedule a refresh again.
                isAdFreeRefreshScheduled = false
            }, adFreeSeconds * 1000L)
        }
    }

    private var hasShownLongDramaUnlockDialog = false
    private var isCheckingLongDramaUnlock = false
    private fun checkLongDramaUnlockAfterWatchReport() {
        val unlockFlag = MineSpUtils.getUserInfo()?.show_long_drama
        if (hasShownLongDramaUnlockDialog) return
        // Blocks overlapping requests. The flag is set just before the request and cleared on
        // failure or in the success finally block.
        if (isCheckingLongDramaUnlock) return
        // The request is only made while the activity is at least RESUMED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) return
        if (unlockFlag == 1) return
        if (!NetworkUtils.U1kxtX7()) return
        isCheckingLongDramaUnlock = true
        val requestUrl = EasyHttp.post(this).api(UserApi())
        requestUrl.request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(this) {
            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                isCheckingLongDramaUnlock = false
            }

            override fun onHttpSuccess(data: HttpData<UserInfoBean>) {
                try {
                    if (!data.isRequestSucceed()) return
                    val userInfo = data.result ?: return
                    // Storing user_id as the loading state changes which scoped preference keys
                    // the recommend check reads.
                    AppApplication.setLoadingState(userInfo.user_id)
                    MineSpUtils.saveObject(userInfo)
                    if (userInfo.show_long_drama == 1) {
                        EventBus.uHOy1qctW().I3jUyqs2(LongDramaUnlockedEvent())
                        showLongDramaUnlockedDialog()
                    }
                } finally {
                    isCheckingLongDramaUnlock = false
                }
            }
        })
    }

    private var currentListeningPlayer: ExoPlayer? = null
    private var currentListeningPosition = -1

    // 清理当前监听器
    private fun clearCurrentPlayerListener() {
        currentListeningPlayer?.let {
            it.removeListener(playerListener)
            MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1461) + currentListeningPosition)
        }
        currentListeningPlayer = null
        // A value of -1 marks that no player is being listened to.
        currentListeningPosition = -1
    }

    // 关闭广告
    private fun closeAdOverlay() {
        logAdPlayerState(StringDecoder.decode(1462))
        isAdShowing = false
        nativeAdContainer?.visibility = View.GONE
        nativeAdContainer?.removeAllViews()
        if (currentPlayingPosition >= 0 && currentPlayingPosition < vodCollectionList.size) {
            // Playback restarts only for an unlocked episode. A locked one keeps its state.
            if (vodCollectionList[currentPlayingPosition].is_locked == 0) {
                // The first child of the ViewPager2 is its internal RecyclerView, which is used
                // here to find the visible holder.
                val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
                (recyclerView?.findViewHolderForAdapterPosition(currentPlayingPosition)
                        as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.let {
                    viewHolder = it
                }
                playerManager.startPlayback(currentPlayingPosition, urlMap, true)
                updatePlayerBinding(currentPlayingPosition)
                logAdPlayerState(StringDecoder.decode(1463))
            }
        }
        // The player is looked up even when the episode is locked. It may be null, and play() is
        // then skipped.
        val player = playerManager.getPlayer(currentPlayingPosition)
        logAdPlayerState(StringDecoder.decode(1464))
        // Resuming and preloading the next ad wait 300 ms after the overlay closes.
        rvHomeList?.postDelayed({
            logAdPlayerState(StringDecoder.decode(1465))
            player?.play()
            logAdPlayerState(StringDecoder.decode(1466))
            preloadNextAd()
        }, 300)
    }

    // 视频控制器
    private lateinit var playerManager: VideoPlayerManager
    // 加载进度条
    private var loadingProgress: RelativeLayout? = null
    // 错误提示
    private var rlError: RelativeLayout? = null
    private var rvHomeList: ViewPager2? = null
    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null
    // 剧集ID
    var vod_id = 0

    private var vodDetailBean: VodItemBean? = null
    private var vodCollectionList: java.util.ArrayList<VodCollectionBean> = ArrayList()
    private var recommendBean: VodRecommendBean? = null
    private var currentPlayingPosition = -1
    private var scrollNoLockPosition = -1 // 记录最新一条解锁位置
    private var isSelectorSkip = false
    private var isUserSeeking = false
    private val urlMap: MutableMap<Int, String> = LinkedHashMap()

    private val progressHandler = Handler(Looper.getMainLooper())

    // 每秒刷新一次播放进度，用户拖动进度条时跳过
    private val progressUpdateRunnable = object : Runnable {
        override fun run() {
            if (!isUserSeeking) {
                updateProgress()
            }
            // Reposts itself every second until it is removed from progressHandler.
            progressHandler.postDelayed(this, 1000L)
        }
    }

    // 广告覆盖层容器
    private var nativeAdContainer: FrameLayout? = null

    private fun showLikeIcon(likeStatus: ImageView) {
        likeStatus.setImageResource(R.drawable.ic_home_like)
    }

    private fun showLikeSelectorIcon(likeStatus: ImageView) {
        likeStatus.setImageResource(R.drawable.ic_home_like_selector)
    }

    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    private fun onNetworkStatusChanged(activity: HomeVodCacheDetailActivity, networkStatus: Int?) {
        // Status 1 hides both overlays and status 2 shows the error. Any other value, including
        // null, does nothing.
        when (networkStatus) {
            1 -> {
                activity.loadingProgress?.visibility = View.GONE
                activity.rlError?.visibility = View.GONE
            }

            2 -> {
                activity.loadingProgress?.visibility = View.GONE
                activity.rlError?.visibility = View.VISIBLE
                if (activity.recommendBean != null) {
                    // 播放器管理器未初始化时抛出异常
                    activity.playerManager
                    MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1467))
                    // Cleared so that the release runs only once until a new recommendation is
                    // set.
                    activity.recommendBean = null
                    // The release is posted so it runs on a later pass of the main thread, after
                    // the current callback.
                    activity.rvHomeList?.post {
                        activity.playerManager.releaseAll()
                        val recyclerView = activity.rvHomeList?.getChildAt(0) as? RecyclerView
                        val holder = recyclerView?.findViewHolderForAdapterPosition(activity.rvHomeList?.currentItem!!)
                            as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                        holder?.playerView?.player = null
                    }
                }
            }
        }
    }

    private fun onVodDetailLoaded(activity: HomeVodCacheDetailActivity, vodItemBean: VodItemBean?) {
        activity.vodDetailBean = vodItemBean
        // A null bean is still stored, but the detail is not initialised.
        vodItemBean?.let {
            activity.initDetail(it)
        }
    }

    private fun onCollectionLikeChanged(activity: HomeVodCacheDetailActivity, event: VodCollectionEvent) {
        if (activity.currentPlayingPosition < 0 || activity.currentPlayingPosition >= activity.vodCollectionList.size) {
            return
        }
        // Only events for the episode now playing are applied.
        if (event.position != activity.currentPlayingPosition) return
        val collection = activity.vodCollectionList[activity.currentPlayingPosition]
        collection.is_item_load = true
        collection.is_like = event.collectionBean.is_like
        collection.like_count = event.collectionBean.like_count
        activity.vodDetailAdapter?.bindLikeState(event.collectionBean, activity.viewHolder)
    }

    private fun onCollectionLockStateLoaded(activity: HomeVodCacheDetailActivity, vodItemBean: VodItemBean) {
        if (vodItemBean.vod_collection.isEmpty()) return
        val playingPosition = activity.currentPlayingPosition
        val pos = vodItemBean.vod_collection.size
        var isFullySelected = false
        for (i in 0 until pos) {
            // Lock state is copied by index, so vodCollectionList must be at least as long as
            // vod_collection.
            activity.vodCollectionList[i].is_locked = vodItemBean.vod_collection[i].is_locked
            if (vodItemBean.vod_collection[i].is_locked == 1) {
                if (!isFullySelected) {
                    // Records the first locked index only. If nothing is locked, the previous
                    // value stays.
                    activity.scrollNoLockPosition = i
                    isFullySelected = true
                }
            }
        }
        // The count is size minus playing position minus one. For example, with size 10 and
        // position 3, items 3 to 8 are refreshed.
        activity.vodDetailAdapter?.notifyItemRangeChanged(activity.currentPlayingPosition, activity.vodCollectionList.size - playingPosition - 1, StringDecoder.decode(1468))
        activity.startPlayEnter(activity.currentPlayingPosition)
    }

    private fun onUnlockResult(activity: HomeVodCacheDetailActivity, unlockBean: GoldOrAdLockBean?) {
        // A null result triggers a fresh detail load with the progress bar shown instead of
        // applying any unlock.
        if (unlockBean == null) {
            activity.loadingProgress?.visibility = View.VISIBLE
            activity.mViewModel.loadVodDetailChange(activity, activity, activity.vod_id, activity.loadingProgress)
            return
        }
        activity.loadingProgress?.visibility = View.GONE
        // An empty list changes nothing beyond hiding the progress bar.
        if (unlockBean.unlock_list.isNullOrEmpty()) return

        val maybeIndex = activity.scrollNoLockPosition
        // Advances by the number of newly unlocked episodes. For example, 5 plus 3 unlocked gives
        // 8.
        activity.scrollNoLockPosition = maybeIndex + unlockBean.unlock_list.size
        var targetIndex = 0

        unlockBean.unlock_list.forEach { list ->
            for (i in 0 until activity.vodCollectionList.size) {
                if (list.collection_id == activity.vodCollectionList[i].id) {
                    activity.vodCollectionList[i].is_locked = 0
                    activity.vodDetailAdapter?.notifyItemRangeChanged(i, 1)
                    // Ends as the last matching index in list order. It stays 0 if nothing
                    // matched.
                    targetIndex = i
                }
            }
        }
        activity.isSelectorSkip = true
        if (activity.currentPlayingPosition in 0 until activity.vodCollectionList.size) {
            activity.startPlayEnter(activity.currentPlayingPosition)
        }
        if (unlockBean.unlock_list.size == 1 &&
            activity.currentPlayingPosition in 0 until activity.vodCollectionList.size
        ) {
            // For a single unlock, the toast names only the current episode's order. Otherwise it
            // names the current order, then a separator string, then the order of the last
            // unlocked episode.
            ToastUtils.VcG8PtlKoZ(activity.resources.getString(R.string.text_home_history_unlock_text) + activity.vodCollectionList[activity.currentPlayingPosition].collection_order)
        } else {
            if (activity.currentPlayingPosition in 0 until activity.vodCollectionList.size && targetIndex < activity.vodCollectionList.size && targetIndex >= 0) {
                ToastUtils.VcG8PtlKoZ(activity.resources.getString(R.string.text_home_history_unlock_text) +
                        activity.vodCollectionList[activity.currentPlayingPosition].collection_order + StringDecoder.decode(
                    1185) + activity.vodCollectionList[targetIndex].collection_order)
            }
        }
    }

}
