package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter

// Playback control, the ad-coming prompt, progress reporting and the exit-time recommendation check.
// Members used here but declared elsewhere in this class:
//   private val heartbeatRunnable
//   private var playerListener
//   private val progressUpdateRunnable
//   private fun canShowExitFinishRecommendNow(): Boolean
//   private fun formatTime(l: Long): String
//   private fun getCurrentVideoViewHolder(): SinglePlayerCacheDetailAdapter.VideoViewHolder?
//   private fun getHistoryCollectionIndex(): Int
//   private fun getNextAdIntervalNum(i: Int): Int
//   private fun logAdPlayerState(s: String, i: Int)
//   private fun setFirstLoading()
//   private fun setPlayerListener(currentListeningPlayer: ExoPlayer, currentListeningPosition: Int)
//   private fun shouldShowAdComingPrompt(i: Int): Boolean
//   private fun startHeartbeatTimer()
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this activity;
         * stopPlaybackForExit compares it with hashCode() before releasing the player manager.
         */
        private var activeInstanceHashCode: Int = 0
        private const val PROGRESS_PER_100 = 100
        /**
         * updateProgress reports a finished play once progress reaches this percent of the
         * duration.
         */
        private const val PROGRESS_TRIGGER_PERCENT = 80L
        /**
         * At most one auto-resume attempt is scheduled within this window.
         */
        private const val AUDIO_FOCUS_AUTO_RESUME_GUARD_MS = 1000L
        private const val AUDIO_FOCUS_AUTO_RESUME_DELAY_MS = 500L
    }

    var vod_id: Int = 0
    var collection_id: Int = 0


    private var vodCollectionList = ArrayList<VodCollectionBean>()
    private var lookHistoryEntry: LookHistoryEntry? = null
    private var lookHistoryPosition = -1
    private var currentPlayingPosition = -1
    private var isSelectorSkip = false
    private val heartbeatHandler = Handler(Looper.getMainLooper())

    private lateinit var playerManager: VideoPlayerManager
    private var currentListeningPlayer: ExoPlayer? = null
    private var vodDetailBean: VodItemBean? = null
    /**
     * Collection ids whose play-finish report has been sent, so each is reported at most once per
     * activity instance.
     */
    private val finishReported = mutableSetOf<Int>()

    private var rvHomeList: ViewPager2? = null
    private var playerer: ExoPlayer? = null
    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null
    private val urlMap = mutableMapOf<Int, String>()
    private var lookCurrentTime = 0L
    private var localLookContentTime = 0L
    private var localLookCurrentTime = 0L
    private var type10LookCurrentTime = 0L
    private val progressHandler = Handler(Looper.getMainLooper())
    private var isAdComingPromptCancelled = false
    private var isExitFinishRecommendRequested = false
    private var isFinishRecommendDialogShowing = false
    private var isPageExiting = false
    private var exitFinishRecommendGatePassed = false
    private var lastAudioFocusAutoResumeAt = 0L


    private var adConfIndex = 0
    private var firstFrameTime = 0L //首帧渲染
    private var loadStartTime = 0L //加载开始
    private var isAdShowing = false


    private fun startProgressUpdate() {
        MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1550))
        // Removing first keeps repeated starts from queueing the runnable twice.
        progressHandler.removeCallbacks(progressUpdateRunnable)
        progressHandler.post(progressUpdateRunnable)
    }

    private fun stopHeartbeatTimerAndSave() {
        // 1. 停止心跳计时器（避免后续心跳）
        heartbeatHandler.removeCallbacks(heartbeatRunnable)

        // 2. 提交累计时长
        if (!isFinishing && !isDestroyed) {
            // 先计算最终有效时长（无论是否开始计时）
            var validTime = localLookContentTime
            // A positive start time means a viewing span is still open, so its elapsed time is
            // added. Example: 12000 ms stored plus 3500 ms open gives 15500 ms, submitted as 15 s.
            if (localLookCurrentTime > 0) {
                val currentTime = System.currentTimeMillis()
                validTime += (currentTime - localLookCurrentTime)
            }

            // Integer division drops the sub-second remainder, and the counters are reset below
            // even when nothing is submitted.
            val submitDuration = (validTime / 1000).toInt() // 转成秒
            if (submitDuration > 0) {
                StatsUtil.addCountAndNotify(submitDuration, this@HomeVodCacheDetailActivity)
            }
            localLookContentTime = 0
            localLookCurrentTime = 0
        }
    }

    private fun stopPlaybackForExit(stopHeartbeatMessages: Boolean) {
        // 访问 playerManager，未初始化时抛出异常
        playerManager
        rvHomeList?.let {
            // Only the instance recorded as active releases the manager, so another instance's
            // exit leaves its players running.
            if (activeInstanceHashCode == hashCode()) {
                playerManager.release()
            }
            // ViewPager2's first child is its internal RecyclerView; the current page's holder is
            // found there to detach its player.
            val recyclerView = it.getChildAt(0) as? RecyclerView
            recyclerView?.findViewHolderForAdapterPosition(it.currentItem)?.let { viewHolder ->
                (viewHolder as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.playerView?.player?.removeListener(playerListener)
                (viewHolder as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.playerView?.player = null
            }
        }
        playerer?.removeListener(playerListener)
        currentListeningPlayer?.removeListener(playerListener)
        stopProgressUpdate()
        if (stopHeartbeatMessages) {
            // Clears every pending callback and message on this handler, not only
            // heartbeatRunnable.
            heartbeatHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun stopProgressUpdate() {
        MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1551))
        progressHandler.removeCallbacks(progressUpdateRunnable)
    }

    private fun tryResumeAfterAudioFocusLoss() {
        val now = System.currentTimeMillis()
        if (now - lastAudioFocusAutoResumeAt < AUDIO_FOCUS_AUTO_RESUME_GUARD_MS) {
            return
        }
        // Stamped before the delayed checks run, so even an attempt rejected by them blocks
        // another for the guard window.
        lastAudioFocusAutoResumeAt = now

        rvHomeList?.postDelayed(Runnable {
            // State can change during the delay, so every condition is checked again when the
            // runnable fires.
            if (isFinishing || isDestroyed || isPageExiting) return@Runnable
            val selectedIndex = mViewModel.selectedIndex.get()
            if (selectedIndex != null && selectedIndex == 1) return@Runnable
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@Runnable
            if (isAdShowing) return@Runnable

            val position = currentPlayingPosition
            if (position < 0 || position >= vodCollectionList.size) return@Runnable
            // Skips when the pager has moved to another page since the position was recorded.
            if (rvHomeList?.currentItem != position) return@Runnable
            if (vodCollectionList[position].is_locked == 1) return@Runnable

            val holder = getCurrentVideoViewHolder() ?: viewHolder
            if (holder?.adPromptLayout?.visibility == View.VISIBLE) return@Runnable
            if (holder?.lockLayout?.visibility == View.VISIBLE) return@Runnable
            if (holder?.errorLayout?.visibility == View.VISIBLE) return@Runnable

            val player = playerManager.getPlayer(position) ?: return@Runnable
            logAdPlayerState(StringDecoder.decode(1552), position)
            // Only a ready player that is paused with playWhenReady off is resumed; a buffering
            // player or one already set to play is left alone.
            if (!isAdShowing && !player.isPlaying && !player.playWhenReady && player.playbackState == Player.STATE_READY) {
                player.play()
                logAdPlayerState(StringDecoder.decode(1553), position)
            }
        }, AUDIO_FOCUS_AUTO_RESUME_DELAY_MS)
    }

    private fun tryShowFinishRecommendOnExit(): Boolean {
        // Once a request has been made, further calls return true without loading the list again.
        if (isExitFinishRecommendRequested) return true
        if (isFinishRecommendDialogShowing) return false
        if (!NetworkUtils.U1kxtX7()) return false
        val detail = vodDetailBean ?: return false
        if (vodCollectionList.isEmpty()) return false
        val model = vodCollectionList.getOrNull(currentPlayingPosition) ?: return false
        val currentOrder = model.collection_order
        // Falls back to the loaded list size when vod_total is not positive.
        val totalEpisodes = if (detail.vod_total > 0) detail.vod_total else vodCollectionList.size
        // Only episodes from order 3 up to the total qualify. Example: with 10 episodes, orders 3
        // to 10 pass, while 2 and 11 do not.
        if (currentOrder <= 2 || currentOrder > totalEpisodes) return false
        if (!canShowExitFinishRecommendNow()) return false

        isExitFinishRecommendRequested = true
        exitFinishRecommendGatePassed = true
        playerManager.release()
        mViewModel.loadRecommendList(this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, 1, vod_id)
        return true
    }

    /**
     * 显示即将播放广告的提示，替换左上角加入VIP入口
     * 点击叉号后隐藏提示，按配置恢复显示加入VIP
     */
    private fun updateAdComingPrompt() {
        val vh = viewHolder ?: return
        val adIndex = adConfIndex
        // After the cancel click sets the flag, this branch is skipped and the prompt stays
        // hidden.
        if (shouldShowAdComingPrompt(adIndex) && !isAdComingPromptCancelled) {
            vh.adComingTitleView.text = getString(R.string.ad_coming_prompt_title, getNextAdIntervalNum(adIndex))
            vh.joinVipView.visibility = View.GONE
            vh.adComingPromptLayout.visibility = View.VISIBLE
            // Replaces the listener set by the previous call, since this runs on every update.
            vh.adComingCancelView.setOnClickListener {
                isAdComingPromptCancelled = true
                vh.adComingPromptLayout.visibility = View.GONE
                vh.joinVipView.visibility = if(SPUtils.getInstance().getInt(StringDecoder.decode(1472)) != 0) View.VISIBLE else View.GONE
            }
        } else {
            vh.adComingPromptLayout.visibility = View.GONE
            vh.joinVipView.visibility = if(SPUtils.getInstance().getInt(StringDecoder.decode(1472)) == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * 根据播放状态更新加载动画可见性
     * 仅在 BUFFERING 时显示，其余状态隐藏
     */
    private fun updateBufferingState(
        vh: SinglePlayerCacheDetailAdapter.VideoViewHolder,
        player: Player
    ) {
        val state = player.playbackState
        vh.playLoadingView.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    /**
     * 将指定播放器绑定到视图并更新 UI/状态
     * 设置封面可见性、播放器监听，正在播放时启动进度更新与心跳
     */
    private fun updatePlayerBinding(index: Int) {
        if (isFinishing || isDestroyed || isPageExiting) {
            return
        }
        val view = viewHolder
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1554) + index + StringDecoder.decode(1555) + view)
        // view was read before this check, so it is the same non-null holder used with !! below.
        if (viewHolder == null) return
        playerer = playerManager.getPlayer(index)
        // A player is created only when a URL is mapped for the index; otherwise playerer stays
        // null and the block below is skipped.
        if (playerer == null) {
            urlMap[index]?.let {
                playerer = playerManager.createPlayer(index, it, true)
            }
        }

        // 历史记录
        val history = lookHistoryEntry
        // The seek runs only for the history episode while the marker is -2 or -3; it is reset to
        // -1 so later bindings do not seek again.
        if(history != null && index == getHistoryCollectionIndex() && lookHistoryPosition in arrayOf(-2, -3)) {
            lookHistoryPosition = -1
            if(null != playerer) {
                MLog.log(3, StringDecoder.decode(1369), StringDecoder.decode(1556) + history.look_position)
                playerer!!.seekTo(history.look_position)
            }
        }

        // Clearing first makes PlayerView re-attach even when the same player is assigned again.
        viewHolder?.playerView?.player = null
        viewHolder?.playerView?.player = playerer
        viewHolder?.speedTopView?.text = playerManager.getDisplayName()
        playerer?.apply {
            setPlayerListener(this, index)
            if (this.isPlaying && firstFrameTime == 0L && loadStartTime > 0L) {
                setFirstLoading()
            }
            if (playerManager.isSelectorEnabled) {
                // The skip flag is used up by one binding and then cleared.
                val shouldShowThumbnail = if (isSelectorSkip) {
                    isSelectorSkip = false
                    false
                } else {
                    when (playerer?.playbackState) {
                        Player.STATE_BUFFERING, Player.STATE_IDLE -> true
                        Player.STATE_READY -> if (this.isPlaying) false else true
                        else -> true
                    }
                }
                viewHolder?.thumbnailView?.visibility = if (shouldShowThumbnail) View.VISIBLE else View.GONE
            }

            // 隐藏播放控制按钮
            viewHolder?.playPauseView?.visibility = View.GONE

            updateBufferingState(view!!, playerer!!)

            //暂停的话就不计算播放时段
            if(playerer!!.isPlaying){
                val cTime = System.currentTimeMillis()
                // Each start time is set only if no span is open, so rebinding during playback
                // does not restart the timing.
                if(lookCurrentTime <= 0){
                    lookCurrentTime = cTime
                }
                if (localLookCurrentTime <= 0) {
                    localLookCurrentTime = cTime
                }
                if (type10LookCurrentTime <= 0) {
                    type10LookCurrentTime = cTime
                }

                startProgressUpdate()

                //心跳
                startHeartbeatTimer()
            }
        }
    }

    /**
     * 更新进度条和时间
     */
    private fun updateProgress() {
        if (viewHolder == null) return
        val currentIndex = rvHomeList?.currentItem
        val player = playerManager.getPlayer(currentIndex) ?: return
        val current = player.currentPosition
        val duration = player.duration
        if (duration > 0) {
            viewHolder?.apply {
                seekBar.max = duration.toInt()
                seekBar.progress = current.toInt()
                currentTimeView.text = formatTime(current)
                totalTimeView.text = formatTime(duration)
                if (currentIndex != null && currentIndex in 0 until vodCollectionList.size) {
                    // Integer percent rounded down. Example: 48000 of 60000 ms gives 80 and
                    // reports, while 47999 gives 79 and does not.
                    val curProgress = (current * PROGRESS_PER_100 / duration).toLong()
                    // The report is keyed by collection_id, not by the page index.
                    if (curProgress >= PROGRESS_TRIGGER_PERCENT && !finishReported.contains(collection_id)) {
                        StatsUtil.reportPlayFinish(this@HomeVodCacheDetailActivity,3,vod_id,collection_id,0,"")
                        finishReported.add(collection_id)
                    }
                }
            }
        }
    }


}
