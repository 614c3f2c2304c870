/*
 * Sends metrics events through one lazily created TrackerManager held by a process-wide singleton.
 * trackEvent turns a map into a TrackerEvent, named by the map's name entry, and reports it
 * through getTracker. getTracker creates the tracker on first use with the configured or default
 * settings, starts its session once, and reapplies the global parameters as extras on each call.
 * setTrackerConfig and setGlobalParams change the state that getTracker reads, and flush forces
 * creation before calling prepare on the tracker.
 */
package com.mbridge.msdk.config.component.common.metrics;

import android.content.Context;

import com.SigL360;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.report.ReportPolicy;
import com.mbridge.msdk.foundation.same.report.ReportRecorder;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.tracker.NetworkAdapter2;
import com.mbridge.msdk.tracker.TrackConfig;
import com.mbridge.msdk.tracker.TrackerEvent;
import com.mbridge.msdk.tracker.TrackerManager;
import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

import java.util.Map;

import org.json.JSONObject;

import com.mbridge.msdk.tracker.RetryPolicy;

public class MetricsReporter {
    /**
     * Kept as JSON and pushed to the tracker as extras every time getTracker runs, so a change
     * takes effect on the next report or flush.
     */
    JSONObject globalParams;

    private MetricsReporter() {
    }

    public static MetricsReporter getInstance() {
        // The holder class is initialised once, on first access, so this yields the same instance
        // every time.
        return InstanceHolder.instance;
    }

    public static boolean isValidEvent(TrackerEvent event) {
        try {
            return validateEvent(event);
        } catch (Throwable e) {
            // sneakyThrow lets any checked exception from validateEvent propagate unwrapped from a
            // method that declares none.
            throw sneakyThrow(e);
        }
    }

    private static boolean validateEvent(TrackerEvent event) throws Exception {
        return true;
    }

    TrackConfig trackerConfig;

    // Lazily builds the default tracker configuration
    private TrackConfig getTrackerConfig() {
        if (trackerConfig == null) {
            // maxAge 604800000 ms is seven days. These defaults are built only if no config was
            // set through setTrackerConfig before first use.
            trackerConfig = new TrackConfig.SettingsBuilder()
                    .maxAge(604800000)
                    .batchSize(50)
                    .queueLimit(50)
                    .maxBatch(15000)
                    .maxRetries(2)
                    .filter(new ReportPolicy())
                    .retryPolicy(new RetryPolicy(0))
                    .remoteConfig(new ReportRecorder())
                    .poolSize(0, new NetworkAdapter2(new HttpStack(), DomainConfig.getInstance().analyticsHost, 0))
                    .build();
        }
        return trackerConfig;
    }

    public void setTrackerConfig(TrackConfig trackerConfig) {
        // A null config is ignored. An existing tracker is re-initialised at once with the new
        // config; otherwise the config is used when getTracker first creates the tracker.
        if (trackerConfig != null) {
            this.trackerConfig = trackerConfig;
            if (tracker != null) {
                Context context = SdkController.getInstance().getContext();
                tracker.init(SigL360.d(40221), context, this.trackerConfig);
            }
        }
    }

    TrackerManager tracker;

    private TrackerManager getTracker() {
        try {
            if (tracker == null) {
                // Uses the same name constant as the re-init in setTrackerConfig; the tracker's
                // session is started only here, on creation.
                tracker = TrackerManager.getInstance(SigL360.d(40221), SdkController.getInstance().getContext(), getTrackerConfig());
                if (tracker != null) {
                    if (globalParams != null) {
                        tracker.setExtras(globalParams);
                    }
                    tracker.startSession();
                }
            } else {
                if (globalParams != null) {
                    tracker.setExtras(globalParams);
                }
            }
        } catch (Exception e) {
            // A failure during creation can leave tracker null, and then the next call tries to
            // create it again.
            String message = e.getMessage();
            LogUtil2.log(SigL360.d(40222), message);
        }
        return tracker;
    }

    public void trackEvent(Map<String, Object> map) {
        if (map != null) {
            try {
                // Example: a map built by MetricsParamsBuilder.buildReportParams carries the
                // component name under this same key, so the event is named after the component.
                // Without the key, the name becomes the text "null".
                String eventName = String.valueOf(map.get(CommonUtils.getConfigValue(SigL360.d(1212))));
                // The whole map, name included, becomes the event's extras; an empty map produces
                // no event.
                JSONObject extras = new JSONObject(map);
                if (extras.length() > 0) {
                    TrackerEvent event = new TrackerEvent(eventName);
                    event.setExtras(extras);
                    event.setPriority(0);
                    event.setStatus(0);
                    TrackerManager trackerManager = getTracker();
                    // If getTracker returned null, this call throws and the catch below only logs
                    // it.
                    trackerManager.report(event);
                }
            } catch (Throwable e) {
                String message = e.getMessage();
                LogUtil2.log(SigL360.d(40222), message, e);
            }
        }
    }

    public void setGlobalParams(Map<String, Object> map) {
        if (map != null) {
            try {
                // Replaces any earlier global params; a null map keeps the old ones.
                globalParams = new JSONObject(map);
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtil2.log(SigL360.d(40222), message);
            }
        }
    }

    public void flush() {
        if (tracker == null) {
            // Forces tracker creation first, so prepare is reached even if no event has been
            // tracked yet.
            tracker = getTracker();
        }
        if (tracker != null) {
            tracker.prepare();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static final class InstanceHolder {
        static final MetricsReporter instance = new MetricsReporter();
    }
}
