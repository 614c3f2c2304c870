package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.wangxiong.sdk.view.RewardVideoLoader
import kotlin.jvm.internal.Ref
import evbelor.vfito.LogFormatter2
import java.util.ArrayList

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {

    private var mainLook = false
    private var mainLookPosition: Long = 0
    var vod_id: Int = 0
    private var lookHistoryEntry: LookHistoryEntry? = null
    private var lookHistoryPosition: Int = -1
    var collection_id: Int = 0
    private var vodDetailBean: VodItemBean? = null


    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    private var rvHomeList: androidx.viewpager2.widget.ViewPager2? = null

    // 视频总集合
    private var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()

    // 播放器管理
    private lateinit var playerManager: VideoPlayerManager

    /**
     * -1 until a holder is bound in startPlayEnter.
     */
    private var currentPlayingPosition = -1

    private val heartbeatHandler = Handler(Looper.getMainLooper())
    private val retryCountMap = mutableMapOf<Int, Int>()
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()

    private val urlMap = mutableMapOf<Int, String>()

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    // 已解锁提示弹窗
    private var longDramaUnlockedDialog: LongDramaUnlockedDialog? = null
    private var hasShownLongDramaUnlockDialog = false

    // 广告穿插相关字段
    private var isAdShowing = false
    private var episodesWatchedSinceLastAd = 0
    private var adConfIndex = 0
    private var nativeAdContainer: FrameLayout? = null
    private var isFirstEnterPlay = false

    // ---------- 缓存相关 ----------
    // 记录每次点击播放的开始时间戳（毫秒）
    private var loadStartTime = 0L
    private var firstFrameTime = 0L

    private var type10LookCurrentTime = 0L
    private var type10LookContentTime = 0L

    // 页面是否正在退出，用于防止退出后不必要的回调和自动滑动
    private var isPageExiting = false

    // 画中画权限提示弹窗
    private var isOpenPipDialog: Dialog? = null

    private fun showAdOverlayCallback(activity: HomeVodCacheDetailActivity, exoPlayer: ExoPlayer?, adView: View?) {
        activity.logAdPlayerState(StringDecoder.decode(1530))
        activity.isAdShowing = true
        exoPlayer?.pause() // 暂停播放
        activity.logAdPlayerState(StringDecoder.decode(1531))

        // 宿主容器
        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content)

        // 1) 全屏黑底容器
        if (activity.nativeAdContainer == null) {
            activity.nativeAdContainer =
                FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(-1, -1) }
            activity.nativeAdContainer?.setBackgroundColor(Color.BLACK)
            // A clickable, full-screen container consumes touches so they do not reach the pager
            // underneath.
            activity.nativeAdContainer?.isClickable = true
            activity.nativeAdContainer?.isFocusable = true
        }
        // The container is added to the content root only once and reused for later ads.
        if (activity.nativeAdContainer?.parent == null && contentRoot != null) {
            contentRoot.addView(activity.nativeAdContainer)
        }

        // 清空旧内容
        activity.nativeAdContainer?.removeAllViews()
        activity.nativeAdContainer?.visibility = View.VISIBLE

        // 2) 居中挂载广告视图（顶部留出间距）
        val adParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            topMargin = 70
        }
        // addView throws if the child already has a parent, so the ad view is detached from any
        // earlier container first.
        adView?.parent?.let { (it as ViewGroup).removeView(adView) }
        activity.nativeAdContainer?.addView(adView, adParams)

        // 3) 右上角关闭按钮
        val closeBtn = TextView(activity).apply {
            text = StringDecoder.decode(1532)
            textSize = 28f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor(StringDecoder.decode(1533)))
            isClickable = true
            setOnClickListener { activity.closeAdOverlay() }
        }
        val closeLp = FrameLayout.LayoutParams(activity.dp(44), activity.dp(44)).apply {
            gravity = Gravity.END or Gravity.TOP
            topMargin = activity.dp(56)
            rightMargin = activity.dp(16)
        }
        activity.nativeAdContainer?.addView(closeBtn, closeLp)
    }

    private fun showRewardAdOverlay(activity: HomeVodCacheDetailActivity, exoPlayer: ExoPlayer?, loader: RewardVideoLoader?) {
        activity.logAdPlayerState(StringDecoder.decode(1534))
        activity.isAdShowing = true
        exoPlayer?.pause() // 暂停播放
        activity.logAdPlayerState(StringDecoder.decode(1535))

        loader?.showAd()
    }

    /**
     * On success with a callback, the counter since the last ad resets and the ad config advances.
     * On success without a callback nothing changes. Only failure clears isAdShowing here.
     */
    private fun onRewardAdFinished(activity: HomeVodCacheDetailActivity, callbackRef: Ref.ObjectRef<(() -> Unit)?>, success: Boolean) {
        activity.logAdPlayerState(LogFormatter2.format(StringDecoder.decode(1536), success))
        val callback = callbackRef.element
        if (success && callback != null) {
            activity.episodesWatchedSinceLastAd = 0
            activity.adConfIndex++
            callback()
        } else if (!success) {
            activity.isAdShowing = false // 取消标志位，避免卡死
        }
    }

    // 显示“广告即将到来”“累计多集后看广告”的提示
    private fun showAdPausePrompt(position: Int, callback: (Boolean) -> Unit) {
        // 优先取当前 holder，找不到再回退到 this.viewHolder
        val holder = getCurrentVideoViewHolder() ?: this.viewHolder ?: run {
            MLog.errorValue(StringDecoder.decode(1537))
            callback(true)
            return
        }

        // 缓存引用
        this.viewHolder = holder

        // 更新提示
        holder.adComingPromptLayout.visibility = View.GONE
        holder.adPromptLayout.visibility = View.VISIBLE
        holder.adPromptWatchButton.text =
            getString(R.string.ad_prompt_watch_interval, getNextAdIntervalNum(position))
        setAdPromptSwipeEnabled(false)

        // 观看广告
        holder.adPromptWatchButton.setOnClickListener {
            holder.adPromptLayout.visibility = View.GONE
            setAdPromptSwipeEnabled(true)
            callback(true)
        }
        // 购买VIP
        holder.adPromptBuyButton.setOnClickListener {
            // Buying VIP leaves the prompt up and swiping disabled, so the prompt is still showing
            // when the user comes back from VipActivity.
            holder.adPromptLayout.visibility = View.VISIBLE
            setAdPromptSwipeEnabled(false)
            playerManager.getPlayer(currentPlayingPosition)?.pause()
            val userBean = MineSpUtils.getUserInfo()
            VipActivity.launch(
                activity = this,
                nickname = userBean?.nickname ?: "",
                isVip = userBean?.is_vip() ?: 0,
                vipValidity = userBean?.vip_validity ?: 0L,
                withTrial = false
            )
        }
    }

    private fun onOpenPipSettingsClick(
        activity: HomeVodCacheDetailActivity,
        v: View
    ) {
        if (activity.isOpenPipDialog != null) {
            activity.isOpenPipDialog?.dismiss()
        }

        // startActivity throws when no activity handles the intent. The failure is only printed,
        // and the dialog is already dismissed.
        try {
            val intent = Intent(
                StringDecoder.decode(1539),
                Uri.parse(StringDecoder.decode(1538) + activity.packageName)
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onOpenPipCancelClick(
        activity: HomeVodCacheDetailActivity,
        v: View
    ) {
        if (activity.isOpenPipDialog != null) {
            activity.isOpenPipDialog?.dismiss()
        }
    }

    // 显示长剧场，已解锁提示弹窗
    private fun showLongDramaUnlockedDialog() {
        // 检查页面状态：如果已经关闭、正在关闭或已销毁，不显示弹窗
        val currentState = lifecycle.currentState
        // The flag is set before showing, so the dialog appears at most once per activity
        // instance. A call made while not resumed does not use up that one chance.
        if (hasShownLongDramaUnlockDialog) {
            return
        }
        if (isFinishing || isDestroyed) return
        // 额外检查：确保 Activity 处于 RESUMED 状态（可见状态），避免在后台时显示弹窗
        if (!currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return
        }
        hasShownLongDramaUnlockDialog = true
        longDramaUnlockedDialog = LongDramaUnlockedDialog(this) {
            // 点击【立即查看】按钮，跳转到长剧场
            HomeActivity.start(this, HomeActivity.HomeTab.LONG_DRAMA)
            finish()
        }
        // The reference is dropped on dismiss, so a dismissed dialog is not kept alive.
        longDramaUnlockedDialog?.setOnDismissListener {
            longDramaUnlockedDialog = null
        }
        longDramaUnlockedDialog?.show()
    }

    // 启动心跳定时
    private fun startHeartbeatTimer() {
        // Removing any pending run first keeps a single heartbeat queued no matter how often this
        // is called. The delay is 30 × 1000 = 30000 ms.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
        heartbeatHandler.postDelayed(heartbeatRunnable, (30 * 1000).toLong())
    }

    /**
     * 开始播放当前位置的视频。
     */
    private fun startPlay(collection: VodCollectionBean) {

        if (isFinishing || isDestroyed || isPageExiting) return

        // startPlay needs currentPlayingPosition to be a valid index here. At its initial value of
        // -1, this write would throw.
        vodCollectionList[currentPlayingPosition] = collection

        // 获取播放 url
        val videoUrl = urlMap[currentPlayingPosition]

        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1540) + videoUrl)

        // 记录开始时间
        loadStartTime = System.currentTimeMillis()
        // Zero marks that no first frame has been seen yet for this load.
        firstFrameTime = 0L



        type10LookContentTime = 0
        type10LookCurrentTime = 0

        // The old listener is cleared before playAt switches players, so callbacks for the
        // previous position do not land on the new one. Binding happens after the player exists.
        clearCurrentPlayerListener()
        playerManager.playAt(currentPlayingPosition, urlMap, true)
        updatePlayerBinding(currentPlayingPosition)

        // 广告显示时，确保再次暂停
        if (isAdShowing) {
            playerManager.getPlayer(currentPlayingPosition)?.pause()
        }
    }

    private fun startPlayEnter(position: Int) {
        // 若Activity已销毁或正在退出，不执行播放逻辑
        if (isFinishing || isDestroyed || isPageExiting) return
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1541) + position)

        // 取当前选中的 RecyclerView（ViewPager2 的第一个子元素）
        val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
        if (recyclerView == null) {
            Log.i(StringDecoder.decode(1369), StringDecoder.decode(1542))
            return
        }

        // 使用 post 等待 Layout 完成，再查询 ViewHolder（提高拿到 ViewHolder 的成功率）
        recyclerView.post {
            // 再次检查Activity状态
            if (isFinishing || isDestroyed || isPageExiting) return@post

            // 找到指定位置的 ViewHolder（可能为 null）
            val holder =
                recyclerView.findViewHolderForAdapterPosition(position) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            // 将 viewHolder 赋值给类成员，供之后的播放器绑定使用
            viewHolder = holder

            if (holder != null) {
                // 清理该位置的重试计数，表示已经绑定到可用的 holder
                retryCountMap.remove(position)
                mediaCodecRetryMap.remove(position)

                // Only the first successful bind shows the bottom controls. Later binds hide or
                // reset them depending on selectedIndex.
                if (!isFirstEnterPlay) {
                    isFirstEnterPlay = true
                    if (mainLook && mainLookPosition > 0) {
                        vodDetailAdapter?.showBottomControls(viewHolder)
                        // Resetting this to zero keeps the main-look branch from running again.
                        mainLookPosition = 0
                    } else {
                        vodDetailAdapter?.showBottomControls(viewHolder)
                        if (lookHistoryEntry != null) {
                            lookHistoryPosition = -3
                        }
                    }
                } else {
                    if (mViewModel.selectedIndex.get() == 1) {
                        vodDetailAdapter?.hideControls(viewHolder)
                    } else {
                        vodDetailAdapter?.resetControls(viewHolder)
                    }
                    vodDetailAdapter?.updateCollectState(
                        mViewModel.collected,
                        vodDetailBean,
                        viewHolder
                    )
                }

                // 记录当前播放位置
                currentPlayingPosition = position
                collection_id = vodCollectionList[position].id
                // A locked episode stops playback and detaches the player before any lock UI is
                // shown. The return skips startPlay, cacheVideo and the info load.
                if (vodCollectionList[position].is_locked() == 1) {
                    // 停止播放
                    playerManager.stopPlayback()
                    // 释放 PlayerView 的 player 引用
                    viewHolder?.playerView?.player = null

                    if (AppUtils.instance.isModeNotTwo()) {
                        // The stored flag defaults to true when absent. Only an explicit false
                        // shows the plain lock state in this mode.
                        if (!SPUtils.getInstance().getBoolean(
                                StringDecoder.decode(1543),
                                true
                            )
                        )
                            vodDetailAdapter?.bindLockState(viewHolder)
                        else isCanGoldAndUnLock(1, vodCollectionList[position], false)
                    } else vodDetailAdapter?.bindLockState(viewHolder)
                    return@post
                }
                
                MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1544))
                startPlay(vodCollectionList[currentPlayingPosition])
                cacheVideo()

                // Episode info is requested only once per collection item.
                if (!vodCollectionList[currentPlayingPosition].is_item_load()) {
                    mViewModel.loadVodCollectionInfo(
                        this,
                        this,
                        vod_id,
                        collection_id,
                        currentPlayingPosition
                    )
                }
            } else {
                // 没找到 holder，则按最多 3 次重试
                MLog.infoTagged(
                    StringDecoder.decode(1369),
                    StringDecoder.decode(1546) + position + StringDecoder.decode(1547)
                )
                // A missing holder is retried up to 3 times, 200 ms apart, so there are at most 4
                // lookups over about 600 ms. The count only rises inside the delayed runnable, and
                // only while the page is alive.
                if (retryCountMap.getOrDefault(position, 0) < 3) {
                    recyclerView.postDelayed({
                        // 递归重试前再次检查页面状态
                        if (!isFinishing && !isDestroyed && !isPageExiting) {
                            retryCountMap[position] = retryCountMap.getOrDefault(position, 0) + 1
                            startPlayEnter(position)
                        }
                    }, 200)
                } else {
                    MLog.log(
                        android.util.Log.WARN,
                        StringDecoder.decode(1369),
                        StringDecoder.decode(1548) + position + StringDecoder.decode(1549)
                    )
                    // After the last retry fails, both counts are cleared, so a later call for
                    // this position gets a fresh set of 3 retries.
                    retryCountMap.remove(position)
                    mediaCodecRetryMap.remove(position)
                }
            }
        }
    }


}
