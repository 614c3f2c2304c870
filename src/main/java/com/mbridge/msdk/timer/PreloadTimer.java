/*
 * Preloads ads for registered ad units on a timer, walking a queue of rewarded units and then a
 * queue of interstitial units one item at a time. startTimer loads the persisted items and then
 * posts a tick message (what 1) that reschedules itself every interval. When neither queue is
 * mid-walk, the tick starts a new round by sending what 2. Each what 2 handles one item: it checks
 * the item's readiness in the campaign store, then either requests an ad or moves on. After a
 * request completes or fails, or a unit is judged not ready, what 2 is sent again, so items are
 * handled one after another on the handler's thread.
 */
package com.mbridge.msdk.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.ItemDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.QueueItem;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.reward.adapter.RewardAdapterListener;
import com.mbridge.msdk.videocommon.setting.VideoSetting;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import java.util.LinkedList;
import java.util.List;

public class PreloadTimer {
    /**
     * Checked on each tick; once true, the tick returns without rescheduling, and startTimer sets
     * it back to false.
     */
    private boolean finished = false;
    /**
     * Delay between ticks in milliseconds, set by startTimer and reused for every reschedule.
     */
    private long intervalMillis;
    /**
     * These stores and the setting are filled lazily by loadQueues; while dbHelper is null, the
     * add methods keep items in memory only.
     */
    private ItemDao dbHelper;
    private CampaignDbHelper campaignDbHelper;
    /**
     * Consulted by prepareItem; while it is null, every item is requested without a readiness
     * check.
     */
    private CampaignDao campaignDao;
    /**
     * Supplies the retry interval passed to the readiness check; 0 is used while it is null.
     */
    private VideoSetting settingConfig;
    /**
     * In-memory queues of units to preload; the add methods skip a unit id already present.
     */
    private LinkedList<QueueItem> interstitialQueue;
    private LinkedList<QueueItem> rewardQueue;
    /**
     * Index of the next item to visit in each queue; 0 means a walk has not started or has just
     * been reset.
     */
    private int rewardIndex, interstitialIndex;

    private PreloadTimer() {
        rewardQueue = new LinkedList<>();
        interstitialQueue = new LinkedList<>();
        rewardIndex = 0;
        interstitialIndex = 0;
    }

    /**
     * The instance, with a handler bound to the Looper of the initializing thread, is built when
     * the holder class is first initialized.
     */
    public static PreloadTimer getInstance() {
        return PreloadTimerHolder.timerScheduler;
    }

    public static class PreloadTimerHolder {
        static PreloadTimer timerScheduler = new PreloadTimer();
    }

    // Starts a new round once both queues have been walked through.
    private void resetIfDone(long Sec) {
        // Returns while the reward walk is in progress: the queue has items and the index is past
        // 0 but not yet at the end. Example: with size 3, index 2 returns, while index 3 or index
        // 0 falls through.
        if (rewardQueue != null && rewardQueue.size() > 0 && rewardIndex != 0 && rewardQueue.size() > rewardIndex)
            return;

        // Same test for the interstitial queue, so a new round starts only when neither queue is
        // mid-walk.
        if (interstitialQueue != null && interstitialQueue.size() > 0 && interstitialIndex != 0 && interstitialQueue.size() > interstitialIndex)
            return;

        // Both indexes are reset before what 2 is sent, so showNext starts from the head of the
        // reward queue.
        interstitialIndex = 0;
        rewardIndex = 0;
        handler.sendMessage(handler.obtainMessage(2));
    }

