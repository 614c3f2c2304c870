/*
 * Limits how often events may pass, using a sliding window held by one process-wide instance.
 * tryRecord runs checkAndRecord against a queue of recent CallRecords, with the maximum count and
 * interval read from settings on every call. When the window is full and its oldest record is
 * still inside the interval, the call is refused and limited is set. A main-thread Handler then
 * clears limited after the remaining wait. getMostFrequentKey reports which event string fills the
 * window most. The queue is guarded by the instance lock, and the flag and wait time are static
 * volatile fields.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class FrequencyLimiter {
    /**
     * Double-checked locking: volatile makes sure other threads never see a partly built instance.
     */
    private static volatile FrequencyLimiter instance;
    /**
     * Despite its name, this holds the remaining wait in milliseconds set by checkAndRecord, which
     * tryRecord then uses as the reset delay.
     */
    private static volatile long limitEndTime;
    private static volatile boolean limited;
    private Handler handler;
    private final Queue<CallRecord> records = new LinkedList();
    private final SettingsManager settings = AppContext.getSettings();

    private FrequencyLimiter() {
    }

    public static FrequencyLimiter getInstance() {
        if (instance == null) {
            synchronized (FrequencyLimiter.class) {
                if (instance == null) {
                    instance = new FrequencyLimiter();
                }
            }
        }
        return instance;
    }

    /**
     * The Handler is created lazily on the main looper. Each call posts another reset and leaves
     * earlier ones in place, so any pending reset can clear the flag.
     */
    private synchronized void scheduleReset(long delay) {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FrequencyLimiter.this.setLimited(false);
            }
        }, delay);
    }

    private synchronized void setLimited(boolean limitedFlag) {
        limited = limitedFlag;
    }

    private synchronized void setRemainingTime(long remainingTime) {
        limitEndTime = remainingTime;
    }

    // 记录已满且最早一条仍在间隔内时限流，并记下剩余等待时间
    private synchronized boolean checkAndRecord(String eventString) {
        long current = System.currentTimeMillis();
        int maxTimes = this.settings.getFrequencyMaxCount();
        long intervalMillis = this.settings.getFrequencyInterval();
        // Example with a maximum of 3 and an interval of 1000 ms, and records at 0, 400 and 800. A
        // call at 900 sees the oldest record 900 ms back, which is within 1000, so it is limited,
        // its remaining wait is 100 and it is not queued. A call at 1200 is past the interval, so
        // it drops the record at 0 and appends itself, and the queue stays at 3.
        if (this.records.size() > 0 && this.records.size() >= maxTimes) {
            // abs() treats a clock that moved backwards as elapsed time too.
            long interval = Math.abs(current - CallRecord.getTimestamp(this.records.peek()));
            if (interval <= intervalMillis) {
                setRemainingTime(intervalMillis - interval);
                return true;
            }
            this.records.poll();
            this.records.offer(new CallRecord(current, eventString));
            return false;
        }
        this.records.offer(new CallRecord(current, eventString));
        return false;
    }

    public synchronized boolean isLimited() {
        return limited;
    }

    public String getMostFrequentKey() {
        String maxKey;
        synchronized (this) {
            Map<String, Integer> keyCountMap = new HashMap<>();
            for (CallRecord record : this.records) {
                if (keyCountMap.containsKey(CallRecord.getKey(record))) {
                    keyCountMap.put(CallRecord.getKey(record), keyCountMap.get(CallRecord.getKey(record)).intValue() + 1);
                } else {
                    keyCountMap.put(CallRecord.getKey(record), 1);
                }
            }
            // An empty queue yields "". On a tie the first key in HashMap iteration order wins,
            // because only a strictly larger count replaces it.
            int maxCount = Integer.MIN_VALUE;
            maxKey = "";
            for (String key : keyCountMap.keySet()) {
                int count = keyCountMap.get(key).intValue();
                if (maxCount < count) {
                    maxKey = key;
                    maxCount = count;
                }
            }
        }
        return maxKey;
    }

    /**
     * Returns true when this call was refused. A refused call leaves the queue unchanged.
     */
    public synchronized boolean tryRecord(String eventString) {
        if (checkAndRecord(eventString)) {
            setLimited(true);
            scheduleReset(limitEndTime);
        } else {
            setLimited(false);
        }
        return limited;
    }

    public static class CallRecord {
        private final String key;
        private final long timestamp;

        private CallRecord(long timestamp, String key) {
            this.timestamp = timestamp;
            this.key = key;
        }

        public static String getKey(CallRecord record) {
            return record.key;
        }

        public static long getTimestamp(CallRecord record) {
            return record.timestamp;
        }
    }
}
