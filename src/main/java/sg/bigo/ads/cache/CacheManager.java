/*
 * Runs a bounded download queue over four lists: items being loaded, items waiting for a free
 * slot, failed items waiting out a retry delay, and finished items. enqueue decides whether an
 * item is answered from disk, rejected, merged with an existing entry, started or queued.
 * startLoad either completes an item from an existing file or submits it to DownloadManager with
 * this object as its listener. The download callbacks update the item's state, move it between the
 * lists and call processQueue, which starts the next waiting or retryable item, so each finished
 * download frees a slot for another. Copy-on-write lists let callers and callbacks on different
 * threads use the lists together.
 */
package sg.bigo.ads.cache;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.common.utils.DeviceResources;
import sg.bigo.ads.common.utils.FileUtils2;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.ay.CacheConfig;
import sg.bigo.ads.az.DownloadListener2;
import sg.bigo.ads.az.DownloadManager;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.sysinfo.NetworkInfo2;

public final class CacheManager implements DownloadListener2 {
    final CacheListener2 listener;
    /**
     * Items being loaded; its size is compared with config.capacity to limit how many run at once,
     * though preload requests are added regardless.
     */
    public final CopyOnWriteArrayList<CacheItem> activeItems;
    /**
     * Items whose download failed; processQueue retries them once their backoff has passed.
     */
    public final CopyOnWriteArrayList<CacheItem> cachedItems;
    private final Context context;
    private final CacheConfig config;
    /**
     * Items whose file is complete, either found on disk or downloaded.
     */
    public final CopyOnWriteArrayList<CacheItem> readyItems;
    /**
     * Items queued because no slot was free; they are started before any failed item is retried.
     */
    public final CopyOnWriteArrayList<CacheItem> waitingItems;

    public CacheManager(Context context, CacheConfig vastRequestConfig, boolean downloadCheckMd5, CacheListener2 listener) {
        this.context = context;
        this.listener = listener;
        DownloadManager.setEnabled(downloadCheckMd5);
        this.config = vastRequestConfig;
        this.activeItems = new CopyOnWriteArrayList<>();
        this.readyItems = new CopyOnWriteArrayList<>();
        this.waitingItems = new CopyOnWriteArrayList<>();
        this.cachedItems = new CopyOnWriteArrayList<>();
    }