    /**
     * A Handler built without an explicit Looper runs on the Looper of the thread that created the
     * instance; every message is handled while holding the instance monitor.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PreloadTimer.this) {
                switch (msg.what) {
                    // Tick: unless finished, try to begin a new round, then schedule the next
                    // tick, so ticks keep coming even while a walk is in progress.
                    case 1:
                        if (finished) {
                            return;
                        }
                        PreloadTimer.this.resetIfDone(PreloadTimer.this.intervalMillis);
                        sendMessageDelayed(obtainMessage(1), intervalMillis);
                        break;

                    // Advance the walk by one item.
                    case 2:
                        showNext();
                        break;
                }
            }
        }
    };

    /**
     * Loads one ad for the unit and sends what 2 on completion, on failure, when the context is
     * missing, or on an exception, so the walk continues from here in each of those cases.
     */
    private void requestAd(final String placementId, final String unitId, final boolean isInterstitial) {
        try {
            Context context = SdkController.getInstance().getContext();
            // Without a context nothing can load, so the item is passed over by advancing the
            // walk.
            if (context == null) {
                handler.sendMessage(handler.obtainMessage(2));
                return;
            }

            final RewardAdapter adapter = new RewardAdapter(context, placementId, unitId);
            adapter.setInterstitial(isInterstitial);
            adapter.setListener(new RewardAdapterListener() {
                @Override
                public void onCampaignsLoaded(List<CampaignEx> campaigns, ReportMetrics metrics) {
                }

                // Completion and failure both advance the walk and then clear this listener from
                // the adapter.
                @Override
                public void onLoadCompleted(List<CampaignEx> campaigns, AdError2 error, ReportMetrics metrics) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setListener((RewardAdapterListener) null);
                }

                @Override
                public void onLoadFailed(String msg, ReportMetrics metrics) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setListener((RewardAdapterListener) null);
                }
            });
            ReportMetrics metrics = new ReportMetrics();
            // Metrics carry an MD5 of the device id, the unit id and the format code of the queue:
            // 287 for interstitial and 94 for reward, the same codes the items are stored under.
            metrics.setPrefix(SameMD5.getMD5(com.mbridge.msdk.foundation.tools.DeviceTools.getDeviceId()));
            metrics.setUnitId(unitId);
            if (isInterstitial) {
                metrics.setFormat(287);
            } else {
                metrics.setFormat(94);
            }
            metrics.setEndpoint(StringDecoder.decode(1183));
            metrics.setLogType(StringDecoder.decode(21));
            adapter.load(1, 8000, false, metrics);
        } catch (Exception e) {
            // Any exception while building or starting the load is logged, and the walk moves on.
            LogUtil2.error(StringDecoder.decode(31361), e.getMessage(), e);
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    // Returns true when the item should be requested now; otherwise moves on to the next item.
    private boolean prepareItem(QueueItem item) {
        boolean shouldShow = false;
        // A null item or one without a unit id returns false without sending what 2, so nothing
        // advances the walk from this call.
        if (item == null || TextUtils.isEmpty(item.getUnitId())) {
            return shouldShow;
        }
        String unitId = item.getUnitId();
        try {
            // With no campaign store yet, the readiness check is skipped and the item is
            // requested.
            if (campaignDao == null) {
                return true;
            }

            long delayMills = 0L;
            if (settingConfig != null) {
                delayMills = settingConfig.getRetryIntervalMillis();
            }
            // checkReadyState receives the retry interval in milliseconds. A result of -1 drops
            // the unit from its queue and the database before moving on, 1 requests it, and any
            // other value only moves on.
            int result = campaignDao.checkReadyState(unitId, delayMills);
            if (result == -1) {
                removeItem(unitId);
            } else if (result == 1) {
                return true;
            }
        } catch (Throwable e) {
            // Errors during the check are logged, and the item is requested anyway.
            LogUtil2.error(StringDecoder.decode(31361), e.getMessage(), e);
            return true;
        }
        try {
            // Reached for every result other than 1; sending what 2 moves the walk to the next
            // item instead of requesting this one.
            handler.sendMessage(handler.obtainMessage(2));
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(31361), e.getMessage(), e);
        }

        return shouldShow;
    }

    /**
     * Opens the databases lazily, then appends the persisted items of each type to the matching
     * queue. The add calls that follow find each unit already present, so they neither add it
     * again nor re-insert it. The campaign store and the current setting are picked up last so
     * that prepareItem can use them.
     */
    private void loadQueues() {
        if (this.campaignDbHelper == null)
            campaignDbHelper = CampaignDbHelper.getInstance(SdkController.getInstance().getContext());

        if (this.dbHelper == null)
            dbHelper = ItemDao.getInstance(campaignDbHelper);

        List<QueueItem> interstitialItems = dbHelper.queryByType(287);
        if (interstitialItems != null) {
            interstitialQueue.addAll(interstitialItems);
            for (QueueItem interstitialItem : interstitialItems) {
                addInterstitialItem(interstitialItem.getPlacementId(), interstitialItem.getUnitId());
            }
        }
        List<QueueItem> rewardItems = dbHelper.queryByType(94);
        if (rewardItems != null) {
            rewardQueue.addAll(rewardItems);
            for (QueueItem rewardItem : rewardItems) {
                addRewardItem(rewardItem.getPlacementId(), rewardItem.getUnitId());
            }
        }

        if (this.campaignDao == null)
            this.campaignDao = CampaignDao.getInstance(campaignDbHelper);

        if (this.settingConfig == null) {
            this.settingConfig = VideoSettingManager.getInstance().getCurrentSetting();
        }
    }

    private void removeFromDb(String unitId) {
        // Deletes only once loadQueues has created dbHelper; earlier calls leave the database
        // untouched.
        if (dbHelper != null) {
            dbHelper.deleteByUnitId(unitId);
        }
    }

    /**
     * Visits one item: rewards are walked first, and interstitials only after the reward index
     * reaches the end of its queue. Example: with two reward items and one interstitial,
     * successive calls visit R0, R1 and I0, then do nothing until the next round. The index
     * advances before prepareItem runs, so the current item is not revisited in this round.
     */
    private void showNext() {
        try {
            if (rewardQueue != null && rewardQueue.size() > 0 && rewardIndex < rewardQueue.size()) {
                QueueItem rewardItem = rewardQueue.get(rewardIndex);
                rewardIndex++;
                if (prepareItem(rewardItem)) {
                    requestAd(rewardItem.getPlacementId(), rewardItem.getUnitId(), false);
                }
            } else if (interstitialQueue != null && interstitialQueue.size() > 0 && interstitialIndex < interstitialQueue.size()) {
                QueueItem interstitialItem = interstitialQueue.get(interstitialIndex);
                interstitialIndex++;
                if (prepareItem(interstitialItem)) {
                    requestInterstitial(interstitialItem.getPlacementId(), interstitialItem.getUnitId());
                }
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(31361), e.getMessage(), e);
        }
    }

    private void requestInterstitial(String placementId, String unitId) {
        requestAd(placementId, unitId, true);
    }

    /**
     * Removes the unit from the reward queue if present, otherwise from the interstitial queue,
     * and then deletes it from the database in both cases. The index is decremented when the
     * removed position lies before it, so the next item is not skipped: with [A, B, C] and index
     * 2, removing A gives [B, C] and index 1, which still points at C.
     */
    public void removeItem(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        if (rewardQueue != null && indexOfUnit(rewardQueue, unitId) >= 0) {
            int removed = indexOfUnit(rewardQueue, unitId);
            rewardQueue.remove(removed);
            if (removed < rewardIndex) rewardIndex--;
        } else if (interstitialQueue != null && indexOfUnit(interstitialQueue, unitId) >= 0) {
            int removed = indexOfUnit(interstitialQueue, unitId);
            interstitialQueue.remove(removed);
            if (removed < interstitialIndex) interstitialIndex--;
        }
        removeFromDb(unitId);
    }

    /**
     * Adds the unit once under code 287, and persists it only when dbHelper already exists.
     */
    public void addInterstitialItem(String placementId, String unitId) {
        if (indexOfUnit(interstitialQueue, unitId) < 0) {
            interstitialQueue.add(new QueueItem(placementId, unitId, 287));
            if (dbHelper != null) {
                dbHelper.insert(placementId, unitId, 287);
            }
        }
    }

    /**
     * Loads the queues before the first tick, clears finished and schedules the first tick one
     * interval later; the walk begins only when that tick finds both indexes at 0.
     */
    public void startTimer(long intervalMillis) {
        this.loadQueues();
        this.intervalMillis = intervalMillis;
        finished = false;
        handler.sendMessageDelayed(handler.obtainMessage(1), intervalMillis);
    }

    /**
     * Reward counterpart of addInterstitialItem, using code 94.
     */
    public void addRewardItem(String placementId, String unitId) {
        if (indexOfUnit(rewardQueue, unitId) < 0) {
            rewardQueue.add(new QueueItem(placementId, unitId, 94));
            if (dbHelper != null) {
                dbHelper.insert(placementId, unitId, 94);
            }
        }
    }

    // The queues hold items, so a unit is looked up by its id.
    private static int indexOfUnit(List<QueueItem> queue, String unitId) {
        // Uses unitId.equals, so a null unitId throws NullPointerException once the queue holds an
        // item; an item whose own id is null never matches.
        for (int i = 0; i < queue.size(); i++) {
            if (unitId.equals(queue.get(i).getUnitId())) {
                return i;
            }
        }
        return -1;
    }
}
