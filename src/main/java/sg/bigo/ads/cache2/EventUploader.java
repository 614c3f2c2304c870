/*
 * Sends queued event records to an EventQueue in batches. enqueue runs on the scheduler: it stores
 * the record in its EventCache and, when a report URL is set, either flushes at once for two
 * specific tags or flushes once the cache reaches maxCount, and otherwise starts a delayed flush.
 * flush drains the cache into a JSONArray and uploads it. FlushCallback deletes the rows on
 * success or returns the records to the cache on failure. flushTask keeps at most one delayed
 * flush waiting.
 */
package sg.bigo.ads.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.config.AdSettings2;
import sg.bigo.ads.model.EventRecord;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.parcel.EventQueue;
import sg.bigo.ads.sysinfo.NetworkInfo2;
import sg.bigo.ads.thread.TaskScheduler;

public final class EventUploader {
    public final EventCache cache;
    final Context context;
    TaskScheduler.BaseTask flushTask = null;
    private final AdSettings2 settings;
    final AdConfig2 sessionInfo;
    private final EventQueue queue;

    public EventUploader(Context context, AdSettings2 adSettings, EventQueue eventQueue, AdConfig2 adConfig) {
        this.context = context;
        this.cache = new EventCache(adSettings);
        this.settings = adSettings;
        this.queue = eventQueue;
        this.sessionInfo = adConfig;
    }

    public static void maybeFlush(EventUploader eventUploader) {
        // Example with maxCount 20: 20 pending records flush now, 5 start or keep the delayed
        // timer, and 0 do nothing.
        if (eventUploader.cache.size() >= eventUploader.settings.maxCount) {
            eventUploader.flush();
        } else if (!eventUploader.cache.isEmpty()) {
            eventUploader.scheduleFlush();
        }
    }

    public static void flushNow(EventUploader eventUploader) {
        eventUploader.flush();
    }

    public final void flush() {
        // Cancelling first stops a waiting delayed flush from running after this drain, and
        // clearing the handle lets scheduleFlush post again.
        TaskScheduler.cancel(this.flushTask);
        this.flushTask = null;
        // The drained records sit in the cache's sent set until FlushCallback settles them.
        List<EventRecord> drain = this.cache.drain();
        if (drain.isEmpty()) {
            Logger2.log(StringDecoder.decode(540), StringDecoder.decode(12977));
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (EventRecord eventRecord : drain) {
            try {
                // Messages that fail to parse as JSON are left out of the array, yet their records
                // stay in the batch and are settled with it.
                jSONArray.put(new JSONObject(eventRecord.message));
            } catch (JSONException ignored) {
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(5517), jSONArray);
        this.queue.upload(hashMap, new FlushCallback(drain));
    }

    public final void scheduleFlush() {
        // A delayed flush is already waiting, so this call adds nothing.
        if (this.flushTask != null) {
            return;
        }
        this.flushTask = TaskScheduler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (NetworkInfo2.isConnected(EventUploader.this.context)) {
                    EventUploader.this.flush();
                    return;
                }
                // When offline, the handle is cleared and a new delay starts, so connectivity is
                // checked again every flushDelayMs.
                EventUploader.this.flushTask = null;
                EventUploader.this.scheduleFlush();
            }
        }, this.settings.flushDelayMs);
    }

    public final void enqueue(final String tag, final JSONObject payload) {
        TaskScheduler.submit(new Runnable() {
            @Override
            public final void run() {
                EventRecord eventRecord = new EventRecord(tag, payload.toString());
                EventUploader.this.cache.add(eventRecord);
                // With no report URL the record is only stored, to be sent by a later flush.
                if (!TextUtils.isEmpty(EventUploader.this.sessionInfo.getReportUrl())) {
                    // These two tags skip the size check and flush immediately.
                    if (StringDecoder.decode(5212).equals(tag) || StringDecoder.decode(19842).equals(tag)) {
                        eventRecord.toString();
                        EventUploader.flushNow(EventUploader.this);
                        return;
                    }
                    eventRecord.toString();
                    EventUploader.maybeFlush(EventUploader.this);
                }
            }
        });
    }

    final class FlushCallback implements CacheWorker.Callback {
        final List<EventRecord> events;

        FlushCallback(List<EventRecord> events) {
            this.events = events;
        }

        @Override
        public final void onFailure() {
            // Failure returns the records to pending and schedules a delayed flush, so they are
            // retried.
            TaskScheduler.submit(new Runnable() {
                @Override
                public final void run() {
                    EventUploader.this.cache.remove(FlushCallback.this.events, false);
                    EventUploader.this.scheduleFlush();
                }
            });
        }

        @Override
        public final void onSuccess() {
            TaskScheduler.submit(new Runnable() {
                @Override
                public final void run() {
                    // On success the rows are deleted, and the records leave the sent set without
                    // going back to pending.
                    EventUploader.this.cache.remove(FlushCallback.this.events, true);
                }
            });
        }
    }
}
