/*
 * Runs one repeating loop over AdCacheRecords that are persisted through AdCacheDao. schedule adds
 * a record to an in-memory set, saves it, and starts the loop on first use. Each tick, 20000 ms
 * apart on queue 1, gives each of a record's four item lists another clear attempt when canShow
 * and the callback's isRetryDue allow it. Records whose four lists all pass shouldSkip are updated
 * in the DAO and dropped. When the set empties it is refilled from the DAO, and if it stays empty
 * the loop stops until the next schedule.
 */
package sg.bigo.ads.db;

import android.content.Context;

import com.SigL360;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.SumUtil;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.common.utils.DeviceResources;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.AdLoader2;
import sg.bigo.ads.threading.TaskScheduler;

public final class AdTaskScheduler {
    /**
     * The single shared instance, which AdCache always reaches through getInstance.
     */
    private static final AdTaskScheduler instance = new AdTaskScheduler();
    /**
     * Static flag that keeps a second loop chain from starting; start sets it and only markStopped
     * clears it.
     */
    private static boolean started = false;
    /**
     * config and appContext are public and are read on every tick, so they must be assigned before
     * the first tick runs. appContext goes to each clear call and config to the DAO refill.
     */
    public AdCallback config;
    public AdLoader2 settings;
    public Context appContext;
    /**
     * Records waiting for retries, held in a set from DeviceResources.newLruSet created with a
     * capacity argument of 50.
     */
    public final Set<AdCacheRecord> loaders;
    public final AtomicBoolean running;
    public final Runnable loadTask;

