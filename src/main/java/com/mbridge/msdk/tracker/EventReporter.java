/*
 * Sends queued tracker events in batches on a private handler thread and retries failed batches
 * with growing delays. start() creates the looper thread and arms two messages: a recurring status
 * message (5) and the first timed report (1). scheduleReport, cancelReport and the sender's
 * callbacks post further messages. Each path that reports first calls reschedule, which clears
 * queued report messages and arms the next timed report, and then calls doReportNow. doReportNow
 * pulls up to maxCount rows from the store, lowers pendingCount and sends the batch. pendingCount,
 * retryCount and lastReportTime are read and written from both caller threads and the handler
 * thread.
 */
package com.mbridge.msdk.tracker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import support.helpers.HandlerThreads;
import support.helpers.IntLogAppender;
import support.helpers.TextLogAppender;

class EventReporter {

    private final TrackerDao config;
    private final TrackerCore provider;

    /**
     * maxCount plays two roles: it is the row limit passed to queryPending and the pendingCount
     * threshold in reachedMax. minCount comes from getMaxRetries and is the retry count at which
     * markAndCount drops an unlocked event.
     */
    private final int maxCount;
    private final int intervalMs;
    private final int minCount;

    /**
     * retryCount is the number of consecutive failed sends and is reset to zero on success. It
     * sets the retry delay in onFailure and the backoff tier in TrackUtils.computeDelay.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * pendingCount is a running estimate of rows waiting to be sent. addPending, flush and
     * markAndCount raise it, and doReportNow lowers it. addAndGet(0) is used as a plain read.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);

    private Handler handler;

    private final Object lock = new Object();
    /**
     * idle stays true until start(); while it is true, reschedule clears messages but does not arm
     * another timed report.
     */
    private boolean idle = true;
    /**
     * lastReportTime holds the time of the last failure and is reset to 0 on success. While it is
     * 0, computeDelay returns the plain interval whatever the retry count.
     */
    private long lastReportTime = 0L;

    /**
     * These two flags make each branch of flush run only once for the reporter's lifetime; both
     * are set on the first call.
     */
    private volatile boolean initialized = false;
    private volatile boolean flushed = false;

    public EventReporter(TrackerCore trackerCore) {
        this.config = trackerCore.getEventStore();
        this.maxCount = trackerCore.getQueueLimit();
        this.intervalMs = trackerCore.getFlushInterval();
        this.minCount = trackerCore.getMaxRetries();
        this.provider = trackerCore;
    }

    public static final class ReportListener implements RequestCallback {

        private final Handler handler;
        private final EventReporter reporter;

        public ReportListener(Handler handler, EventReporter eventReporter) {
            this.handler = handler;
            this.reporter = eventReporter;
        }

        @Override
        public void onSuccess(RequestData data) {
            // The sent rows go to clearReported, and retryCount and lastReportTime are reset, so
            // the next timed report waits only the base interval. If pendingCount is still at or
            // above maxCount, message 2 asks for another batch at once.
            reporter.clearReported(data.getList());
            reporter.resetRetry();
            reporter.lastReportTime = 0L;
            if (reporter.reachedMax()) {
                handler.sendMessage(Message.obtain(handler, 2));
            }

            if (DebugFlags.DEBUG) {
                StringBuilder builder = new StringBuilder();
                builder.append(reporter.provider.getTrackerId())
                    .append(StringDecoder.decode(31365))
                    .append(data.getList().size())
                    .append(StringDecoder.decode(31366))
                    .append(reporter.pendingCount.addAndGet(0))
                    .append(StringDecoder.decode(31367))
                    .append(reporter.config.countReady())
                    .append(StringDecoder.decode(31368));
                Log.d(StringDecoder.decode(31363), builder.toString());
            }
        }

