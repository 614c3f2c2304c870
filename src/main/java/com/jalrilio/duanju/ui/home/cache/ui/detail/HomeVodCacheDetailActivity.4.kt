package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.EncodedStrings
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodFinishRecommendDialog
import java.util.Locale

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {
    private var adConfIndex = 0
    private var handler: Handler? = null
    private var rl_top_look: RelativeLayout? = null
    private lateinit var playerManager: VideoPlayerManager
    private var vodCollectionList = arrayListOf<VodCollectionBean>()
    private var currentPlayingPosition = -1
    private var rvHomeList: ViewPager2? = null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null
    private var hasTriggeredAutoPlayNextShow = false
    private var isExitFinishRecommendRequested = false
    private var exitFinishRecommendGatePassed = false
    private var isFinishRecommendDialogShowing = false
    private var finishRecommendDialog: HomeVodFinishRecommendDialog? = null
    var vod_id = 0
    private var recommendBean: VodRecommendBean? = null
    private var vodDetailBean: VodItemBean? = null
    private var isAdShowing = false
    private var lookHistoryEntry: LookHistoryEntry? = null
    private var lookHistoryPosition = -1
    private var isManualUnlock = false
    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null
    private var isDetailSkipPosition = 0

    private fun showGoldBuyIfNeeded() {
        MLog.infoTagged(EncodedStrings.decode(1369), EncodedStrings.decode(1471))
        vodDetailAdapter?.refreshHolder(viewHolder)
        // Only a stored value of exactly 0 shows the toast.
        if (SPUtils.getInstance().getInt(EncodedStrings.decode(1472)) == 0) {
            ToastUtils.VcG8PtlKoZ(resources.getString(R.string.text_home_detail_no_gold_coin))
        } else if (SPUtils.getInstance().sp.getString(EncodedStrings.decode(1473), EncodedStrings.decode(1183))
            == EncodedStrings.decode(21) || isManualUnlock
        ) {
            // currentPlayingPosition must be a valid index here; the initial -1 would throw.
            goldBuyDialog = HomeVodCacheGoldBuyDialog(this, this, vodCollectionList[currentPlayingPosition].price)
            if (!isFinishing && !isDestroyed) {
                goldBuyDialog?.show()
            }
        }
        // The manual-unlock override is reset on every call, so it applies to one attempt only.
        isManualUnlock = false
    }

    private fun onFinishRecommendLoaded(result: List<VodItemBean>?) {
        // Kotlin reads this as (!a && !b) || c: stay silent unless a trigger is pending, and never
        // open a second dialog over one already showing.
        if (!hasTriggeredAutoPlayNextShow && !isExitFinishRecommendRequested || isFinishRecommendDialogShowing) {
            return
        }
        val list = result ?: emptyList()
        if (list.isNotEmpty()) {
            isFinishRecommendDialogShowing = true
            hasTriggeredAutoPlayNextShow = false
            // This runs before the flags are cleared below, so the display is recorded only for an
            // exit request that passed its gate.
            if (isExitFinishRecommendRequested && exitFinishRecommendGatePassed) {
                recordExitFinishRecommendShown()
            }
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
            finishRecommendDialog = HomeVodFinishRecommendDialog(this, this).apply {
                // Clearing both fields on dismiss lets the next loaded result open a fresh dialog.
                setOnDismissListener {
                    isFinishRecommendDialogShowing = false
                    finishRecommendDialog = null
                }
            }
            // The dialog is only built, not shown, once the activity is finishing or destroyed,
            // but the showing flag stays set until a dismiss.
            if (!isFinishing && !isDestroyed) {
                finishRecommendDialog?.show()
                finishRecommendDialog?.setRecommendList(list)
            }
        } else if (isExitFinishRecommendRequested) {
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
            finish()
        } else if (hasTriggeredAutoPlayNextShow) {
            hasTriggeredAutoPlayNextShow = false
            finish()
        } else {
            hasTriggeredAutoPlayNextShow = false
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private fun formatTime(ms: Long): String {
        // Integer division truncates; e.g. 125400 ms gives 125 s, which is 2 min 5 s. Minutes are
        // not capped at 60.
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, EncodedStrings.decode(1474), minutes, seconds)
    }

    private fun getAdPausePopupFlag(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            // Wraps around the config list, so any non-negative counter is valid; e.g. index 5
            // with 3 entries uses entry 2.
            return configList[index % configList.size].ad_pause_popup
        }
        // With no stored config, the pause popup flag defaults to 0.
        return 0
    }

    private fun getCurrentVideoViewHolder(): SinglePlayerCacheDetailAdapter.VideoViewHolder? {
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0; null means the pager
        // or the page holder is not available yet.
        val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView ?: return null
        return recyclerView.findViewHolderForAdapterPosition(currentPlayingPosition)
                as? SinglePlayerCacheDetailAdapter.VideoViewHolder
    }

    // Looks up the history entry by collection id, then by order, then uses the order itself as an index.
    private fun getHistoryCollectionIndex(): Int {
        // Returns -1 when there is no history or nothing matches; the raw order is trusted only
        // when it lies inside the list.
        val history = lookHistoryEntry ?: return -1
        val collectionIdIndex = vodCollectionList.indexOfFirst { it.id == history.collection_id }
        if (collectionIdIndex >= 0) return collectionIdIndex
        val orderIndex = vodCollectionList.indexOfFirst { it.collection_order == history.collection_order }
        if (orderIndex >= 0) return orderIndex
        val collectionOrderIndex = history.collection_order
        return collectionOrderIndex.takeIf { it in vodCollectionList.indices } ?: -1
    }

    private fun getNextAdIntervalNum(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            return configList[index % configList.size].num
        }
        // Without config, an interval of 2 is used.
        return 2
    }

    private fun getNextAdPositionType(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            return configList[index % configList.size].ad_position
        }
        // Fallback rotation when no ad configuration is stored
        val adPositions = intArrayOf(5, 6, 12, 10)
        // For example, index 6 gives 6 % 4 = 2, so position type 12.
        return adPositions[index % adPositions.size]
    }

    private fun onDetailLoadResult(withRecommend: Boolean, isSuccess: Boolean) {
        if (isSuccess) {
            if (withRecommend) {
                // The recommend bean is forwarded only when requested; otherwise null is passed.
                mViewModel.loadVodDetail(this, this, vod_id, recommendBean)
            } else {
                mViewModel.loadVodDetail(this, this, vod_id, null)
            }
        } else {
            mViewModel.loadState.value = 2
        }
    }

    private fun showTopLookBanner() {
        rl_top_look?.visibility = View.VISIBLE
        // Cancelling the pending hide makes repeated calls restart the 5-second timer.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            rl_top_look?.visibility = View.GONE
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }, 5000)
    }

    private fun ignoreAdResult(isShow: Boolean) {
    }

    private fun checkAdForVip() {
        val userInfo = MineSpUtils.getUserInfo()
        // VIP users skip ad setup entirely; missing user info is treated as non-VIP.
        if (userInfo?.is_vip == 1) {
            return
        }

        Admanager.instance.initSdk {
            if (it) {
                // Preloading is skipped for icon_type 3; a null detail bean still preloads.
                if (vodDetailBean?.icon_type != 3) {
                    preloadNextAd()
                }
            }
        }
    }

    private fun logAdPlayerState(action: String, position: Int = currentPlayingPosition) {
        val player = playerManager.rOKiI9(position)
        val playbackState = player?.playbackState?.let { playerStateName(it) } ?: EncodedStrings.decode(1479)
        val adapterPosition = rvHomeList?.currentItem
        MLog.infoTagged(
            EncodedStrings.decode(1421),
            action +
                EncodedStrings.decode(1417) + position +
                EncodedStrings.decode(1418) + adapterPosition +
                EncodedStrings.decode(1419) + isAdShowing +
                EncodedStrings.decode(1481) + player?.hashCode() +
                EncodedStrings.decode(1482) + playbackState +
                EncodedStrings.decode(1483) + player?.isPlaying +
                EncodedStrings.decode(1484) + player?.playWhenReady +
                EncodedStrings.decode(1485) + player?.currentPosition +
                EncodedStrings.decode(1486) + player?.duration +
                EncodedStrings.decode(1420) + lifecycle.currentState +
                EncodedStrings.decode(1487) + isFinishing +
                EncodedStrings.decode(1488) + isDestroyed
        )
    }

    private fun restoreLookHistoryPosition() {
        // With smoothScroll false, the pager jumps straight to the page without animating.
        rvHomeList?.setCurrentItem(lookHistoryPosition, false)
        // -2 marks the restore as done, so it can be told apart from the initial -1.
        lookHistoryPosition = -2
    }

    private fun restoreDetailSkipPosition() {
        rvHomeList?.setCurrentItem(isDetailSkipPosition, false)
    }

    private fun playWhenReadyReasonName(reason: Int): String {
        return when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> EncodedStrings.decode(1493)
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> EncodedStrings.decode(1492)
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> EncodedStrings.decode(1491)
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> EncodedStrings.decode(1490)
            Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> EncodedStrings.decode(1489)
            else -> EncodedStrings.decode(1480) + reason + EncodedStrings.decode(323)
        }
    }

    private fun playbackSuppressionReasonName(reason: Int): String {
        return when (reason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> EncodedStrings.decode(1495)
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> EncodedStrings.decode(1494)
            else -> EncodedStrings.decode(1480) + reason + EncodedStrings.decode(323)
        }
    }

    private fun playerStateName(state: Int): String {
        return when (state) {
            Player.STATE_IDLE -> EncodedStrings.decode(1475)
            Player.STATE_BUFFERING -> EncodedStrings.decode(1476)
            Player.STATE_READY -> EncodedStrings.decode(1477)
            Player.STATE_ENDED -> EncodedStrings.decode(1478)
            else -> EncodedStrings.decode(1480) + state + EncodedStrings.decode(323)
        }
    }

}
