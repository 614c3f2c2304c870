package sg.bigo.ads.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;

import org.json.JSONObject;

import sg.bigo.ads.model.EventRecord;
import sg.bigo.ads.co.AdSettings2;

/*
 * Routes ad events into two cache lanes, each drained by its own CacheWorker,
 * and periodically reports the event counter.
 */
public final class AdReportController {

    // Infrastructure
    private final Context             context;
    /**
     * The primary lane sits in a TransientCache and the secondary lane in a PersistentCache.
     */
    public final BaseCache primaryStore;
    public final BaseCache secondaryStore;
    final AdSettings2 sessionSettings;
    final sg.bigo.ads.parcel.AdConfig2 appSettings;
    final CacheWorker flusher;   // owns primaryStore
    final CacheWorker uploader; // owns secondaryStore

    // Reporting state
    EventCounter counter;
    long               lastReportTime = 0L;

    // Callback of the primary worker; drives the secondary worker
    private final CacheWorker.Callback listener = new CacheWorker.Callback() {
        @Override
        public final void onSuccess() {
            // A successful primary flush triggers an immediate secondary upload. A failed one only
            // schedules the secondary lane for later.
            secondaryStore.refill();
            uploader.uploadPending();
        }

        @Override
        public final void onFailure() {
            // A failed primary flush does not start the secondary upload now.
            uploader.schedule();
        }
    };

    /**
     * Construct both cache lanes and their workers,
     * then restore the report time and the counter in the background.
     */
    public AdReportController(Context context,
                              AdSettings2 sessionSettings,
                              sg.bigo.ads.parcel.EventQueue secondaryEventQueue,
                              sg.bigo.ads.parcel.EventQueue primaryEventQueue,
                              sg.bigo.ads.parcel.AdConfig2 appConfig) {
        this.context = context;

        this.primaryStore = new TransientCache(sessionSettings);
        this.secondaryStore = new PersistentCache(sessionSettings);

        this.sessionSettings              = sessionSettings;
        this.appSettings                      = appConfig;

        // listener is a field initializer, so it is already set when passed here.
        this.flusher = new PrimaryReportWorker(
                this.primaryStore, primaryEventQueue, this.listener,
                context, sessionSettings.workerSettings);
        this.uploader = new SecondaryReportWorker(
                this.secondaryStore, secondaryEventQueue,
                context, sessionSettings.workerSettings);

        // Restore the last report time and load the counter off-thread
        sg.bigo.ads.thread.TaskScheduler.submit(
                new Runnable() { @Override public final void run() {
                    // A stored value of 0 counts as no start time. Using now makes the first
                    // report wait a full 5 minutes.
                    lastReportTime = sg.bigo.ads.prefs.AdPrefs.getStartTime();
                    if (lastReportTime == 0L) lastReportTime = System.currentTimeMillis();

                    // The counter stays null until this task runs. Later submits share the same
                    // single worker thread, so onEvent tasks run after this one.
                    counter = EventCounter.load();
                    AdReportController.reportIfDue(AdReportController.this);
                }});
    }

    // ── Session Counter ────────────────────────────────────────────────────

    /**
     * If the counter is not empty and at least 5 minutes have passed since
     * the last report, report it and reset it.
     */
    public static void reportIfDue(AdReportController ctrl) {
        // The counter is reported only when it is non-null and non-empty. An empty counter never
        // advances lastReportTime.
        EventCounter snapshot = ctrl.counter;
        if (snapshot != null && !snapshot.isEmpty()) {
            long now = System.currentTimeMillis();
            // 300000 ms = 5 × 60 × 1000. For example, if the last report was at 1,000,000, the
            // next is due at 1,300,000 or later.
            if (now - ctrl.lastReportTime >= 300000L) {
                sg.bigo.ads.report.AdEventReporter.reportSizes(
                        ctrl.lastReportTime,
                        snapshot.plays,
                        snapshot.taps,
                        snapshot.errors,
                        snapshot.completes);
                // The report time is kept in memory and in prefs, so a restart resumes the same
                // window. The counter is reset only after reportSizes returns.
                ctrl.lastReportTime = now;
                sg.bigo.ads.prefs.AdPrefs.setStartTime(now);
                ctrl.counter.reset();
            }
        }
    }

    // ── Public event entry point ───────────────────────────────────────────

    /**
     * Accept a new ad event and route it to the appropriate cache lane.
     * Two event names go to the secondary lane, all others to the primary lane.
     */
    public final void onEvent(String eventName, JSONObject json) {
        sg.bigo.ads.thread.TaskScheduler.submit(
                new Runnable() { @Override public final void run() {
                    // A null json throws here. The error is caught and logged by
                    // TaskScheduler.submit, and the event is dropped.
                    EventRecord evt = new EventRecord(eventName, json.toString());

                    // Only these two event names go to the secondary lane. Every other name, null
                    // included, goes to the primary lane.
                    BaseCache target =
                            (!SigL360.d(5212).equals(eventName)
                                    && !SigL360.d(19842).equals(eventName))
                                    ? primaryStore : secondaryStore;

                    target.add(evt);

                    // 5-min counter report check
                    AdReportController.reportIfDue(AdReportController.this);
                    // The increment happens after reportIfDue, so an event that triggers a report
                    // is counted in the next window.
                    if (counter != null) counter.increment(eventName);

                    // Without an app id, events are still cached and counted, but no upload or
                    // flush is started.
                    if (TextUtils.isEmpty(appSettings.getAppId())) return;

                    // ── Secondary lane (uploader) ─────────────────────────────
                    uploader.uploadPending();
                    evt.toString();

                    // ── Primary lane (flusher) ────────────────────────────────
                    if (primaryStore.size() >= sessionSettings.batchSize) {
                        // At batchSize or more the primary lane uploads at once. Below it, a
                        // non-empty store only gets a scheduled flush, and an empty one gets
                        // neither.
                        flusher.uploadPending();
                        evt.toString();
                    } else if (!primaryStore.isEmpty()) {
                        flusher.schedule();
                        evt.toString();
                    }
                }});
    }
}
