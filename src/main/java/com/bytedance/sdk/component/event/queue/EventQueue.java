/*
 * Buffers events in memory and writes them to a table in batches from a background handler.
 * addEvent queues an event and calls scheduleFlush. scheduleFlush posts flushTask with a delay
 * once per batch, and posts it immediately when the pending count reaches maxBatchSize. flushTask
 * takes everything pending under the queue's lock, resets the flags, and passes the batch to
 * sendEvents after releasing the lock.
 */
package com.bytedance.sdk.component.event.queue;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.EventManager;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.event.log.storage.db.DbHelper;
import com.bytedance.sdk.component.handler.BackgroundHandler;
import com.bytedance.sdk.component.utils.LogUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EventQueue {

    protected final List<EventEntry> pendingEvents = new ArrayList<>();

    private final List<EventEntry> flushingEvents = new ArrayList<>();
    /**
     * scheduled stays true while a flushTask post is outstanding. running marks an immediate post,
     * so further threshold hits do not post again.
     */
    private boolean scheduled = false;
    private volatile boolean running = false;
    private boolean dynamicDelay;

    private boolean enabled = true;
    /**
     * This field is static, so all queues share one value, and each construction overwrites it
     * from the config.
     */
    private static int maxBatchSize = 20;

    private final Context context;

    public abstract String getTableName();

    public EventQueue(Context context) {
        this.context = context;
        try {
            EventConfig config = EventManager.getInstance().getConfig();
            if (config != null) {
                enabled = config.isEnabled();
                dynamicDelay = config.isDynamicDelay();
                maxBatchSize = config.getMaxBatchSize();
            }
            LogUtils2.debug(StringDecoder.decode(13699),
                    new StringBuilder(StringDecoder.decode(13700)).append(enabled)
                            .append(StringDecoder.decode(13701)).append(maxBatchSize).toString(),
                    dynamicDelay);
        } catch (Throwable e) {
        }
    }

    /**
     * Events with null content or an empty id are dropped silently and never trigger scheduling.
     */
    public synchronized void addEvent(EventEntry eventEntry) {
        if (eventEntry.getContent() != null && !TextUtils.isEmpty(eventEntry.getId())) {
            pendingEvents.add(eventEntry);
            scheduleFlush();
        }
    }

    public synchronized void removeEvents(List<String> list) {
        if (list == null || list.isEmpty())
            return;

        try {
            Iterator<EventEntry> iter = pendingEvents.iterator();
            while (iter.hasNext()) {
                EventEntry entry = iter.next();
                if (entry != null) {
                    String id = entry.getId();
                    if (!TextUtils.isEmpty(id) && list.contains(id)) {
                        iter.remove();
                    }
                }
            }
        } catch (Throwable e) {
            getTableName();
            e.getMessage();
        }
    }

    public Context getContext() {
        return context;
    }

    public long getDelay() {
        return 10000;
    }

    public void sendEvents(List<EventEntry> eventEntries) {
        DbHelper.insert(getContext(), getTableName(), eventEntries);
    }

    private void scheduleFlush() {

        if (!scheduled) {
            // Only the first event of a batch posts the delayed task. Later events rely on that
            // post until flushTask clears scheduled.
            long delay = dynamicDelay ? getDelay() : BackgroundHandler.getTimeoutMs();
            BackgroundHandler.getHandler().postDelayed(flushTask, delay);
            scheduled = true;
        }

        // When disabled, the delayed flush still runs, but the early flush on reaching the size
        // threshold is skipped.
        if (!enabled)
            return;

        // 判断 pendingEvent 是否达到阈值
        if (pendingEvents.size() >= maxBatchSize) {
            // 已经在 send 则不用发了
            if (running)
                return;

            // The delayed post is cancelled before the immediate one so the batch is flushed once.
            // For example, with maxBatchSize 20 the twentieth event triggers it.
            BackgroundHandler.getHandler().removeCallbacks(flushTask);
            BackgroundHandler.getHandler().post(flushTask);
            scheduled = true;
            running = true;
        }

    }

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {

            List<EventEntry> events = null;
            synchronized (EventQueue.this) {

                running = false;

                // A run with nothing pending clears scheduled, so the next addEvent posts a fresh
                // delayed task.
                if (pendingEvents.isEmpty()) {
                    scheduled = false;
                    return;
                }

                if (dynamicDelay) {
                    int eventSize = pendingEvents.size();
                    for (int eventIndex = 0; eventIndex < eventSize; eventIndex += 1) {
                        flushingEvents.add(pendingEvents.get(eventIndex));
                    }
                } else {
                    events = new ArrayList<>(pendingEvents);
                }
                pendingEvents.clear();
                scheduled = false;
            }
            // The insert runs after the lock is released, so addEvent is not blocked while it
            // runs.
            if (events != null) {
                sendEvents(events);
            } else {
                sendEvents(flushingEvents);
                flushingEvents.clear();
            }

        }
    };
}