    public AdTaskScheduler() {
        this.loaders = DeviceResources.newLruSet(50);
        this.running = new AtomicBoolean(false);
        this.loadTask = new Runnable() {
            @Override
            public final void run() {
                loaders.size();
                Iterator<AdCacheRecord> iterator = loaders.iterator();
                int score = 0;
                while (iterator.hasNext()) {
                    AdCacheRecord record = iterator.next();
                    Context context = AdTaskScheduler.getAppContext(AdTaskScheduler.this);
                    int splashScore = 0;
                    // A record without splash items only logs; its other three lists are still
                    // processed.
                    if (record.splashItems == null) {
                        Logger2.log(SigL360.d(98877), SigL360.d(98878));
                    } else {
                        // Each list gets at most one attempt per tick, and only when canShow
                        // allows its count, the list is non-empty and isRetryDue reports that
                        // enough time has passed. The time is reset and the count raised before
                        // the clear call.
                        if (record.canShow(record.baseCount)) {
                            int size = record.splashItems.size();
                            if (size != 0) {
                                if (record.callback.isRetryDue(record.baseTime, System.currentTimeMillis())) {
                                    record.baseTime = System.currentTimeMillis();
                                    record.baseCount++;
                                    record.clearSplash(context);
                                    // Splash scores the size the list had before clearSplash, so 5
                                    // items give 5 whatever clearSplash did.
                                    splashScore = size;
                                }
                            }
                        }
                    }
                    int interstitialScore = 0;
                    if (record.interstitialItems != null) {
                        if (record.canShow(record.interstitialCount)) {
                            if (record.interstitialItems.size() != 0) {
                                if (record.callback.isRetryDue(record.interstitialTime, System.currentTimeMillis())) {
                                    record.interstitialTime = System.currentTimeMillis();
                                    record.interstitialCount++;
                                    // Unlike splash, this score is whatever clearInterstitial
                                    // returns, and the reward and native blocks below follow the
                                    // same pattern.
                                    interstitialScore = record.clearInterstitial(context);
                                    if (interstitialScore == 0) {
                                        // 失败时恢复状态并在下次重试
                                        if (record.interstitialCount > 0) {
                                            record.interstitialCount--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int rewardScore = 0;
                    if (record.rewardItems != null) {
                        if (record.canShow(record.rewardCount)) {
                            if (record.rewardItems.size() != 0) {
                                if (record.callback.isRetryDue(record.rewardTime, System.currentTimeMillis())) {
                                    record.rewardTime = System.currentTimeMillis();
                                    record.rewardCount++;
                                    rewardScore = record.clearReward(context);
                                    if (rewardScore == 0) {
                                        // 失败时恢复状态并在下次重试
                                        if (record.rewardCount > 0) {
                                            record.rewardCount--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int fallbackScore = 0;
                    if (record.nativeItems != null) {
                        if (record.canShow(record.nativeCount)) {
                            if (record.nativeItems.size() != 0) {
                                if (record.callback.isRetryDue(record.nativeTime, System.currentTimeMillis())) {
                                    record.nativeTime = System.currentTimeMillis();
                                    record.nativeCount++;
                                    fallbackScore = record.clearNative(context);
                                    if (fallbackScore == 0) {
                                        // 失败时恢复状态并在下次重试
                                        if (record.nativeCount > 0) {
                                            record.nativeCount--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // SumUtil.sumOfFour combines the four scores for this record.
                    int totalScore = SumUtil.sumOfFour(splashScore, interstitialScore, rewardScore, fallbackScore);
                    // When shouldSkip holds for all four lists with their counts, the record is
                    // written back through the DAO and removed from the set. Its score then does
                    // not count toward the tick budget.
                    if (record.shouldSkip(record.splashItems, record.baseCount)) {
                        if (record.shouldSkip(record.interstitialItems, record.interstitialCount)) {
                            if (record.shouldSkip(record.rewardItems, record.rewardCount)) {
                                if (record.shouldSkip(record.nativeItems, record.nativeCount)) {
                                    record.toString();
                                    AdCacheDao homeDao = AdCacheDao.InstanceHolder.INSTANCE;
                                    AdCacheDao.updateRecord(record);
                                    iterator.remove();
                                    continue;
                                }
                            }
                        }
                    }
                    // Caps the work done per tick: once the running total exceeds 20 the loop
                    // stops. For example, scores of 12 and then 9 give 21 and end the tick,
                    // leaving later records for the next run.
                    score += totalScore;
                    if (score > 20) {
                        break;
                    }
                }
                // The set is refilled from the DAO only when it is empty, passing 1800000L and the
                // config to queryRecords.
                if (loaders.size() == 0) {
                    Set<AdCacheRecord> loadTasks = loaders;
                    AdCacheDao homeDao = AdCacheDao.InstanceHolder.INSTANCE;
                    loadTasks.addAll(AdCacheDao.queryRecords(1800000L, AdTaskScheduler.getConfig(AdTaskScheduler.this)));
                    loaders.size();
                }
                loaders.size();
                // The loop stops if even the refill found nothing; otherwise it reposts itself on
                // queue 1 after 20000 ms.
                if (loaders.size() <= 0) {
                    markStopped();
                } else {
                    TaskScheduler.postDelayed(1, AdTaskScheduler.getLoadTask(AdTaskScheduler.this), 20000L);
                }
            }
        };
    }

    public static AdTaskScheduler getInstance() {
        return instance;
    }

    /**
     * Persists the record on queue 1 instead of on the caller's thread, so these DAO writes share
     * a queue with the loop.
     */
    public final void releaseLoader(final AdCacheRecord loader) {
        TaskScheduler.post(1, new Runnable() {
            @Override
            public final void run() {
                AdCacheDao homeDao = AdCacheDao.InstanceHolder.INSTANCE;
                AdCacheDao.updateRecord(loader);
            }
        });
    }

    /**
     * Starting before the add is harmless because the first tick is delayed; the DAO save here
     * runs on the calling thread, unlike releaseLoader.
     */
    public final void schedule(AdCacheRecord loader) {
        if (!started) {
            start();
        }
        loaders.add(loader);
        AdCacheDao homeDao = AdCacheDao.InstanceHolder.INSTANCE;
        AdCacheDao.saveRecord(loader);
    }

    private void start() {
        started = true;
        // Cancelling first keeps a single pending tick even if start runs while one is already
        // queued.
        TaskScheduler.cancel(loadTask);
        TaskScheduler.postDelayed(1, loadTask, 20000L);
    }

    /**
     * Only clears the flag without cancelling a queued tick, and always returns false.
     */
    public static boolean markStopped() {
        started = false;
        return false;
    }

    /**
     * Static accessors that let the anonymous loadTask and other callers reach instance fields.
     */
    public static Context getAppContext(AdTaskScheduler adTaskScheduler) {
        return adTaskScheduler.appContext;
    }

    public static AdCallback getConfig(AdTaskScheduler adTaskScheduler) {
        return adTaskScheduler.config;
    }

    public static Runnable getLoadTask(AdTaskScheduler adTaskScheduler) {
        return adTaskScheduler.loadTask;
    }

    public static Set getLoaders(AdTaskScheduler adTaskScheduler) {
        return adTaskScheduler.loaders;
    }

    /**
     * Starts the loop directly, bypassing the started check that schedule performs.
     */
    public static void startScheduler(AdTaskScheduler adTaskScheduler) {
        adTaskScheduler.start();
    }

}
