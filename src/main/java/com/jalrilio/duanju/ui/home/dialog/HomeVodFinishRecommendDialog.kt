/*
 * Shows a bottom-anchored dialog with a horizontally swiping, looping carousel of recommended
 * titles, and plays a muted preview of the centred one on a single shared ExoPlayer. Data comes in
 * through setRecommendations or setRecommendList, is stored in recommendList, and the pager's
 * virtual positions are mapped back onto it with wrapIndex. Once the pager settles, the dialog
 * reports an exposure once per title and calls schedulePlay. That posts startPlayback, which
 * attaches the player to the centre page and retries while that page's view holder is not yet laid
 * out. Tapping a card or the play button reports a click, closes the dialog and the host activity,
 * then routes to the title's detail page.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ItemImageBinding
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.widget.Gallery3DPageTransformer
import com.jalrilio.duanju.widget.AppUtils
import com.safedk.android.utils.Logger
import common.util.ReportKeyBuilder
import kotlin.math.abs

/**
 * The dialog keeps both a Context and the host Activity, because the leave and play actions finish
 * that Activity and the stats calls run only when it is an AppActivity.
 */
class HomeVodFinishRecommendDialog(private val context: Context, private val activity: Activity) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {

    private var pager: ViewPager2? = null
    private var recyclerView: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var llLabel: LinearLayout? = null
    private var btLeave: TextView? = null
    private var btPlay: LinearLayout? = null
    private val recommendList = ArrayList<VodRecommendBean>() // 外部数据源
    private var currentIndex = 0 // 当前选中页
    /**
     * Holds the wanted state of the current page's cover image: true means the still picture hides
     * the PlayerView. updateCoverVisibility applies it to currentHolder only.
     */
    private var coverVisible = true
    /**
     * Counts the failed attempts per real index to find the centre page's holder. startPlayback
     * stops retrying at 3, and a page change clears the counts.
     */
    private val retryCounts = mutableMapOf<Int, Int>() // 播放重试
    /**
     * The centre page's holder, which is the one the shared player draws into. It is set by
     * startPlayback and by the attach listener.
     */
    private var currentHolder: ImageViewHolder? = null
    private val cacheManager by lazy { VideoCacheManager.getInstance(context) }
    /**
     * A single player is used for every page and is moved between PlayerViews. It is created
     * lazily on first use from a method, by which time playerListener has been assigned.
     */
    val player: ExoPlayer by lazy {
        // Playback may start once 250 ms is buffered, or 500 ms after a stall. The buffer is kept
        // between 5 and 20 seconds so previews begin quickly.
        val loadControlNew = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 5 * 1000,
                /* maxBufferMs = */ 20 * 1000,
                /* bufferForPlaybackMs = */ 250,
                /* bufferForPlaybackAfterRebufferMs = */ 500
            )
            .build()

