package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.actions.ActionHelper;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Global singleton that routes preload results (success/failure) to registered tasks.
 */
public final class PreloadDispatcher {

    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly constructed instance.
     */
    public static volatile PreloadDispatcher instance;
    /**
     * Copy-on-write: the callbacks iterate a snapshot, so tasks added during dispatch are skipped
     * until the next call and no ConcurrentModificationException occurs.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /** Returns the process-wide singleton. */
    public static PreloadDispatcher getInstance() {
        if (instance == null) {
            synchronized (PreloadDispatcher.class) {
                if (instance == null) {
                    instance = new PreloadDispatcher();
                }
            }
        }
        return instance;
    }

    /** Registers a task. */
    public final synchronized void addTask(IlrdSignalProvider task) {
        listeners.add(task);
    }

    /**
     * Called when a preload succeeds. Records the version, removes the url from the
     * pending keys of matching tasks and, once all pending keys are resolved,
     * marks the task done with state=1.
     *
     * @param level priority level / version reached
     * @param url   preloaded url
     */
    public final void onPreloadSuccess(int level, String url) {
        CopyOnWriteArrayList tasks = listeners;
        if (tasks != null) {
            Iterator iter = tasks.iterator();
            while (iter.hasNext()) {
                IlrdSignalProvider task = (IlrdSignalProvider) iter.next();
                task.pendingKeys.size();

                // Both callbacks lock the task, so the pendingKeys check, the removal and markDone
                // happen atomically per task. recordVersion runs once per registered task, so with
                // no tasks the level is never recorded.
                synchronized (task) {
                    // Step 1: record the version
                    PreloadHelper.recordVersion(level, url);

                    // Step 2: check if the task has the url pending
                    ArrayList keys = task.pendingKeys;

                    // The primary url must also reach the required priority level
                    if (keys != null && keys.contains(url)
                            && (!task.adData.matchesPrimaryUrl(url) || task.adConfig.preloadPriority <= level)) {

                        // Step 3: remove url from pendingKeys
                        task.pendingKeys.remove(url);

                        // Video caching is triggered only when the removed url is the primary one.
                        if (task.adData.matchesPrimaryUrl(url)) {
                            MediaUtils.tryCacheVideo(task.adData, task.adConfig);
                        }

                        // Step 4: check if all pending keys are done
                        if (task.pendingKeys.isEmpty()) {
                            task.markDone(1);
                        } else if (ActionHelper.isReadyToAct(task.adData, task.adRequest)) {
                            // Step 5: get the fallback url
                            String fallbackUrl = task.adData.fallbackUrl;
                            // For this kind, the fallback comes from the settings rather than the
                            // item's field.
                            if (TextUtils.equals(String.valueOf(task.adRequest.extraInfo.kind), StringDecoder.decode(1843))) {
                                fallbackUrl = task.adData.getFallbackUrl(task.adConfig);
                            }

                            // Step 6: a loaded primary url also resolves the fallback url
                            if (task.adData.matchesPrimaryUrl(url) && !TextUtils.isEmpty(fallbackUrl)) {
                                // Once the primary url has reached the level, the fallback no
                                // longer has to load, and the task can complete without it.
                                task.pendingKeys.remove(fallbackUrl);
                                if (task.pendingKeys.isEmpty()) {
                                    task.markDone(1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when a preload fails. Removes the url from all registered tasks,
     * logs the error and decides per task kind whether the task fails or completes.
     *
     * @param url    the failed url
     * @param reason failure reason
     */
    public final void onPreloadFailure(String url, KeyValuePair2 reason) {
        CopyOnWriteArrayList tasks = listeners;
        if (tasks != null) {
            Iterator iter = tasks.iterator();
            while (iter.hasNext()) {
                IlrdSignalProvider task = (IlrdSignalProvider) iter.next();
                task.pendingKeys.size();
                reason.toFormattedString();

                synchronized (task) {
                    // If the kind matches no constant, branch stays -1. The url is still removed
                    // and logged, but the task neither fails nor completes.
                    int branch = -1;

                    // Step 1: record failure version
                    PreloadHelper.recordVersion(-1, url);

                    // Step 2: remove url from task pendingKeys if present
                    boolean requested = false;
                    if (task.pendingKeys != null) {
                        requested = task.pendingKeys.remove(url);
                    }

                    // Step 3: log the failure for the primary url
                    if (task.adData.matchesPrimaryUrl(url) && ActionHelper.isReadyToAct(task.adData, task.adRequest)) {
                        EventLogger.logAdStatus(task.adRequest, task.adData, 1, reason.toFormattedString());
                    }

                    // Step 4: dispatch on task kind, only for tasks that requested the url
                    if (!requested) {
                        continue;
                    }
                    String kindStr = String.valueOf(task.adRequest.extraInfo.kind);

                    // hashCode only narrows the candidates; equals confirms the match, so a
                    // colliding string still leaves branch at -1.
                    switch (kindStr.hashCode()) {
                        case 48:
                            if (kindStr.equals(StringDecoder.decode(1183))) {
                                branch = 2;
                            }
                            break;
                        case 49:
                            if (kindStr.equals(StringDecoder.decode(21))) {
                                branch = 0;
                            }
                            break;
                        case 50:
                            if (kindStr.equals(StringDecoder.decode(1843))) {
                                branch = 4;
                            }
                            break;
                        case 51:
                            if (kindStr.equals(StringDecoder.decode(5286))) {
                                branch = 1;
                            }
                            break;
                        case 52:
                            if (kindStr.equals(StringDecoder.decode(704))) {
                                branch = 3;
                            }
                            break;
                        default:
                            break;
                    }

                    if (branch == 0 || branch == 1) {
                        task.markFailed(reason);
                    } else if (branch == 2) {
                        // This kind completes with state 1 even though a url failed.
                        task.markDone(1);
                    } else if (branch == 3 || branch == 4) {
                        // Step 5: get the fallback url
                        String fallbackUrl = task.adData.fallbackUrl;
                        if (TextUtils.equals(String.valueOf(task.adRequest.extraInfo.kind), StringDecoder.decode(1843))) {
                            fallbackUrl = task.adData.getFallbackUrl(task.adConfig);
                        }

                        if (!task.adData.matchesPrimaryUrl(url) && (TextUtils.isEmpty(fallbackUrl) || !TextUtils.equals(fallbackUrl, url))) {
                            // Neither primary nor fallback url failed
                            task.markFailed(reason);
                        } else if (TextUtils.isEmpty(fallbackUrl)) {
                            // No fallback url
                            task.markFailed(reason);
                        } else if (task.adData.matchesPrimaryUrl(url) && task.pendingKeys.size() == 0) {
                            // Primary failed and all keys done
                            task.markDone(1);
                        } else {
                            // The task keeps waiting while its primary or fallback url is still
                            // pending; otherwise it fails.
                            boolean hasKeys = task.pendingKeys != null;
                            if (hasKeys && (task.pendingKeys.contains(task.adData.primaryUrl) || task.pendingKeys.contains(fallbackUrl))) {
                                // Primary or fallback still pending
                            } else {
                                task.markFailed(reason);
                            }
                        }
                    }
                }
            }
        }
    }
}
