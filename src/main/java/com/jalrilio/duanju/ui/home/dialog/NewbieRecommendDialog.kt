/*
 * Shows a bottom dialog with a swipeable carousel of at most five recommended videos, and plays
 * the centred page's clip muted through one shared ExoPlayer. The carousel is a ViewPager2 with a
 * huge virtual page count, so each virtual position is mapped back to an item index. Selecting a
 * page only updates the title and tag labels. Exposure reporting and playback wait until scrolling
 * goes idle. Playback posts to the inner RecyclerView, attaches the player to the current page's
 * view and hides the cover image once playing, retrying while that view is not laid out; dismiss
 * releases the player.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Activity
import evbelor.vfito.NewbiePageTransformer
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
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.databinding.ItemImageBinding
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.widget.Gallery3DPageTransformer
import com.jalrilio.duanju.widget.AppUtils
import kotlin.math.abs

/**
 * Needs both a Context for views and the player, and an Activity that is checked for AppActivity
 * before stats reporting and the P2P check; when it is not an AppActivity, those steps are skipped
 * or bypassed.
 */
class NewbieRecommendDialog(private val hostContext: Context, private val activity: Activity) :
    AppCompatDialog(hostContext, R.style.dialog_center), View.OnClickListener {

    /**
     * Filled only by setRecommendList, capped at five entries; every index below refers to this
     * list, not to pager positions.
     */
    private val items = mutableListOf<VodRecommendBean>()
    private var viewPager: ViewPager2? = null
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var labelLayout: LinearLayout? = null
    private var leaveButton: TextView? = null
    private var playButton: LinearLayout? = null

    /**
     * Item index of the selected page; playWithUrl compares against it to drop posted work for
     * pages the user has already left.
     */
    private var currentIndex = 0
    /**
     * Item index handed from onPageSelected to the idle handler, which reports and plays it.
     */
    private var selectedPosition = 0
    /**
     * True while the pager is not being dragged or settling; attached pages only start playback
     * while idle.
     */
    private var isIdle = true
    /**
     * Built URL last loaded into the player, so returning to the same clip resumes instead of
     * reloading.
     */
    private var playingUrl: String? = null
    private var showCover = true
    /**
     * Layout retry count per item index, cleared on page change and after a successful attach.
     */
    private val retryCounts = mutableMapOf<Int, Int>()
    /**
     * Holder whose PlayerView currently has the player; cover visibility changes apply only to it.
     */
    private var currentHolder: ImageViewHolder? = null
    /**
     * Exposure keys already reported for the current list, so each item is reported once per list.
     */
    private val reportedKeys = hashSetOf<String>()

    private val cacheManager by lazy { VideoCacheManager.getInstance(hostContext) }
    /**
     * Created on first use; dismiss touches it too, so a dialog that never played still builds and
     * then releases one.
     */
    private val player: ExoPlayer by lazy {
        // Media3 order: 5 s minimum buffer, 20 s maximum, 250 ms before first playback and 500 ms
        // after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(5000, 20000, 250, 500)
            .build()
        val exoPlayer = ExoPlayer.Builder(hostContext)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheManager.createCacheDataSource(false)))
            .build()
        // The false flag means the player does not manage audio focus, which fits the zero volume
        // set next.
        exoPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(),
            false
        )
        exoPlayer.volume = 0f
        // Clips play once; STATE_ENDED in the listener rewinds and brings the cover back rather
        // than looping.
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        exoPlayer.addListener(playerListener)
        exoPlayer
    }

    /**
     * Only toggles showCover; the image itself changes only on currentHolder via
     * updateCoverVisibility.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                showCover = false
                updateCoverVisibility()
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // READY alone can mean paused, so the cover is hidden only if playback is actually
                // running.
                Player.STATE_READY -> {
                    if (player.isPlaying) {
                        showCover = false
                        updateCoverVisibility()
                    }
                }
                // Rewinding to 0 while paused leaves the clip ready to start again from the
                // beginning.
                Player.STATE_ENDED -> {
                    player.pause()
                    player.seekTo(0)
                    showCover = true
                    updateCoverVisibility()
                }
                else -> Unit
            }
        }

        // Errors are not retried here; the cover image is shown in place of the failed video.
        override fun onPlayerError(error: PlaybackException) {
            player.pause()
            showCover = true
            updateCoverVisibility()
        }
    }

    /**
     * initViews must run before setupViewPager, which uses the views it finds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(hostContext, R.layout.pop_layout_home_vod_recommend, null)
        setContentView(view)
        initViews(view)
        setupViewPager()
        configureWindow()
    }

    override fun onStart() {
        super.onStart()
        (activity as? AppActivity)?.let {
            // Funnel start event; onStop sends the matching event with the same second key.
            StatsUtil.reportUserFunnelAction(it, StringDecoder.d(890), StringDecoder.d(94436))
        }
    }

    override fun onStop() {
        (activity as? AppActivity)?.let {
            StatsUtil.reportUserFunnelAction(it, StringDecoder.d(425), StringDecoder.d(94436))
        }
        super.onStop()
    }

    override fun onClick(v: View?) {
        v?.let { StatsUtil.trackViewClick(it) }
        when (v?.id) {
            R.id.btLeave -> dismiss()
            R.id.btPlay -> {
                // The play button opens the selected item; the click is reported before dismiss
                // releases the player and navigation starts.
                val bean = items.getOrNull(currentIndex) ?: return
                reportDetailClick(bean)
                dismiss()
                VodDetailRouter.openDetail(hostContext, bean)
            }
        }
    }

    /**
     * If called before onCreate, the views are still null, so only the list, preload and P2P check
     * take effect.
     */
    fun setRecommendList(list: List<VodRecommendBean>) {
        items.clear()
        reportedKeys.clear()
        items.addAll(list.take(5))
        (viewPager?.adapter as? RecommendPagerAdapter)?.notifyDataSetChanged()
        // Preloading starts from the new list before the first page is shown.
        checkP2pThenPreload()
        if (items.isNotEmpty()) {
            currentIndex = 0
            // currentIndex is set to 0 first, so the onPageSelected fired here returns early; that
            // is why the detail, exposure and playback calls follow explicitly.
            viewPager?.setCurrentItem(centerIndex(0), false)
            updateDetail(currentIndex)
            selectedPosition = currentIndex
            reportDetailExposure(selectedPosition)
            playItem(currentIndex)
        }
    }

    override fun dismiss() {
        // runCatching keeps a failing or repeated release from blocking super.dismiss.
        runCatching {
            currentHolder?.binding?.playerView?.player = null
            player.pause()
            player.clearMediaItems()
            player.release()
        }
        super.dismiss()
    }

    /**
     * Items with vod_type 1 and those without a play URL are skipped; URLs are built with the same
     * AppUtils.buildPlayUrl call used for playback.
     */
    fun preloadVideos() {
        val urls = items
            .filter { it.vod_type != 1 }
            .mapNotNull { it.show_collection_play_url }
            .map { AppUtils.buildPlayUrl(it) }
        if (urls.isNotEmpty()) {
            cacheManager.preloadUrls(urls, VideoCacheManager.CacheType.SHALLOW)
        }
    }

    /**
     * Anchors the dialog to the bottom at full screen width, with height following the content; a
     * back press or outside tap dismisses it.
     */
    private fun configureWindow() {
        window?.run {
            setGravity(Gravity.BOTTOM)
            setClipToOutline(false)
            attributes?.let { params ->
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun checkP2pThenPreload() {
        // Preloading goes straight ahead when the header style is above zero or there is no
        // AppActivity; otherwise it waits for the FunUtil.startP2pCheck callback.
        if (AppApplication.getHeaderStyle() > 0 || activity !is AppActivity) {
            preloadVideos()
            return
        }
        FunUtil.startP2pCheck(activity) {
            preloadVideos()
        }
    }

    private fun initViews(root: View) {
        viewPager = root.findViewById(R.id.viewPager2)
        titleView = root.findViewById(R.id.tv_title)
        labelLayout = root.findViewById(R.id.ll_label)
        leaveButton = root.findViewById(R.id.btLeave)
        playButton = root.findViewById(R.id.btPlay)
        leaveButton?.setOnClickListener(this)
        playButton?.setOnClickListener(this)
    }

    private fun setupViewPager() {
        viewPager?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps two pages on each side attached, so neighbours are already bound when the user
            // swipes.
            offscreenPageLimit = 2
            clipToPadding = false
            clipChildren = false
            val composite = CompositePageTransformer().apply {
                // A 12 dp gap converted to pixels; at density 3.0 this is 36 px.
                addTransformer(MarginPageTransformer((12 * resources.displayMetrics.density).toInt()))
                addTransformer(Gallery3DPageTransformer())
                addTransformer(NewbiePageTransformer())
            }
            setPageTransformer(composite)
            adapter = RecommendPagerAdapter()
        }
        // ViewPager2's first child is its internal RecyclerView, which is padded and watched for
        // attached pages below.
        recyclerView = viewPager?.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            // Each side is padded by 16% of screen width so neighbouring pages peek in; on a 1080
            // px screen that is 172 px.
            val padding = (resources.displayMetrics.widthPixels * 0.16).toInt()
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
            clipChildren = false
        }
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Only the label text changes while swiping; reporting and playback wait for the idle
            // state.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val index = itemIndexOf(position)
                // Reselecting the same item, as happens when setRecommendList jumps to the centre
                // page, is ignored.
                if (index == currentIndex) return
                retryCounts.clear()
                currentIndex = index
                showCover = true
                updateDetail(currentIndex)
                selectedPosition = currentIndex
            }

            // Fires after each drag or fling settles, so intermediate pages passed during a fling
            // are neither reported nor played.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                isIdle = state == ViewPager2.SCROLL_STATE_IDLE
                if (isIdle) {
                    reportDetailExposure(selectedPosition)
                    playItem(selectedPosition)
                }
            }
        })

        // Covers the case where playWithUrl ran before the selected page was attached: once that
        // page's view attaches while idle, it is captured and played.
        recyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView?.getChildViewHolder(view) as? ImageViewHolder ?: return
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0) as? ImageViewHolder
                if (holder == viewHolder && isIdle) {
                    currentHolder = holder
                    playItem(currentIndex)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /**
     * Rebuilds the tag chips for one item; the labels stay cleared when the item has no tags.
     */
    private fun updateDetail(position: Int) {
        val bean = items.getOrNull(position) ?: return
        titleView?.text = bean.vod_name
        labelLayout?.removeAllViews()
        // Type 1 items take their tags from vod_tag and all others from theme.
        val tags = if (bean.vod_type == 1) bean.vod_tag else bean.theme
        if (StringUtils.isEmpty(tags)) return
        // Tags are split on a decoded separator, trimmed, and blanks dropped, so "a, ,b" style
        // input gives two chips.
        tags.orEmpty().split(StringDecoder.d(587))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { tag ->
                val item = LayoutInflater.from(hostContext)
                    .inflate(R.layout.item_home_detail_recommend_theme, labelLayout, false)
                item.findViewById<TextView>(R.id.tv_name)!!.text = tag
                // Only type 0 tags open ContainerActivity with SingleRankFragment and that tag;
                // chips for other types are made non-clickable.
                if (bean.vod_type == 0) {
                    item.onFunnelClick {
                        if (ButtonClickUtils.isFastClick()) return@onFunnelClick
                        hostContext.startActivity(Intent(hostContext, ContainerActivity::class.java).apply {
                            putExtra(StringDecoder.d(1399), tag)
                            putExtra(StringDecoder.d(1400), SingleRankFragment::class.java.canonicalName)
                            putExtra(StringDecoder.d(1403), Bundle().apply {
                                putString(StringDecoder.d(1401), tag)
                                putInt(StringDecoder.d(1402), 0)
                                putInt(StringDecoder.d(9373), bean.vod_type)
                            })
                        })
                    }
                } else {
                    item.isClickable = false
                }
                labelLayout?.addView(item)
            }
    }

    /**
     * Entry point for playback; it makes the same P2P-check decision as checkP2pThenPreload before
     * calling playWithUrl.
     */
    private fun playItem(index: Int) {
        if (items.isEmpty()) return
        val bean = items.getOrNull(index) ?: return
        val playUrl = bean.show_collection_play_url ?: return
        if (AppApplication.getHeaderStyle() > 0 || activity !is AppActivity) {
            playWithUrl(index, playUrl)
            return
        }
        FunUtil.startP2pCheck(activity) {
            playWithUrl(index, playUrl)
        }
    }

    /**
     * The index is checked inside the posted block, so a request for a page the user has since
     * left does nothing.
     */
    fun playWithUrl(index: Int, url: String) {
        val realUrl = AppUtils.buildPlayUrl(url)
        // Posting waits for the RecyclerView's pending layout, so the current page's holder is
        // more likely to exist.
        recyclerView?.post {
            if (index != currentIndex) return@post
            currentHolder = recyclerView?.findViewHolderForAdapterPosition(viewPager?.currentItem ?: 0) as? ImageViewHolder
            if (currentHolder != null) {
                retryCounts.remove(index)
                pauseOtherHolders()
                currentHolder?.binding?.playerView?.player = player
                // A new URL fully replaces the media item, while the same URL only re-prepares if
                // idle and then resumes.
                if (playingUrl != realUrl) {
                    player.stop()
                    player.clearMediaItems()
                    player.setMediaItem(MediaItem.fromUri(realUrl))
                    player.prepare()
                    player.play()
                    playingUrl = realUrl
                } else if (player.playbackState == Player.STATE_IDLE || !player.isPlaying) {
                    if (player.playbackState == Player.STATE_IDLE) player.prepare()
                    player.play()
                }
                // The cover stays up until playback is actually running.
                showCover = !player.isPlaying
                updateCoverVisibility()
                return@post
            }
            // The page view may not be laid out yet; retry a few times.
            val retry = retryCounts[index] ?: 0
            if (retry < 3) {
                retryCounts[index] = retry + 1
                recyclerView?.postDelayed({ playItem(index) }, 200)
            } else {
                retryCounts.remove(index)
            }
        }
    }

    /**
     * Takes the shared player off every attached page except the pager's current one and shows
     * their cover images.
     */
    private fun pauseOtherHolders() {
        val list = recyclerView ?: return
        val active = viewPager?.currentItem ?: return
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val holder = list.getChildViewHolder(child) as? ImageViewHolder ?: continue
            // Compares adapter positions, not item indices, since neighbouring virtual pages can
            // show the same item.
            if (list.getChildAdapterPosition(child) == active) continue
            holder.binding.playerView.player = null
            holder.binding.ivImage.visibility = View.VISIBLE
        }
    }

    /**
     * Has no effect while currentHolder is null.
     */
    private fun updateCoverVisibility() {
        currentHolder?.binding?.ivImage?.visibility = if (showCover) View.VISIBLE else View.GONE
    }

    private fun reportDetailExposure(index: Int) {
        val a = activity as? AppActivity ?: return
        val bean = items.getOrNull(index) ?: return
        // The key joins item id and collection id with a decoded separator; reportedKeys.add
        // returns false on a repeat, which stops a second report.
        val key = "${bean.id}${StringDecoder.d(638)}${bean.show_collection_id}"
        if (!reportedKeys.add(key)) return
        StatsUtil.reportExposureAction(
            a,
            StatsApi.WrapStasBean(
                StringDecoder.d(94435),
                0,
                0,
                bean.id.toString(),
                bean.show_collection_id.toString(),
                0,
                0
            )
        )
    }

    /**
     * Unlike exposure, clicks are not de-duplicated; each click sends one report.
     */
    private fun reportDetailClick(bean: VodRecommendBean) {
        val a = activity as? AppActivity ?: return
        StatsUtil.reportClickAction(
            a,
            StatsApi.WrapStasBean(
                StringDecoder.d(94435),
                0,
                0,
                bean.id.toString(),
                bean.show_collection_id.toString(),
                0,
                0
            )
        )
    }

    // Start in the middle of the virtual page range so the user can scroll both ways.
    private fun centerIndex(position: Int): Int {
        if (items.isEmpty()) return 0
        // With five items: center is 1073741823 and offset is 3, so position 0 maps to 1073741820,
        // which is a multiple of 5 and resolves back to item 0.
        val center = Int.MAX_VALUE / 2
        val offset = center % items.size
        return center - offset + (items.size + position % items.size) % items.size
    }

    /**
     * Converts a virtual pager position to a list index; for example, position 1073741822 with
     * five items gives 2. Negative remainders are shifted into range.
     */
    private fun itemIndexOf(position: Int): Int {
        if (items.isEmpty()) return 0
        val index = position % items.size
        return if (index < 0) index + items.size else index
    }

    /**
     * One carousel page: a cover image with a PlayerView over it.
     */
    inner class ImageViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: VodRecommendBean) {
            Glide.with(itemView.context)
                .load(bean.vod_pic)
                .placeholder(R.drawable.bg_home_detail_recommend_img)
                .error(R.drawable.bg_home_detail_recommend_img)
                .into(binding.ivImage)
            // A recycled view may still hold the shared player, so it is detached on every bind.
            binding.playerView.player = null
            // The image, the player view and the root share one listener, so a tap anywhere on the
            // page reports the click, dismisses the dialog and opens the item's detail.
            View.OnClickListener { v ->
                if (ButtonClickUtils.isFastClick()) return@OnClickListener
                StatsUtil.trackViewClick(v)
                reportDetailClick(bean)
                dismiss()
                VodDetailRouter.openDetail(hostContext, bean)
            }.also { click ->
                binding.ivImage.setOnClickListener(click)
                binding.playerView.setOnClickListener(click)
                binding.root.setOnClickListener(click)
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyPageTransform(page: View, position: Float) {
            // |position| is clamped to 1, so position 0 gives scale 1 and alpha 1, 0.5 gives scale
            // 0.925 and alpha 0.75, and 1 or beyond gives 0.85 and 0.5.
            val progress = 1f - abs(position).coerceIn(0f, 1f)
            val scale = 0.85f + 0.15f * progress
            page.scaleX = scale
            page.scaleY = scale
            page.alpha = 0.5f + 0.5f * progress
        }
    }

    inner class RecommendPagerAdapter : RecyclerView.Adapter<ImageViewHolder>() {
        /**
         * Int.MAX_VALUE virtual pages let the short list wrap as an endless carousel;
         * onBindViewHolder maps positions back with itemIndexOf.
         */
        val pageCount = Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            if (items.isEmpty()) return
            holder.bind(items[itemIndexOf(position)])
        }

        /**
         * An empty list reports zero pages, so the modulo in itemIndexOf never divides by zero
         * during binding.
         */
        override fun getItemCount(): Int = if (items.isEmpty()) 0 else pageCount
    }
}
