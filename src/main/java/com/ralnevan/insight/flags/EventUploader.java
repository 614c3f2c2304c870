/*
 * Collects report entries and turns them into saved launch reports in batches. Entries reach
 * enqueueFor, whose body runs only on the task handler's looper thread. Until the callback
 * registry is ready they wait in cachedQueues, grouped by key and then by a group string and
 * capped per group; after that they go to pendingQueues, one queue per key. upload drains each
 * pending queue 30 entries at a time into an entity built by EventDispatcher and saves it through
 * ReportWriter. The singleton's uploadTask repeats this every 30 seconds, and addToPending posts
 * an extra run once 30 keys hold queues.
 */
package com.ralnevan.insight.flags;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.InstanceKeys;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.entity.ReportEntry;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.TaskHandler;
import com.ralnevan.insight.runtime.launch.EventDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;

public final class EventUploader {
    /**
     * Entries held back until the callback registry is ready. Keyed by instance key, then by the
     * group string read from each entry's JSON. Guarded by synchronizing on this map itself.
     */
    private static final HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>> cachedQueues;
    /**
     * Entries waiting for upload, one queue per instance key; upload is the only code that drains
     * them.
     */
    private static final ConcurrentHashMap<Object, ConcurrentLinkedQueue<ReportEntry>> pendingQueues;
    private static volatile EventUploader instance;

    private final TaskHandler timer;
    /**
     * Set under the timer's lock at the start of upload, so a second call that arrives while a
     * drain runs returns at once.
     */
    private volatile boolean uploading;
    private Runnable uploadTask;

    static {
        pendingQueues = new ConcurrentHashMap<>();
        cachedQueues = new HashMap<>();
    }

    private EventUploader() {
        uploading = false;
        // Periodic job: moves cached entries once the registry is ready, drains pending queues,
        // then reposts itself 30000 ms later. Once uploads are stopped the repost is skipped, so
        // the loop ends.
        uploadTask = new Runnable() {
            @Override
            public final void run() {
                if (Npth.isStopUpload()) {
                    return;
                }
                if (!getCachedQueues().isEmpty() && CallbackRegistry.isReady()) {
                    flushCached();
                }
                upload();
                timer.postDelayed(uploadTask, 30000);
            }
        };
        // The runnable reads timer only when it runs, so assigning timer after building it is
        // enough.
        timer = TaskExecutor.getTaskHandler();
    }

