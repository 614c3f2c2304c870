/*
 * Tracks foreground sessions from activity lifecycle callbacks and reports each finished session's
 * start and end time through AdReporter. Resume and pause events are posted to a handler. There,
 * pauseSession records a pending session as JSON, persists it under an app-id key and, when config
 * state is 1, schedules flushRunnable after the configured interval. If a resume comes back within
 * that interval, the pending record is dropped and the same session continues; if the gap is
 * longer, or the flush already ran, the old session is reported and a new one starts. startTime,
 * pendingSession and launchMode are the state these steps share.
 */
package com.brilano.sdk.core.common.control;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.SigL360;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import org.json.JSONObject;


public class SessionTracker implements Application.ActivityLifecycleCallbacks {
    private final String tag=SigL360.d(8389);
    private final Handler handler;
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_PSID = "psid";
    /**
     * Start of the current session in milliseconds. Zero means none is open, so the next resume
     * begins a new one.
     */
    long startTime;
    public static final String KEY_LAUNCH_MODE = "launch_mode";
    /**
     * Session recorded by the last pause that has not yet been reported or resumed; null
     * otherwise.
     */
    JSONObject pendingSession;
    /**
     * Posted with a delay by pauseSession and removed by resumeSession, so it only runs when no
     * resume arrives within the interval.
     */
    Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            flushSession(SessionTracker.this);
        }
    };
    /**
     * Copied into each pending record. Reports map NEW (1) to timing type 3 and any other mode to
     * type 1.
     */
    int launchMode=LAUNCH_MODE_RESUME;
    public static final int LAUNCH_MODE_RESUME =0;
    public static final int LAUNCH_MODE_NEW =1;
    /**
     * A nonzero startTime lets the first resume continue that session instead of starting a new
     * one.
     */
    public SessionTracker(long startTime) {
        this.startTime = startTime;
        this.handler = Schedulers2.TaskExecutor.getInstance().newHandler(14);
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Same steps as the static flushSession, working on this instance's fields.
     */
    private void flushSession() {
            if (pendingSession != null) {
                Context context = SdkCore.getInstance().getContext();
                String appId = SdkCore.getInstance().getAppId();
                String key = appId + SigL360.d(65556);
                PreferenceStore.put(context, SigL360.d(16461), key, "");

                startTime = 0;
                long start = pendingSession.optLong(SigL360.d(26344));
                long end = pendingSession.optLong(SigL360.d(26345));
                String psid = pendingSession.optString(SigL360.d(31990));
                int mode=pendingSession.optInt(SigL360.d(13165));
                pendingSession = null;
                AdReporter.reportTiming(mode==1?3:1,start, end, psid);
            }
    }

    /**
     * Same steps as the static resumeSession, working on this instance's fields.
     */
    private void resumeSession() {
        if (handler != null) {
            handler.removeCallbacks(flushRunnable);
        }
        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());

        if (pendingSession != null) {


            long start = pendingSession.optLong(SigL360.d(26344));
            long end = pendingSession.optLong(SigL360.d(26345));
            String psid = pendingSession.optString(SigL360.d(31990));
            int mode = pendingSession.optInt(SigL360.d(13165));

            long intervalMs = config.getIntervalMillis();
            long currentTime = System.currentTimeMillis();
            if ((currentTime - end) > intervalMs) {
                String appId = SdkCore.getInstance().getAppId();
                String key = appId + SigL360.d(65556);
                PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, "");

                AdReporter.reportTiming(mode == 1 ? 3 : 1, start, end, psid);
                startTime = 0;

            }
        }

        pendingSession = null;

        // Zero marks a new session. A failed or zero token renewal (getCacheSize) falls back to the current time
        // below.
        if (startTime == 0) {
            launchMode = LAUNCH_MODE_NEW;

            try {
                startTime = SdkCore.getInstance().getCacheSize(SdkCore.getInstance().getContext(), SdkCore.getInstance().getAppId(), 1);
            } catch (Exception e) {
            }
        } else {
            String appId = SdkCore.getInstance().getAppId();
            String key = appId + SigL360.d(65556);
            PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, "");
        }

        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }
    /**
     * Runs from flushRunnable on the handler once a pause outlasts the interval. With no pending
     * record it does nothing.
     */
    public static void flushSession(SessionTracker tracker) {
        if (tracker.pendingSession != null) {
            Context context = SdkCore.getInstance().getContext();
            String appId = SdkCore.getInstance().getAppId();
            String key = appId + SigL360.d(65556);
            // Empties the copy persisted at pause, because the session is now being reported.
            PreferenceStore.put(context, SigL360.d(16461), key, "");

            // Zero makes the next resume open a new session in NEW mode.
            tracker.startTime = 0;
            long start = tracker.pendingSession.optLong(SigL360.d(26344));
            long end = tracker.pendingSession.optLong(SigL360.d(26345));
            String psid = tracker.pendingSession.optString(SigL360.d(31990));
            int mode=tracker.pendingSession.optInt(SigL360.d(13165));
            tracker.pendingSession = null;
            // Example: a record with mode 1 is reported as type 3, and one with mode 0 as type 1.
            AdReporter.reportTiming(mode==1?3:1,start, end, psid);
        }
    }

    public static void resumeSession(SessionTracker tracker) {
        if (tracker.handler != null) {
            // Cancels a flush scheduled by the last pause, so a quick return does not close the
            // session.
            tracker.handler.removeCallbacks(tracker.flushRunnable);
        }
        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        if (tracker.pendingSession != null) {
            long start = tracker.pendingSession.optLong(SigL360.d(26344));
            long end = tracker.pendingSession.optLong(SigL360.d(26345));
            String psid = tracker.pendingSession.optString(SigL360.d(31990));
            int mode=tracker.pendingSession.optInt(SigL360.d(13165));
            long intervalMs = config.getIntervalMillis();
            long currentTime = System.currentTimeMillis();
            // Example with a 30000 ms interval: a pause ending at 1000 and a resume at 40000 give
            // a gap of 39000, so the old session is reported and a new one starts. A resume at
            // 20000 gives 19000, and the session continues with its original startTime.
            if ((currentTime - end) > intervalMs) {
                String appId = SdkCore.getInstance().getAppId();
                String key = appId + SigL360.d(65556);
                PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, "");

                AdReporter.reportTiming(mode==1?3:1,start, end, psid);
                tracker.startTime = 0;
            }
        }

        // The record is dropped in both cases: either it was just reported, or the session it
        // describes continues.
        tracker.pendingSession = null;

        // startTime is zero here after a report above, after a flush, or when the tracker was
        // built with zero.
        if (tracker.startTime == 0) {
            tracker.launchMode = LAUNCH_MODE_NEW;
            try {
                tracker.startTime = SdkCore.getInstance().getCacheSize(SdkCore.getInstance().getContext(), SdkCore.getInstance().getAppId(), 1);
            } catch (Exception e) {
            }
        } else {
            // Continuing session: the persisted pause record is cleared because the session is
            // open again.
            String appId = SdkCore.getInstance().getAppId();
            String key = appId + SigL360.d(65556);
            PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, "");
        }

        if (tracker.startTime == 0) {
            tracker.startTime = System.currentTimeMillis();
        }
    }
    /**
     * Same steps as the static pauseSession, working on this instance's fields.
     */
    private void pauseSession() {
        String appId = SdkCore.getInstance().getAppId();

        try {
            JSONObject session = new JSONObject();
            session.put(SigL360.d(31990), SdkCore.getInstance().getSessionToken());
            session.put(SigL360.d(26344), startTime);
            session.put(SigL360.d(26345), System.currentTimeMillis());
            session.put(SigL360.d(13165),launchMode);
            pendingSession = session;
            String key = appId + SigL360.d(65556);
            PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, session.toString());
        } catch (Exception e) {
        }

        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(appId);
        if (config.getState() == 1) {
            handler.postDelayed(flushRunnable, config.getIntervalMillis());
        }
    }
        /**
         * Runs on the handler for each activity pause and closes the session provisionally, ending
         * it at the current time.
         */
        public static void pauseSession(SessionTracker tracker) {
        String appId = SdkCore.getInstance().getAppId();

        // A JSON failure leaves pendingSession as it was but still reaches the scheduling step
        // below.
        try {
            JSONObject session = new JSONObject();
            session.put(SigL360.d(31990), SdkCore.getInstance().getSessionToken());
            session.put(SigL360.d(26344), tracker.startTime);
            session.put(SigL360.d(26345), System.currentTimeMillis());
            session.put(SigL360.d(13165),tracker.launchMode);
            // Kept in memory for resume and flush, and written to PreferenceStore as a string
            // under the app id plus a fixed suffix, the same key that resume and flush clear.
            tracker.pendingSession = session;
            String key = appId + SigL360.d(65556);
            PreferenceStore.put(SdkCore.getInstance().getContext(), SigL360.d(16461), key, session.toString());
        } catch (Exception e) {
        }

        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(appId);
        // With any other state no flush is scheduled, so the session is reported only when a later
        // resume finds the gap longer than the interval.
        if (config.getState() == 1) {
            tracker.handler.postDelayed(tracker.flushRunnable, config.getIntervalMillis());
        }
    }
    @Override
    public void onActivityResumed(Activity activity) {
        final long currentTime = System.currentTimeMillis();
        if (handler != null) {
            // Work moves to the handler, where resume and pause run in the order these callbacks
            // posted them.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    resumeSession(SessionTracker.this);
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        final long currentTime = System.currentTimeMillis();

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pauseSession(SessionTracker.this);
                }
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
