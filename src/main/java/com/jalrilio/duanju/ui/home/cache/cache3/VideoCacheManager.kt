package com.jalrilio.duanju.ui.home.cache.cache3

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import com.StringDecoder
import com.jalrilio.duanju.database.DownloadDao
import com.jalrilio.duanju.database.table.DownloadEntry
import com.jalrilio.duanju.other.MLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Video cache and download queue on one media3 [SimpleCache]: players read through
 * [createCacheDataSource], the feed pre-caches the head of the next episodes ([cacheUrls],
 * [preloadUrls]) and whole episodes are downloaded with [CacheWriter], at most [maxConcurrent] at a
 * time. Download rows are kept in [DownloadDao] and published as a flow of [DownloadInfo] keyed by url.
 */
@OptIn(UnstableApi::class)
class VideoCacheManager private constructor(context: Context) {

    enum class DownloadStatus { IDLE, DOWNLOADING, PAUSED, COMPLETED, FAILED }

    /**
     * How much of a url a pre-cache fetches: SHALLOW the first bytes for a quick start, DEEP more
     * of the episode.
     */
    enum class CacheType(val requestBytes: Long) {
        SHALLOW(512L * 1024),
        DEEP(2L * 1024 * 1024)
    }

    data class DownloadInfo(
        val url: String,
        val title: String = "",
        val episodeOrder: Int = 0,
        val episodeId: Int = 0,
        val seriesId: String = "",
        val seriesCover: String = "",
        val dataInfo: String = "",
        val createdAt: Long = System.currentTimeMillis(),
        val updatedAt: Long = createdAt,
        val priority: Int = 0,
        val status: DownloadStatus = DownloadStatus.IDLE,
        val progress: Float = 0f,
        val downloadedBytes: Long = 0L,
        val totalBytes: Long = 0L,
        val speed: String = "",
        val errorMessage: String = "",
        @JvmField val key: String = url
    ) {
        val seriesTitle: String get() = title
        val sizeBytes: Long get() = if (totalBytes > 0) totalBytes else downloadedBytes
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: VideoCacheManager? = null

        private const val MAX_CACHE_BYTES = 2L * 1024 * 1024 * 1024

        @JvmStatic
        fun getInstance(context: Context): VideoCacheManager {
            return instance ?: synchronized(this) {
                instance ?: VideoCacheManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private val context: Context = context.applicationContext
    val logTag = "VideoCacheManager"
    val downloadDao: DownloadDao = DownloadDao.getInstance()
    private val cacheDir = File(this.context.cacheDir, "video_cache")
    private val databaseProvider = StandaloneDatabaseProvider(this.context)
    val cache: SimpleCache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), databaseProvider)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val _downloadInfos = MutableStateFlow<Map<String, DownloadInfo>>(emptyMap())
    val downloadInfos: StateFlow<Map<String, DownloadInfo>> = _downloadInfos.asStateFlow()

    /** Urls being pre-cached right now. */
    val _activeUrls = MutableStateFlow<Set<String>>(emptySet())
    val preCacheJobs = ConcurrentHashMap<String, Job>()

    val maxConcurrent = 3
    val activeJobs = ConcurrentHashMap<String, Job>()
    private val writers = ConcurrentHashMap<String, CacheWriter>()
    /** Urls added but not started yet. */
    val pendingUrls: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    /** Urls waiting for a free download slot, in start order. */
    val runningUrls: MutableList<String> = ArrayList()
    val lastSamples = ConcurrentHashMap<String, Pair<Long, Long>>()
    val progressSamples = ConcurrentHashMap<String, Long>()

    init {
        scope.launch { loadDownloadsFromDatabase() }
    }

    /**
     * A factory that reads through the cache and fills it from the network. The download variant
     * does not give up on cache errors, so a download always lands in the cache.
     */
    fun createCacheDataSource(forDownload: Boolean): CacheDataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(15_000)
            .setReadTimeoutMs(15_000)
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpFactory))
            .setFlags(if (forDownload) 0 else CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /** The factory for one url: a downloaded url is read the same way, through the cache. */
    fun createFactory(url: String): CacheDataSource.Factory = createCacheDataSource(isDownloadComplete(url))

    /** True when the url was downloaded, or its whole content stands in the cache. */
    fun isCached(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (isDownloadComplete(url)) return true
        return try {
            val length = ContentMetadata.getContentLength(cache.getContentMetadata(url))
            length > 0 && cache.isCached(url, 0, length)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The url a player should open for [url]. The cache is keyed by the url itself, so the same url
     * is played from the cache when its bytes stand there, online or offline.
     */
    fun getCachedUrl(url: String): String = url

    fun cacheUrls(urls: List<String>, type: CacheType) {
        urls.forEach { url ->
            if (url.isEmpty() || preCacheJobs.containsKey(url) || isCached(url)) return@forEach
            _activeUrls.update { it + url }
            val job = scope.launch(start = CoroutineStart.LAZY) { preCacheInternalJob(url, type.requestBytes) }
            preCacheJobs[url] = job
            job.start()
        }
    }

    /** Caches the whole of one url (a player that failed on its partial cache asks for it). */
    fun cacheUrl(url: String) {
        preCacheJobs.remove(url)?.cancel()
        cacheUrls(listOf(url), CacheType.DEEP)
    }

    /** Pre-caches [urls] and drops the pre-cache jobs of urls that are no longer wanted. */
    fun preloadUrls(urls: List<String>, type: CacheType) {
        preCacheJobs.keys.filter { it !in urls }.forEach { url ->
            preCacheJobs.remove(url)?.cancel()
            _activeUrls.update { it - url }
        }
        cacheUrls(urls, type)
    }

    /** Bytes free on the cache's volume. */
    fun getAvailableSpace(): Long = (if (cacheDir.exists()) cacheDir else context.cacheDir).usableSpace

    /** Bytes the cache holds now. */
    val cacheSize: Long
        get() = cache.cacheSpace

    fun isTaskExists(url: String): Boolean = _downloadInfos.value.containsKey(url)

    fun isDownloadComplete(url: String): Boolean =
        _downloadInfos.value[url]?.status == DownloadStatus.COMPLETED

    /** Registers a download task (state IDLE) and stores its row; an existing task is kept. */
    fun addDownload(info: DownloadInfo) {
        if (isTaskExists(info.url)) return
        val task = info.copy(status = DownloadStatus.IDLE, updatedAt = System.currentTimeMillis())
        _downloadInfos.update { it + (info.url to task) }
        pendingUrls.add(info.url)
        persist(task)
    }

    /** Starts the task now when a slot is free, else puts it on the waiting list. */
    fun startDownload(info: DownloadInfo) {
        val current = _downloadInfos.value[info.url] ?: run { addDownload(info); _downloadInfos.value[info.url] } ?: return
        if (current.status == DownloadStatus.COMPLETED || activeJobs.containsKey(info.url)) return
        pendingUrls.remove(info.url)
        if (activeJobs.size < maxConcurrent) {
            enqueue(current)
        } else {
            synchronized(runningUrls) { if (!runningUrls.contains(info.url)) runningUrls.add(info.url) }
            updateDownloadInfo(info.url) { it.copy(status = DownloadStatus.IDLE, speed = "") }
        }
    }

    fun pauseDownload(url: String) {
        synchronized(runningUrls) { runningUrls.remove(url) }
        writers.remove(url)?.cancel()
        activeJobs.remove(url)?.cancel()
        updateDownloadInfo(url) { it.copy(status = DownloadStatus.PAUSED, speed = "") }
    }

    fun resumeDownload(url: String) {
        _downloadInfos.value[url]?.let { startDownload(it) }
    }

    fun resumeAll() {
        scope.launch { resumeAllPausedDownloads() }
    }

    /** Stops the task, drops its cached bytes, its row and its entry. */
    fun deleteDownload(url: String) {
        synchronized(runningUrls) { runningUrls.remove(url) }
        pendingUrls.remove(url)
        writers.remove(url)?.cancel()
        activeJobs.remove(url)?.cancel()
        _downloadInfos.update { it - url }
        scope.launch {
            removeFromDownloadQueue(url)
            downloadDao.deleteDownload(url)
        }
    }

    /** Drops the pre-cached (not downloaded) content. */
    fun cleanCache() {
        preCacheJobs.values.forEach { it.cancel() }
        preCacheJobs.clear()
        _activeUrls.value = emptySet()
        val downloaded = _downloadInfos.value.keys
        scope.launch {
            try {
                cache.keys.filter { it !in downloaded }.forEach { cache.removeResource(it) }
            } catch (e: Exception) {
                MLog.errorTagged(logTag, e.toString())
            }
        }
    }

    /** Stops pre-caching; downloads go on. */
    fun release() {
        preCacheJobs.values.forEach { it.cancel() }
        preCacheJobs.clear()
        _activeUrls.value = emptySet()
    }

    fun updateDownloadInfo(url: String, transform: (DownloadInfo) -> DownloadInfo) {
        var changed: DownloadInfo? = null
        _downloadInfos.update { map ->
            val old = map[url] ?: return@update map
            val new = transform(old).copy(updatedAt = System.currentTimeMillis())
            changed = new
            map + (url to new)
        }
        changed?.let { if (it.status != DownloadStatus.DOWNLOADING || it.progress >= 1f) persist(it) }
    }

    fun onNoDownloads() {
        MLog.debugTagged(logTag, "no downloads")
    }

    fun formatSpeed(bytesPerSec: Long): String {
        return when {
            bytesPerSec >= 1024 * 1024 -> String.format(Locale.US, "%.1fMB/s", bytesPerSec / 1048576.0)
            bytesPerSec >= 1024 -> String.format(Locale.US, "%.1fKB/s", bytesPerSec / 1024.0)
            else -> "${bytesPerSec}B/s"
        }
    }

    /** Runs one download on the IO scope and starts the next waiting task when it ends. */
    fun enqueue(info: DownloadInfo) {
        val url = info.url
        updateDownloadInfo(url) { it.copy(status = DownloadStatus.DOWNLOADING, errorMessage = "") }
        // Started only once it stands in activeJobs, so a quick download cannot end before that.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            val self = coroutineContext[Job]
            val totalBytesRef = Ref.LongRef()
            var writer: CacheWriter? = null
            try {
                val dataSpec = DataSpec.Builder().setUri(Uri.parse(url)).build()
                writer = CacheWriter(
                    createCacheDataSource(true).createDataSource(), dataSpec, null,
                    startDownloadCacheWriter(url, info, totalBytesRef)
                )
                writers[url] = writer
                writer.cache()
                val length = ContentMetadata.getContentLength(cache.getContentMetadata(url))
                updateDownloadInfo(url) {
                    it.copy(
                        status = DownloadStatus.COMPLETED, progress = 1f, speed = "",
                        totalBytes = if (length > 0) length else it.downloadedBytes,
                        downloadedBytes = if (length > 0) length else it.downloadedBytes
                    )
                }
            } catch (e: Exception) {
                // A pause or delete takes this run out of activeJobs and cancels its writer; only
                // other failures mark the task failed.
                if (activeJobs[url] === self) {
                    Log.e(logTag, "download failed $url", e)
                    updateDownloadInfo(url) { it.copy(status = DownloadStatus.FAILED, speed = "", errorMessage = e.toString()) }
                }
            } finally {
                // A resumed download of the same url may already stand in the maps; only this
                // run's entries go.
                writer?.let { writers.remove(url, it) }
                self?.let { activeJobs.remove(url, it) }
                lastSamples.remove(url)
                startNextWaiting()
            }
        }
        activeJobs[url] = job
        job.start()
    }

    private fun startNextWaiting() {
        while (activeJobs.size < maxConcurrent) {
            val next = synchronized(runningUrls) { if (runningUrls.isEmpty()) null else runningUrls.removeAt(0) } ?: return
            val info = _downloadInfos.value[next] ?: continue
            if (info.status == DownloadStatus.PAUSED || info.status == DownloadStatus.COMPLETED || activeJobs.containsKey(next)) continue
            enqueue(info)
        }
    }

    private fun persist(info: DownloadInfo) {
        try {
            downloadDao.insertOrUpdateDownload(info.toEntry())
        } catch (e: Exception) {
            MLog.errorTagged(logTag, e.toString())
        }
    }

    private fun DownloadInfo.toEntry(): DownloadEntry {
        val entry = DownloadEntry()
        entry.url = url
        entry.title = title
        entry.episode = episodeOrder
        entry.episodeId = episodeId
        entry.seriesId = seriesId
        entry.thumbnailUrl = seriesCover
        entry.dataInfo = dataInfo
        entry.status = status.name
        entry.progress = progress
        entry.downloadedBytes = downloadedBytes
        entry.totalBytes = totalBytes
        entry.errorMessage = errorMessage
        entry.downloadSpeed = speed
        entry.createTime = createdAt
        entry.updateTime = updatedAt
        return entry
    }

    private fun DownloadEntry.toDownloadInfo(): DownloadInfo {
        val stored = DownloadStatus.values().firstOrNull { it.name == status } ?: DownloadStatus.IDLE
        return DownloadInfo(
            url = url,
            title = title ?: "",
            episodeOrder = episode,
            episodeId = episodeId,
            seriesId = seriesId ?: "",
            seriesCover = thumbnailUrl ?: "",
            dataInfo = dataInfo ?: "",
            createdAt = createTime,
            updatedAt = updateTime,
            // A task that was running when the app stopped has no job any more.
            status = if (stored == DownloadStatus.DOWNLOADING) DownloadStatus.PAUSED else stored,
            progress = progress,
            downloadedBytes = downloadedBytes,
            totalBytes = totalBytes,
            speed = "",
            errorMessage = errorMessage ?: ""
        )
    }

    /**
     * 从数据库加载下载任务
     */
    private suspend fun loadDownloadsFromDatabase() {
        // Errors from the query or the updates below are logged, never rethrown.
        try {
            val downloads = downloadDao.queryAllDownloads()

            if (downloads.isNullOrEmpty()) {
                onNoDownloads()
            }

            // Keyed by url, so a later row with the same url replaces an earlier one; tasks already
            // in memory are kept over the loaded rows.
            val newMap = downloads!!.associate { entry ->
                entry.url to entry.toDownloadInfo()
            }
            _downloadInfos.update { newMap + it }

            // 将符合这些状态的任务标记为暂停状态
            val tasksToPause = downloads.filter {
                it.status == StringDecoder.decode(68445) ||
                    it.status == StringDecoder.decode(1475) ||
                    it.status == StringDecoder.decode(9518)
            }

            // Rows whose stored status matches one of these three strings are set to PAUSED in memory
            // with speed cleared.
            tasksToPause.forEach { entry ->
                updateDownloadInfo(entry.url) { it.copy(status = DownloadStatus.PAUSED, speed = "") }
            }
        } catch (e: Exception) {
            MLog.errorTagged(logTag, "${StringDecoder.decode(68450)}$e")
        }
    }

    /**
     * Caches only the first requestBytes of the url through the non-download data source; failures are
     * logged, not thrown.
     */
    private suspend fun preCacheInternalJob(url: String, requestBytes: Long) {
        val self = currentCoroutineContext()[Job]
        try {
            val dataSpec = DataSpec.Builder()
                    .setUri(Uri.parse(url))
                    .setLength(requestBytes)
                    .build()
            val cacheDataSource = createCacheDataSource(false).createDataSource()
            val cacheWriter = CacheWriter(cacheDataSource, dataSpec, null, null)
            val run = scope.async { cacheWriter.cache() }
            try {
                run.await()
            } catch (e: CancellationException) {
                cacheWriter.cancel()
                throw e
            }
        } catch (e: Exception) {
            Log.e(logTag, "${StringDecoder.decode(68451)}$url", e)
        } finally {
            // Runs on success and failure alike; only this run's entry leaves preCacheJobs and
            // _activeUrls, so the url can be pre-cached again.
            if (self != null && preCacheJobs.remove(url, self)) {
                _activeUrls.update { it - url }
            }
        }
    }

    /**
     * 从系统下载队列中移除
     */
    private suspend fun removeFromDownloadQueue(url: String) {
        try {
            // URLs containing this marker, ignoring case, are removed through the downloader; any other
            // url has each of its cached spans dropped directly.
            if (url.contains(StringDecoder.decode(28455), true)) {
                MLog.debugTagged(logTag, "${StringDecoder.decode(68462)}$url")
                val mediaItem = MediaItem.fromUri(Uri.parse(url))
                ProgressiveDownloader(mediaItem, createCacheDataSource(true)).remove()
            } else {
                // The url itself is used as the cache key here.
                val cachedSpans = cache.getCachedSpans(url)
                if (cachedSpans.isNotEmpty()) {
                    cachedSpans.forEach { cache.removeSpan(it) }
                }
            }
        } catch (e: Exception) {
            MLog.errorTagged(logTag, "${StringDecoder.decode(68463)}$url${StringDecoder.decode(30550)}$e")
        }
    }

    /**
     * 继续所有暂停的下载
     */
    suspend fun resumeAllPausedDownloads() {
        MLog.debugTagged(logTag, StringDecoder.decode(68466))

        // 获取所有需要恢复的任务
        val tasksToResume = _downloadInfos.value
            .filter {
                // PAUSED, IDLE and FAILED tasks are all resumed. Sorted by createdAt, then priority,
                // then updatedAt, so priority only breaks ties in creation time.
                it.value.status == DownloadStatus.PAUSED ||
                    it.value.status == DownloadStatus.IDLE ||
                    it.value.status == DownloadStatus.FAILED
            }
            .map { it.value }
            .sortedWith(compareBy<DownloadInfo>({ it.createdAt }, { it.priority }, { it.updatedAt }))

        if (tasksToResume.isEmpty()) {
            MLog.log(2, logTag, StringDecoder.decode(68467))
            return
        }

        MLog.log(2, logTag, "${StringDecoder.decode(68468)}${tasksToResume.size}${StringDecoder.decode(68469)}")

        val currentActiveCount = activeJobs.size
        // Clamped at zero, so when more jobs run than maxConcurrent nothing starts. Example:
        // maxConcurrent 3, 1 active, 5 tasks gives 2 started and 3 waiting.
        val availableSlots = (maxConcurrent - currentActiveCount).coerceAtLeast(0)

        MLog.log(2, logTag, "${StringDecoder.decode(68470)}$currentActiveCount")
        MLog.log(2, logTag, "${StringDecoder.decode(68471)}$maxConcurrent")
        MLog.log(2, logTag, "${StringDecoder.decode(68472)}$availableSlots${StringDecoder.decode(31368)}")

        val tasksToStart = tasksToResume.take(availableSlots)
        val tasksToWait = tasksToResume.drop(availableSlots)

        MLog.log(2, logTag, "${StringDecoder.decode(68473)}${tasksToStart.size}${StringDecoder.decode(68474)}")

        // 启动可用数量的任务
        tasksToStart.forEach { info ->
            // 立即从 pending 中移除
            pendingUrls.remove(info.url)

            // 检查是否已经在 activeJobs 中
            if (activeJobs.containsKey(info.url)) {
                // A url already in activeJobs is skipped rather than enqueued twice, but it has still
                // been removed from pendingUrls.
                MLog.log(2, logTag, "${StringDecoder.decode(68475)}${info.title}")
                return@forEach
            }

            // 使用 enqueue 函数启动任务
            enqueue(info)
        }

        // 将超过并发限制的任务放入等待列表
        if (tasksToWait.isNotEmpty()) {
            // Overflow tasks go into runningUrls under its lock, added only once. Each is reset to
            // IDLE with speed cleared, so a later pass can start it.
            tasksToWait.forEach { info ->
                pendingUrls.remove(info.url)
                synchronized(runningUrls) {
                    if (!runningUrls.contains(info.url)) {
                        runningUrls.add(info.url)
                        MLog.log(
                            2,
                            logTag,
                            StringDecoder.decode(68476) + info.title + StringDecoder.decode(68477) + info.priority +
                                StringDecoder.decode(68478),
                        )
                    }
                }
                // 确保任务状态保持为可启动
                updateDownloadInfo(info.url) { it.copy(status = DownloadStatus.IDLE, speed = "") }
            }
        }

        MLog.log(2, logTag, "${StringDecoder.decode(68479)}${runningUrls.size}")
        MLog.log(2, logTag, StringDecoder.decode(68480))
    }

    private fun startDownloadCacheWriter(
            url: String,
            info: DownloadInfo,
            totalBytesRef: Ref.LongRef,
    ): CacheWriter.ProgressListener {
        // totalBytesRef is shared with the caller and is filled in here from the first positive
        // requestLength.
        return object : CacheWriter.ProgressListener {
            // 上次上报进度的时间
            var lastReportTime = 0L

            override fun onProgress(
                    requestLength: Long,
                    bytesCached: Long,
                    newBytesCached: Long,
            ) {
                // 初始化文件大小
                if (requestLength > 0 && totalBytesRef.element == 0L) {
                    // Set only while still 0, so the first positive length is kept for the rest of the
                    // download.
                    totalBytesRef.element = requestLength
                    val totalBytes = totalBytesRef.element
                    // Size in MiB, e.g. 5242880 bytes gives 5.0.
                    val sizeText = String.format(
                        Locale.US,
                        StringDecoder.decode(8420),
                        totalBytes / 1048576.0,
                    )
                    Log.d(
                        logTag,
                        "${StringDecoder.decode(68481)}${info.title}${StringDecoder.decode(68482)}$requestLength" +
                            "${StringDecoder.decode(68483)}$totalBytes${StringDecoder.decode(68455)}$sizeText" +
                            StringDecoder.decode(68456),
                    )

                    // 更新总大小
                    updateDownloadInfo(url) { it.copy(totalBytes = totalBytesRef.element) }
                }

                // 更新进度
                val currentTime = System.currentTimeMillis()
                // At most one update per second; lastReportTime starts at 0, so the first call always
                // reports.
                if (currentTime - lastReportTime >= 1000) { // 每秒更新一次
                    lastReportTime = currentTime

                    // Capped at the known total so progress never passes 1; with no total yet, the
                    // previous progress is kept.
                    val actualBytesCached = if (totalBytesRef.element > 0) {
                        minOf(bytesCached, totalBytesRef.element)
                    } else {
                        bytesCached
                    }

                    val progress = if (totalBytesRef.element > 0) {
                        (actualBytesCached.toFloat() / totalBytesRef.element.toFloat()).coerceIn(0f, 1f)
                    } else {
                        downloadInfos.value[url]?.progress ?: 0f
                    }

                    // 计算下载速度 (每秒字节数)
                    val lastSample = lastSamples[url]
                    // Speed is delta * 1000 / dt, e.g. 2000000 bytes over 2000 ms gives 1000000
                    // bytes/s. The sample moves forward only when a speed is produced, so short or
                    // stalled intervals merge into the next one; the first call only records a sample.
                    val speedStr = if (lastSample != null) {
                        val prevBytes = lastSample.first.toLong()
                        val prevTime = lastSample.second.toLong()
                        val dt = currentTime - prevTime
                        val delta = bytesCached - prevBytes
                        if (dt >= 1000 && delta > 0) {
                            val bytesPerSec = (delta * 1000L) / dt
                            lastSamples[url] = Pair(bytesCached, currentTime)
                            formatSpeed(bytesPerSec)
                        } else {
                            ""
                        }
                    } else {
                        lastSamples[url] = Pair(bytesCached, currentTime)
                        ""
                    }

                    updateDownloadInfo(url) {
                        it.copy(progress = progress, downloadedBytes = bytesCached, speed = speedStr)
                    }

                    // The url's progressSamples entry is dropped after every report.
                    progressSamples.remove(url)
                }
            }
        }
    }
}