        @Override
        public void onFailure(RequestData data, int statusCode, String errorMsg) {
            // Failed rows are either dropped or requeued, and requeued rows are added back to
            // pendingCount. Setting lastReportTime lets computeDelay move past the base interval
            // once retries pile up.
            reporter.markAndCount(data.getList(), errorMsg);
            reporter.lastReportTime = System.currentTimeMillis();

            // nextRetry returns the count before incrementing, so the first failure posts retry
            // message 3 with no delay, the second after 1000 ms, and a count of 4 after 4000 ms.
            // From a count of 11 on, no retry message is posted and only the timed report
            // continues. removeMessages keeps at most one retry queued.
            int count = reporter.nextRetry();
            if (count <= EventHandler.RETRY_THRESHOLD) {
                handler.removeMessages(3);
                handler.sendMessageDelayed(Message.obtain(handler, 3), count * 1000L);
            }

            if (DebugFlags.DEBUG) {
                StringBuilder builder = new StringBuilder();
                builder.append(reporter.provider.getTrackerId())
                    .append(StringDecoder.decode(31369))
                    .append(data.getList().size())
                    .append(StringDecoder.decode(31366))
                    .append(reporter.pendingCount.addAndGet(0))
                    .append(StringDecoder.decode(31367))
                    .append(reporter.config.countReady())
                    .append(StringDecoder.decode(31370))
                    .append(count);
                Log.d(StringDecoder.decode(31363), builder.toString());
            }
        }
    }

    private void logStatus() {
        // Runs on message 5 every two minutes: it removes invalid rows through deleteInvalid and
        // logs how many were removed along with the counters.
        int deleted = config.deleteInvalid();
        if (DebugFlags.DEBUG) {
            StringBuilder sb = new StringBuilder();
            IntLogAppender.append(sb, provider.getTrackerId(), StringDecoder.decode(31380), deleted, StringDecoder.decode(31381));
            sb.append(pendingCount.addAndGet(0))
              .append(StringDecoder.decode(31382))
              .append(config.countReady());
            Log.d(StringDecoder.decode(31363), sb.toString());
        }
    }

    private void deleteReported(List<QueuedEvent> eventList) {
        config.markAsReady(eventList);
    }

    /**
     * A non-null event is dropped (status -1) when it is unlocked and its retryCount is at least
     * minCount, or when it is not pending and its time is already past. Any other event is
     * requeued with retryCount+1, status 3 and the error text as tag. Example with minCount 2: an
     * unlocked event at retry 2 is dropped, while one at retry 1 becomes retry 2 with status 3.
     * The whole list, dropped entries included, is written back, but only requeued events count
     * toward pendingCount.
     */
    private void markAndCount(List<QueuedEvent> eventList, String errorMsg) {
        if (TrackUtils.isEmpty(eventList)) {
            return;
        }

        int size = 0;
        for (QueuedEvent event : eventList) {
            if (TrackUtils.isNull(event)) {
                continue;
            }

            boolean reachLimit = !event.isLocked() && event.getRetryCount() >= minCount;
            boolean isExpired = !event.isPending() && event.getTime() < System.currentTimeMillis();
            if (reachLimit || isExpired) {
                event.setStatus(-1);
            } else {
                event.setRetryCount(event.getRetryCount() + 1);
                event.setStatus(3);
                event.setTag(errorMsg);
                size++;
            }
        }
        config.updateStatus(eventList);
        pendingCount.addAndGet(size);
    }

    private void clearReported(List<QueuedEvent> eventList) {
        if (TrackUtils.isEmpty(eventList)) {
            return;
        }
        config.markAsFailed(eventList);
    }

    private int nextRetry() {
        return retryCount.getAndIncrement();
    }

    /**
     * Fetches at most maxCount rows per batch.
     */
    private List<QueuedEvent> queryPending() {
        List<QueuedEvent> items = config.queryPending(maxCount);
        return items;
    }

