/*
 * Keeps one shared pool of ExoPlayer instances that read video through cache data sources from
 * VideoCacheManager, and hands them out to list positions near the item on screen. Callers first
 * fill the subtitle maps, then call preloadAround, which matches or rebuilds pool players for the
 * target position and its neighbours and records them in playersByPosition. playAt, pauseAt,
 * stopAt, seekTo and obtainPlayer all work through that position map. register and unregister
 * count active cache keys; when the last one leaves, releaseAll frees every player and clears the
 * singleton so the next getInstance builds a new pool. The same class also switches the visibility
 * of a view holder's control panels.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.mp4.Mp4Extractor
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter

/**
 * The private constructor leaves getInstance as the only way to make one. The lifecycle callbacks
 * below only log and do not pause or release players.
 */
class VideoPlayerManager private constructor(context: Context) : DefaultLifecycleObserver {
    /**
     * Log tag shared by the logging calls in this class.
     */
    private val tag = StringDecoder.decode(28302)
    /**
     * Holds the application context rather than the one passed in, because the singleton outlives
     * any single screen.
     */
    private val context = context.applicationContext
    private val cacheManager = VideoCacheManager.getInstance(this.context)
    /**
     * The pool itself. It is swapped for a new list whenever a player is replaced, never edited in
     * place, so an index found with indexOf points at the slot to overwrite.
     */
    private var players: List<ExoPlayer> = emptyList()
    /**
     * Stored so that buildPlayer can give players created later the same speed.
     */
    var speed: Float = 1f
        private set
    /**
     * A set, so registering the same key twice counts once. Its size falling to zero is what
     * triggers releaseAll.
     */
    private val activeKeys = mutableSetOf<String>()
    /**
     * Maps an adapter position to the player serving it. preloadAround rebuilds it, obtainPlayer
     * adds to it, and resetPlayers and releaseAll clear it.
     */
    private val playersByPosition = mutableMapOf<Int, ExoPlayer>()
    /**
     * Subtitle URL per cache key, used when building non-preload items.
     */
    private val subtitleUrls = mutableMapOf<String, String>()
    /**
     * Separate subtitle URLs that are consulted only when buildMediaItem is called with isPreload
     * true.
     */
    private val preloadSubtitleUrls = mutableMapOf<String, String>()

    // 播放器可用标志
    private var playerEnabled = true;

    var stateListener: OnVideoStateListener? = null

    interface OnVideoStateListener {
        fun onPlay()
        fun onPause()
        fun onCompleted()
        fun onError(message: String)
        fun onReady()
        fun onRelease()
    }

    /**
     * Builds a pool player on a generic cache data source, not on one tied to a particular key, so
     * it can carry any media item.
     */
    fun createPlayer(): ExoPlayer {
        return buildPlayer(cacheManager.createCacheDataSource(false))
    }

    /**
     * Runs after the property initializers declared above it, so cacheManager and speed are
     * already set when buildPlayer reads them.
     */
    init {
        players = createPlayers()
    }

    /**
     * Replaces every entry, whereas setSubtitleUrl changes a single key.
     */
    fun setSubtitleUrls(map: Map<String, String>) {
        subtitleUrls.clear()
        subtitleUrls.putAll(map)
    }

    fun setPreloadSubtitleUrls(map: Map<String, String>) {
        preloadSubtitleUrls.clear()
        preloadSubtitleUrls.putAll(map)
    }

    fun setSubtitleUrl(key: String, url: String?) {
        // A null or empty URL removes the key, so hasSubtitle then returns false for it.
        if (url.isNullOrEmpty()) subtitleUrls.remove(key) else subtitleUrls[key] = url
    }

    fun clearPreloadSubtitles() {
        preloadSubtitleUrls.clear()
    }

    fun getSubtitleUrl(key: String): String? = subtitleUrls[key]

    fun hasSubtitle(key: String): Boolean = subtitleUrls.containsKey(key)

