/*
 * Runs three overlay panels on the long-drama player controls: an episode grid, a speed grid, and
 * a "more" panel with scale buttons and volume and brightness bars. The constructor looks up every
 * view and then wires clicks, scale buttons and seek bars. Callers then push data in through
 * updateEpisodeList and updateSpeedLabel and can close everything with hideAllSidebars. User
 * choices go out to LongDramaPlayerController (speed, volume, brightness, scale) or to callbacks
 * on the controller view (episode selection, non-fullscreen speed toggle). Each panel opens and
 * closes only through its isVisible flag.
 */
package com.jalrilio.duanju.longvideo.controller

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.longvideo.adapter.LongDramaEpisodeAdapter
import com.jalrilio.duanju.longvideo.adapter.LongDramaSpeedAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration

/**
 * 侧边栏管理器：管理选集侧边栏、倍速侧边栏、更多侧边栏的交互。
 */
class LongDramaSidebarManager(
    private val playerControllerView: LongDramaPlayerControllerView,
    private val playerController: LongDramaPlayerController
) {
    private val context = playerControllerView.context

    // views
    private val episodeSidebar: View = playerControllerView.findViewById(R.id.fl_episode_sidebar)!!
    /**
     * Every lookup here and just above uses !!, so constructing the manager throws if the
     * controller layout lacks any of these IDs.
     */
    private val episodeList: RecyclerView = playerControllerView.findViewById(R.id.rv_sidebar_episodes)!!
    private val episodesToggle: TextView = playerControllerView.findViewById(R.id.tv_episodes_toggle)!!
    private val speedSidebar: View = playerControllerView.findViewById(R.id.fl_speed_sidebar)!!
    private val speedList: RecyclerView = playerControllerView.findViewById(R.id.rv_sidebar_speeds)!!
    private val moreSidebar: View = playerControllerView.findViewById(R.id.fl_more_sidebar)!!
    private val scaleDefaultText: TextView = playerControllerView.findViewById(R.id.tv_scale_default)!!
    private val scaleFullText: TextView = playerControllerView.findViewById(R.id.tv_scale_full)!!
    private val scale16x9Text: TextView = playerControllerView.findViewById(R.id.tv_scale_16_9)!!
    private val scale4x3Text: TextView = playerControllerView.findViewById(R.id.tv_scale_4_3)!!
    private val volumeSeekBar: SeekBar = playerControllerView.findViewById(R.id.seek_bar_volume)!!
    private val brightnessSeekBar: SeekBar = playerControllerView.findViewById(R.id.seek_bar_brightness)!!

    /**
     * Both adapters are created on first use and reused afterwards; null means that list has not
     * yet been populated or opened.
     */
    private var episodeAdapter: LongDramaEpisodeAdapter? = null
    private var speedAdapter: LongDramaSpeedAdapter? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the view fields
     * above already exist when these setup calls attach listeners to them.
     */
    init {
        setupClickListeners()
        setupScaleButtons()
        setupSeekBarListeners()
    }

    /**
     * Each sidebar follows the same pattern: a toggle opens it, its background view closes it on
     * click, and its content view returns true from onTouch so taps inside never reach the
     * background.
     */
    fun setupClickListeners() {
        episodesToggle?.setOnClickListener {
            playerController.cancelHideTimer()
            episodeSidebar.isVisible = true
            // Scrolls only when updateEpisodeList has already created the adapter, keeping the
            // current episode in view each time the panel opens.
            episodeAdapter?.let { adapter ->
                episodeList?.scrollToPosition(adapter.currentPosition)
            }
        }

        playerControllerView.findViewById<View>(R.id.v_episode_sidebar_bg)!!.setOnClickListener {
            episodeSidebar.isVisible = false
        }

        // consume touches on the sidebar content so they don't reach the background
        playerControllerView.findViewById<View>(R.id.ll_episode_sidebar_content)!!.setOnTouchListener { _, _ ->
            true
        }

        playerControllerView.findViewById<TextView>(R.id.tv_speed_toggle)?.setOnClickListener {
            playerController.cancelHideTimer()
            // Only fullscreen mode uses the speed sidebar; otherwise the view's onSpeedToggle
            // callback handles the tap, and nothing happens if it is null.
            if (playerControllerView.isFullscreen) {
                showSpeedSidebar()
            } else {
                playerControllerView.onSpeedToggle?.invoke()
            }
        }

        playerControllerView.findViewById<View>(R.id.v_speed_sidebar_bg)!!.setOnClickListener {
            speedSidebar.isVisible = false
        }

        playerControllerView.findViewById<View>(R.id.ll_speed_sidebar_content)!!.setOnTouchListener { _, _ ->
            true
        }

        playerControllerView.findViewById<View>(R.id.iv_video_more)?.setOnClickListener {
            playerController.cancelHideTimer()
            moreSidebar.isVisible = true
            // Seek bars are refreshed from the controller on each open, so changes made elsewhere
            // appear before the user drags them.
            volumeSeekBar.progress = playerController.getVolume()
            brightnessSeekBar.progress = playerController.getBrightness(context)
        }

        playerControllerView.findViewById<View>(R.id.v_more_sidebar_bg)!!.setOnClickListener {
            moreSidebar.isVisible = false
        }

        playerControllerView.findViewById<View>(R.id.ll_more_sidebar_content)!!.setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * The first call builds a 4-column grid with 8dp spacing and the adapter; later calls only
     * replace the data, so the decoration is never added twice.
     */
    fun updateEpisodeList(episodes: List<VodCollectionBean>, currentPosition: Int) {
        if (episodeAdapter == null) {
            episodeList?.layoutManager = GridLayoutManager(context, 4)
            episodeList?.addItemDecoration(GridItemDecoration(4, ConvertUtils.dp2px(8.0f), false))

            episodeAdapter = LongDramaEpisodeAdapter(LongDramaEpisodeAdapter.LayoutType.GRID) { position, episode ->
                episodeSidebar.isVisible = false
                playerControllerView.onEpisodeSelected?.invoke(position, episode)
            }
            episodeList?.adapter = episodeAdapter
        }
        episodeAdapter?.updateEpisodes(episodes, currentPosition)

        // A single episode, or an empty list, hides the toggle entirely.
        episodesToggle?.isVisible = episodes.size > 1
        // currentPosition is zero-based; for example, position 2 of 10 episodes shows 3 and 10
        // between the decoded text pieces.
        episodesToggle?.text =
            "${StringDecoder.decode(84776)}${currentPosition + 1}${StringDecoder.decode(84777)}${episodes.size}"
    }

    fun updateSpeedLabel(speed: Float) {
        // 1.0f gets its own fixed label; any other speed prints its float value followed by the
        // decoded suffix, e.g. 1.5f becomes "1.5" plus suffix.
        val speedText = if (speed == 1.0f) StringDecoder.decode(84775) else "${speed}${StringDecoder.decode(2136)}"
        playerControllerView.findViewById<TextView>(R.id.tv_speed_toggle)?.text = speedText
    }

    /**
     * The grid and its click handler are built once. The six-entry speed list, however, is rebuilt
     * on every open so the highlight follows the controller's current speed.
     */
    fun showSpeedSidebar() {
        speedSidebar.isVisible = true
        if (speedAdapter == null) {
            speedList.layoutManager = GridLayoutManager(context, 3)
            speedAdapter = LongDramaSpeedAdapter(context, ArrayList())
            // The position is checked against the adapter's current list, so a stale or
            // out-of-range index does nothing.
            speedAdapter?.itemClickListener = { position ->
                val speeds = speedAdapter?.speeds
                if (speeds != null && position in speeds.indices) {
                    // The speed is recovered from the item's label by removing the suffix; a name
                    // that then fails to parse falls back to 1.0f.
                    val targetSpeedStr = speeds[position].name.replace(StringDecoder.decode(2136), "")
                    val targetSpeed = try {
                        targetSpeedStr.toFloat()
                    } catch (e: Exception) {
                        1.0f
                    }
                    speedAdapter?.refreshWithSelection(speeds, position)
                    playerController.setPlaybackSpeed(targetSpeed)
                    updateSpeedLabel(targetSpeed)
                    speedSidebar.isVisible = false
                    // Exact float matches pick a toast; any other parsed value leaves strResId at
                    // 0 and shows no toast.
                    val strResId = when (targetSpeed) {
                        0.5f -> R.string.text_home_detail_speed_num_0_5
                        0.75f -> R.string.text_home_detail_speed_num_0_75
                        1.0f -> R.string.text_home_detail_speed_num_1_0
                        1.25f -> R.string.text_home_detail_speed_num_1_25
                        1.5f -> R.string.text_home_detail_speed_num_1_5
                        2.0f -> R.string.text_home_detail_speed_num_2_0
                        else -> 0
                    }
                    if (strResId != 0) ToastUtils.showShort(strResId)
                }
            }
            speedList.adapter = speedAdapter
        }

        val currentSpeed = playerController.playbackSpeed
        val normalSpeedText = StringDecoder.decode(84775)
        // Formatted exactly as updateSpeedLabel does, so that a plain string comparison with each
        // label decides which item is selected.
        val currentSpeedText = if (currentSpeed == 1.0f) normalSpeedText else "${currentSpeed}${StringDecoder.decode(2136)}"

        val firstSpeedText = StringDecoder.decode(84778)
        val secondSpeedText = StringDecoder.decode(84779)
        val fourthSpeedText = StringDecoder.decode(84780)
        val fifthSpeedText = StringDecoder.decode(84781)
        val sixthSpeedText = StringDecoder.decode(84771)

        // The third slot holds the normal-speed label; the other five labels come from
        // StringDecoder, and their order here is the grid order.
        val speeds = arrayListOf(
            VodSpeedBean(1, firstSpeedText, currentSpeedText == firstSpeedText),
            VodSpeedBean(2, secondSpeedText, currentSpeedText == secondSpeedText),
            VodSpeedBean(3, normalSpeedText, currentSpeedText == normalSpeedText),
            VodSpeedBean(4, fourthSpeedText, currentSpeedText == fourthSpeedText),
            VodSpeedBean(5, fifthSpeedText, currentSpeedText == fifthSpeedText),
            VodSpeedBean(6, sixthSpeedText, currentSpeedText == sixthSpeedText)
        )

        // If the current speed matches no label, the normal entry is highlighted instead, so one
        // item is always selected.
        if (speeds.none { it.selectors }) {
            speeds.find { it.name == normalSpeedText }?.selectors = true
        }
        speedAdapter?.refreshWithSelection(speeds, speeds.indexOfFirst { it.selectors })
    }

    /**
     * Only hides the panels; adapters and their data are kept for the next open.
     */
    fun hideAllSidebars() {
        episodeSidebar.isVisible = false
        speedSidebar.isVisible = false
        moreSidebar.isVisible = false
    }

    /**
     * Setting progress from code reports fromUser = false to the listener below, so these calls
     * update the bar without calling back into the controller.
     */
    fun setVolumeProgress(progress: Int) {
        volumeSeekBar?.progress = progress
    }

    fun setBrightnessProgress(progress: Int) {
        brightnessSeekBar?.progress = progress
    }

    fun setupSeekBarListeners() {
        volumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user are forwarded, which also stops the programmatic syncs
                // done on opening the panel from feeding back into the controller.
                if (fromUser) {
                    playerController.setVolume(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        brightnessSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    playerController.setBrightness(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Works like a radio group: every click first resets all four labels to white, then highlights
     * only the chosen one and closes the more sidebar.
     */
    fun setupScaleButtons() {
        val normalColor = ContextCompat.getColor(context, android.R.color.white)
        val resetTextColor = {
            scaleDefaultText.setTextColor(normalColor)
            scaleFullText.setTextColor(normalColor)
            scale16x9Text.setTextColor(normalColor)
            scale4x3Text.setTextColor(normalColor)
        }

        val enableBtnColor = ContextCompat.getColor(context, R.color.common_text_primary)

        scaleDefaultText.setOnClickListener {
            resetTextColor()
            scaleDefaultText.setTextColor(enableBtnColor)
            // Default passes scale 1, resize mode 0 and no aspect ratio.
            playerController.setVideoScale(1)
            playerControllerView.setResizeMode(0)
            playerControllerView.setVideoAspectRatio(null)
            moreSidebar.isVisible = false
        }
        scaleFullText.setOnClickListener {
            resetTextColor()
            scaleFullText.setTextColor(enableBtnColor)
            // Full is the only button that passes scale 2; it uses resize mode 4 and no aspect
            // ratio.
            playerController.setVideoScale(2)
            playerControllerView.setResizeMode(4)
            playerControllerView.setVideoAspectRatio(null)
            moreSidebar.isVisible = false
        }
        scale16x9Text.setOnClickListener {
            resetTextColor()
            scale16x9Text.setTextColor(enableBtnColor)
            // The two fixed-ratio buttons share scale 1 and resize mode 3 and differ only in
            // ratio: 16/9 is about 1.778.
            playerController.setVideoScale(1)
            playerControllerView.setResizeMode(3)
            playerControllerView.setVideoAspectRatio(16f / 9f)
            moreSidebar.isVisible = false
        }
        scale4x3Text.setOnClickListener {
            resetTextColor()
            scale4x3Text.setTextColor(enableBtnColor)
            // Same as 16:9 except the ratio, 4/3, which is about 1.333.
            playerController.setVideoScale(1)
            playerControllerView.setResizeMode(3)
            playerControllerView.setVideoAspectRatio(4f / 3f)
            moreSidebar.isVisible = false
        }
    }
}
