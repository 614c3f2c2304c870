/*
 * Hosts the detail and playback page for one long video: it loads the video's details through
 * LongDramaDetailViewModel, shows the metadata, language, season, episode and recommendation
 * sections, and starts episodes on LongDramaPlayerControllerView. playEpisode is the single entry
 * point for starting an episode. It either plays the stream at once or, for users with no VIP, no
 * ad-free seconds and no reward-ad free period, shows an ad gate when an ad is ready. Watch time
 * is tracked in two millisecond counters fed by play-state callbacks, a 30-second heartbeat and
 * saveHistory. saveHistory also writes the resume point to LookHistoryDao, which a later initial
 * load reads back. EventBus events refresh VIP state and let dialogs pick an episode.
 */
package com.jalrilio.duanju.longvideo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.longvideo.ad.LongDramaAdController
import com.jalrilio.duanju.longvideo.ad.LongDramaAdSdkImpl
import com.jalrilio.duanju.longvideo.adapter.LongDramaEpisodeAdapter
import com.jalrilio.duanju.longvideo.controller.LongDramaPlayerControllerView
import com.jalrilio.duanju.longvideo.dialog.LongDramaDescDialog
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setOnFunnelClickListener
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.adapter.VodInfoRecommendAdapter
import com.jalrilio.duanju.ui.home.bean.SeriesInfoEntry
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSingleDownloadDialog
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration
import com.jalrilio.duanju.widget.AppUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LongDramaDetailActivity : BaseVmActivity<LongDramaDetailViewModel>() {

    companion object {

        /**
         * Starts the page for videoId. collectionId defaults to -1, which the initial load treats
         * as "no requested episode" and reads with the same extra key and the same -1 default.
         */
        fun launch(context: Context, videoId: Int, collectionId: Int = -1) {
            val intent = Intent(context, LongDramaDetailActivity::class.java)
            intent.putExtra(StringDecoder.d(68358), videoId)
            intent.putExtra(StringDecoder.d(68359), collectionId)
            context.startActivity(intent)
        }
    }

    /**
     * Latest detail from vodDetail, or null before the first load; the click handlers return early
     * while it is null.
     */
    private var currentVodBean: VodItemBean? = null
    /**
     * Episode list of the current video; an empty list makes saveHistory and most episode actions
     * do nothing.
     */
    private var currentVodCollection: List<VodCollectionBean> = emptyList()
    /**
     * Index into currentVodCollection of the playing or gated episode; playEpisode sets it, and a
     * reload clamps it when the list has shrunk.
     */
    private var currentPlayingIndex = 0
    
    // Loading timing
    private var loadStartTime: Long = 0

    // Business duration tracking
    private var businessLookContentTime: Long = 0 
    /**
     * Start timestamp of the running business segment, or 0 while paused; elapsed time is folded
     * into businessLookContentTime on pause and in saveHistory.
     */
    private var businessLookCurrentTime: Long = 0   
    
    // Local duration tracking
    private var localLookContentTime: Long = 0
    /**
     * Same start/accumulate pair as the business fields, but for local counting; the heartbeat
     * also drains it every 30 s while playing.
     */
    private var localLookCurrentTime: Long = 0

    /**
     * At most one heartbeat coroutine runs: startHeartbeat cancels any previous job before
     * launching a new one.
     */
    private var heartbeatJob: Job? = null

    private var isLandscape = false

    // Report-once tracking
    private val finishReported = mutableSetOf<Int>()
    /**
     * Collection ids already reported for finish (type 3) and 2-second exposure (type 1), so each
     * is sent once per id for the life of this activity.
     */
    private val exposureReported = mutableSetOf<Int>()

    // Season dropdown state
    private var seasonPopupWindow: ListPopupWindow? = null
    /**
     * Time of the last popup dismissal; a selector tap within 200 ms of it is ignored, so the tap
     * that closed the popup does not reopen it.
     */
    private var popupLastDismissTime = 0L

    // View
    lateinit var playerControllerView: LongDramaPlayerControllerView
    private lateinit var rvEpisodes: RecyclerView
    private lateinit var episodeContainer: View
    lateinit var detailContainer: View
    lateinit var adController: LongDramaAdController
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private var tvRecommend: TextView? = null
    private lateinit var tvEpisodeCount: TextView
    private lateinit var tvLanguageTitle: android.widget.TextView
    private lateinit var llLanguageContainer: android.widget.LinearLayout
    private lateinit var tvLanguageOriginal: ShapeTextView
    private lateinit var tvLanguageDubbing: ShapeTextView
    private lateinit var llSeasonContainer: LinearLayout
    private lateinit var sllSeasonSelector: ShapeLinearLayout
    private lateinit var tvCurrentSeason: android.widget.TextView
    private var llDownload: View? = null

    private lateinit var episodeAdapter: LongDramaEpisodeAdapter
    private var rvRecommendList: RecyclerView? = null
    private var recommendAdapter: VodInfoRecommendAdapter? = null

    /**
     * Stops checkAdFreeCountdown from posting a second delayed refresh while one is pending.
     */
    private var isAdFreeRefreshScheduled = false

    
    /**
     * True until the first episode list of the current video has been handled; a season switch
     * sets it back to true so the new video goes through the start-index selection again.
     */
    var isInitialLoad = true
    /**
     * Values restored in onCreate from saved state, -1 meaning none; they are used only on the
     * initial load and only when the index is inside the list.
     */
    var savedPlayingIndex = -1
    var savedPositionMs: Long = -1

    /**
     * Binds the ViewModel's LiveData to the views. vodDetail drives most of the page and decides
     * which episode to start and from which position.
     */
    override fun createObserver() {
        super.createObserver()

        mViewModel.title.observe(this) { title ->
            playerControllerView.setVideoTitle(title!!)
            tvTitle.text = title
        }

        mViewModel.subtitle.observe(this) { subtitle ->
            tvDesc.text = subtitle
        }

        // Runs on the first load and on every reload: language switch, season switch and retry all
        // end here.
        mViewModel.vodDetail.observe(this) { vod ->
            currentVodBean = vod

            // Load recommendations
            mViewModel.addRecommendCollection(this, this, vod.getVod_tag() ?: "")

            // Reset language switch state based on vod data
            val audioOptions = vod.getAudio_type_option()
            // With two or more options only the first two are shown. The first option is
            // highlighted when the current audio type equals its type; in every other case the
            // second is highlighted.
            if (audioOptions != null && audioOptions.size > 1) {
                tvLanguageTitle.visibility = View.VISIBLE
                llLanguageContainer.visibility = View.VISIBLE

                tvLanguageOriginal.visibility = View.VISIBLE
                tvLanguageDubbing.visibility = View.VISIBLE

                tvLanguageOriginal.text = audioOptions[0].type_name
                tvLanguageDubbing.text = audioOptions[1].type_name

                // Highlight the option that matches the current audio type
                if (vod.getAudio_type() == audioOptions[0].type) {
                    val originalBuilder = tvLanguageOriginal.getShapeDrawableBuilder()
                    originalBuilder.solidColor = ContextCompat.getColor(this, R.color.common_accent_color)
                    originalBuilder.gradientColors = null
                    originalBuilder.intoBackground()
                    tvLanguageOriginal.setTextColor(ContextCompat.getColor(this, com.hjq.base.R.color.white))
                    val dubbingBuilder = tvLanguageDubbing.getShapeDrawableBuilder()
                    dubbingBuilder.solidColor = ContextCompat.getColor(this, R.color.longvi_detail_autotype_bg_color)
                    dubbingBuilder.gradientColors = null
                    dubbingBuilder.intoBackground()
                    tvLanguageDubbing.setTextColor(ContextCompat.getColor(this, R.color.longvi_detail_txtautotype_color))
                } else {
                    val originalBuilder = tvLanguageOriginal.getShapeDrawableBuilder()
                    originalBuilder.solidColor = ContextCompat.getColor(this, R.color.longvi_detail_autotype_bg_color)
                    originalBuilder.gradientColors = null
                    originalBuilder.intoBackground()
                    tvLanguageOriginal.setTextColor(ContextCompat.getColor(this, R.color.longvi_detail_txtautotype_color))
                    val dubbingBuilder = tvLanguageDubbing.getShapeDrawableBuilder()
                    dubbingBuilder.solidColor = ContextCompat.getColor(this, R.color.common_accent_color)
                    dubbingBuilder.gradientColors = null
                    dubbingBuilder.intoBackground()
                    tvLanguageDubbing.setTextColor(ContextCompat.getColor(this, com.hjq.base.R.color.white))
                }
            } else if (audioOptions != null && audioOptions.size == 1) {
                tvLanguageTitle.visibility = View.VISIBLE
                llLanguageContainer.visibility = View.VISIBLE

                // With a single option, type 1 fills the original button and type 2 the dubbing
                // button; any other type leaves both buttons as they were.
                val type = audioOptions[0].type
                if (type == 1) {
                    tvLanguageOriginal.text = audioOptions[0].type_name
                    tvLanguageOriginal.visibility = View.VISIBLE
                    tvLanguageDubbing.visibility = View.GONE
                } else if (type == 2) {
                    tvLanguageDubbing.text = audioOptions[0].type_name
                    tvLanguageOriginal.visibility = View.GONE
                    tvLanguageDubbing.visibility = View.VISIBLE
                }
            } else {
                // Null or empty option lists hide the whole language row.
                tvLanguageTitle.visibility = View.GONE
                llLanguageContainer.visibility = View.GONE
            }

            // Show episode count / update status
            val totalCount = vod.getVod_total()
            val updateCount = vod.getVod_serial()
            // Finished series (isend 1) show the total count; others show the update label plus
            // the serial count, e.g. serial 12 gives the update label, the separator and "12".
            if (vod.getVod_isend() == 1) {
                tvEpisodeCount.text = getString(R.string.long_drama_episode_total, totalCount.toString())
            } else {
                tvEpisodeCount.text = getString(R.string.vod_update_to) + StringDecoder.d(823) + updateCount
            }

            // Season selector: default season, else the one matching this video, else the first
            val seriesInfo = vod.getSeries_info()
            if (seriesInfo != null && seriesInfo.isNotEmpty()) {
                llSeasonContainer.visibility = View.VISIBLE
                // Picks the season label: the entry flagged default, else the entry whose vod_id
                // is the current video, else the first entry.
                val currentSeries = seriesInfo.firstOrNull { it.default == true }
                    ?: seriesInfo.firstOrNull { it.vod_id == videoId }
                    ?: seriesInfo.firstOrNull()
                if (currentSeries != null) {
                    tvCurrentSeason.text = currentSeries.series ?: ""
                }
            } else {
                llSeasonContainer.visibility = View.GONE
            }

            val ivCollect = findViewById<ImageView>(R.id.iv_collect)
            val tvCollectTitle = findViewById<TextView>(R.id.tv_collect_title)
            // Favorite icon and label color follow is_collect from the detail; later add/remove
            // results arrive through the collected observer.
            if (vod.is_collect() == 1) {
                ivCollect?.setImageResource(R.drawable.ic_longdetail_favorite_selected)
                tvCollectTitle?.setTextColor(ContextCompat.getColor(this, R.color.common_text_primary))
            } else {
                ivCollect?.setImageResource(R.drawable.ic_longdetail_favorite_unselected)
                tvCollectTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_808080))
            }

            val vodCollection = vod.getVod_collection()
            // A null or empty episode list leaves the previous list, index and playback untouched.
            if (vodCollection != null && vodCollection.isNotEmpty()) {
                currentVodCollection = vodCollection
                val isSingleEpisode = vodCollection.size == 1

                // Clamp to the last episode if the current index is out of range
                if (!isInitialLoad && currentPlayingIndex >= vodCollection.size) {
                    // Reached only on reloads. For example, a list of 8 while index 10 was playing
                    // moves to index 7 and restarts from 0 ms.
                    currentPlayingIndex = vodCollection.size - 1
                    startPositionMs = 0
                    ToastUtils.showShort(StringDecoder.d(68373))
                }

                // Single episode: hide the episode list
                if (isSingleEpisode) {
                    // A one-episode video has nothing to choose, so the horizontal episode list is
                    // hidden; the player's own episode list is not updated in this case.
                    episodeContainer.visibility = View.GONE
                    rvEpisodes.visibility = View.GONE
                } else {
                    episodeContainer.visibility = View.VISIBLE
                    rvEpisodes.visibility = View.VISIBLE
                    episodeAdapter.updateList(vodCollection, currentPlayingIndex)
                    playerControllerView.setEpisodeList(vodCollection, currentPlayingIndex)
                }

                // Start index order on the initial load: the restored index, then the episode id
                // from the launch intent, then the local history entry, then index 0.
                if (isInitialLoad) {
                    isInitialLoad = false
                    val targetCollectionId = intent.getIntExtra(StringDecoder.d(68359), -1)
                    var playIndex = 0
                    // A restored position of 0 or -1 starts at 0 ms.
                    if (savedPlayingIndex != -1 && savedPlayingIndex < vodCollection.size) {
                        // Restored instance state
                        playIndex = savedPlayingIndex
                        startPositionMs = if (savedPositionMs > 0) savedPositionMs else 0
                    } else if (targetCollectionId != -1 && vodCollection.any { it.getId() == targetCollectionId }) {
                        // Episode requested by the caller
                        playIndex = vodCollection.indexOfFirst { it.getId() == targetCollectionId }
                        startPositionMs = 0
                    } else {
                        // Resume from local history
                        val history = LookHistoryDao.getInstance().queryItemHistory(videoId)
                        // The history entry is matched by collection id first. If the id is gone,
                        // its 1-based collection_order is used; order 3 in a 10-episode list gives
                        // index 2.
                        if (history != null) {
                            val historyIndex = vodCollection.indexOfFirst { it.getId() == history.getCollection_id() }
                            if (historyIndex != -1) {
                                playIndex = historyIndex
                            } else if (history.getCollection_order() > 0 && history.getCollection_order() <= vodCollection.size) {
                                playIndex = history.getCollection_order() - 1
                            }
                            // The stored position is applied whenever a history entry exists, and
                            // playEpisode consumes it.
                            startPositionMs = history.getLook_position()
                        }
                    }
                    // The first playEpisode call sees an empty currentPlayingIndex history only
                    // when the index differs, so history is saved for the outgoing episode only on
                    // real switches.
                    playEpisode(playIndex, vodCollection[playIndex])
                } else {
                    // Clearing hasStartedPlay makes playEpisode accept the same index again. A
                    // language switch replays the current episode through this path from the
                    // position captured in switchLanguage.
                    hasStartedPlay = false

                    if (currentPlayingIndex < vodCollection.size) {
                        playEpisode(currentPlayingIndex, vodCollection[currentPlayingIndex])
                    }
                }
            }
        }

        mViewModel.loadState.observe(this) { state ->
            val rlError = findViewById<View>(R.id.rlError)
            // State 1 hides the loading dialog and the error page; state 2 shows the error page
            // and pauses the player. Other values are ignored.
            when (state) {
                1 -> {
                    hideDialog()
                    rlError?.visibility = View.GONE
                }
                2 -> {
                    hideDialog()
                    rlError?.visibility = View.VISIBLE
                    playerControllerView.playerController.pause()
                }
            }
        }

        // Result of addCollection/removeCollection; it updates the same favorite views the
        // vodDetail observer sets.
        mViewModel.collected.observe(this) { isCollected ->
            val ivCollect = findViewById<ImageView>(R.id.iv_collect)
            val tvCollectTitle = findViewById<TextView>(R.id.tv_collect_title)
            if (isCollected) {
                ivCollect?.setImageResource(R.drawable.ic_longdetail_favorite_selected)
                tvCollectTitle?.setTextColor(ContextCompat.getColor(this, R.color.common_text_primary))
            } else {
                ivCollect?.setImageResource(R.drawable.ic_longdetail_favorite_unselected)
                tvCollectTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_808080))
            }
        }

        // The recommendation adapter is created once and updated afterwards. A null list throws on
        // the non-null assertion.
        mViewModel.recommendList.observe(this) { list ->
            tvRecommend?.visibility = View.VISIBLE
            rvRecommendList?.visibility = View.VISIBLE

            if (recommendAdapter == null) {
                val adapter = VodInfoRecommendAdapter(this, list!!)
                recommendAdapter = adapter
                rvRecommendList?.adapter = adapter
                recommendAdapter?.setOnItemClickListener(LongDramaDetailRecommendListener(this))
            } else {
                recommendAdapter?.updateRecommendations(list!!)
            }
        }
    }



    /** Schedules a user refresh when a short ad-free period ends */
    private fun checkAdFreeCountdown(userInfo: UserInfoBean?) {
        // Only a remaining ad-free time of 1 to 600 seconds is scheduled. For example, 45 s posts
        // a RefreshUserEvent(0) after 45000 ms, which onUserStatusRefreshed in this activity
        // receives to refresh the VIP views and possibly drop the ad gate.
        userInfo?.let {
            val adFreeSeconds = it.getAd_free_seconds()
            // Only schedule for 1..600 seconds
            if (adFreeSeconds in 1..600 && !isAdFreeRefreshScheduled) {
                isAdFreeRefreshScheduled = true
                MLog.errorValue(StringBuilder(StringDecoder.d(68363)).append(adFreeSeconds).append(StringDecoder.d(1459)).toString())
                // The Handler is bound to the main looper, so the flag reset and the event post
                // run on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    MLog.errorValue(StringDecoder.d(68364))
                    EventBus.getDefault().post(RefreshUserEvent(0))
                    // Allow re-scheduling after scheduled time
                    isAdFreeRefreshScheduled = false
                }, adFreeSeconds * 1000L)
            }
        }
    }

    /** Refresh VIP status dependent UI */
    private fun refreshVipStatusUI() {
        // VIP means is_vip equals 1; a missing user counts as non-VIP.
        val userInfo = MineSpUtils.getUserInfo()
        val isVip = userInfo?.is_vip() == 1
        val featureSwitch = SPUtils.getInstance().getInt(StringDecoder.d(1472))
        
        // Handle rl_vip_banner visibility
        val rlVipBanner = findViewById<View>(R.id.rl_vip_banner)
        // The banner shows only when the stored switch is non-zero and the user is not VIP.
        if (featureSwitch != 0 && !isVip) {
            rlVipBanner?.visibility = View.VISIBLE
        } else {
            rlVipBanner?.visibility = View.GONE
        }
        
        // Refresh ad-free display
        playerControllerView.refreshAdFreeState()
    }

    /** Global P2P check & load data */
    private fun checkP2PAndLoadData() {
        // Reuse the audio type from local history if any
        val history = LookHistoryDao.getInstance().queryItemHistory(videoId)
        // The history's audio type is reused so the video reloads in the language last watched;
        // type 1 is used when no history exists.
        val historyAudioType = history?.getAudio_type() ?: 1
        // A P2P state of 0 or less runs the P2P check before loading. A failed check sets
        // loadState to 2, which the observer turns into the error page.
        if (AppApplication.getP2pState() <= 0) {
            FunUtil.startP2pCheck(this) { isSuccess ->
                if (isSuccess) {
                    mViewModel.loadVideoDetails(this, this, videoId, historyAudioType)
                } else {
                    mViewModel.loadState.value = 2 // go to error page
                }
            }
        } else {
            mViewModel.loadVideoDetails(this, this, videoId, historyAudioType)
        }
    }

    /** Save current playback position to local history, keyed by videoId */
    /** Handles: pause event, episode switch, season switch */
    fun saveHistory() {
        // Nothing is saved or reported without a valid current episode; the counters stay as they
        // are in that case.
        if (currentVodCollection.isEmpty()) return
        val index = currentPlayingIndex
        if (index < 0 || index >= currentVodCollection.size) return

        val collection = currentVodCollection[currentPlayingIndex]
        val position = playerControllerView.playerController.player.currentPosition
        val duration = playerControllerView.playerController.player.duration

        // Single timestamp for both segment boundaries
        val nowOnSave = System.currentTimeMillis()

        // Capture business duration before clearing
        var businessExposureDuration = businessLookContentTime
        if (businessLookCurrentTime > 0) {
            // For example, 5000 ms already banked plus a segment started 3000 ms ago gives 8000
            // ms, reported as 8 seconds.
            businessExposureDuration = nowOnSave - businessLookCurrentTime + businessLookContentTime
        }

        // Finalize local duration
        var localTime = localLookContentTime
        if (localLookCurrentTime > 0) {
            // Uses the same running-segment rule as the business time, added onto the banked local
            // milliseconds.
            localTime += nowOnSave - localLookCurrentTime
        }

        // Report business exposure
        if (businessExposureDuration > 0) {
            // Business exposure is reported as type 11 in whole seconds; integer division drops
            // the remainder, so 8999 ms reports 8.
            StatsUtil.reportHomeVodExposure(
                this@LongDramaDetailActivity,
                11,
                videoId,
                collection.getId(),
                (businessExposureDuration / 1000).toInt(),
                "",
                1
            )
        }

        // Update local exposure count
        val finalLocalSeconds = (localTime / 1000).toInt()
        // Local time under one second is dropped here, because the counter is cleared below either
        // way.
        if (finalLocalSeconds > 0) {
            StatsUtil.addCountAndNotify(finalLocalSeconds, this@LongDramaDetailActivity)
        }

        // Only save history when position and duration are known
        if (position > 0 && duration > 0) {
            // The entry is keyed by videoId, so a video keeps one resume record whose episode and
            // position are overwritten each time. Missing detail fields fall back to empty
            // strings, 0 or 1.
            val entry = LookHistoryEntry()
            entry.setId(videoId)
            entry.setVod_name(currentVodBean?.getVod_name() ?: "")
            entry.setTheme(currentVodBean?.getTheme() ?: "")
            entry.setIcon_type(currentVodBean?.getIcon_type() ?: 0)
            entry.setVod_pic(currentVodBean?.getVod_pic() ?: "")
            entry.setVod_isend(currentVodBean?.getVod_isend() ?: 0)
            entry.setVod_total(currentVodBean?.getVod_total() ?: 0)
            entry.setVod_serial(currentVodBean?.getVod_serial() ?: 0)
            entry.setLook_position(position)
            entry.setDuration(duration)
            entry.setCollection_id(collection.getId())
            entry.setCollection_name(collection.getTitle())
            entry.setCollection_order(collection.getCollection_order())
            entry.setAudio_type(currentVodBean?.getAudio_type() ?: 1)
            entry.setVod_tag(currentVodBean?.getVod_tag() ?: "")
            entry.setVod_type(currentVodBean?.getVod_type() ?: 1)
            entry.setIs_local(currentVodBean?.is_local() ?: 0)
            entry.setView_count(currentVodBean?.getView_count() ?: 0)
            entry.setUpdate_time(System.currentTimeMillis())
            // Write the entry off the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                // entry and collection are captured before the launch, so a later episode switch
                // does not change what this write stores.
                saveHistoryEntry(entry, collection, businessExposureDuration)
            }
        }

        // Reset counters
        businessLookContentTime = 0
        // Clearing the banked time keeps the next saveHistory, pause or heartbeat from reporting
        // these seconds again.
        localLookContentTime = 0

        // If playing, restart timers
        val now = nowOnSave
        // Only segments that were running restart at nowOnSave; a paused segment stays at 0 until
        // the next play callback.
        if (businessLookCurrentTime > 0) {
            businessLookCurrentTime = now
        }
        if (localLookCurrentTime > 0) {
            localLookCurrentTime = now
        }
    }

    /** Persisted part of saveHistory, run on Dispatchers.IO. */
    private fun saveHistoryEntry(
        entry: LookHistoryEntry,
        collection: VodCollectionBean,
        @Suppress("UNUSED_PARAMETER") businessExposureDuration: Long
    ) {
        // Runs on Dispatchers.IO from saveHistory; only the entry is written.
        LookHistoryDao.getInstance().insertHistory(entry)
    }

    /** Save ad close time for long video reward ad free time */
    fun saveLongRewardAdCloseTime() {
        // Stores the close time in milliseconds; isInLongRewardAdFreeTime measures the reward free
        // period from this value.
        val sp = SPUtils.getInstance()
        sp.put(StringDecoder.d(68380), System.currentTimeMillis(), false)
    }

    private fun setupEpisodeList() {
        // Tapping an episode calls playEpisode with its index, so it goes through the same ad gate
        // and history save as every other switch.
        episodeAdapter = LongDramaEpisodeAdapter(LongDramaEpisodeAdapter.LayoutType.PORTRAIT_HORIZONTAL) { index, bean ->
            playEpisode(index, bean)
        }
        rvEpisodes.adapter = episodeAdapter
    }

    private fun setupListeners() {
        tvLanguageOriginal.setOnClickListener {
            // The original button maps to option 0 and falls back to type 1; the dubbing button
            // needs two options and falls back to type 2.
            val audioOptions = currentVodBean?.getAudio_type_option() ?: return@setOnClickListener
            if (audioOptions.isNotEmpty()) {
                val option = audioOptions[0]
                val newType = option.type ?: 1 // 1=original
                val currentType = currentVodBean?.getAudio_type()
                // The reload is requested only when the type differs from the current one;
                // switchLanguage repeats this check.
                if (currentType == null || currentType != newType) {
                    switchLanguage(newType)
                }
            }
        }
        tvLanguageDubbing.setOnClickListener {
            val audioOptions = currentVodBean?.getAudio_type_option() ?: return@setOnClickListener
            if (audioOptions.size > 1) {
                val option = audioOptions[1]
                val newType = option.type ?: 2  // 2=dubbing
                val currentType = currentVodBean?.getAudio_type()
                if (currentType == null || currentType != newType) {
                    switchLanguage(newType)
                }
            }
        }

        sllSeasonSelector.setOnClickListener {
            // Season switching is blocked while an ad flow is running.
            if (isProcessingAd) return@setOnClickListener
            if (System.currentTimeMillis() - popupLastDismissTime < 200) return@setOnClickListener
            if (seasonPopupWindow?.isShowing == true) {
                seasonPopupWindow?.dismiss()
                return@setOnClickListener
            }

            // The popup is rebuilt on each opening from the current detail's season entries, in
            // the same order, so a row position maps directly to seriesInfo.
            val seriesInfo = currentVodBean?.getSeries_info() ?: return@setOnClickListener
            if (seriesInfo.isEmpty()) return@setOnClickListener

            val seriesList = seriesInfo.map { it.series ?: "" }.toMutableList()

            // Season dropdown anchored to the selector
            seasonPopupWindow = ListPopupWindow(this)

            // SeasonAdapter marks the row whose vod_id equals the current videoId as selected.
            val adapter = SeasonAdapter(this, seriesList, seriesInfo, R.layout.item_long_drama_season_dropdown)
            seasonPopupWindow?.setAdapter(adapter)
            seasonPopupWindow?.setAnchorView(sllSeasonSelector)

            // Rounded, stroked background
            val gd = GradientDrawable()
            gd.setColor(ContextCompat.getColor(this, R.color.longvi_detail_seasonbg_solid_color))
            gd.setStroke(SizeUtils.dp2px(1f), ContextCompat.getColor(this, R.color.longvi_detail_seasonbg_stroke_color))
            gd.cornerRadius = SizeUtils.dp2px(4f).toFloat()
            seasonPopupWindow?.setBackgroundDrawable(gd)

            // Match the selector's width
            seasonPopupWindow?.width = sllSeasonSelector.width
            seasonPopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            seasonPopupWindow?.verticalOffset = SizeUtils.dp2px(4f)

            // Records the dismissal time used by the 200 ms tap guard above.
            seasonPopupWindow?.setOnDismissListener {
                popupLastDismissTime = System.currentTimeMillis()
            }
            // Switches the video when another season is picked
            seasonPopupWindow?.setOnItemClickListener { _, _, position, _ ->
                seasonPopupWindow?.dismiss()

                val targetInfo = seriesInfo[position]
                // Picking the current season only closes the popup.
                if (targetInfo.vod_id != videoId) {
                    // Switch video series: reset playback state and save previous video history
                    saveHistory()
                    // The outgoing video's history is saved before videoId changes. The restore
                    // values are then cleared and isInitialLoad set again, so the new video picks
                    // its start episode from its own history.
                    startPositionMs = 0L
                    savedPlayingIndex = -1
                    savedPositionMs = -1
                    isInitialLoad = true
                    videoId = targetInfo.vod_id
                    showDialog()
                    val history = LookHistoryDao.getInstance().queryItemHistory(videoId)
                    val historyAudioType = history?.getAudio_type() ?: 1
                    // The new video is loaded in the audio type from its own history, 1 when there
                    // is none.
                    mViewModel.loadVideoDetails(this, this, videoId, historyAudioType)
                }
            }

            seasonPopupWindow?.show()
        }

        // Player event callbacks
        playerControllerView.onFullScreenClick = { toggleFullScreen() }
        playerControllerView.onBackClick = { onBackPressed() }
        // On the last episode it only shows a toast.
        playerControllerView.onNextClick = {
            // "Next episode" on the control bar → load next episode (with stats)
            if (currentPlayingIndex < currentVodCollection.size - 1) {
                val nextIndex = currentPlayingIndex + 1
                playEpisode(nextIndex, currentVodCollection[nextIndex])
                // The type 6 report reads currentPlayingIndex after the switch, which is the new
                // episode unless playEpisode returned early.
                val currentCol = currentVodCollection.getOrNull(currentPlayingIndex)
                currentCol?.let { StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    6,
                    videoId,
                    it.getId(),
                    0,
                    "",
                    1
                ) }
            } else {
                ToastUtils.showShort(R.string.long_drama_play_end)
            }
        }
        // Load time is measured from loadStartTime, set at each playEpisode call, and reported
        // with whether the episode's stream is already cached.
        playerControllerView.onVideoLoaded = {
            val adLoadTime = System.currentTimeMillis() - loadStartTime
            val isCached = VideoCacheManager.getInstance(this@LongDramaDetailActivity).isCached(currentVodCollection[currentPlayingIndex].getM3u8_url()?:"")
            val col = currentVodCollection[currentPlayingIndex]
            StatsUtil.reportVodPlayTimeout(
                this@LongDramaDetailActivity,
                videoId,
                col.getId(),
                col.getCollection_order(),
                adLoadTime,
                isCached,
                2,
                1
            )
        }
        // Episodes picked in the player's list go through playEpisode and are recorded as a view
        // click.
        playerControllerView.onEpisodeSelected = { index, collection ->
            playEpisode(index, collection)
            StatsUtil.trackViewClick(playerControllerView)
        }
        // Error page "Next Episode" — same stats logic as control bar
        playerControllerView.onErrorNextClick = {
            if (currentVodCollection.isNotEmpty() && currentPlayingIndex < currentVodCollection.size - 1) {
                // Same bounds check as the control-bar next button, with an extra guard for an
                // empty list.
                val nextIndex = currentPlayingIndex + 1
                playEpisode(nextIndex, currentVodCollection[nextIndex])
                StatsUtil.trackViewClick(playerControllerView)
            } else {
                ToastUtils.showShort(R.string.long_drama_last_episode)
            }
        }
        // Show the pause ad
        playerControllerView.onPauseAd = {
            adController.showNativeAd(playerControllerView.getAdContainer(), PauseAdListener(this))
        }

        // Playback state change callback: manage ad visibility, duration tracking
        playerControllerView.onPlayStateChanged = { isPlaying ->
            val now = System.currentTimeMillis()
            if (isPlaying) {
                // Resume: Hide ad if showing
                adController.hideAd(playerControllerView.getAdContainer())
                
                // Check and start business duration
                if (businessLookCurrentTime == 0L) {
                    // A segment starts only if none is running, so repeated "playing" callbacks do
                    // not move its start forward.
                    businessLookCurrentTime = now
                }
                // Check and start local duration
                if (localLookCurrentTime == 0L) {
                    localLookCurrentTime = now
                }
                // Start heartbeat timer
                startHeartbeat()
            } else {
                // Pause: Accumulate duration only

                // Finalize business duration
                if (businessLookCurrentTime > 0) {
                    // On pause the open segment is banked and closed; business time waits for
                    // saveHistory to be reported.
                    businessLookContentTime += now - businessLookCurrentTime
                    businessLookCurrentTime = 0 // Reset
                }

                // Finalize local duration
                if (localLookCurrentTime > 0) {
                    localLookContentTime += now - localLookCurrentTime
                    localLookCurrentTime = 0 // Reset
                }
                
                // Stop heartbeat timer
                stopHeartbeat()

                // Report local exposure stats
                val localSeconds = (localLookContentTime / 1000).toInt()
                // Local seconds are reported at once on pause. The cleared counter then drops any
                // remainder under one second.
                if (localSeconds > 0) {
                    StatsUtil.addCountAndNotify(localSeconds, this@LongDramaDetailActivity)
                }
                localLookContentTime = 0 // Reset local exposure count
            }
        }

        // Progress reporting (type 1: 2s exposure, type 3: 80% finish)
        playerControllerView.onProgress = { currentPosition, duration ->
            val progress = if (duration > 0) ((currentPosition.toFloat() / duration) * 100).toInt() else 0

            // Exposure report
            val currentCollection = currentVodCollection.getOrNull(currentPlayingIndex)
            if (currentPosition >= 2000 && currentCollection != null && currentCollection.getId() !in exposureReported) {
                // Type 1 is sent once per collection id, after playback passes 2000 ms.
                StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    1,
                    videoId,
                    currentCollection.getId(),
                    0,
                    "",
                    1
                )
                exposureReported.add(currentCollection.getId())
            }

            // Finish report (progress >= 80%)
            if (progress >= 80 && currentCollection != null && currentCollection.getId() !in finishReported) {
                // Progress is computed in whole percent; for example, 48000 ms of 60000 ms gives
                // 80, which sends type 3 once per collection id.
                StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    3,
                    videoId,
                    currentCollection.getId(),
                    0,
                    "",
                    1
                )
                finishReported.add(currentCollection.getId())
            }
        }

        // Report type 5
        playerControllerView.onPlayerEvent = {
            val col = currentVodCollection.getOrNull(currentPlayingIndex)
            if (col != null) {
                // Type 5 is sent for the current episode whenever the controller reports
                // onPlayerEvent.
                StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    5,
                    videoId,
                    col.getId(),
                    0,
                    "",
                    1
                )
            }
        }

        // Speed change report (type 4)
        playerControllerView.onSpeedChanged = { speed ->
            val col = currentVodCollection.getOrNull(currentPlayingIndex)
            if (col != null) {
                // Type 4 carries the new speed as text in the otherwise empty string argument.
                StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    4,
                    videoId,
                    col.getId(),
                    0,
                    speed.toString(),
                    1
                )
            }
        }

        // Pause ad close callback: nothing to do
        playerControllerView.onPauseAdClose = {

        }

        // Pause ad "Subscribe" button → VIP purchase page
        playerControllerView.onSubscribeClick = {
            val userInfo = MineSpUtils.getUserInfo()
            val nickname = userInfo?.getNickname() ?: ""
            val isVip = if (userInfo != null) userInfo.is_vip() else 0
            val vipValidity = if (userInfo != null) userInfo.getVip_validity() else 0L
            VipActivity.launch(this@LongDramaDetailActivity, nickname, isVip, vipValidity, false)
        }

        // Playback error report feedback
        playerControllerView.onPlayError = { errMsg ->
            Log.e(StringDecoder.d(68382), errMsg)
            if (currentVodBean != null && currentVodCollection.isNotEmpty() && currentPlayingIndex < currentVodCollection.size) {
                val collectionBean = currentVodCollection[currentPlayingIndex]
                // Playback errors are submitted as feedback type 3 with the error text and the
                // episode's collection order.
                mViewModel.submitFeedback(this@LongDramaDetailActivity, this@LongDramaDetailActivity, 3, "", errMsg, videoId, collectionBean.getCollection_order())
            }
        }

        // Open the full episode selector
        findViewById<View>(R.id.ll_episode_more)?.setOnClickListener {
            // The full selector is blocked while an ad flow runs. A choice made in the dialog
            // comes back through onEpisodeSelectedFromDialog.
            if (isProcessingAd) return@setOnClickListener
            if (currentVodBean != null && currentVodCollection.isNotEmpty()) {
                HomeVodSetNumDialog1(this, this, currentVodBean!!, currentVodCollection.toMutableList(), currentPlayingIndex).show()
            }
        }

        // VIP banner / subscribe buttons open the VIP page
        val onVipClick: (View) -> Unit = {
            val vipUserInfo = MineSpUtils.getUserInfo()
            val vipNickname = vipUserInfo?.getNickname() ?: ""
            val vipIsVip = if (vipUserInfo != null) vipUserInfo.is_vip() else 0
            val vipExpire = if (vipUserInfo != null) vipUserInfo.getVip_validity() else 0L
            VipActivity.launch(this@LongDramaDetailActivity, vipNickname, vipIsVip, vipExpire, false)
        }
        // The banner and the subscribe button share one handler that opens the VIP page with the
        // user's stored nickname, VIP flag and validity.
        findViewById<View>(R.id.rl_vip_banner)?.setOnFunnelClickListener(onVipClick)
        findViewById<View>(R.id.ll_vip_subscribe)?.setOnFunnelClickListener(onVipClick)
        // Error page retry
        findViewById<View>(R.id.btn_retry)?.setOnFunnelClickListener {
            // Retry repeats the P2P check and the detail load; success lands in the vodDetail
            // observer again.
            showDialog()
            checkP2PAndLoadData()
        }
        // Error page Back button click
        findViewById<View>(R.id.iv_error_back)?.setOnClickListener { onBackPressed() }

        // Refresh VIP status UI
        refreshVipStatusUI()

        // Intro description dialog
        findViewById<View>(R.id.ll_intro)?.setOnClickListener {
            val vod = currentVodBean ?: return@setOnClickListener
            // The dialog height comes from getDescDialogHeight, so it covers the area below the
            // player.
            LongDramaDescDialog(this, vod, getDescDialogHeight()).showPopup()
        }

        // Add to favorite / Cancel from favorite
        findViewById<View>(R.id.ll_favorite)?.setOnFunnelClickListener {
            val vod = currentVodBean ?: return@setOnFunnelClickListener
            // The toggle reads is_collect from the last loaded detail.
            if (vod.is_collect() == 1) {
                mViewModel.removeCollection(this, this, vod)
            } else {
                mViewModel.addCollection(this, this, vod)
            }
        }

        // Download / Download more
        llDownload?.setOnClickListener {
            if (currentVodBean != null && currentVodCollection.isNotEmpty()) {
                // A one-episode video opens the single-download dialog; several episodes open the
                // selector, starting from the current index.
                if (currentVodCollection.size == 1) {
                    // Single-item video → open the single-download dialog directly
                    HomeVodSingleDownloadDialog(
                        this, this, currentVodBean!!, currentVodCollection[0],
                        VideoCacheManager.getInstance(this)
                    ).show()
                } else {
                    // Several episodes: the download selector
                    val downloadSetNumDialog = HomeVodDownloadSetNumDialog(
                        this, this, currentVodBean!!,
                        currentVodCollection.toMutableList(), currentPlayingIndex,
                        VideoCacheManager.getInstance(this)
                    )
                    downloadSetNumDialog.show()
                }
            } else {
                ToastUtils.showShort(R.string.long_drama_loading_details)
            }
        }

        // Feedback
        findViewById<View>(R.id.ll_feedback)?.setOnClickListener {
            val questions = ArrayList<SecurityQuestionApi.QuestionBean>()
            val feedbackPop = VideoCacheFeedbackPop(this, this, this, questions)
            // The popup is given an empty question list and shown over the player view.
            feedbackPop.showAtLocation(playerControllerView, Gravity.NO_GRAVITY, 0, 0)

            // Handle submit button callback
            feedbackPop.clickListener = VideoCacheFeedbackPop.ClickListener { problemType, content ->
                feedbackPop.dismiss()
                val currentCollection = currentVodCollection.getOrNull(currentPlayingIndex)
                if (currentCollection != null) {
                    // Submitted as feedback type 2 for the current episode. The non-null
                    // assertions throw if the popup passes null for the problem type or the
                    // content.
                    mViewModel.submitFeedback(this, this, 2, problemType!!, content!!, videoId, currentCollection.getCollection_order())
                }
            }
        }

        // Share
        findViewById<View>(R.id.ll_share)?.setOnClickListener {
            if (currentVodBean == null) return@setOnClickListener
            // Shares the text stored in preferences, then reports type 7 for the current episode.
            val shareUrl = SPUtils.getInstance().getString(StringDecoder.d(1395))
            ShareUtils.shareText(this, shareUrl, "")

            // Stats report type 7
            val col = currentVodCollection.getOrNull(currentPlayingIndex)
            if (col != null) {
                StatsUtil.reportHomeVodExposure(
                    this@LongDramaDetailActivity,
                    7,
                    videoId,
                    col.getId(),
                    0,
                    "",
                    1
                )
            }
        }
    }

    /** Returns the height available below the player for the description dialog */
    private fun getDescDialogHeight(): Int {
        // Prefer the laid-out detail container height
        if (this::detailContainer.isInitialized && detailContainer.height > 0) {
            // The laid-out detail container's height is used when it is known.
            return detailContainer.height
        }

        // Otherwise subtract the player container height from the window height
        val playerContainer = findViewById<View>(R.id.rl_player_container)
        // Otherwise the player height is taken, or dp_220 before layout. For example, a 2400 px
        // window and a 660 px player give 1740 px.
        val titleH = if (playerContainer != null && playerContainer.height > 0) {
            playerContainer.height
        } else {
            // Fallback: @dimen/dp_220
            resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_220)
        }
        val screenH = window.decorView.height - titleH
        // -2 is the value Android uses for WRAP_CONTENT, used when the computed height is not
        // positive.
        return if (screenH > 0) screenH else -2
    }

    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        // Runs in lifecycleScope, so it also stops when the activity is destroyed; play-state
        // changes start and stop it.
        heartbeatJob = lifecycleScope.launch {
            while (isActive) {
                delay(30000L)
                
                // Only a running local segment is checked; while paused the loop keeps waking and
                // does nothing.
                if (localLookCurrentTime > 0) {
                    val now = System.currentTimeMillis()
                    val diff = (now - localLookCurrentTime)
                    val totalDuration = localLookContentTime + diff
                    
                    // Reports only once at least 30000 ms has built up. For example, 400 ms banked
                    // plus a 30200 ms segment gives 30600 ms: 30 s is reported, 600 ms kept, and a
                    // new segment starts at now.
                    if (totalDuration >= 30000) {
                        val seconds = (totalDuration / 1000).toInt()
                        if (seconds > 0) {
                            StatsUtil.addCountAndNotify(seconds, this@LongDramaDetailActivity)
                        }
                        // Keep the sub-second remainder and restart the segment
                        localLookContentTime = totalDuration - (seconds * 1000L)
                        localLookCurrentTime = now
                    }
                }
            }
        }
    }

    /**
     * Cancels the loop and clears the reference so the next play starts a new one.
     */
    private fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /** Set while an ad flow is in progress; blocks episode, season and language switching */
    var isProcessingAd = false
    /**
     * True while playEpisode is waiting on the ad gate for currentPlayingIndex; cleared after a
     * direct start and before reloads.
     */
    var hasStartedPlay = false

    /** Keeps the video paused on the next onResume */
    var keepPausedAfterPauseAd = false

    /** Switch audio language and restart playback */
    private fun switchLanguage(audioType: Int) {
        // Ignored during ad flows and when the requested type is already active.
        if (isProcessingAd) return
        // Prevent repeated requests if type matches the current one
        val currentType = currentVodBean?.getAudio_type()
        if (currentType != null && currentType == audioType) return
        // Resume from the current position after reload
        startPositionMs = playerControllerView.playerController.player.currentPosition

        showDialog()
        mViewModel.loadVideoDetails(this, this, videoId, audioType)
    }


    /** Play episode: shows the ad gate for users without ad-free rights, otherwise plays directly */
    fun playEpisode(index: Int, collection: VodCollectionBean) {
        // Every episode start goes through here: episode list taps, next buttons, dialog picks and
        // reloads.
        if (isProcessingAd) return
        // Start of load timing for stats
        loadStartTime = System.currentTimeMillis()
        // Repeating the index whose gate is already showing only clears the error view. After a
        // direct start hasStartedPlay is false, so the same index can be started again.
        if (hasStartedPlay && currentPlayingIndex == index) {
            playerControllerView.hideErrorView()
            return
        }
        hasStartedPlay = true
        playerControllerView.hideErrorView()
        
        // Save history before switching episodes
        if (currentVodCollection.isNotEmpty() && currentPlayingIndex != index) {
            // History is saved only when the index really changes, so it is written for the
            // episode being left.
            saveHistory()
        }
        
        currentPlayingIndex = index
        episodeAdapter.setSelectedIndex(index)
        rvEpisodes.scrollToPosition(index)
        playerControllerView.setEpisodeList(currentVodCollection, index)

        // An empty or null stream URL leaves the new index selected without starting playback.
        val m3u8Url = collection.getM3u8_url()
        if (!m3u8Url.isNullOrEmpty()) {
            val playUrl = AppUtils.buildPlayUrl(m3u8Url)
            val userInfo = MineSpUtils.getUserInfo()
            // May schedule a user refresh for when a short ad-free period ends.
            checkAdFreeCountdown(userInfo)
            val inRewardAdFreeTime = isInLongRewardAdFreeTime()
            // Non-VIP, no ad-free seconds and no reward ad-free time → show the ad gate if an ad is ready
            if ((userInfo == null || userInfo.is_vip() != 1) && (userInfo?.getAd_free_seconds() ?: 0) <= 0 && !inRewardAdFreeTime) {
                // If no ad is ready the user is not blocked: execution falls through to direct
                // playback.
                if (adController.isAdReady()) {
                    playerControllerView.stopForAd()
                    playerControllerView.setAdMode(true)
                    playerControllerView.hideControls()
                    playerControllerView.showAdGate()

                    // The watch-ad button goes to playEpisodeAdClick, and the unlock button reuses
                    // the player's subscribe action that opens the VIP page.
                    playerControllerView.getWatchAdButton().setOnClickListener {
                        playEpisodeAdClick(this, playUrl)
                    }
                    playerControllerView.getVipUnlockButton().setOnClickListener {
                        playerControllerView.onSubscribeClick?.invoke()
                    }
                    // Returning here leaves hasStartedPlay true and startPositionMs unconsumed for
                    // when the episode is played later.
                    return
                }
            }
            // Play directly
            playerControllerView.startPlay(playUrl, startPositionMs)
            playerControllerView.restoreNormalLayout() // Restore normal layout
            // The start position is used once; later starts begin at 0 unless something sets it
            // again.
            startPositionMs = 0 // Cleanup after use
            hasStartedPlay = false
            // Cache
            val cacheManager = VideoCacheManager.getInstance(this@LongDramaDetailActivity)
            // Cache cleanup runs on every direct start and again in onDestroy.
            cacheManager.cleanCache()
        }
    }

    /** Whether the reward-ad free period saved in preferences is still running */
    private fun isInLongRewardAdFreeTime(): Boolean {
        // The free period length is stored as text in seconds; text that cannot be parsed counts
        // as 0, which means no free period.
        val timeStr = SPUtils.getInstance().getString(StringDecoder.d(68379), StringDecoder.d(1183))
        val freeTimeSeconds = timeStr.toLongOrNull() ?: 0L
        if (freeTimeSeconds <= 0) return false
        val lastAdCloseTime = SPUtils.getInstance().getLong(StringDecoder.d(68380), 0L)
        // No recorded close time means the period never started.
        if (lastAdCloseTime <= 0) return false
        val haveUseTime = System.currentTimeMillis() - lastAdCloseTime
        // For example, 300 s with a close 120 s ago gives 120000 ms, inside 0 until 300000, so the
        // gate is skipped. A close time in the future gives a negative value and false.
        return haveUseTime in 0 until (freeTimeSeconds * 1000)
    }

    /**
     * Sets isProcessingAd and shows the loading dialog before handing the URL to
     * playProxyUrlAfterPreRoll in lifecycleScope. Until other code clears the flag, episode,
     * language and season input is ignored.
     */
    private fun playEpisodeAdClick(episodeDetailActivity: LongDramaDetailActivity, playUrl: String) {
        if (isProcessingAd) return
        isProcessingAd = true
        showDialog()
        lifecycleScope.launch {
            episodeDetailActivity.playProxyUrlAfterPreRoll(playUrl)
        }
    }

    /**
     * Opens the chosen recommendation as a new detail page and finishes this one; the collection
     * icon click does nothing.
     */
    inner class RecommendClickListener(private val activity: LongDramaDetailActivity) : VodInfoRecommendAdapter.onItemClickListener {
        override fun onItemClick(vodBean: VodRecommendBean, position: Int) {
            LongDramaDetailActivity.launch(activity, vodBean.id)
            finish()
        }

        override fun onCollectionClick(recommendation: VodRecommendBean, position: Int, iconView: ImageView?) {}
    }

    /** Toggle fullscreen */
    private fun toggleFullScreen() {
        // Only requests the orientation; the layout follows in onConfigurationChanged, which sets
        // isLandscape again from the real configuration.
        isLandscape = !isLandscape
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /** Adjust layout by orientation */
    private fun updateLayoutForOrientation() {
        // Does nothing if the player container is missing from the layout.
        val rlPlayerContainer = findViewById<View>(R.id.rl_player_container) ?: return
        val params = rlPlayerContainer.layoutParams

        // Landscape fills the screen and hides the system bars; portrait uses a fixed height with
        // a black status bar.
        if (isLandscape) {
            // Fullscreen: fill the whole screen
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Switch ImmersionBar to fullscreen mode
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init()
        } else {
            // Portrait: 220dp
            params.height = (220 * resources.displayMetrics.density).toInt()
            // For example, 220 dp at density 3.0 gives 660 px.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Restore the status bar
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(com.hjq.base.R.color.black)
                .fitsSystemWindows(true)
                .init()
        }

        playerControllerView.findViewById<View>(R.id.ll_top_controller_bar)
        playerControllerView.findViewById<View>(R.id.iv_back_portrait)

        // The changed params must be set back on the view for the new size to take effect.
        rlPlayerContainer.layoutParams = params

        // Notify PlayerControllerView to adjust its layout
        playerControllerView.updateOrientation(isLandscape)
    }

    private inner class SeasonAdapter(
        activity: LongDramaDetailActivity,
        list: MutableList<String>,
        private val seriesInfo: List<SeriesInfoEntry>,
        itemResId: Int
    ) : ArrayAdapter<String>(activity, itemResId, list) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            val currentVodId = seriesInfo[position].vod_id
            // A row is selected when its season is the video now loaded; the popup's data order
            // matches seriesInfo.
            view.isSelected = (currentVodId == videoId)

            return view
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation is read from the new configuration rather than flipped, so isLandscape stays
        // right for rotations this activity did not request.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateLayoutForOrientation()
    }

    override fun onPause() {
        super.onPause()
        // The playing flag is read before pausing, so onResume knows whether to resume.
        wasPlayingBeforePause = playerControllerView.playerController.player.isPlaying
        // The pause is followed by saveHistory, so leaving the page stores the resume point and
        // reports the time watched so far.
        playerControllerView.playerController.pause()
        
        // Save history before potential process death or stack back
        saveHistory()
    }

    /**
     * Received after a user refresh, including the one checkAdFreeCountdown posts; it runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusRefreshed(event: RefreshUserEvent) {
        refreshVipStatusUI()

        // Drop the ad gate once the user is VIP or has ad-free time
        if (playerControllerView.isAdGateShowing()) {
            val userInfo = MineSpUtils.getUserInfo()
            // The gate is lifted for VIP users or for users with remaining ad-free seconds.
            if ((userInfo != null && userInfo.is_vip() == 1) || (userInfo?.getAd_free_seconds()?:0) > 0) {
                playerControllerView.restoreNormalLayout()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaySuccessEvent) {
        // Refresh VIP status UI on status 2
        if (event.status == 2) {
            // Other payment statuses are ignored.
            refreshVipStatusUI()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEpisodeSelectedFromDialog(event: VodSelectorPlayEvent) {
        val targetIndex = event.position
        // Indices outside the current list are ignored.
        if (targetIndex >= 0 && targetIndex < currentVodCollection.size) {
            val collection = currentVodCollection[targetIndex]
            playEpisode(targetIndex, collection)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keep the video paused once after the pause ad
        if (keepPausedAfterPauseAd) {
            // The flag is consumed once; the next resume follows the normal rule.
            keepPausedAfterPauseAd = false
            playerControllerView.playerController.pause()
            return
        }
        // Resume only if it was playing before the pause, the player is ready (state 3) and the overlay is not shown
        if (wasPlayingBeforePause
            && playerControllerView.playerController.player.playbackState == 3
            && playerControllerView.overlayLayout.visibility != View.VISIBLE) {
            // Playing resumes only when all three conditions hold, so an overlay or a player that
            // is not ready keeps it paused.
            playerControllerView.playerController.play()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(StringDecoder.d(68383), currentPlayingIndex)
        // The live position is saved when positive; otherwise the pending start position is saved,
        // for example while the ad gate is showing.
        val pos = if (playerControllerView.playerController.player.currentPosition > 0) {
            playerControllerView.playerController.player.currentPosition
        } else {
            startPositionMs
        }
        outState.putLong(StringDecoder.d(68384), pos)
    }

    override fun getLayoutId(): Int = R.layout.activity_long_video_detail

    override fun getViewModelClass(): Class<LongDramaDetailViewModel> {
        return LongDramaDetailViewModel::class.java
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(com.hjq.base.R.color.black)
            .fitsSystemWindows(true)
            .navigationBarColor(com.hjq.base.R.color.black)
    }

    override fun initData() {
        // The guard prevents a second EventBus registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Recommendations are laid out in 3 columns with 8 dp spacing.
        rvRecommendList?.layoutManager = GridLayoutManager(this, 3)
        rvRecommendList?.addItemDecoration(GridItemDecoration(3, SizeUtils.dp2px(8f), false))
    }

    override fun initLayoutData() {
        // Keep the screen on while this page is open
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A missing or non-positive id shows an error toast and finishes the page.
        val vodId = intent.getIntExtra(StringDecoder.d(68358), 0)
        if (vodId > 0) {
            videoId = vodId
            showDialog()
            // Shows the loading dialog, which the loadState observer hides.
            checkP2PAndLoadData()
        } else {
            ToastUtils.showShort(R.string.long_drama_param_error)
            finish()
        }
    }

    private var wasPlayingBeforePause = false
    /**
     * Current video id; a season switch replaces it, and history, stats and the season adapter use
     * it.
     */
    var videoId: Int = 0
    /**
     * Position in ms for the next direct start; playEpisode sets it back to 0 after use.
     */
    var startPositionMs: Long = 0L
    override fun initView() {
        // requireViewById throws if an id is missing from the layout, so these views are
        // guaranteed to exist; the optional views use findViewById and null checks.
        playerControllerView = requireViewById(R.id.player_controller_view)
        rvEpisodes = requireViewById(R.id.rv_episodes)
        episodeContainer = requireViewById(R.id.ll_episode_container)
        detailContainer = requireViewById(R.id.nsv_detail_container)
        tvTitle = requireViewById(R.id.tv_title)
        tvDesc = requireViewById(R.id.tv_desc)
        tvEpisodeCount = requireViewById(R.id.tv_episode_count)

        tvLanguageTitle = requireViewById(R.id.tv_language_title)
        llLanguageContainer = requireViewById(R.id.ll_language_container)
        tvLanguageOriginal = requireViewById(R.id.tv_language_original)
        tvLanguageDubbing = requireViewById(R.id.tv_language_dubbing)
        llSeasonContainer = requireViewById(R.id.ll_season_container)
        sllSeasonSelector = requireViewById(R.id.sll_season_selector)
        tvCurrentSeason = requireViewById(R.id.tv_current_season)
        rvRecommendList = requireViewById(R.id.rv_recommend_list)
        tvRecommend = requireViewById(R.id.tv_recommend)

        llDownload = findViewById(R.id.ll_download)
        // The download entry is shown only when the stored switch is non-zero; a missing value
        // counts as 0.
        llDownload?.visibility = if (SPUtils.getInstance().getInt(StringDecoder.d(1472), 0) == 0) View.GONE else View.VISIBLE
        // The lambda reads the current episode's collection order each time it is called,
        // defaulting to 1, so the ad SDK sees later episode changes.
        adController = LongDramaAdController(this, LongDramaAdSdkImpl(videoId) {
            currentVodCollection.getOrNull(currentPlayingIndex)?.getCollection_order() ?: 1
        })

        // setupListeners runs before setupEpisodeList, so episodeAdapter exists only after both
        // calls; playEpisode needs it.
        setupListeners()
        setupEpisodeList()

        updateLayoutForOrientation()
    }

    override fun onBackPressed() {
        // While the screen is locked, back only shows a toast.
        if (playerControllerView.playerController.lockState) {
            ToastUtils.showShort(R.string.long_drama_unlock_screen_first)
            return
        }

        // In landscape, back leaves fullscreen; the page closes only from portrait, after
        // destroying the ad.
        if (isLandscape) {
            toggleFullScreen()
        } else {
            adController.destroyAd()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored values wait in savedPlayingIndex and savedPositionMs until the first episode
        // list arrives.
        if (savedInstanceState != null) {
            savedPlayingIndex = savedInstanceState.getInt(StringDecoder.d(68383), -1)
            savedPositionMs = savedInstanceState.getLong(StringDecoder.d(68384), -1)
        }
    }

    override fun onStop() {
        super.onStop()
        // The ad is destroyed as soon as the finishing page is stopped; onDestroy calls destroyAd
        // again.
        if (isFinishing || isDestroyed) {
            adController.destroyAd()
        }
    }

    override fun onDestroy() {
        // destroyAd is called before super.onDestroy, and releaseAd after it, on the player's ad
        // container.
        adController.destroyAd()
        super.onDestroy()

        adController.releaseAd(playerControllerView.getAdContainer())

        // Stop heartbeat
        stopHeartbeat()

        // Undoes the keep-screen-on flag added in initLayoutData.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val cacheManager = VideoCacheManager.getInstance(this@LongDramaDetailActivity)
        cacheManager.cleanCache()

        // Release the player
        playerControllerView.release()

        // Unregistering stops the EventBus handlers from reaching the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