    /**
     * The video URI always comes from cacheManager.getCachedUrl(cacheKey), and a subtitle track is
     * added only when a URL is stored for the key. For example, isPreload false with
     * subtitleUrls["k"] set gives an item with one subtitle configuration flagged as the default
     * selection.
     */
    fun buildMediaItem(cacheKey: String, isPreload: Boolean): MediaItem {
        if (isPreload) {
            val subtitleUrl = preloadSubtitleUrls[cacheKey]
            // Preload items get a subtitle only when StringUtils.MipUWwU9 is false for the URL and
            // NetworkUtils.isConnected() also holds. Otherwise the item is video only.
            return if (!StringUtils.isEmpty(subtitleUrl) && NetworkUtils.isConnected()) {
                val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                    .setMimeType(StringDecoder.decode(10040))
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
                MediaItem.Builder().setUri(cacheManager.getCachedUrl(cacheKey))
                    .setSubtitleConfigurations(listOf(subtitle)).build()
            } else {
                MediaItem.fromUri(cacheManager.getCachedUrl(cacheKey))
            }
        }
        // The non-preload path does not look at network state, so a stored subtitle URL is
        // attached even when offline.
        val subtitleUrl = subtitleUrls[cacheKey]
        return if (!StringUtils.isEmpty(subtitleUrl)) {
            val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                .setMimeType(StringDecoder.decode(10040))
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            MediaItem.Builder().setUri(cacheManager.getCachedUrl(cacheKey))
                .setSubtitleConfigurations(listOf(subtitle)).build()
        } else {
            MediaItem.fromUri(cacheManager.getCachedUrl(cacheKey))
        }
    }

    /**
     * The log line reports the new size of the set.
     */
    fun register(cacheKey: String) {
        activeKeys.add(cacheKey)
        MLog.infoTagged(tag, StringDecoder.decode(28315) + cacheKey + StringDecoder.decode(28316) + activeKeys.size)
    }

    /**
     * Removing a key that was never registered still releases everything if the set ends up empty.
     * For example, register("a") then unregister("a") leaves size 0, which calls releaseAll and
     * nulls the instance.
     */
    fun unregister(cacheKey: String) {
        activeKeys.remove(cacheKey)
        MLog.infoTagged(tag, StringDecoder.decode(28305) + activeKeys.size + StringDecoder.decode(1838) + cacheKey + StringDecoder.decode(323))
        if (activeKeys.isEmpty()) {
            MLog.log(Log.DEBUG, tag, StringDecoder.decode(28306))
            releaseAll()
        }
    }

    /**
     * The window depends on pool size: with 3 players and startIndex 5 it is [5, 4, 6], and it is
     * then trimmed to the positions present in items. Each value in items serves both as the URL
     * matched against players and as the key for caching and subtitles.
     */
    fun preloadAround(startIndex: Int, items: Map<Int, String>, isPreloadSubtitle: Boolean) {
        val positions = when (players.size) {
            1 -> listOf(startIndex)
            2 -> listOf(startIndex, startIndex + 1)
            else -> listOf(startIndex, startIndex - 1, startIndex + 1)
        }.filter { items.containsKey(it) }
        // 构建新的映射
        val newMapping = mutableMapOf<Int, ExoPlayer>()
        // 1. 优先复用已存在的播放器
        val availablePlayers = players.toMutableList()

        // 2. 为目标位置分配已有播放器
        for (pos in positions) {
            // Positions without an entry in items were already dropped by the filter, so this skip
            // is not expected to trigger.
            val url = items[pos] ?: continue
            // A player counts as holding this URL when its current URI equals the raw URL, equals
            // the cached URL, or maps to the same cached URL.
            val cachedUrl = cacheManager.getCachedUrl(url)

            // 2.1 查找已有播放器
            val existingPlayer = players.find { player ->
                val mediaItem = player.currentMediaItem
                val playerUrl = mediaItem?.localConfiguration?.uri?.toString()
                // A player with no media item has a null URI and matches nothing here.
                playerUrl == url || playerUrl == cachedUrl || (playerUrl?.let { cacheManager.getCachedUrl(it) } == cachedUrl)
            }

            // A matched player keeps its loaded media and playback position, so a neighbour that
            // was already buffered is not reloaded.
            if (existingPlayer != null) {
                // 找到对应播放器
                newMapping[pos] = existingPlayer
                // Taken out of the spare list so the second pass cannot hand it to another
                // position.
                availablePlayers.remove(existingPlayer)
            }
        }

        // 2.2 为仍未分配的位置复用空闲播放器
        for (pos in positions) {
            // This second pass runs only after every match is placed, so spare players are never
            // taken from a position that already has its media loaded.
            if (!newMapping.containsKey(pos)) {
                val url = items[pos]
                if (url == null) {
                    continue
                }
                // Once the spare list runs out, any remaining position is left without a player.
                if (availablePlayers.isEmpty()) {
                    continue
                }
                // 需要新建播放器
                val reusedPlayer = availablePlayers.removeAt(0)
                reusedPlayer.pause()
                reusedPlayer.clearMediaItems()
                // 2.4 创建全新的播放器实例
                val factory = cacheManager.createFactory(url)
                val newPlayer = buildPlayer(factory)
                val mediaItem = buildMediaItem(url, isPreloadSubtitle)
                newPlayer.setMediaItem(mediaItem)
                newPlayer.prepare()
                reusedPlayer.release()
                // 替换到players列表中
                val idx = players.indexOf(reusedPlayer)
                if (idx >= 0) {
                    val newList = players.toMutableList()
                    newList[idx] = newPlayer
                    players = newList
                }
                newMapping[pos] = newPlayer
            }
        }

        // 3. 控制播放状态
        newMapping.forEach { (pos, player) ->
            if (pos == startIndex) {
                // 主目标位置立即播放
                player.playWhenReady = true
                player.prepare() // 这里只对主目标播放器调用
            } else {
                player.playWhenReady = false
            }
        }

        // 4. 停止并清除未使用的播放器
        players.forEach { player ->
            if (!newMapping.values.contains(player)) {
                player.stop()
                player.clearMediaItems()
            }
        }

        // 更新映射
        playersByPosition.clear()
        playersByPosition.putAll(newMapping)
    }

