package com.bytedance.sdk.component.event.core.dispatch.worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.core.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.log.core.upload.EventUploader;
import com.bytedance.sdk.component.log.core.upload.UploadCallback;
import com.bytedance.sdk.component.log.core.upload.result.UploadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The event engine's sending thread (dispatch.TaskScheduler starts one). Entries wait in the scheduler's priority
 * queue; they go out in batches of at most batchSize through the uploader the host gave EventTracker.init, when a
 * batch is full, when an immediate entry comes, when flushInterval has passed since the first waiting one, or on
 * message 2 (the scheduler's wake-up). A batch whose answer says it may be sent again goes back to the queue.
 */
public class EventWorker extends HandlerThread implements Handler.Callback {

    public static final int MSG_FLUSH = 1;

    private static volatile long flushInterval = 10_000L;
    private static volatile int batchSize = 20;

    private final PriorityBlockingQueue<EventEntry> queue;
    private volatile boolean running = true;
    private volatile Handler handler;

    public EventWorker(PriorityBlockingQueue<EventEntry> queue) {
        // The thread name is the project's own (none stands in the tree).
        super("EventWorker", Process.THREAD_PRIORITY_BACKGROUND);
        this.queue = queue;
    }

    /** A non-positive value keeps the current interval (10 s at first). */
    public static void setFlushInterval(long millis) {
        if (millis > 0) {
            flushInterval = millis;
        }
    }

    /** A non-positive value keeps the current size (20 at first). */
    public static void setBatchSize(int size) {
        if (size > 0) {
            batchSize = size;
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(getLooper(), this);
                }
            }
        }
        return handler;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void postMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    public void submit(EventEntry entry, boolean immediate) {
        if (entry == null) {
            return;
        }
        queue.offer(entry);
        Handler h = getHandler();
        if (immediate || queue.size() >= batchSize) {
            h.removeMessages(MSG_FLUSH);
            h.sendEmptyMessage(MSG_FLUSH);
        } else if (!h.hasMessages(MSG_FLUSH)) {
            h.sendEmptyMessageDelayed(MSG_FLUSH, flushInterval);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_FLUSH || msg.what == 2) {
            flush();
            return true;
        }
        return false;
    }

    /**
     * Sends what is waiting now, batch by batch; nothing goes out while paused, stopped or without an uploader.
     */
    private void flush() {
        EventUploader uploader = EventManager.getInstance().getUploader();
        if (!running || uploader == null || TaskScheduler.INSTANCE.paused || TaskScheduler.INSTANCE.stopped) {
            return;
        }
        int waiting = queue.size();
        while (waiting > 0) {
            final List<EventEntry> batch = new ArrayList<>();
            while (batch.size() < batchSize && waiting > 0) {
                EventEntry entry = queue.poll();
                waiting--;
                if (entry != null) {
                    batch.add(entry);
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            uploader.upload(batch, new UploadCallback() {
                @Override
                public void onResult(List<UploadResult> results) {
                    retryFailed(results);
                }
            });
        }
    }

    private void retryFailed(List<UploadResult> results) {
        if (results == null) {
            return;
        }
        boolean requeued = false;
        for (UploadResult result : results) {
            if (result == null || result.getResponse() == null || result.getEvents() == null) {
                continue;
            }
            if (!result.getResponse().isSuccess() && result.getResponse().isRetry()) {
                queue.addAll(result.getEvents());
                requeued = true;
            }
        }
        if (requeued && running) {
            Handler h = getHandler();
            if (!h.hasMessages(MSG_FLUSH)) {
                h.sendEmptyMessageDelayed(MSG_FLUSH, flushInterval);
            }
        }
    }
}
