/*
 * Runs view trackers as a polling loop on one background looper thread. schedule lazily starts the
 * thread and posts a delayed message whose what is the tracker key. handleMessage asks the tracker
 * for its status, advances or resets its timer, and reposts it after getDelay while it stays
 * scheduled and unreported. Trackers that are gone, stopped or reported are dropped from
 * ViewTrackerManager instead of being reposted, and cancel removes a pending message.
 */
package com.bytedance.sdk.openadsdk.viewability.tracker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.SigL360;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.component.utils.LogUtils2;

public class TrackerScheduler {

    private static HandlerThread thread;
    private static TrackerHandler handler;

    public static void ensureThread() {
        if (handler != null) {
            return;
        }
        try {
            if (handler != null && thread != null && thread.isAlive()) {
                return;
            }
            // The class lock together with the liveness check keeps concurrent first calls from
            // starting two threads. A dead thread is replaced together with its handler.
            synchronized (TrackerScheduler.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = HandlerThreadUtils.create(SigL360.d(84487));
                    handler = new TrackerHandler(thread.getLooper());
                }
            }
        } catch (Throwable e) {
            LogUtils2.log(SigL360.d(84488), e.getMessage());
        }
    }

    public static void cancel(ViewTracker tracker) {
        if (tracker == null) {
            return;
        }
        if (handler != null) {
            try {
                int key = tracker.getKey();
                if (handler.hasMessages(key)) {
                    handler.removeMessages(key);
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static void flush() {
    }

    public static void schedule(ViewTracker tracker) {
        if (tracker == null) {
            return;
        }
        ensureThread();
        if (handler != null) {
            handler.enqueue(tracker);
        }
    }

    public static class TrackerHandler extends Handler {
        public TrackerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewTracker tracker = (ViewTracker) msg.obj;
            if (tracker == null) {
                return;
            }
            // Status 1 advances the visibility timer, 2 restarts it so only continuous visibility
            // counts, and anything else ends tracking for this key.
            int status = tracker.checkStatus();
            if (status == 1) {
                tracker.tick();
            } else if (status == 2) {
                tracker.resetTimer();
            } else {
                // 待检测的target已经被移除，或者监测任务已经被停止或者不在有效状态，从缓存中删除即可
                ViewTrackerManager.remove(tracker.getKey());
                return;
            }

            if (tracker.isReported()) {
                // 广告位上上报过的广告，不需要继续处理，从缓存中删除即可
                ViewTrackerManager.remove(tracker.getKey());
                return;
            }
            if (tracker.isScheduled()) {
                enqueue(tracker);
            }
        }

        public void enqueue(ViewTracker tracker) {
            if (tracker == null) {
                return;
            }
            int key = tracker.getKey();
            // At most one pending message exists per key, so repeated schedule calls do not
            // multiply the polling rate. A tracker waits getDelay milliseconds before each check.
            if (this.hasMessages(key)) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = key;
            msg.obj = tracker;
            this.sendMessageDelayed(msg, tracker.getDelay());
        }
    }
}