    /**
     * The info panels are always made visible. isShow only switches the play/pause view, and
     * INVISIBLE keeps its layout space.
     */
    fun showControls(isShow: Boolean, holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.run {
            bottomInfoLayout.visibility = View.VISIBLE
            rightPanel.visibility = View.VISIBLE
            topRightPanel?.visibility = View.VISIBLE
            if (isShow) {
                playPauseView.visibility = View.VISIBLE
            } else {
                playPauseView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The context parameter is not read. This method does not change playPauseView.
     */
    fun showAll(context: Context, holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.run {
            bottomInfoLayout.visibility = View.VISIBLE
            rightPanel.visibility = View.VISIBLE
            topRightPanel?.visibility = View.VISIBLE
            hejiLayout.visibility = View.VISIBLE
            detailBottomLayout.visibility = View.VISIBLE
            seekBar.visibility = View.VISIBLE
        }
    }

    /**
     * The info panels become INVISIBLE and keep their space, while the collection, detail,
     * play/pause and seek bar views become GONE and give up their space.
     */
    fun hideControls(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.run {
            bottomInfoLayout.visibility = View.INVISIBLE
            rightPanel.visibility = View.INVISIBLE
            topRightPanel?.visibility = View.INVISIBLE
            hejiLayout.visibility = View.GONE
            detailBottomLayout.visibility = View.GONE
            playPauseView.visibility = View.GONE
            seekBar.visibility = View.GONE
        }
    }

    /**
     * Leaves hejiLayout, detailBottomLayout and seekBar as they are.
     */
    fun hideDetailControls(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?) {
        holder?.run {
            bottomInfoLayout.visibility = View.INVISIBLE
            rightPanel.visibility = View.INVISIBLE
            topRightPanel?.visibility = View.INVISIBLE
            playPauseView.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns false for a null holder.
     */
    fun isPlayButtonVisible(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder?): Boolean =
        holder?.playPauseView?.visibility == View.VISIBLE

    /**
     * The pool size comes from AppUtils.getMaxCount(). A count of zero or less gives an empty
     * pool, and every later lookup then finds no player.
     */
    private fun createPlayers(): List<ExoPlayer> {
        if (AppUtils.getMaxCount() != 3) {
            playerEnabled = false;
        }
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28317) + AppUtils.getMaxCount())
        val count = AppUtils.getMaxCount()
        return (0 until count).map { createPlayer() }
    }

    /**
     * Builds a new pool without touching activeKeys or the singleton. It can only clear
     * playerEnabled again, never set it back to true.
     */
    fun resetPlayers() {
        Log.i(tag, StringDecoder.decode(28321));
        players.forEach { it.release() }
        playersByPosition.clear()
        players = createPlayers()
    }

    /**
     * Every pool player gets this same setup. Seeking at a constant bitrate allows seeking in
     * files without a seek index, the MP4 flag ignores edit lists, the true flag lets the player
     * manage audio focus, and extension renderers are preferred with decoder fallback enabled.
     */
    private fun buildPlayer(factory: CacheDataSource.Factory): ExoPlayer {
        val audioAttributes =
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()
        val extractorsFactory = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
            .setMp4ExtractorFlags(Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS)
        val mediaSourceFactory = DefaultMediaSourceFactory(factory, extractorsFactory)
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(audioAttributes, true)
            .setLoadControl(DefaultLoadControl())
            .setRenderersFactory(
                DefaultRenderersFactory(context)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setEnableDecoderFallback(true)
            )
            .build()
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.playWhenReady = false
        // At the default speed of 1, and for zero or negative values, the call is skipped. A
        // failure is logged and the player is still returned.
        if (speed > 0f && speed != 1f) {
            try {
                player.setPlaybackSpeed(speed)
            } catch (e: Exception) {
                MLog.errorTagged(tag, StringDecoder.decode(28323) + e.message)
            }
        }
        return player
    }

    fun getSpeedText(): String = formatSpeed(speed)

    /**
     * Applies the speed to every player in the pool now. Players replaced later pick it up in
     * buildPlayer.
     */
    fun updateSpeed(value: Float) {
        speed = value
        players.forEach { it.setPlaybackSpeed(value) }
    }

    // ==================== 播放器控制方法 ====================

    /**
     * 获取指定位置的播放器
     */
    fun getPlayerAt(position: Int?): ExoPlayer? = playersByPosition[position]

    /**
     * 播放指定位置的视频
     */
    fun playAt(position: Int?) {
        // The position may be null. Because the map keys are Ints, a null finds nothing and the
        // call goes to the not-found log.
        val player = playersByPosition[position]
        if (player != null) {
            MLog.infoTagged(
                tag,
                StringDecoder.decode(28318) + position + StringDecoder.decode(1481) + player.hashCode() + StringDecoder.decode(1482) + player.playbackState + StringDecoder.decode(
                    1483
                ) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(1485) + player.currentPosition
            )
            // Only the flag is set, so playback actually starts once the player reaches the ready
            // state.
            player.playWhenReady = true
            MLog.log(
                Log.DEBUG,
                tag,
                StringDecoder.decode(28319) + position + StringDecoder.decode(1481) + player.hashCode() + StringDecoder.decode(
                    1482
                ) + player.playbackState + StringDecoder.decode(1483) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(
                    1485
                ) + player.currentPosition
            )
        } else {
            MLog.infoTagged(tag, StringDecoder.decode(28318) + position + StringDecoder.decode(28320))
        }
    }

    /**
     * 暂停指定位置的视频
     */
    fun pauseAt(position: Int) {
        val player = playersByPosition[position]
        if (player != null) {
            MLog.infoTagged(
                tag,
                StringDecoder.decode(28324) + position + StringDecoder.decode(1481) + player.hashCode() + StringDecoder.decode(1482) + player.playbackState + StringDecoder.decode(
                    1483
                ) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(1485) + player.currentPosition
            )
            // The player keeps its media and position, so a later playAt resumes from the same
            // point.
            player.playWhenReady = false
            MLog.log(
                Log.DEBUG,
                tag,
                StringDecoder.decode(28325) + position + StringDecoder.decode(1481) + player.hashCode() + StringDecoder.decode(
                    1482
                ) + player.playbackState + StringDecoder.decode(1483) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(
                    1485
                ) + player.currentPosition
            )
        } else {
            MLog.infoTagged(tag, StringDecoder.decode(28324) + position + StringDecoder.decode(28320))
        }
    }

    /**
     * 停止指定位置的视频
     */
    fun stopAt(position: Int) {
        MLog.infoTagged(tag, StringDecoder.decode(28303) + position)
        // The player stays mapped to this position with no media. obtainPlayer will return it as
        // it is without loading anything, and preloadAround can no longer match it by URL.
        val player = playersByPosition[position]
        if (player != null) {
            // 停止播放并重置播放器状态
            player.stop()
            // 额外清除媒体项，确保播放器不会继续播放
            player.clearMediaItems()
            // 确保播放器不会自动重新开始播放
            player.playWhenReady = false
        }
    }

    /**
     * 暂停所有播放器
     */
    fun pauseAll() {
        players.forEach { player ->
            MLog.infoTagged(
                tag,
                StringDecoder.decode(28307) + player.hashCode() + StringDecoder.decode(1482) + player.playbackState + StringDecoder.decode(
                    1483
                ) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(1485) + player.currentPosition
            )
            // Acts on every pool player, whether or not it is mapped to a position.
            player.playWhenReady = false
            player.pause()
            MLog.log(
                Log.DEBUG,
                tag,
                StringDecoder.decode(28308) + player.hashCode() + StringDecoder.decode(1482) + player.playbackState + StringDecoder.decode(
                    1483
                ) + player.isPlaying + StringDecoder.decode(1484) + player.playWhenReady + StringDecoder.decode(1485) + player.currentPosition
            )
        }
    }

    /**
     * 释放所有播放器并清除单例
     */
    fun releaseAll() {
        // The players list is not emptied, so it still holds the released instances. Only the
        // instance reset below lets getInstance build a fresh manager with a new pool.
        players.forEach {
            it.playWhenReady = false
            it.pause()
            it.stop()
            it.release()
        }
        playersByPosition.clear()
        instance = null
    }

    /**
     * 检查播放器是否启用
     */
    fun isEnabledFlag(): Boolean = playerEnabled

    /**
     * 设置播放器是否启用
     */
    fun setEnabledFlag(enabled: Boolean) {
        // Only changes the flag; it creates and releases no players.
        playerEnabled = enabled
    }

    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Int, positionMs: Long) {
        // Does nothing when no player is mapped to the position.
        getPlayerAt(position)?.seekTo(positionMs)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 生命周期勾子
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28313))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 生命周期勾子
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28312))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 生命周期勾子
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28311))
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // 生命周期勾子
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28314))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 生命周期勾子
        Log.i(StringDecoder.decode(1369), StringDecoder.decode(28310))
    }

    /**
     * An existing mapping is returned unchanged, even if it holds no media. Otherwise the first
     * pool player that is not mapped is replaced by a new one loaded with cacheKey. For example,
     * with 3 players mapped to 4, 5 and 6, obtainPlayer(7, ...) returns null.
     */
    fun obtainPlayer(position: Int, cacheKey: String, isPreloadSubtitle: Boolean): ExoPlayer? {
        var player = playersByPosition[position]
        if (player == null) {
            // 若该位置没有播放器，则复用未分配的播放器
            if (players.isNotEmpty()) {
                val available = players.firstOrNull { !playersByPosition.values.contains(it) }
                if (available != null) {
                    val p = available
                    // The old player is paused before its replacement is built and prepared, and
                    // released only afterwards, which keeps the same order as preloadAround.
                    p.pause()
                    val factory = cacheManager.createFactory(cacheKey)
                    val newPlayer = buildPlayer(factory)
                    val mediaItem = buildMediaItem(cacheKey, isPreloadSubtitle)
                    newPlayer.setMediaItem(mediaItem)
                    newPlayer.prepare()
                    p.release()
                    val idx = players.indexOf(p)
                    if (idx >= 0) {
                        val newList = players.toMutableList()
                        newList[idx] = newPlayer
                        players = newList
                    }
                    playersByPosition[position] = newPlayer
                    player = newPlayer
                }
            }
        }
        return player
    }

    companion object {
        /**
         * Volatile, together with the second null check inside synchronized, keeps two threads
         * from building two managers.
         */
        @Volatile private var instance: VideoPlayerManager? = null
        fun getInstance(context: Context): VideoPlayerManager =
            instance ?: synchronized(this) {
                instance ?: VideoPlayerManager(context).also { instance = it }
            }

        /**
         * A whole-number speed drops its decimal part and a fractional one keeps it, with a
         * different suffix for each: 2.0 becomes "2" plus one suffix, and 1.5 becomes "1.5" plus
         * the other.
         */
        fun formatSpeed(speed: Float): String =
            if (speed == speed.toInt().toFloat())
                "${speed.toInt()}" + StringDecoder.decode(28301)
            else
                "$speed" + StringDecoder.decode(2136)
    }
}
