/*
 * Sets up the shared image loader for this SDK module. initialize fills an ExecutorConfig.Builder
 * with two executors from SdkExecutors, a fetch executor, a digest-based file-name generator, a
 * disk cache size, priority queue mode, the module cache directory and an instrumented stream
 * fetcher. It then walks the builder again and supplies a default for any part still null. The
 * finished ExecutorConfig goes to ImageLoader2's singleton init, and only after that is
 * ImageLoaderFactory registered with ServiceManager for ProgressCallback. The warnings along the
 * way only report builder state and change nothing.
 */
package com.kwai.network.core

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import com.StringDecoder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.api.KwaiInitMode
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

@InitModes(KwaiInitMode.MAX)
class SdkInitializer : BaseSdkModule() {

    override fun getName() = StringDecoder.d(76946)

    override fun getVersionCode() = 1002002

    /**
     * A null error yields only the decoded prefix.
     */
    override fun buildErrorMessage(error: Throwable?): String {
        return StringBuilder().append(StringDecoder.d(76936)).append(error?.toString() ?: "").toString()
    }

    override fun initialize(context: Context) {
        val builder = ExecutorConfig.Builder(context.applicationContext)

        // default tasks executor
        val service = SdkExecutors.newPrimaryExecutor()
        val threadCount = builder.threadCount
        val warning = StringDecoder.d(76937)
        // Compares the builder's thread count, priority and policy with 3, 3 and the default
        // before executorA is set; it only logs, and the assignment below happens anyway.
        if (threadCount != 3 || builder.priority != 3 || builder.policy != ExecutorConfig.Builder.DEFAULT_POLICY) {
            Logger3.warn(warning)
        }
        builder.executorA = service
        val service1 = SdkExecutors.newSecondaryExecutor()
        // Same check, repeated before executorB is set.
        if (builder.threadCount != 3 || builder.priority != 3 || builder.policy != ExecutorConfig.Builder.DEFAULT_POLICY) {
            Logger3.warn(warning)
        }
        builder.executorB = service1
        Logger4.logInfo(SdkExecutors.TAG, StringDecoder.d(76938))
        val options = SdkExecutors.Options()
        builder.fetchExecutor = SdkExecutors.newExecutor(StringDecoder.d(76939), options)
        // Causes the memory cache chosen below to be wrapped in LoggingImageCache.
        builder.useLoggingCache = true
        val nameGenerator = DigestStringHasher()
        // Both diskCache checks only log; the generator and the size are stored regardless.
        if (builder.diskCache != null) {
            Logger3.warn(StringDecoder.d(76940))
        }
        builder.fileNameGenerator = nameGenerator
        if (builder.diskCache != null) {
            Logger3.warn(StringDecoder.d(76941))
        }
        // 52428800 is 50 × 1048576.
        builder.diskCacheSize = 52428800
        val policy = QueueMode.PRIORITY
        // Checked after both executors were assigned above, so it warns whenever either of them is
        // non-null.
        if (builder.executorA != null || builder.executorB != null) {
            Logger3.warn(warning)
        }
        // The policy set here reaches executors only through createExecutor below, which runs only
        // for an executor that is still null.
        builder.policy = policy
        val cacheFile = IoUtils.getCacheDirectory(context)
        builder.cacheDir = cacheFile.path
        // Each image URL is re-encoded, keeping the characters in the decoded allow list. It is
        // then opened as an HttpURLConnection wrapped by Firebase Performance Monitoring and given
        // the shared headers and this fetcher's own timeouts. A non-HTTP URL fails the cast with
        // ClassCastException.
        builder.streamFetcher = object : StreamFetcher(context) {
            @Throws(IOException::class)
            override fun openConnection2(url: String, extra: Any?): HttpURLConnection {
                val encodedUrl = Uri.encode(url, StringDecoder.d(76935))
                val connection = FirebasePerfUrlConnection.instrument(URL(encodedUrl).openConnection()) as HttpURLConnection
                HeaderUtils.applyHeaders(connection)
                connection.connectTimeout = connectTimeout
                connection.readTimeout = readTimeout
                return connection
            }
        }

        // image loader initialization
        val imageLoader = ImageLoader2.getInstance()

        // From here on, each builder part that is still null gets a default, and executors that
        // were already present are flagged as provided instead.
        if (builder.executorA == null) {
            builder.executorA = ValueHelper.createExecutor(
                builder.threadCount,
                builder.priority,
                builder.policy
            )
        } else {
            builder.executorAProvided = true
        }

        if (builder.executorB == null) {
            builder.executorB = ValueHelper.createExecutor(
                builder.threadCount,
                builder.priority,
                builder.policy
            )
        } else {
            builder.executorBProvided = true
        }

        if (builder.fetchExecutor == null) builder.fetchExecutor =
            Executors.newCachedThreadPool(
                NamedThreadFactory(
                    5,
                    StringDecoder.d(76944)
                )
            )

        // Builds a disk cache only when none was set. A decoded subdirectory of cacheDir becomes
        // the root if it exists or can be created, otherwise cacheDir itself is the root.
        if (builder.diskCache == null) {
            if (builder.fileNameGenerator == null) builder.fileNameGenerator = DigestStringHasher()
            if (builder.cacheDir == null) builder.cacheDir = builder.appContext.externalCacheDir!!.path
            val generator = builder.fileNameGenerator
            val cacheSize = builder.diskCacheSize
            val cacheCount = builder.diskCacheCount
            val cacheDirPath = builder.cacheDir
            var cacheRoot = File(cacheDirPath)
            val subDirName = StringDecoder.d(76945)
            val subDir = File(cacheRoot, subDirName)
            if (subDir.exists() || subDir.mkdir()) {
                cacheRoot = subDir
            }
            var diskCache: DiskCache? = null
            // The bounded BitmapDiskCache is tried only for a positive size or count; here the
            // size is 52428800, so it is attempted, and an IOException is logged before the
            // fallback below.
            if (cacheSize > 0L || cacheCount > 0) {
                val baseDir = File(cacheDirPath)
                val limitedDir = File(cacheDirPath, subDirName)
                val targetDir = if (!limitedDir.exists() && !limitedDir.mkdir()) baseDir else limitedDir
                try {
                    diskCache = BitmapDiskCache(targetDir, cacheRoot, generator, cacheSize, cacheCount)
                } catch (e: IOException) {
                    Logger3.logThrowable(e)
                }
            }
            // Falls back to an unbounded cache when no limit is set or the limited one fails
            if (diskCache == null) {
                diskCache = object : FileBitmapCache(File(cacheDirPath), cacheRoot, generator) {}
            }
            builder.diskCache = diskCache
        }
        if (builder.memoryCache == null) {
            val appContext = builder.appContext
            var memoryCacheSize = builder.memoryCacheSize
            // Only a size of 0 is derived. 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP, which
            // selects largeMemoryClass, and a class of 256 gives 256 × 1048576 / 8 = 33554432
            // bytes.
            if (memoryCacheSize == 0) {
                val activityManager = appContext.getSystemService(StringDecoder.d(139)) as ActivityManager
                val memoryClass = activityManager.memoryClass
                // One eighth of the app's heap class, in bytes
                memoryCacheSize = (if ((appContext.applicationInfo.flags and 0x100000) != 0) activityManager.largeMemoryClass else memoryClass) *
                    1048576 / 8
            }
            builder.memoryCache = LruBitmapCache(memoryCacheSize)
        }
        if (builder.useLoggingCache) {
            // Runs after the memory cache is filled in, so the wrapper receives a non-null cache,
            // either the default or one provided earlier.
            builder.memoryCache = LoggingImageCache(builder.memoryCache, ImageCacheListener())
        }
        if (builder.streamFetcher == null) {
            builder.streamFetcher = StreamFetcher(
                builder.appContext,
                5000,
                20000
            )
        }
        if (builder.decoder == null) {
            builder.decoder = BitmapDecoder(builder.debugEnabled)
        }
        if (builder.displayOptions == null) {
            builder.displayOptions = DisplayOptions(DisplayOptions.Builder())
        }
        // Runs last, once every builder part has a value, and ServiceManager registration follows
        // the loader's init.
        imageLoader.init(ExecutorConfig(builder))
        ServiceManager.register(ProgressCallback::class.java, ImageLoaderFactory())
    }

}
