package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.other.GuideUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop

/**
 * Vertical video detail screen backed by a ViewPager2 with one player per page; it also handles
 * picture-in-picture and watch-time reporting around lifecycle events.
 */
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(),
    View.OnClickListener {
    private var lookCurrentTime: Long = 0
    private var type10LookCurrentTime: Long = 0
    private var localLookCurrentTime: Long = 0
    private lateinit var playerManager: VideoPlayerManager
    var feedbackPop: VideoCacheFeedbackPop? = null
    var ivBack: ImageView? = null
    var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? =
        null

    // 画中画相关
    private var pipBuilder: PictureInPictureParams.Builder? = null

    private var downloadSetNumDialog: HomeVodDownloadSetNumDialog? = null
    private var firstResume = false
    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null
    private var isAdShowing = false
    private var isDetailSkip = false
    private var moreDialog: HomeVodMoreDialog? = null
    private var rvHomeList: ViewPager2? = null
    private var setNumDialog: HomeVodSetNumDialog1? = null
    private var vodCollectionList = ArrayList<VodCollectionBean>()
    private var currentPlayingPosition = -1
    private val urlMap: MutableMap<Int, String> = LinkedHashMap()

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        MLog.infoTagged(
            StringDecoder.decode(1369),
            "${StringDecoder.decode(1584)}$isInPictureInPictureMode"
        )
        //这里有两种逻辑区分：
        //1.关闭画中画小窗口，回到app销毁activity
        //2.开启画中画小窗口，回到app不销毁activity
        if (!isInPictureInPictureMode) {
            // Value 2 clears the 1 set on entering the small window, so onResume stops skipping
            // its restore flow.
            mViewModel.selectedIndex.set(2)
            val lifecycleState = lifecycle.currentState
            MLog.log(
                Log.DEBUG,
                StringDecoder.decode(1369),
                "${StringDecoder.decode(1585)}$lifecycleState"
            )
            // A CREATED state on leaving the small window means the activity was already stopped,
            // so the window was closed rather than expanded. Playback is released, history is
            // saved and the screen finishes. STARTED means the user expanded back into the app, so
            // playback is rebound instead.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                releasePlay()
                insertHistory()
                MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1586))
                finish()
            } else if (lifecycle.currentState == Lifecycle.State.STARTED) {
                MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1587))
                ivBack?.visibility = View.VISIBLE
                playerManager.exitPictureInPicture(this, viewHolder)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation is skipped, so this flow only runs on returns to the
        // screen.
        if (!firstResume) {
            firstResume = true
            return
        }
        // While the small window is open, resume must not rebind or restart playback.
        if (mViewModel.selectedIndex.get() == 1) {
            return
        }
        // 广告展示期间不继续播放
        if (isAdShowing) {
            MLog.infoTagged(StringDecoder.decode(1384), StringDecoder.decode(1588))
            logAdPlayerState(StringDecoder.decode(1589))
            // 只有 currentPlayingPosition 有效时才同步 binding，避免 position=-1 导致崩溃
            val adPos = currentPlayingPosition
            // currentPlayingPosition starts at -1, and an index outside the list would crash the
            // list lookup below.
            if (adPos in vodCollectionList.indices) {
                val currentRecyclerView =
                    rvHomeList?.getChildAt(0) as? RecyclerView
                val currentViewHolder =
                    currentRecyclerView?.findViewHolderForAdapterPosition(adPos) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                if (currentViewHolder != null) {
                    viewHolder = currentViewHolder
                }
                // 每次 resume 重新 attach surface 并同步 binding
                playerManager.attachPlayer(adPos, urlMap, true)
                updatePlayerBinding(adPos)
                playerManager.getPlayer(adPos)?.pause()
                logAdPlayerState(StringDecoder.decode(1590))
            }
            return
        }
        // 从详情跳转返回：跳过本次恢复流程
        if (isDetailSkip) {
            isDetailSkip = false
            // Posting defers the restore until the pager has laid out its pages again.
            rvHomeList?.post { onResumeAfterDetail(this) }
            return
        }
        // 优先取当前页的 ViewHolder，取不到再用缓存的
        val currentViewHolder =
            getCurrentVideoViewHolder() ?: viewHolder
        if (currentViewHolder != null) {
            viewHolder = currentViewHolder
            // Lock and error overlays keep the page paused, so no restore is attempted.
            if (currentViewHolder.lockLayout?.visibility == View.VISIBLE) return
            if (currentViewHolder.errorLayout?.visibility == View.VISIBLE) return
            if (currentViewHolder.adPromptLayout?.visibility == View.VISIBLE) {
                // 从 SP 读取最新会员状态和免广倒计时，再次生效则关闭广告息屏并放行
                val resumeUserInfo = MineSpUtils.getUserInfo()
                // If the stored user info is missing, both checks are false and the ad prompt
                // stays up.
                val resumeIsVip = resumeUserInfo?.is_vip == 1
                val resumeHasAdFree = (resumeUserInfo?.ad_free_seconds ?: 0) > 0
                if (resumeIsVip || resumeHasAdFree) {
                    currentViewHolder.adPromptLayout?.visibility = View.GONE
                    setAdPromptSwipeEnabled(true)
                    closeAdOverlay()
                    // 继续走后续的播放逻辑，不 return
                } else {
                    setAdPromptSwipeEnabled(false)
                    playerManager.getPlayer(currentPlayingPosition)?.pause()
                    logAdPlayerState(StringDecoder.decode(1591))
                    return
                }
            }
        }
        // Only unlocked episodes resume. A negative currentPlayingPosition or an empty list skips
        // resuming entirely.
        if (rvHomeList != null && vodCollectionList.isNotEmpty() && currentPlayingPosition >= 0 && vodCollectionList[currentPlayingPosition].is_locked == 0) {
            val position = rvHomeList?.currentItem!!
            val currentRecyclerView =
                rvHomeList?.getChildAt(0) as? RecyclerView
            val viewHolderRes =
                currentRecyclerView?.findViewHolderForAdapterPosition(position) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            if (viewHolderRes != null) {
                viewHolder = viewHolderRes
            }
            // 每次 resume 重新 attach surface 并同步 binding
            playerManager.attachPlayer(position, urlMap, true)
            updatePlayerBinding(position)
            playerManager.resumePlayback(position)
            logAdPlayerState(StringDecoder.decode(1592), position)
            playerManager.getPlayer(position)?.let {
                if (it.isPlaying) { //正在播放
                    // A value of 0 means no watch session is running. All three start times share
                    // one timestamp so the separate reports measure the same span.
                    if (lookCurrentTime <= 0) {
                        lookCurrentTime = System.currentTimeMillis()
                        type10LookCurrentTime = lookCurrentTime
                        localLookCurrentTime = lookCurrentTime
                        // The heartbeat only starts once frames are playing. A player that is
                        // merely buffering with playWhenReady set gets a start time but no
                        // heartbeat.
                        startHeartbeatTimer()
                    }
                    GuideUtils.showGuide(this, StringDecoder.decode(1414))
                } else if (it.playWhenReady) {
                    if (lookCurrentTime <= 0) {
                        lookCurrentTime = System.currentTimeMillis()
                        type10LookCurrentTime = lookCurrentTime
                        localLookCurrentTime = lookCurrentTime
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1593))
        logAdPlayerState(StringDecoder.decode(1594))
        // Watch time is reported before release, while the position and player still hold their
        // values.
        reportAndSaveWatchDuration(currentPlayingPosition)
        //上报 type=10 曝光
        reportType10ExposureAction()
        // In the small window the player keeps playing, so its source must stay alive.
        if (!isInPictureInPictureMode) { //不在画中画模式时进行释放，画中画窗口时无须释放播放源
            releasePlay()
            logAdPlayerState(StringDecoder.decode(1595))
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // 是否开启画中画
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1596))
        val userInfoBean = SPUtils.getInstance().getBoolean(StringDecoder.decode(1392))
        if (userInfoBean && viewHolder != null) {
            val exoPlayer = playerManager.getPlayer(rvHomeList?.currentItem)
            // The small window is only offered while a video is playing.
            if (exoPlayer?.isPlaying == false) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appOps = getSystemService(StringDecoder.decode(1388)) as AppOpsManager
                val mode = appOps.checkOpNoThrow(
                    StringDecoder.decode(1390),
                    applicationInfo.uid,
                    packageName
                )
                // Any mode other than MODE_ALLOWED leaves the activity as it is.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // The params are built once, from the first measured player size. For example,
                    // 1080×1920 gives 9:16, which is reused on later entries.
                    if (pipBuilder == null) {
                        val sourceRectHint = Rect(0, 0, 0, 0)
                        val aspectRatio = Rational(
                            viewHolder!!.playerView.width,
                            viewHolder!!.playerView.height
                        )
                        pipBuilder =
                            PictureInPictureParams.Builder()
                                .setAspectRatio(aspectRatio).setSourceRectHint(sourceRectHint)
                    }
                    val success = enterPictureInPictureMode(pipBuilder!!.build())
                    if (success) {
                        MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1597))

                        // Value 1 marks small-window mode, and onResume returns early while it is
                        // set.
                        mViewModel.selectedIndex.set(1)

                        // Open dialogs are dismissed so none remain over the small window.
                        if (feedbackPop != null) {
                            if (feedbackPop!!.isShowing) feedbackPop!!.dismiss()
                        }
                        if (moreDialog != null) {
                            if (moreDialog!!.isShowing) moreDialog!!.dismiss()
                        }
                        if (setNumDialog != null) {
                            if (setNumDialog!!.isShowing) setNumDialog!!.dismiss()
                        }
                        if (downloadSetNumDialog != null) {
                            if (downloadSetNumDialog!!.isShowing) downloadSetNumDialog!!.dismiss()
                        }

                        if (moreDialog?.speedDialog != null && moreDialog?.speedDialog!!.isShowing) {
                            moreDialog?.speedDialog?.dismiss()
                        }

                        if (goldBuyDialog != null && goldBuyDialog!!.isShowing) {
                            goldBuyDialog!!.dismiss()
                        }
                        if (downloadSetNumDialog != null && downloadSetNumDialog!!.isShowing) downloadSetNumDialog!!.dismiss()
                        playerManager.enterPictureInPicture(viewHolder)
                        // The back button is hidden in the small window and shown again when the
                        // user expands back into the app.
                        ivBack?.visibility = View.GONE
                    } else {
                        MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1598))
                    }
                }
            }
        }
    }

    /**
     * 释放播放源
     */
    fun releasePlay() {
        logAdPlayerState(StringDecoder.decode(1599))
        stopPlaybackForExit(false)
        logAdPlayerState(StringDecoder.decode(1600))
    }
}