    /**
     * Runs on the handler thread inside EventHandler.reportNow. If no rows are pending it only
     * logs and returns, so no callback fires and retryCount stays unchanged.
     */
    private void doReportNow() {
        List<QueuedEvent> list = queryPending();

        if (TrackUtils.isEmpty(list)) {
            if (DebugFlags.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append(provider.getTrackerId()).append(StringDecoder.decode(31383));
                Log.d(StringDecoder.decode(31363), sb.toString());
            }
            return;
        }

        // The fetched rows are passed to markAsReady and subtracted from pendingCount before any
        // validation or sending. On failure, markAndCount adds back only the requeued ones.
        deleteReported(list);
        int size = list.size();
        pendingCount.addAndGet(-size);

        if (DebugFlags.DEBUG) {
            StringBuilder sb = new StringBuilder();
            IntLogAppender.append(sb, provider.getTrackerId(), StringDecoder.decode(31384), size, StringDecoder.decode(31381));
            sb.append(pendingCount.addAndGet(0))
              .append(StringDecoder.decode(31382))
              .append(config.countReady());
            Log.d(StringDecoder.decode(31363), sb.toString());
        }

        // If validate returns false or throws IllegalStateException, the method returns without
        // sending, and neither callback runs for this batch.
        boolean isValid = false;

        try {
            isValid = provider.validate();
        } catch (IllegalStateException e) {
            if (DebugFlags.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append(provider.getTrackerId()).append(StringDecoder.decode(31385));
                Log.e(StringDecoder.decode(31363), sb.toString(), e);
            }
        }
        if (!isValid) {
            if (DebugFlags.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append(provider.getTrackerId()).append(StringDecoder.decode(31386));
                Log.e(StringDecoder.decode(31363), sb.toString());
            }
            return;
        }

        // Each send gets a new listener bound to this reporter's handler, set on the provider's
        // sender just before send.
        ReportListener listener = new ReportListener(handler, this);
        RequestSender sender = provider.getSender();
        sender.setCallback(listener);

        // If buildParams throws, the request still goes out with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        try {
            params = provider.getRemoteConfig().buildParams(provider.getManager(), list, provider.getExtras());
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append(provider.getTrackerId()).append(StringDecoder.decode(31387));
                Log.e(StringDecoder.decode(31363), sb.toString(), e);
            }
        }

        RequestData data = new RequestData(list);
        // The last argument is true when any event in the batch has status 1.
        sender.send(data, params, TrackUtils.hasSuccess(list));
    }

    private void resetRetry() {
        retryCount.set(0);
    }

    private void releaseConfig() {
        config.markAllDone();
    }

    /**
     * Posts message 6 carrying the event unless one is already queued; in that case this event is
     * not posted. Normally computeDelay returns intervalMs and the message goes out at once. In a
     * higher backoff tier the message is held for 10% of that delay: with retryCount 15, a failure
     * recorded and intervalMs 30000, delta is 60000 and the wait is 6000 ms. Calling this before
     * start() fails because handler is still null.
     */
    public void scheduleReport(TrackerEvent event) {
        if (handler.hasMessages(6)) {
            return;
        }
        long delta = TrackUtils.computeDelay(retryCount.get(), lastReportTime, intervalMs);
        if (delta > intervalMs) {
            Handler h = handler;
            Message msg = Message.obtain(h, 6, event);
            handler.sendMessageDelayed(msg, (long) (delta * 0.1F));
        } else {
            Handler h = handler;
            Message msg = Message.obtain(h, 6, event);
            handler.sendMessage(msg);
        }
    }

    /**
     * Drops the queued timed report and posts message 7, which flushes and then reports at once.
     */
    public void cancelReport() {
        Handler h = handler;
        h.removeMessages(1);

        h = handler;
        Message msg = Message.obtain(h, 7);
        handler.sendMessage(msg);
    }

    public void addPending() {
        pendingCount.incrementAndGet();
    }

    public boolean reachedMax() {
        return pendingCount.addAndGet(0) >= maxCount;
    }

    public boolean isIdle() {
        return idle;
    }

    /**
     * Must run before scheduleReport or cancelReport, since it creates the handler. The status
     * message fires after 5000 ms and the first timed report after intervalMs.
     */
    public void start() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(31388));
        HandlerThread thread = HandlerThreads.create(sb.toString());
        Looper looper = thread.getLooper();

        handler = new EventHandler(looper, this);
        handler.sendMessageDelayed(Message.obtain(handler, 5), 5000L);

        handler.sendMessageDelayed(Message.obtain(handler, 1), intervalMs);
        idle = false;
    }

    /**
     * The lock makes concurrent first calls do this work once: markAllDone, then adding the
     * store's ready count to pendingCount. Later calls do nothing.
     */
    public void flush() {
        synchronized (lock) {
            if (!initialized) {
                initialized = true;
                releaseConfig();
            }

            if (!flushed) {
                flushed = true;
                int size = config.countReady();
                pendingCount.addAndGet(size);
            }
        }
    }

    public static final class EventHandler extends Handler {
        private final EventReporter reporter;

        public EventHandler(Looper looper, EventReporter eventReporter) {
            super(looper);
            this.reporter = eventReporter;
        }

        /**
         * Sends are serialised on this handler's monitor. Any exception from doReportNow is logged
         * and swallowed, so the handler keeps processing messages.
         */
        private void reportNow() {
            synchronized (this) {
                try {
                    reporter.doReportNow();
                } catch (Exception e) {
                    if (DebugFlags.DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(reporter.provider.getTrackerId()).append(StringDecoder.decode(31369));
                        Log.e(StringDecoder.decode(31363), sb.toString(), e);
                    }
                }
            }
        }

        private void log(String messageText) {
            StringBuilder builder = new StringBuilder();
            TextLogAppender.append(builder, reporter.provider.getTrackerId(), StringDecoder.decode(823), messageText);
            builder
                .append(reporter.pendingCount.addAndGet(0))
                .append(StringDecoder.decode(31371))
                .append(reporter.config.countReady());
            Log.d(StringDecoder.decode(31363), builder.toString());
        }

        /**
         * Clears queued messages 1, 6, 2 and 3 so the report about to run is not followed by
         * duplicates. Unless the reporter is idle, it then arms message 1 after computeDelay: for
         * example, retryCount 25 with a failure recorded gives 120000 ms.
         */
        private void reschedule() {
            try {
                removeMessages(1);
                removeMessages(6);
                removeMessages(2);
                removeMessages(3);
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(reporter.provider.getTrackerId()).append(StringDecoder.decode(31372));
                    Log.e(StringDecoder.decode(31363), sb.toString(), e);
                }
            }

            if (reporter.isIdle()) {
                return;
            }

            try {
                long delayMs = TrackUtils.computeDelay(reporter.retryCount.get(), reporter.lastReportTime, reporter.intervalMs);
                sendMessageDelayed(Message.obtain(this, 1), delayMs);
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(reporter.provider.getTrackerId()).append(StringDecoder.decode(31373));
                    Log.e(StringDecoder.decode(31363), sb.toString(), e);
                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first, then the switch. The default branch handles
            // message 1, the timed report, and any other unlisted code.
            super.dispatchMessage(msg);
            switch (msg.what) {
                default:
                    reschedule();
                    if (DebugFlags.DEBUG) log(StringDecoder.decode(31374));
                    reportNow();
                    break;
                case 5:
                    if (DebugFlags.DEBUG) log(StringDecoder.decode(31378));
                    reporter.logStatus();
                    // Message 5 re-arms itself every 120000 ms, whatever the report state.
                    sendMessageDelayed(Message.obtain(this, 5), 120000L);
                    break;
                case 6:
                    // If obj is not a TrackerEvent, evt stays null, and isSuccess(null) is false.
                    Object obj = msg.obj;
                    TrackerEvent eventObj;
                    TrackerEvent evt = null;
                    if (obj instanceof TrackerEvent) {
                        eventObj = (TrackerEvent) obj;
                        evt = eventObj;
                    }
                    if (DebugFlags.DEBUG && !TrackUtils.isNull(evt)) {
                        log(String.format(StringDecoder.decode(31376), evt.getId()));
                    }
                    // Only report right away for flagged events or a full queue
                    if (TrackUtils.isSuccess(evt) || reporter.reachedMax()) {
                        reschedule();
                        if (DebugFlags.DEBUG) log(StringDecoder.decode(31377));
                        reportNow();
                    }
                    break;
                case 2:
                case 3:
                    reschedule();
                    if (DebugFlags.DEBUG) log(StringDecoder.decode(31379));
                    reportNow();
                    break;
                // Message 7 flushes the store counters before reporting, so rows the store already
                // holds are counted toward pendingCount.
                case 7:
                    reporter.flush();
                    reschedule();
                    if (DebugFlags.DEBUG) log(StringDecoder.decode(31375));
                    reportNow();
                    break;
            }
        }

        /**
         * Highest retry count for which onFailure still posts a retry message.
         */
        static final int RETRY_THRESHOLD = 10;
    }
}