    /**
     * Double-checked locking; instance is volatile so other threads see a fully built object.
     */
    public static EventUploader getInstance() {
        if (instance == null) {
            synchronized (EventUploader.class) {
                if (instance == null) {
                    instance = new EventUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 提交事件到上报队列
     */
    public static void enqueue(ReportEntry entry) {
        enqueueFor(InstanceKeys.getDefault(), entry);
    }

    /**
     * The real work runs only on the task handler's looper; a call from any other thread, or while
     * that handler is null, is reposted there unchanged. A null key falls back to the default key.
     */
    public static void enqueueFor(final Object key, final ReportEntry entry) {
        Handler handler = TaskExecutor.getTaskHandler().getHandler();
        if (handler != null && handler.getLooper() == Looper.myLooper()) {
            Object k = (key != null ? key : InstanceKeys.getDefault());
            String groupKey = null;
            // Before the registry is ready the entry is only cached; no config check, flush or
            // upload happens.
            if (!CallbackRegistry.isReady()) {
                IoUtils.log(StringDecoder.decode(90997), StringDecoder.decode(90998));
                addToCached(k, entry);
                return;
            }
            // A missing config for this key starts a config upload, but the entry is still
            // processed below.
            if (!RuntimeChecks.hasConfig(k)) {
                ConfigSyncManager.triggerUpload();
            }
            // Older cached entries are moved to pending before this one is added, so they keep
            // their place ahead of it.
            flushCachedQueues();
            // If the JSON lacks the group field, getString throws, groupKey stays null, and the
            // entry falls through to the discard branch.
            try {
                groupKey = entry.getJson().getString(StringDecoder.decode(34576));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The entry is kept only with a non-empty group and an enabled key; otherwise it is
            // logged and dropped.
            if (!TextUtils.isEmpty(groupKey) && RuntimeChecks.isEnabled(k)) {
                IoUtils.log(StringDecoder.decode(90997), StringDecoder.decode(90999) + groupKey + StringDecoder.decode(91000));
                addToPending(k, entry);
                return;
            }
            IoUtils.log(StringDecoder.decode(90997), StringDecoder.decode(90999) + groupKey + StringDecoder.decode(91001));
            return;
        }
        // Not on the worker thread: re-post the call there
        TaskExecutor.getTaskHandler().post(new Runnable() {
            @Override
            public final void run() {
                enqueueFor(key, entry);
            }
        });
    }

    /**
     * The lock on the key object keeps two threads from installing different queues for the same
     * key. Adding to the queue happens outside the lock.
     */
    private static void addToPending(Object key, ReportEntry entry) {
        ConcurrentHashMap<Object, ConcurrentLinkedQueue<ReportEntry>> m = pendingQueues;
        ConcurrentLinkedQueue<ReportEntry> queue;
        synchronized (key) {
            queue = m.get(key);
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<>();
                m.put(key, queue);
            }
        }
        queue.add(entry);
        // reach counts keys that have a queue, not queued entries. For example, 29 keys holding
        // 500 entries trigger nothing, while a 30th key does.
        int reach = m.size();
        boolean needUpload = reach >= 30;
        IoUtils.debug((Object) (StringDecoder.decode(91002) + reach));
        if (needUpload) {
            triggerUpload();
        }
    }

    /**
     * An entry without the group field makes getString throw, so it is never cached.
     */
    private static void addToCached(Object key, ReportEntry entry) {
        try {
            String groupKey = entry.getJson().getString(StringDecoder.decode(34576));
            HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>> c = cachedQueues;
            ConcurrentLinkedQueue<ReportEntry> q;
            synchronized (c) {
                HashMap<String, ConcurrentLinkedQueue<ReportEntry>> qs = c.get(key);
                if (qs == null) {
                    qs = new HashMap();
                    c.put(key, qs);
                }
                q = qs.get(groupKey);
                if (q == null) {
                    q = new ConcurrentLinkedQueue<>();
                    qs.put(groupKey, q);
                }
            }
            q.add(entry);
            // Keep at most 100 cached entries per group
            if (q.size() > 100) {
                q.poll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live static map, not a copy.
     */
    public static HashMap getCachedQueues() {
        return cachedQueues;
    }

    public static void flushCached() {
        flushCachedQueues();
    }

    /**
     * Copies and clears the cache under its lock, so entries cached during the flush wait for the
     * next one. If config is not loaded yet, the cache is left in place for a later flush.
     */
    private static void flushCachedQueues() {
        HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>> qs;
        HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>> c = cachedQueues;
        if (!RuntimeChecks.isConfigLoaded()) {
            IoUtils.log(StringDecoder.decode(90997), StringDecoder.decode(91003));
            return;
        }
        synchronized (c) {
            qs = new HashMap(c);
            c.clear();
        }
        Iterator<Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>>> cit = qs.entrySet().iterator();
        Iterator<Map.Entry<String, ConcurrentLinkedQueue<ReportEntry>>> it;
        ConcurrentLinkedQueue<ReportEntry> q;
        while (cit.hasNext()) {
            Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntry>>> e = cit.next();
            it = e.getValue().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ConcurrentLinkedQueue<ReportEntry>> next = it.next();
                String groupKey = next.getKey();
                q = next.getValue();
                // A group whose key is not enabled is only logged. The cache was already cleared,
                // so its entries are lost.
                if (q != null && (!RuntimeChecks.isConfigLoaded() || RuntimeChecks.isEnabled(e.getKey()))) {
                    // Each polled entry goes through addToPending, which may post an upload. A
                    // throwable ends this group, and its remaining entries are lost with the copy.
                    while (!q.isEmpty()) {
                        try {
                            ReportEntry poll = q.poll();
                            if (poll != null) {
                                addToPending(e.getKey(), poll);
                                continue;
                            }
                            break;
                        } catch (Throwable e2) {
                            break;
                        }
                    }
                } else {
                    IoUtils.log(StringDecoder.decode(90997), StringDecoder.decode(90999) + groupKey + StringDecoder.decode(91001));
                }
            }
        }
    }

    /**
     * Posts only when the registry is ready and uploads are not stopped; a failure to post is
     * ignored. The posted run still passes upload's uploading guard.
     */
    private static void triggerUpload() {
        if (!(!CallbackRegistry.isReady() || Npth.isStopUpload())) {
            try {
                TaskExecutor.getTaskHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        getInstance().upload();
                    }
                });
            } catch (Throwable th) {
            }
        }
    }

    /**
     * With nothing pending the next run waits 30 s; otherwise it runs as soon as the handler
     * reaches it.
     */
    public final void scheduleNext() {
        if (pendingQueues.isEmpty()) {
            timer.postDelayed(uploadTask, 30000);
        } else {
            timer.post(uploadTask);
        }
    }

    public final void upload() {
        synchronized (timer) {
            if (uploading) {
                return;
            }
            uploading = true;
        }

        // Send pending entries per key in batches of at most 30
        List<ReportEntry> uploadBucket = new LinkedList<>();
        for (Map.Entry<Object, ConcurrentLinkedQueue<ReportEntry>> e : pendingQueues.entrySet()) {
            ConcurrentLinkedQueue<ReportEntry> q = e.getValue();
            Object k = e.getKey();
            while (!q.isEmpty()) {
                try {
                    int round;
                    // Example: 65 queued entries give batches of 30, 30 and 5, after which the
                    // empty queue ends the while loop.
                    for (round = 0; round < 30 && !q.isEmpty(); round++) {
                        uploadBucket.add(q.poll());
                    }
                    if (uploadBucket.isEmpty()) {
                        break;
                    }

                    // Each key's batch uses that key's config. A null entity means the batch is
                    // cleared without being saved.
                    CrashEntity crashEntity = EventDispatcher.getInstance().createEntity(uploadBucket, EntityConfig.getConfig(k));
                    if (crashEntity != null) {
                        IoUtils.log((Object) StringDecoder.decode(91004));
                        ReportWriter.getInstance().saveLaunchReport(crashEntity.getData());
                    }
                    uploadBucket.clear();
                } catch (Throwable t) {
                    IoUtils.debug(t);
                    uploadBucket.clear();
                }
            }
        }
        // Cleared outside the lock; the next call may then start a new drain.
        uploading = false;
    }
}
