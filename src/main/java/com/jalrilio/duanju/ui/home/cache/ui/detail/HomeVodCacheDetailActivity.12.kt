package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Dialog
import android.app.PictureInPictureParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.RefreshHistoryEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop
import com.jalrilio.duanju.widget.TaskFloatView
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import org.greenrobot.eventbus.EventBus

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {
    private var lookHistoryPosition:Int = -1
    private var vodDetailBean: VodItemBean? = null

    private var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()

    private lateinit var playerManager: VideoPlayerManager
    private var currentPlayingPosition: Int = -1
    // 视图
    private var recyclerView: RecyclerView? = null
    private var setNumDialog: HomeVodSetNumDialog1? = null
    private var downloadSetNumDialog: HomeVodDownloadSetNumDialog? = null
    private var moreDialog: HomeVodMoreDialog? = null
    var feedbackPop: VideoCacheFeedbackPop? = null // 反馈弹窗
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    var fbTaglist: List<SecurityQuestionApi.QuestionBean> = mutableListOf()
    private var isOpenPipDialog: Dialog? = null

    private var longDramaUnlockedDialog: LongDramaUnlockedDialog? = null

    private var pipBuilder: PictureInPictureParams.Builder? = null

    private val heartbeatHandler = Handler(Looper.getMainLooper())

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    private var handler: Handler?= null

    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null

    var isSelectorSkip = false
        private set

    var isDetailSkip = false
        private set
    var isDetailSkipPosition = 0
        private set
    private var isPageExiting = false
    private var preloadedNativeLoader: CustomNativeLoader? = null
    private var preloadedNativeView: View? = null
    private var preloadedWxNativeLoader: NativeLoader? = null
    private var preloadedWxNativeView: View? = null
    private var preloadedInterstitialLoader: InterstitialAdLoader? = null
    private var preloadedRewardLoader: RewardVideoLoader? = null
    private var nativeAdContainer: FrameLayout? = null
   private val urlMap = mutableMapOf<Int, String>() // 缓存URL
    private val subtitleUrlMap = mutableMapOf<String, String>()
    private var lookHistoryEntry: LookHistoryEntry? = null
    private var currentListeningPlayer: ExoPlayer? = null
    private var playerer: ExoPlayer? = null

    fun insertHistory() {
        val manager = playerManager
        val vodBean = vodDetailBean ?: return
        // Both values index vodCollectionList below, so a position of -1 (nothing playing yet) or
        // an empty list must not reach the indexing.
        if (vodCollectionList.isEmpty() || currentPlayingPosition < 0) return
        val player = manager.getPlayer(currentPlayingPosition)
        val entry = LookHistoryEntry().apply {
            id = vodBean.id
            vod_name = vodBean.vod_name
            theme = vodBean.theme
            vod_pic = vodBean.vod_pic
            icon_type = vodBean.icon_type
            vod_isend = vodBean.vod_isend
            vod_total = vodBean.vod_total
            vod_serial = vodBean.vod_serial
            // A player that is not prepared yet reports a non-positive duration, so the last saved
            // entry is kept instead of overwriting it with zero.
            duration = when {
                player != null && player.duration > 0 -> player.duration
                lookHistoryEntry != null -> lookHistoryEntry!!.duration
                else -> 0L
            }
            // Same fallback as duration, so a save made just after switching episodes keeps the
            // earlier progress (say 42000 ms) instead of resetting it to 0.
            look_position = when {
                player != null && player.currentPosition > 0 -> player.currentPosition
                lookHistoryEntry != null -> lookHistoryEntry!!.look_position
                else -> 0L
            }
            collection_id = vodCollectionList[currentPlayingPosition].id
            // The episode order number is stored as text here, so episode 7 is saved with the name
            // "7".
            collection_name = vodCollectionList[currentPlayingPosition].collection_order.toString()
            collection_order = vodCollectionList[currentPlayingPosition].collection_order
            is_local = vodBean.is_local()
            view_count = vodBean.view_count
            vod_tag = vodBean.vod_tag ?: ""
            vod_type = vodBean.vod_type ?: 0
            update_time = System.currentTimeMillis()
        }
        LookHistoryDao.getInstance().insertHistory(entry)
        // Kept as the fallback source for the next save whenever the player reports no duration or
        // position.
        lookHistoryEntry = entry
        MLog.infoTagged(
            StringDecoder.d(1369),
            "${StringDecoder.d(1577)}${entry.duration}${StringDecoder.d(1555)}${entry.look_position}"
        )
        EventBus.getDefault().I3jUyqs2(RefreshHistoryEvent(0))
    }

    fun isCanGoldAndUnLock(position: Int, collectionBean: VodCollectionBean, isBuys: Boolean) {
        if (vodCollectionList.isNullOrEmpty()) {
            return
        }
        // The first episode can always be unlocked; any later one needs the episode before the one
        // currently playing to be unlocked (is_locked == 0). With episode 3 playing, index 2 must
        // be unlocked.
        if (currentPlayingPosition > 0) {
            if (vodCollectionList[currentPlayingPosition - 1].is_locked == 0) {
                requstGoldUnLock(position, collectionBean, isBuys)
            } else {
                ToastUtils.STsM6D5iKGq(
                    resources.getString(R.string.text_home_detail_set_num_is_can_lock))
                return
            }
        } else {
            requstGoldUnLock(position, collectionBean, isBuys)
            return
        }
    }

    override fun onBackPressed() {
        // Records that the user left while the lock overlay was showing, before any exit
        // recommendation can cancel the exit.
        viewHolder?.lockLayout?.let { lockLayout ->
            if (lockLayout.visibility == View.VISIBLE) {
                PromotionManager.backPressedWithLockShown = true
            }
        }
        // If a recommendation is shown the exit stops here, so isPageExiting stays false and the
        // activity stays open.
        if (tryShowFinishRecommendOnExit()) return
        isPageExiting = true
        super.onBackPressed()
    }

    private var rvHomeList: ViewPager2? = null
    private var rl_top_look: RelativeLayout? = null
    private var loadingProgress: RelativeLayout? = null
    private var rlError: RelativeLayout? = null
    private val retryCountMap = mutableMapOf<Int, Int>()
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()
    private val progressHandler = Handler(Looper.getMainLooper())

    override fun onClick(v: View) {
        StatsUtil.reportViewClick(v)
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
               onBackPressed()
            }
            R.id.btn_retry -> {
                loadingProgress?.visibility = View.VISIBLE
                rlError?.visibility = View.GONE
                // Depending on a stored preference value, app initialisation runs before getPort;
                // getPort only runs if it succeeds, otherwise loadState is set to 2.
                if(StringUtils.MipUWwU9(SPUtils.getInstance().getString(StringDecoder.d(1571))) ){
                    FunUtil.initApp(this, object : FunUtil.InitCallBack{
                        override fun onInitFinished(success: Boolean) {
                            if (success) {
                                 getPort(false)
                              } else {
                                mViewModel.loadState.value = 2
                               }
                        }
                    })
                }else {
                    getPort(false)
                }
            }
            R.id.rl_top_look ->{
                if(lookHistoryEntry == null){
                    return
                }else if (lookHistoryPosition >=0){
                    val compotision = lookHistoryPosition
                    MLog.infoTagged(
                        StringDecoder.d(1369),
                        "${StringDecoder.d(1578)}$compotision${StringDecoder.d(1555)}$currentPlayingPosition"
                    )
                    // 跳转到历史观看的集数
                    rvHomeList?.post { rvHomeList?.setCurrentItem(lookHistoryPosition, false) }
                    // The banner is hidden and its pending callbacks cancelled only the first
                    // time, because the handler is set to null afterwards.
                    if (handler != null){
                        rl_top_look?.visibility = View.GONE
                        handler?.removeCallbacksAndMessages(null)
                        handler =null
                    }
                }else {
                   return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single companion value shared by every instance, so it always holds the hash of the
        // instance created most recently.
        activeInstanceHashCode = hashCode()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1579))
        isPageExiting = true
        // Playback is stopped first, before the dialogs, listeners and player manager below are
        // cleared.
        stopPlaybackForExit(true)
        heartbeatHandler.removeCallbacksAndMessages(null)
        findViewById<TaskFloatView>(R.id.taskFloatView)?.stopTicker()
        vodDetailAdapter?.let { adapter ->
            adapter.preloadedUrls?.clear()
            adapter.preloadedUrls = null
            adapter.currentCollection = null
        }
        vodDetailAdapter = null
        setNumDialog?.apply {
            dismissCallback = null
            seriesAdapter = null
            dismiss()
        }
        setNumDialog = null
        downloadSetNumDialog?.apply {
            adapter = null
            dismiss()
        }
        downloadSetNumDialog = null
        moreDialog?.apply {
            if (speedDialog != null) speedDialog = null
        }
        moreDialog = null
        feedbackPop?.let {
            it.setClickListener(null)
        }
        feedbackPop = null
        isOpenPipDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        isOpenPipDialog = null
        longDramaUnlockedDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        longDramaUnlockedDialog = null
        pipBuilder = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        fbTaglist = emptyList()
        goldBuyDialog?.apply {
            vipAdapter = null
            coinAdapter = null
        }
        goldBuyDialog = null
        playerManager.setPlaybackSpeed(1.0f)
        stopProgressUpdate()
        progressHandler.removeCallbacksAndMessages(null)
        viewHolder = null
        recyclerView = null
        // Listeners are removed before releaseAll so released players no longer call back into
        // this activity.
        playerer?.removeListener(playerListener)
        playerer = null
        currentListeningPlayer?.removeListener(playerListener)
        currentListeningPlayer = null
        retryCountMap.clear()
        mediaCodecRetryMap.clear()
        urlMap.clear()
        subtitleUrlMap.clear()
        playerManager.releaseAll()
        playerManager.unregisterOwner(this.toString())
        preloadedInterstitialLoader = null
        // Preloaded ad views are detached from their parents so nothing else keeps them attached
        // to this activity's views.
        preloadedNativeView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        preloadedWxNativeView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        preloadedNativeView = null
        preloadedNativeLoader = null
        preloadedWxNativeView = null
        preloadedWxNativeLoader = null
        preloadedRewardLoader = null
        nativeAdContainer?.removeAllViews()
        nativeAdContainer = null

        EventBus.getDefault().ttKMLa(this)
    }

    override fun onPause() {
        super.onPause()
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1580))
        logAdPlayerState(StringDecoder.d(1581))
        // 画中画播放时不保存历史，也不释放播放器
        val isPipMode = mViewModel.selectedIndex.get() == 1 && isInPictureInPictureMode && !isFinishing && !isDestroyed
        if (isPipMode) {
            return
        }
        // History must be written before releasePlay, because it reads the position and duration
        // from the live player; once the player is released it would fall back to the older entry.
        insertHistory()
        releasePlay()
        logAdPlayerState(StringDecoder.d(1582))
    }

    companion object {
        private var activeInstanceHashCode = 0
    }
}