    /**
     * Matches on directory and file name only, ignoring the URL, and returns null for empty inputs
     * or when nothing matches.
     */
    private static CacheItem findItem(List<CacheItem> list, String directory, String fileName) {
        if (!StringUtils2.isEmpty(directory) && !StringUtils2.isEmpty(fileName)) {
            for (CacheItem item : list) {
                if (TextUtils.equals(directory, item.directory) && TextUtils.equals(fileName, item.fileName)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Uses CacheItem.equals, so URL, file name and directory must all match.
     */
    private static CacheItem findEqual(List<CacheItem> list, CacheItem other) {
        int cachedIndex = list.indexOf(other);
        if (cachedIndex < 0) {
            return null;
        }
        // Another thread can remove an element between indexOf and get; the resulting exception is
        // logged and treated as not found.
        try {
            return list.get(cachedIndex);
        } catch (Exception e) {
            logItem(StringDecoder.decode(12801) + e.getMessage(), (CacheItem) null);
            return null;
        }
    }

    /**
     * Without checkTime the first item is returned; with it, an item is returned only when it has
     * a failure time and more time has passed since then than its backoff allows.
     */
    private static CacheItem pollAvailable(List<CacheItem> list, boolean checkTime) {
        for (CacheItem item : list) {
            if (!checkTime) {
                return item;
            }
            // items that failed often wait longer before the next attempt
            int retryInterval = item.retryCount >= 3 ? 1800000 : 300000;
            // For example, an item with 3 failures that failed 10 minutes ago has waited 600000
            // ms, not more than 1800000, so it is skipped, while an item with 1 failure and the
            // same wait exceeds 300000 and is returned.
            if (item.lastUsedTime <= 0 || System.currentTimeMillis() - item.lastUsedTime <= retryInterval) {
                logItem(StringDecoder.decode(12802), item);
            } else {
                return item;
            }
        }
        return null;
    }

    /**
     * The item must already be in activeItems; each branch either takes it out and calls
     * processQueue to fill the freed slot, or hands it to the download manager, whose callbacks
     * move it later.
     */
    private void startLoad(Context context, CacheItem item) {
        item.startTime = SystemClock.elapsedRealtime();
        logItem(StringDecoder.decode(12803), item);
        // A file already at the target path needs no download, so the item is marked loaded and
        // reported at once with status 0.
        if (FileUtils2.existsInDir(item.directory, item.fileName)) {
            logItem(StringDecoder.decode(12804), item);
            FileUtils2.touchFile(item.directory, item.fileName);
            item.state = 3;
            item.totalSize = FileUtils2.fileSize(item.getFilePath(), 1);
            this.activeItems.remove(item);
            this.readyItems.add(item);
            this.listener.onItemStatus(item, 0, 0);
            processQueue();
        } else if (!DeviceResources.hasEnoughInternalSpace()) {
            // With too little internal space the item leaves the active list without being placed
            // in any other list.
            this.activeItems.remove(item);
            this.listener.onItemError(item, StringDecoder.decode(12805), SystemClock.elapsedRealtime() - item.startTime, 0);
            processQueue();
        } else {
            DownloadManager.submit(context, item);
            // The listener is registered under item.key, and the callbacks below look the item up
            // again by that key.
            DownloadManager.addListener(item.key, this);
            logItem(StringDecoder.decode(12806), item);
            DownloadManager.remove(item.key);
        }
    }

    public static void logItem(String message, CacheItem item) {
        if (item != null) {
            item.toString();
        }
    }

    public static boolean containsUrl(List<CacheItem> list, String url) {
        if (StringUtils2.isEmpty(url) || CollectionUtil.isEmpty(list)) {
            return false;
        }
        for (CacheItem next : list) {
            if (TextUtils.equals(url, next.url)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCapacity() {
        return this.activeItems.size() < this.config.capacity;
    }

    /**
     * Lists are searched in the order active, ready, waiting, cached, so if the same path sits in
     * two lists the earlier list wins.
     */
    public final CacheItem getItem(String directory, String fileName) {
        CacheItem item;
        if (StringUtils2.isEmpty(directory) || StringUtils2.isEmpty(fileName)) {
            return null;
        }
        CacheItem found = findItem(this.activeItems, directory, fileName);
        if (found == null) {
            found = findItem(this.readyItems, directory, fileName);
        }
        if (found == null) {
            found = findItem(this.waitingItems, directory, fileName);
        }
        if (found == null) {
            item = findItem(this.cachedItems, directory, fileName);
        } else {
            item = found;
        }
        return item;
    }

    /**
     * Starts at most one item per call; because every completion path calls this again, free slots
     * are refilled one by one.
     */
    public final void processQueue() {
        // When AdPrefs.isPromptNeeded returns true, nothing is started.
        if (AdPrefs.isPromptNeeded()) {
            return;
        }
        logItem(StringDecoder.decode(12807), (CacheItem) null);
        if (!hasCapacity()) {
            logItem(StringDecoder.decode(12808), (CacheItem) null);
            return;
        }
        // Waiting items come first and are taken without any time check; failed items are only
        // considered when none are waiting.
        CacheItem pollAvailable = pollAvailable(this.waitingItems, false);
        if (pollAvailable != null) {
            logItem(StringDecoder.decode(12809), pollAvailable);
            this.waitingItems.remove(pollAvailable);
        }
        if (pollAvailable == null) {
            pollAvailable = pollAvailable(this.cachedItems, true);
            if (pollAvailable != null) {
                logItem(StringDecoder.decode(12810), pollAvailable);
                this.cachedItems.remove(pollAvailable);
            }
        }
        if (pollAvailable != null) {
            this.activeItems.add(pollAvailable);
            startLoad(this.context, pollAvailable);
            return;
        }
        logItem(StringDecoder.decode(12802), (CacheItem) null);
    }

    @Override
    public final void onStart(String key) {
        final CacheItem item = DownloadManager.getDownloadItem(key);
        if (item == null) {
            logItem(StringDecoder.decode(12811), (CacheItem) null);
            return;
        }
        // Like the other callbacks that reach the listener, the notification is posted through
        // TaskScheduler instead of running on the calling thread.
        TaskScheduler.post(1, new Runnable() {
            @Override
            public final void run() {
                CacheManager.this.listener.onItemStart(item);
            }
        });
    }

    /**
     * A file already on disk is reported with status 0 and put in no list, a copy of an active
     * item is ignored, and when config.isRetryExhausted is true the item is rejected with an error
     * and duration 0.
     */
    public final void enqueue(CacheItem cacheItem, boolean preload) {
        CacheItem target;
        logItem(StringDecoder.decode(12812).concat(String.valueOf(preload)), cacheItem);
        if (FileUtils2.exists(cacheItem.getFilePath())) {
            logItem(StringDecoder.decode(12813), cacheItem);
            FileUtils2.touchFile(cacheItem.directory, cacheItem.fileName);
            this.listener.onItemStatus(cacheItem, 0, 0);
        } else if (findEqual(this.activeItems, cacheItem) != null) {
            logItem(StringDecoder.decode(12814), cacheItem);
        } else if (this.config.isRetryExhausted()) {
            this.listener.onItemError(cacheItem, StringDecoder.decode(12815), 0, 0);
        } else {
            // A matching waiting entry takes the newer URL; a normal request with no free slot
            // leaves it waiting and stops here, otherwise it is removed so it can be started
            // below.
            CacheItem item = findEqual(this.waitingItems, cacheItem);
            if (item != null) {
                logItem(StringDecoder.decode(12816), cacheItem);
                item.url = cacheItem.url;
                if (!preload && !hasCapacity()) {
                    logItem(StringDecoder.decode(12817), cacheItem);
                    return;
                }
                this.waitingItems.remove(item);
            }
            // A matching failed entry is reused with its state reset to 0, which keeps its
            // retryCount and lastUsedTime.
            CacheItem cachedItem = findEqual(this.cachedItems, cacheItem);
            if (cachedItem != null) {
                logItem(StringDecoder.decode(12818), cacheItem);
                this.cachedItems.remove(cachedItem);
                cachedItem.url = cacheItem.url;
                cachedItem.state = 0;
                target = cachedItem;
            } else {
                target = cacheItem;
            }
            // Preload requests start even with no free slot, so activeItems can grow past the
            // capacity.
            if (hasCapacity() || preload) {
                logItem(StringDecoder.decode(12820), target);
                target.preload = preload;
                this.activeItems.add(target);
                startLoad(this.context, target);
                return;
            }
            logItem(StringDecoder.decode(12819), target);
            this.waitingItems.add(target);
        }
    }

    @Override
    public final void onProgress(String key) {
        final CacheItem item = DownloadManager.getDownloadItem(key);
        if (item == null) {
            logItem(StringDecoder.decode(12821), (CacheItem) null);
            return;
        }
        if (item.state != 1) {
            logItem(StringDecoder.decode(12822), item);
            item.state = 1;
        }
        if (item.totalSize > 0) {
            long cachedSize = item.cachedSize;
            // report again only once more than a tenth of the total has been cached since the last report
            if ((cachedSize - item.lastReportedSize) * 100 > item.totalSize * 10) {
                // For example, with totalSize 1000, lastReportedSize 0 and cachedSize 150, 15000
                // exceeds 10000, so lastReportedSize becomes 150 and the next report needs more
                // than 250; it advances even when no status is sent below.
                item.lastReportedSize = cachedSize;
                if (item.isFileValid()) {
                    int networkType = Integer.parseInt(NetworkInfo2.getNetworkType(this.context));
                    // Status 2 is sent only when the network type parses to 3, 4 or 5; any other
                    // type gets no progress report.
                    if (networkType == 3 || networkType == 4 || networkType == 5) {
                        final long elapsedRealtime = SystemClock.elapsedRealtime() - item.startTime;
                        logItem(StringDecoder.decode(12823), item);
                        TaskScheduler.post(1, new Runnable() {
                            @Override
                            public final void run() {
                                CacheManager.this.listener.onItemStatus(item, 2, elapsedRealtime);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public final void onPaused(String key) {
        CacheItem item = DownloadManager.getDownloadItem(key);
        if (item != null) {
            item.state = 2;
        }
    }

    @Override
    public final void onSuccess(final String key) {
        // The work runs as a posted task: the item is marked loaded, moved from active to ready,
        // reported with its elapsed time, its download entry is cancelled, and the next item is
        // started.
        TaskScheduler.post(1, new Runnable() {
            @Override
            public final void run() {
                CacheItem item = DownloadManager.getDownloadItem(key);
                if (item != null) {
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    CacheManager.logItem(StringDecoder.decode(12796), item);
                    item.state = 3;
                    CacheManager.this.activeItems.remove(item);
                    CacheManager.this.readyItems.add(item);
                    CacheManager.this.listener.onItemStatus(item, 1, elapsedRealtime - item.startTime);
                    CacheManager.logItem(StringDecoder.decode(12797), item);
                    DownloadManager.cancel(item.key);
                    CacheManager.this.processQueue();
                }
            }
        });
    }

    @Override
    public final void onFailed(final String key, final String reason, final long extra) {
        TaskScheduler.post(1, new Runnable() {
            @Override
            public final void run() {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                CacheItem item = DownloadManager.getDownloadItem(key);
                if (item != null) {
                    CacheManager.logItem(StringDecoder.decode(12798), item);
                    item.state = 4;
                    // Preload failures do not count toward retryCount, so they do not lengthen the
                    // backoff used in pollAvailable.
                    if (!item.preload) {
                        item.retryCount++;
                    }
                    // This time starts the backoff; pollAvailable only returns cached items whose
                    // lastUsedTime is positive, so without it the item would never be retried.
                    item.lastUsedTime = System.currentTimeMillis();
                    CacheManager.this.listener.onItemError(item, reason, elapsedRealtime - item.startTime, extra);
                    CacheManager.logItem(StringDecoder.decode(12799), item);
                    CacheManager.this.activeItems.remove(item);
                    CacheManager.this.cachedItems.add(item);
                    CacheManager.logItem(StringDecoder.decode(12800), item);
                    CacheManager.this.processQueue();
                }
            }
        });
    }

    /**
     * Status 0 means the file was already on disk, 1 that the download finished, and 2 that
     * progress passed another tenth; duration is milliseconds since startLoad, or 0 where none
     * applies.
     */
    public interface CacheListener2 {
        void onItemError(CacheItem item, String reason, long duration, long extra);

        void onItemStart(CacheItem item);

        void onItemStatus(CacheItem item, int status, long duration);
    }
}
