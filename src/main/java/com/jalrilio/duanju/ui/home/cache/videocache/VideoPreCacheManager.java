/*
 * Through a shared instance, starts, tracks and cancels VideoCacheTask downloads per url and
 * answers whether a url is fully cached. Three concurrent maps keyed by url hold the running task,
 * the Future of the runnable that starts it, and a completion mark. The callback wrapper built in
 * preCache keeps these maps in step when a task reports success or failure. Cached files live in a
 * subdirectory of the app's external cache dir and are named the same way VideoCacheTask names
 * them. getProxyUrl serves completed urls through the proxy server, and release tears everything
 * down and clears the shared instance.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

import static com.StringDecoder.decode;

import android.content.Context;
import android.util.Log;

import com.danikula.myvideocache.HttpProxyCacheServer;
import com.jalrilio.duanju.ui.home.cache.ProxyVideoCacheManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

import evbelor.vfito.DebugLogger;
import evbelor.vfito.NameJoiner;

public class VideoPreCacheManager {
    public static final String TAG = "VideoPreCacheManager";
    public static VideoPreCacheManager instance;
    /**
     * Maps a url to its running task; an entry means a download is in progress, and it stops a
     * second preCache for that url.
     */
    public ConcurrentHashMap<String, VideoCacheTask> tasks;
    /**
     * Futures of the runnables that call start5; each one finishes as soon as the download thread
     * has started.
     */
    public ConcurrentHashMap<String, Future<?>> futures;
    public ExecutorService executor;
    public HttpProxyCacheServer proxyServer;
    public Context context;
    /**
     * Only true is ever stored. A url is present only after a successful save in this process, and
     * a failure or deleteCache removes it.
     */
    public ConcurrentHashMap<String, Boolean> completed;
    public File cacheDir;

    // constructor: initialize maps and thread pool, prepare cache dir and proxy
    public VideoPreCacheManager(Context context) {
        // Holding the application context rather than the one passed in lets the long-lived
        // instance outlive any Activity that created it.
        this.context = context.getApplicationContext();
        this.tasks = new ConcurrentHashMap<>();
        this.completed = new ConcurrentHashMap<>();
        this.futures = new ConcurrentHashMap<>();
        this.executor = Executors.newCachedThreadPool();
        initCacheDir();
        initProxy();
    }

    /**
     * Synchronized on the class, the same lock release uses, so creating and clearing the instance
     * cannot interleave; the context passed on later calls is ignored.
     */
    public static synchronized VideoPreCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreCacheManager(context);
        }
        return instance;
    }

    // start caching a url; no-op if completed or already running, notifies callback
    public void preCache(String url, CacheCallback callback) {
        // Already cached: onCached is reported at once on the caller's thread and nothing is
        // started.
        if (completed.containsKey(url) && completed.get(url)) {
            if (callback != null) callback.onCached(url);
            return;
        }

        // A url that already has a running task gets no callback at all from this call.
        if (tasks.containsKey(url)) {
            DebugLogger.logDebug(decode(54190), url, decode(54191));
            return;
        }

        // Create task
        final VideoCacheTask task = new VideoCacheTask(url, cacheDir, new CacheCallback() {
            @Override
            public void onSuccess(String url, int size) {
                // The url is marked done before its task is removed, so isCompleted is already
                // true by the time the url leaves tasks.
                completed.put(url, true);
                tasks.remove(url);
                futures.remove(url);
                if (callback != null) callback.onSuccess(url, size);
            }

            @Override
            public void onFailed(String url, String error) {
                completed.remove(url);
                tasks.remove(url);
                futures.remove(url);
                if (callback != null) callback.onFailed(url, error);
            }

            @Override
            public void onCached(String url) {
                if (callback != null) callback.onCached(url);
            }

            @Override
            public void onProgress(String url, int totalRead, int currentSize) {
                if (callback != null) callback.onProgress(url, totalRead, currentSize);
            }
        });

        // The task is put in the map before it is submitted, so a second preCache for the same url
        // sees the entry even before the download starts.
        tasks.put(url, task);

        // Submit task to executor
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                // start5 starts its own thread, so this runnable returns right away; stopping the
                // download goes through task.cancel.
                task.start5();
            }
        });

        futures.put(url, future);
    }

    // cancel all running tasks and clear internal maps/futures
    public void cancelAll() {
        // Tasks are cancelled first, then their futures. Completion marks and files stay, so
        // finished urls remain cached.
        for (VideoCacheTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();

        for (Future<?> future : futures.values()) {
            future.cancel(true);
        }
        futures.clear();
    }

    // cancel and remove the task for a given url (cancels its Future if present)
    public void cancelTask(String url) {
        VideoCacheTask task = tasks.get(url);
        if (task != null) {
            task.cancel();
            tasks.remove(url);
        }

        Future<?> future = futures.get(url);
        if (future != null) {
            future.cancel(true);
            futures.remove(url);
        }
    }

    public void preCacheAll(String[] urls, CacheCallback callback) {
        for (String url : urls) preCache(url, callback);
    }

    // return proxy url if cached (and cancel pending preCache task); fallback to original url
    public String getProxyUrl(String originalUrl) {
        // A pending pre-cache for this url is cancelled, so its download stops once the url is
        // requested for playback.
        VideoCacheTask task = tasks.get(originalUrl);
        if (task != null)
            task.cancel();
        
        // Without a proxy server or a completion mark, the caller gets the original url back
        // unchanged.
        if (proxyServer != null && isCompleted(originalUrl)) {
            return proxyServer.getProxyUrl(originalUrl);
        }
        return originalUrl;
    }

    // remove cached data and metadata for url and mark it not completed
    public void deleteCache(String url) {
        cancelTask(url);

        // Uses the same generator and suffix constants as VideoCacheTask.saveToFile, so both the
        // data file and the info file are removed.
        String fileName = new CustomFileNameGenerator(0).generate(url);
        if (cacheDir != null && cacheDir.exists()) {
            File cacheFile = new File(cacheDir, NameJoiner.join(fileName, decode(14349)));
            File infoFile = new File(cacheDir, NameJoiner.join(fileName, decode(54180)));
            cacheFile.delete();
            infoFile.delete();
        }
        // The mark is cleared even when no directory exists, so isCompleted turns false.
        completed.remove(url);
    }

    public Map<String, Object> getStats() {
        Map<String, Object> stats = new HashMap<>();
        stats.put(decode(54192), tasks.size());
        stats.put(decode(54193), completed.size());

        // Calculate tổng dung lượng
        long totalSize = 0;
        // The total counts every file in the directory, info files included.
        if (cacheDir != null && cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) totalSize += file.length();
            }
        }
        stats.put(decode(54194), totalSize);
        return stats;
    }

    // pre-cache multiple urls with concurrency limit using a semaphore
    public void preCacheWithLimit(String[] urls, CacheCallback callback, int maxConcurrent) {
        // Example: with maxConcurrent 2 and urls a, b, c, a and b take the two permits. The
        // acquire for c then blocks the calling thread until a or b reports success, failure or
        // onCached. A limit of zero leaves the first acquire waiting, because nothing has been
        // started that could release a permit.
        Semaphore semaphore = new Semaphore(maxConcurrent);

        for (String url : urls) {
            try {
                semaphore.acquire();
                if (!isCompleted(url) && tasks.containsKey(url)) {
                    // preCache reports nothing for a url that is already running.
                    semaphore.release();
                    continue;
                }
                // Every final outcome of the wrapped callback releases the permit; an already
                // cached url calls onCached inside preCache and frees its permit at once.
                preCache(url, new CacheCallback() {

                    @Override
                    public void onProgress(String url, int totalRead, int currentSize) {
                        if (callback != null) {
                            callback.onProgress(url, totalRead, currentSize);
                        }
                    }

                    @Override
                    public void onSuccess(String url, int size) {
                        semaphore.release();
                        if (callback != null) callback.onSuccess(url, size);
                    }

                    @Override
                    public void onFailed(String url, String error) {
                        semaphore.release();
                        if (callback != null) callback.onFailed(url, error);
                    }

                    @Override
                    public void onCached(String url) {
                        semaphore.release();
                        if (callback != null) callback.onCached(url);
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt skips the current url and the loop goes on to the next.
                Log.e(decode(54191), decode(54195) + e.getMessage());
            }
        }
    }

    // return cache size in bytes for given url (0 if not present)
    public long getCachedSize(String url) {
        // Reads only the data file's length, not the info file's.
        if (cacheDir != null && cacheDir.exists()) {
            String fileName = new CustomFileNameGenerator(0).generate(url);
            File cacheFile = new File(cacheDir, NameJoiner.join(fileName, decode(14349)));
            return cacheFile.exists() ? cacheFile.length() : 0;
        }
        return 0;
    }

    // return true if url mapped to true in completed map
    public boolean isCompleted(String url) {
        Boolean done = completed.get(url);
        return done != null && done;
    }

    public final void initProxy() {
        proxyServer = ProxyVideoCacheManager.getProxy(context);
    }

    public final void initCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable. cacheDir then stays
        // null, which the methods here check before touching files.
        File cacheBase = context.getExternalCacheDir();
        if (cacheBase != null) {
            cacheDir = new File(cacheBase, decode(54196));
            if (!cacheDir.exists()) cacheDir.mkdirs();
        }
    }

    public void release() {
        cancelAll();
        executor.shutdownNow();
        if (proxyServer != null) proxyServer.shutdown();
        synchronized (VideoPreCacheManager.class) {
            // Cleared only if it still points to this object, so the next getInstance builds a new
            // manager with fresh maps and a new pool.
            if (instance == this) instance = null;
        }
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public void clearCache() {
        cancelAll();
        if (cacheDir != null && cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                // Deletes every file in the directory, then drops all completion marks so that no
                // url is reported as cached.
                for (File file : files) file.delete();
            }
        }
        completed.clear();
    }
}
