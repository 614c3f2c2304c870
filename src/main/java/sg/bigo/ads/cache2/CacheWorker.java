/*
 * Moves records from a BaseCache into EventQueue uploads after a delay. schedule posts one delayed
 * task at a time. When that task runs with a network connection, it drains the cache, wraps each
 * record's JSON message into a JSONArray under one map key and uploads it; otherwise it
 * reschedules itself. UploadCallback settles the drained batch on a background task, deleting rows
 * on success or returning them to the cache on failure, and then forwards the result to the
 * optional outer Callback.
 */
package sg.bigo.ads.cache2;

import android.content.Context;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.model.EventRecord;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.EventQueue;
import sg.bigo.ads.sysinfo.NetworkInfo2;
import sg.bigo.ads.thread.TaskScheduler;

public class CacheWorker {
    protected final BaseCache cache;
    protected final Context context;
    protected final long delayMs;
    protected TaskScheduler.BaseTask pendingTask = null;
    protected final EventQueue requester;
    protected final Callback uploader;

    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    public CacheWorker(BaseCache baseCache, EventQueue eventQueue, Callback callback, Context context, long delayMs) {
        this.uploader = callback;
        this.context = context;
        this.delayMs = delayMs;
        this.cache = baseCache;
        this.requester = eventQueue;
    }

    /**
     * Starts the delay timer only when there is something to send.
     */
    public void onSchedule() {
        if (!this.cache.isEmpty()) {
            schedule();
        }
    }

    public final void cancelPending() {
        // Clearing pendingTask afterwards is what lets the next schedule call post a new task.
        TaskScheduler.cancel(this.pendingTask);
        this.pendingTask = null;
    }

    public final void schedule() {
        // At most one delayed task is pending, so repeated calls while it waits do nothing.
        if (this.pendingTask != null) {
            return;
        }
        this.pendingTask = TaskScheduler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (NetworkInfo2.isConnected(CacheWorker.this.context)) {
                    CacheWorker.this.uploadPending();
                    return;
                }
                // Without a connection the pending handle is cleared and a fresh delay starts, so
                // the check repeats every delayMs until the network returns.
                CacheWorker.this.cancelPending();
                CacheWorker.this.schedule();
            }
        }, this.delayMs);
    }

    public final void uploadPending() {
        BaseCache baseCache = this.cache;
        if (baseCache == null) {
            Logger2.log(StringDecoder.decode(540), StringDecoder.decode(90814));
            return;
        }
        // drain marks the returned records as in flight, so they must later be settled through
        // restoreOrDelete or they stay in the removed set.
        List<EventRecord> events = baseCache.drain();
        if (events.isEmpty()) {
            cancelPending();
            return;
        }
        cancelPending();
        JSONArray jSONArray = new JSONArray();
        for (EventRecord eventRecord : events) {
            // A record whose message is not valid JSON is left out of the array but stays in the
            // batch, so it is still settled with the others when the upload finishes.
            try {
                jSONArray.put(new JSONObject(eventRecord.message));
            } catch (JSONException ignored) {
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(5517), jSONArray);
        this.requester.upload(hashMap, new UploadCallback(events));
    }

    public class UploadCallback implements Callback {
        final List<EventRecord> uploaded;

        UploadCallback(List<EventRecord> uploaded) {
            this.uploaded = uploaded;
        }

        @Override
        public final void onFailure() {
            // Settling runs on the scheduler rather than on the callback's thread; false puts the
            // batch back into stored for the next run.
            TaskScheduler.submit(new Runnable() {
                @Override
                public final void run() {
                    CacheWorker.this.cache.restoreOrDelete(UploadCallback.this.uploaded, false);
                }
            });
            Callback callback = CacheWorker.this.uploader;
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public final void onSuccess() {
            TaskScheduler.submit(new Runnable() {
                @Override
                public final void run() {
                    // true deletes the uploaded rows and drops the batch from the removed set.
                    CacheWorker.this.cache.restoreOrDelete(UploadCallback.this.uploaded, true);
                }
            });
            Callback callback = CacheWorker.this.uploader;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
