package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.util.Log
import android.view.View
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.GuideUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.widget.TaskFloatView

class HomeVodCacheDetailActivity :
    BaseVmActivity<HomeVodCacheDetailViewModel>(),
    View.OnClickListener {

    private lateinit var playerManager: VideoPlayerManager
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()
    private val urlMap = mutableMapOf<Int, String>()
    private val malformedRetrySet = mutableSetOf<Int>()
    var vod_id: Int = 0
    var collection_id: Int = 0
    private var loadStartTime: Long = 0
    private var firstFrameTime: Long = 0
    private var lookContentTime = 0L
    private var lookCurrentTime = 0L
    private var type10LookContentTime = 0L
    private var type10LookCurrentTime = 0L
    private var localLookContentTime = 0L
    private var localLookCurrentTime = 0L
    private var rvHomeList: ViewPager2? = null
    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null
    private var currentPlayingPosition = -1
    private var errorPosition = 0L
    private var isFinishRecommendDialogShowing = false
    private var isAdShowing = false
    private var hasTriggeredAutoPlayNextShow = false

    // 播放器监听：根据播放状态、播放/暂停、抑制原因和错误更新界面、计时与重试逻辑
    private val playerListener = object : Player.Listener {
        // playbackLog carries the isPlaying value. True hides the thumbnail, spinner and error
        // layout and starts the progress and heartbeat timers.
        override fun onIsPlayingChanged(playbackLog: Boolean) {
            MLog.debugTagged(StringDecoder.decode(1369), "${StringDecoder.decode(1412)}$playbackLog")
            logAdPlayerState("${StringDecoder.decode(1413)}$playbackLog")

            findViewById<TaskFloatView>(R.id.taskFloatView)?.progressActive = playbackLog

            if (playbackLog) {
                val currentTime = System.currentTimeMillis()
                // The first true after a load starts, while firstFrameTime is still 0, only calls
                // setFirstLoading() and opens no watch interval. Watch time is counted from a
                // later true, so startup is never billed as viewing.
                if (firstFrameTime == 0L && loadStartTime > 0) {
                    // 第一次收到 true：只记录，不认为已播放
                    setFirstLoading()
                } else {
                    // 第二次开始才属于真实播放
                    lookCurrentTime = currentTime
                    type10LookCurrentTime = currentTime
                    localLookCurrentTime = currentTime
                }
                viewHolder?.thumbnailView?.visibility = View.GONE
                viewHolder?.playLoadingView?.visibility = View.GONE
                // 隐藏错误布局
                viewHolder?.errorLayout?.visibility = View.GONE
                startProgressUpdate()
                startHeartbeatTimer()
                GuideUtils.showGuide(this@HomeVodCacheDetailActivity, StringDecoder.decode(1414))
            } else {
                val currentTime = System.currentTimeMillis()
                // Each open interval is added to its total and its start reset to 0. A repeated
                // false, or the same closing in onPlayerError, then adds nothing twice.
                if (lookCurrentTime > 0) {
                    lookContentTime += currentTime - lookCurrentTime
                    lookCurrentTime = 0L
                }
                if (type10LookCurrentTime > 0) {
                    type10LookContentTime += currentTime - type10LookCurrentTime
                    type10LookCurrentTime = 0L
                }
                if (localLookCurrentTime > 0) {
                    localLookContentTime += currentTime - localLookCurrentTime
                    localLookCurrentTime = 0L
                }

                // The heartbeat is saved only after the watch totals above are updated.
                stopHeartbeatTimerAndSave()

                stopProgressUpdate()
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            //暂停或者播放或者第一次加载
            val reasonText = playWhenReadyReasonName(reason)
            val position = getCurrentPlayingPosition()
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1415)}$playWhenReady${StringDecoder.decode(1416)}$reasonText" +
                        "${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition${StringDecoder.decode(1419)}$adShowing" +
                        "${StringDecoder.decode(1420)}$lifecycleState"
            )
            logAdPlayerState(StringDecoder.decode(1422))

            // 音频焦点自动恢复机制
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                // 目前我们知道暂停是因为音频焦点丢失
                tryResumeAfterAudioFocusLoss()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateText = playerStateName(playbackState)
            val position = getCurrentPlayingPosition()
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1423)}$stateText${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition" +
                        "${StringDecoder.decode(1419)}$adShowing${StringDecoder.decode(1420)}$lifecycleState"
            )
            logAdPlayerState(StringDecoder.decode(1424))
            when (playbackState) {
                Player.STATE_IDLE -> {
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1428))
                }

                Player.STATE_BUFFERING -> {
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1427))
                    val holder = viewHolder
                    // The loading spinner is shown only when the pause icon is hidden, so a paused
                    // page keeps its icon while buffering.
                    if (holder?.playPauseView?.visibility != View.VISIBLE) {
                        holder?.playLoadingView?.visibility = View.VISIBLE
                        holder?.playPauseView?.visibility = View.GONE
                    }

                }

                Player.STATE_READY -> {
                    viewHolder?.thumbnailView?.visibility = View.GONE
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1426))


                }

                Player.STATE_ENDED -> {
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1425))
                    // 上报看完事件
                    reportType10ExposureAction()

                    // 获取下一个视频位置
                    val nextPosition = (getCurrentPlayingPosition() + 1)
                    // 检查是否有下一个视频
                    if (nextPosition < getVodCollectionList().size) {
                        // 延迟500毫秒后切换到下一个视频
                        rvHomeList?.postDelayed({
                            // The delay reads currentItem when it runs, so it rewinds the page
                            // being left. Going back to it then starts from 0.
                            val nextVideoView = playerManager.getPlayer(rvHomeList?.currentItem)
                            nextVideoView?.seekTo(0)
                            // 切换到下一个视频
                            rvHomeList?.setCurrentItem(nextPosition, true)
                        }, 500)
                        // The exposure report is sent right away, not after the 500 ms switch.
                        StatsUtil.reportHomeVodExposure(this@HomeVodCacheDetailActivity, 6, vod_id, collection_id, 0, "")
                    } else if (
                        !isFinishRecommendDialogShowing
                        && !hasTriggeredAutoPlayNextShow
                    ) {
                        // The flag is set before the top-activity check so repeated ENDED
                        // callbacks load recommendations only once.
                        hasTriggeredAutoPlayNextShow = true
                        val topActivity = ActivityManager.getInstance().topActivity
                        if (topActivity == this@HomeVodCacheDetailActivity) {
                            // All players are stopped before recommendations load, so nothing
                            // keeps playing behind them.
                            playerManager.stopAll()
                            mViewModel.loadRecommendList(
                                this@HomeVodCacheDetailActivity,
                                this@HomeVodCacheDetailActivity,
                                2,
                                vod_id,
                            )
                        } else {
                            // If another activity is on top, the flag is cleared so a later end
                            // can trigger recommendations again.
                            hasTriggeredAutoPlayNextShow = false
                        }
                    }
                }
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            val suppressionText = playbackSuppressionReasonName(playbackSuppressionReason)
            val position = getCurrentPlayingPosition()
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1429)}$suppressionText${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition" +
                        "${StringDecoder.decode(1419)}$adShowing${StringDecoder.decode(1420)}$lifecycleState"
            )
            logAdPlayerState(StringDecoder.decode(1430))
        }

        override fun onPlayerError(error: PlaybackException) {
            val errorMessage = error.message + error
            MLog.debugTagged(StringDecoder.decode(1369), "${StringDecoder.decode(1431)}$errorMessage")

            // 检测 MediaCodec 异常
            val cause = error.cause
            val isMalformedAccess = cause is ParserException
                    && cause.message?.contains(StringDecoder.decode(1432)) == true
            // 4003 is the media3 decoding-failed error code. A message match on the error or its
            // cause also counts as a codec failure.
            val isMediaCodecError = error.errorCode == 4003 ||
                    error.message?.contains(StringDecoder.decode(1433)) == true ||
                    cause?.message?.contains(StringDecoder.decode(1434)) == true

            if (isMediaCodecError) {
                // 当前播放位置
                val position = rvHomeList?.currentItem ?: 0
                // 当前位置已尝试次数
                val retryCount = mediaCodecRetryMap.getOrDefault(position, 0)
                // Each pager position gets one stop/prepare retry. Once it is used, a later codec
                // error at that position falls through to the malformed check and then to the
                // error layout.
                if (retryCount < 1) { // 仅重试一次
                    val newRetry = retryCount + 1
                    mediaCodecRetryMap[position] = newRetry
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1435),
                        "${StringDecoder.decode(1436)}${error.message}${StringDecoder.decode(1437)}$newRetry${StringDecoder.decode(1438)}"
                    )

                    // 取得当前播放器并尝试重新准备
                    val player = viewHolder?.playerView?.player
                    if (player != null) {
                        // 停止当前内容并重新准备
                        player.stop()
                        player.prepare()
                    }
                    // A retry returns early, so errorPosition is not saved, the watch timers keep
                    // running and the error layout stays hidden.
                    return
                } else {
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1435),
                        StringDecoder.decode(1439)
                    )
                }
            }
            if (isMalformedAccess) {
                val malformedPos = rvHomeList?.currentItem ?: 0
                // The position is marked before the retry is tried. If the list check or the URL
                // lookup fails, the single malformed retry is still used up and the error is shown
                // instead.
                if (!malformedRetrySet.contains(malformedPos)) {
                    malformedRetrySet.add(malformedPos)
                    val safeList = getVodCollectionList()
                    if (safeList.isNotEmpty() && malformedPos < safeList.size) {
                        val url = urlMap[malformedPos]
                        if (!url.isNullOrEmpty()) {
                            MLog.log(Log.WARN, StringDecoder.decode(1440), StringDecoder.decode(1442))
                            // The URL is passed to the cache before the player is released and
                            // prepared again for the same position.
                            val cache = VideoCacheManager.getInstance(this@HomeVodCacheDetailActivity)
                            cache.cacheUrl(url)
                            // 重建播放器并强制刷新 URL
                            playerManager.releasePlayer(malformedPos)
                            playerManager.prepare(malformedPos, urlMap, true)
                            return
                        }
                    }
                } else {
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1440),
                        "${StringDecoder.decode(1441)}$malformedPos"
                    )
                }
            }

            // 保存出错时的播放位置
            val currentPosition = rvHomeList?.currentItem
            // The playback position is read before the timers stop and the error UI shows. Without
            // a player for the current item it falls back to 0.
            val player = playerManager.getPlayer(currentPosition)
            errorPosition = player?.currentPosition ?: 0L
            MLog.log(
                Log.VERBOSE,
                StringDecoder.decode(1369),
                "${StringDecoder.decode(1443)}$errorPosition${StringDecoder.decode(1368)}"
            )
            // Open watch intervals are closed the same way as on pause, so an error stops counting
            // view time.
            val currentTime = System.currentTimeMillis()
            if (lookCurrentTime > 0) {
                lookContentTime += currentTime - lookCurrentTime
                lookCurrentTime = 0L
            }
            if (type10LookCurrentTime > 0) {
                type10LookContentTime += currentTime - type10LookCurrentTime
                type10LookCurrentTime = 0L
            }
            if (localLookCurrentTime > 0) {
                localLookContentTime += currentTime - localLookCurrentTime
                localLookCurrentTime = 0L
            }
            stopHeartbeatTimerAndSave()
            viewHolder?.let { safeHolder ->
                MLog.log(
                    Log.WARN,
                    StringDecoder.decode(1369),
                    "${StringDecoder.decode(1444)}$safeHolder"
                )
                // 隐藏加载视图和缩略图
                safeHolder.playLoadingView.visibility = View.GONE
                safeHolder.playPauseView.visibility = View.GONE
                safeHolder.thumbnailView.visibility = View.GONE
                // 显示错误布局
                safeHolder.errorLayout.visibility = View.VISIBLE
                val safeError = error
                val exo = safeError as? ExoPlaybackException
                // Only ExoPlaybackException is reported. For a source error the source exception's
                // text is sent instead of the wrapper's.
                if (exo != null) {
                    val msg =
                        if (exo.type == ExoPlaybackException.TYPE_SOURCE) exo.sourceException.toString() else safeError.toString()
                    val safeCollections = getVodCollectionList()
                    // The bounds check keeps the collection lookup from going past the end of the
                    // list when it changes.
                    if (safeCollections.isNotEmpty() && getCurrentPlayingPosition() < safeCollections.size) {
                        mViewModel.reportPlayError(
                            this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                            3, "", msg, vod_id, getVodCollectionList().get(getCurrentPlayingPosition()).collection_order
                        )
                    }
                }

            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            // A 0 width or height means no size yet, and the resize mode is left unchanged.
            if (videoSize.width == 0 || videoSize.height == 0) {
                return
            }
            // The holder is found through ViewPager2's internal RecyclerView for the current item,
            // not the viewHolder field, so it matches the page that is shown.
            val recyclerView = (rvHomeList?.getChildAt(0) as? RecyclerView)
            val currentPosition = rvHomeList?.currentItem ?: return
            val viewHolder =
                recyclerView?.findViewHolderForAdapterPosition(currentPosition) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            // 竖屏视频铺满裁剪，横屏视频按宽度适配
            viewHolder?.playerView?.resizeMode =
                if (videoSize.height > videoSize.width) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }

    }

}
