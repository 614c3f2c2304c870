package com.belrenor.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.belrenor.events.ReportPayload;

import java.util.ArrayList;

/**
 * Queues the ad events to report, on a thread of its own (handler). Every event is queued; one
 * that qualifies sends the whole queue (loadAds) at once, so the others go out with the next
 * qualifying one.
 */
public abstract class ReportQueue {
    public final Context context;
    public final Handler handler;
    public final ArrayList<ReportPayload> pending = new ArrayList<>();

    public ReportQueue(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Sends a batch of queued events. */
    public abstract void loadAds(ArrayList adRecords);

    public final void enqueue(ReportPayload payload, boolean qualifies) {
        ArrayList<ReportPayload> batch = null;
        synchronized (pending) {
            pending.add(payload);
            if (qualifies) {
                batch = new ArrayList<>(pending);
                pending.clear();
            }
        }
        if (batch != null) {
            loadAds(batch);
        }
    }
}
