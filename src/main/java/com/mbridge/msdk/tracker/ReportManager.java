/*
 * Process-wide singleton that periodically checks every TrackerManager instance on the main
 * looper, except the one registered under its own key. For each checked tracker whose first stat
 * changed, it reports a summary event through its own manager. init stores the config and
 * interval, gets or creates its own manager, starts that manager's session and starts the check
 * loop. lastValues remembers the last first-stat value seen per tracker id.
 */
package com.mbridge.msdk.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportManager {
    private static volatile ReportManager instance;
    private TrackerManager manager;
    private TrackConfig config;
    private int intervalMs = 30000;
    private volatile boolean started = false;

    /**
     * Maps each tracker id to its last reported stats[0] as a decimal string.
     */
    private final HashMap<String, String> lastValues = new HashMap<>();

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 1 runs one check and then re-arms itself; removeMessages keeps only one
            // pending check queued.
            if (msg.what == 1) {
                try {
                    checkChanges();
                    handler.removeMessages(1);
                    scheduleCheck();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private ReportManager() {
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even when first calls
     * race.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    private void scheduleCheck() {
        try {
            handler.sendEmptyMessageDelayed(1, intervalMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call starts the loop, because startChecks is guarded. A later call replaces
     * intervalMs and the manager, and the new interval applies from the next scheduled check.
     */
    public void init(Context context, TrackConfig config, int intervalMs, JSONObject extras) {
        this.config = config;
        this.intervalMs = intervalMs;
        String key = StringDecoder.decode(20057);
        manager = TrackerManager.getInstance(key, context, config);
        if (manager != null) {
            manager.setExtras(extras);
            manager.startSession();
        }
        startChecks();
    }

    public void checkChanges() {
        TrackerManager[] instances = TrackerManager.getAllInstances();
        if (instances.length == 0) {
            return;
        }
        try {
            for (TrackerManager trk : instances) {
                String trackerId = trk.getTrackerId();
                // Skips the tracker registered under this manager's own key, so it does not report
                // on itself.
                if (StringDecoder.decode(20057).equals(trackerId)) {
                    continue;
                }
                String currentSessionId = trk.getSessionId();
                long[] stats = trk.getStats();
                long totalCount = stats[1];
                // Trackers with stats[1] equal to 0 are skipped and not recorded in lastValues.
                if (totalCount == 0) {
                    continue;
                }
                long lastCount = stats[0];
                // Example: stats[0] of 7 is stored as "7". A later pass that still sees 7 skips
                // the tracker; seeing 8 reports again and stores "8".
                if (lastValues.containsKey(trackerId)) {
                    String compareValue = lastValues.get(trackerId);
                    StringBuilder sb = new StringBuilder();
                    sb.append(lastCount);
                    String lastCountStr = sb.toString();
                    if (lastCountStr.equals(compareValue)) {
                        continue;
                    }
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(lastCount);
                // The value is recorded before the report is built, so if building or sending the
                // event throws, that value is not reported again.
                lastValues.put(trackerId, sb2.toString());
                if (manager != null) {
                    try {
                        TrackerEvent evt = new TrackerEvent(StringDecoder.decode(43451));
                        evt.setPriority(1);
                        JSONObject extra = new JSONObject();
                        extra.put(StringDecoder.decode(1212), StringDecoder.decode(43452));
                        extra.put(StringDecoder.decode(43453), trackerId);
                        extra.put(StringDecoder.decode(43454), totalCount);
                        extra.put(StringDecoder.decode(43455), currentSessionId);
                        extra.put(StringDecoder.decode(43456), lastCount);
                        evt.setExtras(extra);
                        manager.report(evt);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * The started flag plus synchronized means only the first call schedules a check.
     */
    public synchronized void startChecks() {
        if (started) {
            return;
        }
        started = true;
        scheduleCheck();
    }
}
