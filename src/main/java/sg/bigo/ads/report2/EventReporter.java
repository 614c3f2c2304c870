/*
 * Records ad events and uploads them in batches. report builds a TaskRecord on the executor
 * thread, saves it in the EventCache, and then uploads at once or waits. upload drains pending
 * records, wraps each record's label and payload as one JSON object in a single array, and hands
 * the array to the EventQueue with a ReportCallback. scheduleUpload keeps at most one delayed
 * upload in uploadTask.
 */
package sg.bigo.ads.report2;

import android.content.Context;

import com.SigL360;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.config.ReportConfig;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.parcel.EventQueue;
import sg.bigo.ads.model.TaskRecord;
import sg.bigo.ads.sysinfo.NetworkInfo2;
import sg.bigo.ads.task.TaskExecutor;

public final class EventReporter {

    public final EventCache cache;
    private final EventQueue uploader;
    final ReportConfig config;
    final AdConfig2 info;
    final Context context;

    /**
     * Null means no delayed upload is waiting; upload cancels and clears it.
     */
    TaskExecutor.CancelableTask2 uploadTask = null;

    public EventReporter(Context context,
            ReportConfig config,
            EventQueue uploader,
            AdConfig2 info) {
        this.context = context;
        this.cache = new EventCache(config);
        this.config = config;
        this.uploader = uploader;
        this.info = info;
    }

    /**
     * eventName serves both as the config lookup key and as the builder's sessionId.
     */
    public final void report(final String eventName, final Map<String, String> extraParams) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                boolean batched;
                final ReportConfig.ItemConfig enableConfig = config.itemConfigs.get(eventName);
                // An event with no config entry is batched.
                if (enableConfig == null) {
                    batched = true;
                } else {
                    batched = enableConfig.batched;
                }

                final ReportConfig.ItemConfig expirationConfig = config.itemConfigs.get(eventName);
                final long expireDuration;
                if (expirationConfig == null) {
                    // 0x36ee80 is 3,600,000 milliseconds, one hour. Example: if now is 1,000,000,
                    // the expiration is 4,600,000.
                    expireDuration = 0x36ee80L;
                } else {
                    expireDuration = expirationConfig.expireDuration;
                }
                final long expiration = System.currentTimeMillis() + expireDuration;

                EventReporter.this.cache.save(createBuilder(eventName, extraParams).build(info, expiration));
                // Batched events wait for the size threshold, the others are uploaded right away.
                if (batched) {
                    Objects.toString(extraParams);
                    flushIfNeeded(EventReporter.this);
                } else {
                    Objects.toString(extraParams);
                    flush(EventReporter.this);
                }
            }
        });
    }

    public static EventBuilder createBuilder(String sessionId, Map<String, String> extraParams) {
        return new EventBuilder(sessionId, extraParams);
    }

    public static void flush(EventReporter reporter) {
        reporter.upload();
    }

    public static void flushIfNeeded(EventReporter reporter) {
        // Example: with batchSize 10, a cache of 10 records uploads now, while 9 records wait for
        // the scheduled upload.
        if (reporter.cache.size() >= reporter.config.batchSize) {
            reporter.upload();
        } else {
            reporter.scheduleUpload();
        }
    }

    public final void scheduleUpload() {
        if (uploadTask != null) {
            return;
        }
        // Nothing pending means nothing to schedule, so no timer is armed.
        if (cache.isEmpty()) {
            return;
        }
        uploadTask = TaskExecutor.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // When offline, uploadTask is cleared first so the recursive call does not return
                // early. The upload is retried after another uploadDelay, and retrying stops once
                // pending is empty.
                if (NetworkInfo2.isConnected(context)) {
                    upload();
                } else {
                    uploadTask = null;
                    scheduleUpload();
                }
            }
        }, config.uploadDelay);
    }

    public final void upload() {
        // cancel accepts null, so this is safe when no upload was scheduled.
        TaskExecutor.cancel(uploadTask);
        uploadTask = null;

        final List<TaskRecord> tasks = cache.drainPending();
        // The drained list is empty, so nothing was moved to in-flight and there is nothing to
        // send.
        if (tasks.isEmpty()) {
            Logger2.log(SigL360.d(12978), SigL360.d(12977));
            return;
        }

        final JSONArray eventArray = new JSONArray();
        try {
            for (TaskRecord t : tasks) {
                final JSONObject object = new JSONObject();
                object.put(SigL360.d(4621), t.label);
                object.put(SigL360.d(12979), t.payload);
                eventArray.put(object);
            }
        } catch (JSONException ignored) {
        }

        final HashMap<String, Object> params = new HashMap<>();
        params.put(SigL360.d(12980), eventArray);
        // The drained records stay in the cache's in-flight set until EventCache.acknowledge
        // removes them.
        uploader.send(params, new ReportCallback(this, tasks));
    }
}