        val player = ExoPlayer.Builder(context)
            .setLoadControl(loadControlNew)
                .setMediaSourceFactory(DefaultMediaSourceFactory(cacheManager.createCacheDataSource(false)))
            .build()
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(), /* handleAudioFocus = */false)
        // Previews are muted, and audio focus handling is off, so other audio is left alone.
        player.volume = 0f
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.addListener(playerListener)
        player
    }
    private var currentUrl: String? = null
    /**
     * Keys of titles already exposure-reported. HashSet.add returning false turns a repeat into a
     * no-op, and only setRecommendations clears the set.
     */
    private val reportedKeys = HashSet<String>()
    /**
     * The real index chosen by the last onPageSelected. It is used when scrolling settles, so
     * reporting and playback happen only while the pager is idle.
     */
    private var selectedPosition: Int = 0
    private var isPageIdle: Boolean = true
    /**
     * Keeps the cover in step with playback: it is hidden when playing starts and shown again on
     * end or error.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {

            when (state) {
                Player.STATE_READY -> if (player.isPlaying) {
                    coverVisible = false
                    updateCoverVisibility()
                }
                // With repeat off, a finished preview rewinds to the start and pauses, and the
                // cover comes back instead of a frozen last frame.
                Player.STATE_ENDED -> {
                    player.pause()
                    player.seekTo(0)
                    coverVisible = true
                    updateCoverVisibility()
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                coverVisible = false
                updateCoverVisibility()
            }
        }

        // Errors are not retried here. The cover is shown and playback stays paused until
        // startPlayback runs again for a page.
        override fun onPlayerError(error: PlaybackException) {
            player.pause()
            coverVisible = true
            updateCoverVisibility()
        }
    }
    /**
     * Pins the window to the bottom at full screen width, with height following the content.
     * Tapping outside or pressing back dismisses it.
     */
    private fun configureWindow() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setClipToOutline(false)

        val params = window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = params
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun bindViews(v: View) {
        pager = v.findViewById(R.id.viewPager2)
        tvTitle = v.findViewById(R.id.tv_title)
        llLabel = v.findViewById(R.id.ll_label)
        btLeave = v.findViewById(R.id.btLeave)
        btPlay = v.findViewById(R.id.btPlay)
        btLeave?.setOnClickListener(this)
        btPlay?.setOnClickListener(this)
    }

    /**
     * Maps any virtual pager position onto 0 until size, including negatives. For size 5, position
     * 7 gives 2 and position -1 gives 4.
     */
    private fun wrapIndex(position: Int): Int {
        if (recommendList.size == 0) return 0
        return ((position % recommendList.size) + recommendList.size) % recommendList.size
    }

    /**
     * Does nothing for an empty list, a bad index or a missing play URL.
     */
    private fun schedulePlay(realIndex: Int) {
        if (recommendList.isEmpty()) return
        val item = recommendList.getOrNull(realIndex) ?: return
        val url = item.show_collection_play_url ?: return
        val playUrl = AppUtils.buildPlayUrl(url)
        // Posting delays startPlayback until after the RecyclerView's pending layout, so the
        // centre holder is more likely to exist. If recyclerView is null, nothing runs.
        recyclerView?.post { startPlayback(realIndex, playUrl) }
    }

    private fun setupPager() {
        pager?.let { pager ->
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps two pages bound on each side, so the neighbouring cards shown through the side
            // padding are laid out.
            pager.offscreenPageLimit = 2
            pager.clipToPadding = false
            pager.clipChildren = false

            val transformer = CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer((12 * pager.resources.displayMetrics.density).toInt()))
                addTransformer(Gallery3DPageTransformer())
                // 离中心越远缩放越小、越透明
                addTransformer(ViewPager2.PageTransformer { page, position ->
                    val factor = 1f - abs(position).coerceIn(0f, 1f)
                    // The factor is 1 at the centre and 0 one page away. At position 0.5 the scale
                    // is 0.925 and the alpha is 0.75; at 1 or more the page sits at 0.85 and 0.5.
                    val scale = 0.85f + 0.15f * factor
                    page.scaleX = scale
                    page.scaleY = scale
                    page.alpha = 0.5f + 0.5f * factor
                })
            }
            pager.setPageTransformer(transformer)
            pager.adapter = RecommendPagerAdapter()
        }
        // This uses ViewPager2's inner RecyclerView, the first child, to set padding and to find
        // holders by adapter position.
        recyclerView = pager?.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            // Side padding of 16% of the screen width each leaves the centre card about 68% wide,
            // with neighbours peeking in. Turning off clipping lets them draw into that padding.
            val extraPadding = (resources.displayMetrics.widthPixels * 0.16).toInt()
            setPadding(extraPadding, 0, extraPadding, 0)
            clipToPadding = false
            clipChildren = false
        }
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val real = wrapIndex(position)
                // Only a real page change resets retries, hides nothing yet, and refreshes the
                // title and labels. Playback and reporting wait for the idle state below.
                if (real == currentIndex) return

                retryCounts.clear()
                currentIndex = real
                coverVisible = true
                updateInfo(real)
                selectedPosition = real
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Both exposure reporting and playback are driven only by settling, so fast swipes
                // past several cards neither report nor play them.
                isPageIdle = state == ViewPager2.SCROLL_STATE_IDLE
                if (isPageIdle) {
                    reportView(selectedPosition) // 选中 -> 上报 Exposure
                    schedulePlay(selectedPosition) // 空闲后播放
                }
            }
        })
        // Covers the case where startPlayback ran before the centre page was attached: when that
        // page's view arrives while idle, it becomes currentHolder and playback is scheduled
        // again.
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view) as? ImageViewHolder ?: return
                val centerHolder = recyclerView?.findViewHolderForAdapterPosition(pager?.currentItem ?: 0) as? ImageViewHolder
                if (holder == centerHolder && isPageIdle) {
                    currentHolder = holder
                    schedulePlay(currentIndex)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }
    /**
     * Removes the shared player from every attached page except the one at pager.currentItem and
     * shows their covers. This ensures only the centre PlayerView renders the video.
     */
    fun detachInactivePlayers() {
        val rv = recyclerView ?: return
        val pager = pager ?: return
        val currentPos = pager.currentItem
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val h = rv.getChildViewHolder(child) as? ImageViewHolder ?: continue
            val pos = rv.getChildAdapterPosition(child)
            if (pos != currentPos) {
                h.binding.playerView.player = null
                h.binding.ivImage.isVisible = true
            }
        }
    }

    /**
     * Sends one exposure event per title. The dedupe key combines the item id and collection id,
     * so a title already in reportedKeys is skipped.
     */
    fun reportView(realIndex: Int) {
        val act = activity as? AppActivity ?: return
        val item = recommendList.getOrNull(realIndex) ?: return
        val doubleKey = ReportKeyBuilder.buildKey(item.id, StringDecoder.decode(638), item.show_collection_id)
        if (!reportedKeys.add(doubleKey)) return
        StatsUtil.reportExposureAction(act, StatsApi.WrapStasBean(
            StringDecoder.decode(79466),
            data_pid = 0,
            vod_id = item.id.toString(),
            collection_id = item.show_collection_id.toString(),
            view_time = 0
        ))
    }

    /**
     * Unlike reportView, clicks are not deduplicated. Every call sends an event.
     */
    fun reportClick(item: VodRecommendBean) {
        val act = activity as? AppActivity ?: return
        StatsUtil.reportClickAction(act, StatsApi.WrapStasBean(
            StringDecoder.decode(79466),
            data_pid = 0,
            vod_id = item.id.toString(),
            collection_id = item.show_collection_id.toString(),
            view_time = 0
        ))
    }

    fun getRecommendCount(): Int = recommendList.size

    /** Shows the loaded recommendations, starting on the middle copy of the first one. */
    fun setRecommendList(list: List<VodRecommendBean>) {
        // Unlike setRecommendations, this keeps every item, leaves currentIndex and reportedKeys
        // as they were, and does not report or start playback itself.
        recommendList.clear()
        recommendList.addAll(list)
        pager?.adapter?.notifyDataSetChanged()
        if (recommendList.isNotEmpty()) {
            pager?.setCurrentItem(getStartIndex(0), false)
            updateInfo(0)
            preloadCache()
        }
    }

    /**
     * Rebuilds the title and label row for one real index. An out-of-range index leaves the
     * previous content in place.
     */
    fun updateInfo(realIndex: Int) {
        val item = recommendList.getOrNull(realIndex) ?: return
        tvTitle?.text = item.vod_name
        llLabel?.removeAllViews()
        // Type 1 items take their labels from vod_tag, and every other type from theme.
        val themeStr = if (item.vod_type == 1) item.vod_tag else item.theme
        if (!StringUtils.isEmpty(themeStr)) {
            // The string is split on a fixed separator, and each part is trimmed, with empty parts
            // dropped. So a value like "a, ,b" yields two labels if the separator is a comma.
            for (theme in themeStr.split(StringDecoder.decode(587)).map { it.trim() }.filter { it.isNotEmpty() }) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_detail_recommend_theme, llLabel, false)
                view.findViewById<TextView>(R.id.tv_name)!!.text = theme
                // Only type 0 labels open a ranking screen for that theme inside
                // ContainerActivity. Labels of other types are inert.
                if (item.vod_type == 0) {
                    view.onFunnelClick {
                        if (ButtonClickUtils.isFastClick()) return@onFunnelClick
                        val intent = Intent(context, ContainerActivity::class.java).apply {
                            putExtra(StringDecoder.decode(1399), theme)
                            putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)
                            val bundle = Bundle().apply {
                                putString(StringDecoder.decode(1401), theme)
                                putInt(StringDecoder.decode(1402), 0)
                                putInt(StringDecoder.decode(9373), item.vod_type)
                            }
                            putExtra(StringDecoder.decode(1403), bundle)
                        }
                        startContextActivity(context, intent)
                    }
                } else {
                    view.isClickable = false
                }
                llLabel?.addView(view)
            }
        }
    }

    /**
     * bindViews must run before setupPager, since setupPager reads the pager found there. The
     * window is configured after the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = View.inflate(context, R.layout.pop_layout_home_vod_recommend, null)
        setContentView(root)
        bindViews(root)
        setupPager()
        configureWindow()
    }
    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(890), StringDecoder.decode(79467))
        }
    }

    /**
     * The leave funnel event is sent before super.onStop, mirroring the enter event sent in
     * onStart.
     */
    override fun onStop() {
        (activity as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.decode(425), StringDecoder.decode(79467))
        }
        super.onStop()
    }

    /**
     * The view is detached from the player and the player is released before the dialog closes.
     * Any Throwable from this is swallowed so super.dismiss still runs.
     */
    override fun dismiss() {
        try {
            currentHolder?.binding?.playerView?.player = null
            player.pause()
            player.clearMediaItems()
            player.release()
        } catch (t: Throwable) {
        }
        super.dismiss()
    }

    /**
     * Both buttons close the dialog and finish the host activity, so the user leaves the screen
     * that opened it.
     */
    override fun onClick(view: View?) {
        view?.let { StatsUtil.trackViewClick(it) }
        when (view?.id) {
            R.id.btLeave -> {
                dismiss()
                activity.finish()
            }

            // Plays the title at currentIndex, the real index of the centred card, and navigates
            // using the dialog's context after finishing the activity.
            R.id.btPlay -> {
                val item = recommendList.getOrNull(currentIndex) ?: return
                reportClick(item)
                dismiss()
                activity.finish()
                VodDetailRouter.navigate(context, item)
            }
        }
    }

    // 用极大的虚拟数量实现无限循环滑动
    inner class RecommendPagerAdapter : RecyclerView.Adapter<ImageViewHolder>() {
        private val virtualCount = Int.MAX_VALUE

        /**
         * A zero count while empty keeps ViewPager2 from binding pages that wrapIndex would map to
         * index 0 of an empty list.
         */
        override fun getItemCount(): Int = if (recommendList.isEmpty()) 0 else virtualCount
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            if (recommendList.isEmpty()) return
            val index = wrapIndex(position)
            val item = recommendList[index]
            (holder).bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }
    }

    /**
     * Each page shows a Glide-loaded cover over a PlayerView. The shared player is attached only
     * to the centre page, by startPlayback.
     */
    inner class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VodRecommendBean) {
            Glide.with(itemView.context)
                .load(item.vod_pic)
                .placeholder(R.drawable.bg_home_detail_recommend_img)
                .error(R.drawable.bg_home_detail_recommend_img)
                .into(binding.ivImage)
            // A recycled view may still hold the shared player from its last position, so binding
            // clears it. The cover stays visible until startPlayback decides otherwise.
            binding.playerView.player = null
            val click = View.OnClickListener {
                if (ButtonClickUtils.isFastClick()) return@OnClickListener
                StatsUtil.trackViewClick(it)
                reportClick(item)
                dismiss()
                activity.finish()
                VodDetailRouter.navigate(context, item)
            }
            binding.ivImage.setOnClickListener(click)
            binding.playerView.setOnClickListener(click)
            binding.root.setOnClickListener(click)
        }
    }

    /**
     * Only the centre page's cover is toggled. detachInactivePlayers restores the covers of the
     * other pages.
     */
    fun updateCoverVisibility() {
        currentHolder?.binding?.ivImage?.isVisible = coverVisible
    }

    /**
     * Returns a virtual position near the middle of the range, aligned to a multiple of size, plus
     * n wrapped. For size 5, 1073741823 % 5 is 3, so mid is 1073741820, and n=0 gives a page whose
     * real index is 0.
     */
    fun getStartIndex(n: Int): Int {
        if (recommendList.size == 0) return 0
        // Aligning mid to a multiple of size makes wrapIndex(mid) equal 0, so virtual and real
        // indices line up. It also leaves about a billion pages of swiping in each direction.
        val mid = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % recommendList.size)
        return mid + ((n % recommendList.size) + recommendList.size) % recommendList.size
    }

    /**
     * URLs of type 1 items and items without a play URL are skipped. The rest are built the same
     * way as in schedulePlay, so cached entries match what the player requests.
     */
    fun preloadCache() {
        val urls = recommendList
            .filter { it.vod_type != 1 }
            .mapNotNull { it.show_collection_play_url }
            .map { AppUtils.buildPlayUrl(it) }
        if(urls.isNotEmpty()){
            cacheManager.preloadUrls(urls, VideoCacheManager.CacheType.SHALLOW)
        }
    }

    /**
     * Attaches the shared player to the centre page and starts or resumes the URL. When that
     * page's holder is not found, up to three retries are posted 200 ms apart.
     */
    private fun startPlayback(targetIndex: Int, url: String) {
        // A call posted for a page the user has since swiped away from is dropped.
        if (targetIndex != currentIndex) return
        val realPos = pager?.currentItem ?: 0
        val targetHolder = recyclerView?.findViewHolderForAdapterPosition(realPos) as? ImageViewHolder
        currentHolder = targetHolder
        when {
             currentHolder != null -> {
                retryCounts.remove(targetIndex)
                detachInactivePlayers()
                currentHolder?.binding?.playerView?.player = player
                 // A new URL replaces the media item and restarts. The same URL only resumes, so
                 // returning to one card does not reload it.
                 if (currentUrl != url) {
                     player.stop()
                     player.clearMediaItems()
                     player.setMediaItem(MediaItem.fromUri(url))
                     player.prepare()
                     player.play()
                     currentUrl = url
                 } else if (player.playbackState == Player.STATE_IDLE || !player.isPlaying) {
                     // After an error or stop the player is idle and must be prepared again before
                     // play can do anything.
                     if (player.playbackState == Player.STATE_IDLE) player.prepare()
                     player.play()
                 }
                 // The cover stays up until playback is actually running, which avoids a black
                 // frame while the item loads.
                 coverVisible = !player.isPlaying
                // Right after play() the player usually is not playing yet, so the cover stays up.
                // The listener hides it once playing begins.
                updateCoverVisibility()
            }
            (retryCounts.getOrDefault(targetIndex, 0)) < 3 -> {
                // For example, the first miss stores 1 and the third stores 3. A fourth miss hits
                // the else branch, so there are four attempts in all.
                retryCounts[targetIndex] = retryCounts.getOrDefault(targetIndex, 0) + 1
                // 延迟 200ms 后重试播放
                recyclerView?.postDelayed({
                    schedulePlay(targetIndex)
    }, 200)
            }
            else -> {
                // After three retries the count is reset so a later page selection can try again
                // from zero.
                retryCounts.remove(targetIndex)
            }
        }
    }

    // 对外工具
    fun setRecommendations(list: List<VodRecommendBean>) {
        // Resets exposure dedupe and keeps at most the first five items.
        recommendList.clear()
        reportedKeys.clear()
        // The pager is then moved to the aligned start, and the first title is shown, reported and
        // played without waiting for a scroll to settle.
        recommendList.addAll(list.take(5))
        (pager?.adapter as? RecommendPagerAdapter)?.notifyDataSetChanged()
        preloadCache()
        if (recommendList.isNotEmpty()) {
            currentIndex = 0
            pager?.setCurrentItem(getStartIndex(currentIndex), false)
            updateInfo(currentIndex)
            selectedPosition = currentIndex
            reportView(selectedPosition)
            schedulePlay(currentIndex)
        }
    }

    companion object {
        @JvmStatic
        fun startContextActivity(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            // A null intent is ignored. Otherwise the activity is started from the given context
            // as is.
            if (intent == null) return
            context.startActivity(intent)
        }
    }

}
