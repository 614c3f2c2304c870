/*
 * Holds the configuration and the lazily built collaborators for one tracker id: event store,
 * dispatcher, stats tracker, task executor and request sender. Each collaborator is created on
 * first request with double-checked locking on the class object. Several getters read TrackConfig
 * and fall back to defaults when a value is out of range. accept applies the configured filter
 * first, then the block list, then the allow list. start launches the dispatcher, clears the
 * enabled flag and returns the session id.
 */
package com.mbridge.msdk.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

class TrackerCore {
    /**
     * Static, so every TrackerCore shares one session id, generated on the first getSessionId or
     * start call that finds it empty.
     */
    private static volatile String sessionId = "";
    private final String trackerId;
    private final TrackerManager manager;
    private TrackConfig settings;
    private Context context;
    // stays true until start() succeeds; while true, reported events are dropped
    private volatile boolean enabled = true;
    private volatile EventTracker eventTracker;
    private volatile TaskExecutor executor;
    private volatile EventReporter dispatcher;
    private volatile RequestSender sender;
    private volatile TrackerDao eventStore;
    private volatile RemoteConfig remoteConfig;
    private JSONObject extras;
    private List<String> blockList;
    private List<String> allowList;
    public TrackerCore(String trackerId, TrackerManager manager) {
        this.trackerId = trackerId;
        this.manager = manager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSettings(TrackConfig settings) {
        this.settings = settings;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    /**
     * Checks settings, remote config, retry policy, adapter with host config and a non-empty URL,
     * in that order, and throws IllegalStateException at the first check that fails; otherwise it
     * returns true.
     */
    public boolean validate() throws IllegalStateException {
        if (TrackUtils.isNull(getSettings())) {
            throw new IllegalStateException(StringDecoder.d(43431));
        }
        if (TrackUtils.isNull(getRemoteConfig())) {
            throw new IllegalStateException(StringDecoder.d(43430));
        }
        if (TrackUtils.isNull(getRetryPolicy())) {
            throw new IllegalStateException(StringDecoder.d(43429));
        }
        if (TrackUtils.isNull(getServerConfig()) || TrackUtils.isNull(getServerConfig().getHostConfig())) {
            throw new IllegalStateException(StringDecoder.d(43428));
        }
        if (TextUtils.isEmpty(getServerConfig().getUrl())) {
            throw new IllegalStateException(StringDecoder.d(43427));
        }
        return true;
    }

    public boolean accept(TrackerEvent event) {
        if (TrackUtils.isNull(event)) {
            return false;
        }
        // If a filter exists and returns normally, its answer is final and the lists are never
        // consulted; if it throws, evaluation falls through to the key and list checks.
        EventFilter filter = getSettings().filter;
        if (TrackUtils.isNotNull(filter)) {
            try {
                return filter.accept(event);
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    Log.e(StringDecoder.d(31363), StringDecoder.d(43432), e);
                }
            }
        }
        String eventKey = event.getKey();
        if (TextUtils.isEmpty(eventKey)) {
            return false;
        }
        // A non-null block list decides on its own: the event passes only if its key is absent.
        // The allow list is consulted only when the block list is null or its lookup throws. For
        // example, with block ["a"] and allow ["b"], key "c" passes.
        List<String> deny = blockList;
        if (deny != null) {
            try {
                boolean isBlocked = deny.contains(eventKey);
                return !isBlocked;
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    Log.e(StringDecoder.d(31363), StringDecoder.d(43433), e);
                }
            }
        }
        List<String> permit = allowList;
        if (permit != null) {
            try {
                return permit.contains(eventKey);
            } catch (Exception e) {
                if (DebugFlags.DEBUG) {
                    Log.e(StringDecoder.d(31363), StringDecoder.d(43434), e);
                }
                // A failing allow-list lookup accepts the event.
                return true;
            }
        }
        return true;
    }

    /**
     * Builds default settings on first read when none were set, so this never returns the null
     * field.
     */
    public TrackConfig getSettings() {
        if (settings == null) {
            settings = new TrackConfig.SettingsBuilder().build();
        }
        return settings;
    }

    public Context getContext() {
        return context;
    }

    public TrackerDao getEventStore() {
        if (TrackUtils.isNull(eventStore)) {
            synchronized (TrackerCore.class) {
                if (TrackUtils.isNull(eventStore)) {
                    String service = getServiceName();
                    // The database helper gets the current context, the string from buildUrl and
                    // the service name.
                    TrackerDbHelper helper = new TrackerDbHelper(getContext(), buildUrl(), service);
                    eventStore = new TrackerDao(helper, service);
                }
            }
        }
        return eventStore;
    }

    /**
     * Formats the tracker id into a fixed pattern, substituting a fixed constant when the id is
     * empty.
     */
    public String buildUrl() {
        String format = StringDecoder.d(43435);
        if (TextUtils.isEmpty(getTrackerId())) {
            return String.format(format, StringDecoder.d(13932));
        }
        return String.format(format, getTrackerId());
    }

    public RemoteConfig getRemoteConfig() {
        if (TrackUtils.isNull(remoteConfig)) {
            // Cached after the first non-null read, so a later setSettings does not replace a
            // remote config already taken.
            remoteConfig = getSettings().remoteConfig;
        }
        return remoteConfig;
    }

    public EventTracker getTracker() {
        if (TrackUtils.isNull(eventTracker)) {
            synchronized (TrackerCore.class) {
                if (TrackUtils.isNull(eventTracker)) {
                    // The stats tracker shares this core's event store and dispatcher, and
                    // SafeTracker wraps it.
                    StatsTracker impl = new StatsTracker(getEventStore(), getDispatcher());
                    eventTracker = new SafeTracker(impl);
                }
            }
        }
        return eventTracker;
    }

    public TaskExecutor getExecutor() {
        if (TrackUtils.isNull(executor)) {
            // The lock is on TrackerCore.class, so lazy creation is serialized across all cores,
            // not just this one.
            synchronized (TrackerCore.class) {
                if (TrackUtils.isNull(executor)) {
                    executor = new TaskExecutor();
                }
            }
        }
        return executor;
    }

    public int getQueueLimit() {
        // Only a negative limit falls back to 50; for example, -1 gives 50, while 0 stays 0.
        return getSettings().queueLimit < 0 ? 50 : getSettings().queueLimit;
    }

    public int getMaxRetries() {
        return Math.max(getSettings().maxRetries, 0);
    }

    public int getTimeWindow() {
        // Values of 0 or less become 2; this value sets the thread count of the RequestSender
        // pool.
        return getSettings().poolSize <= 0 ? 2 : getSettings().poolSize;
    }

    public int getFlushInterval() {
        return Math.max(getSettings().maxBatch, 0);
    }

    public RequestSender getSender() {
        if (TrackUtils.isNull(sender)) {
            synchronized (TrackerCore.class) {
                if (TrackUtils.isNull(sender)) {
                    // The batch size is passed as RequestSender's transport selector, so a
                    // batchSize of 1 makes requests use the adapter's timeout.
                    sender = new RequestSender(getTimeWindow(), getServerConfig(), getRetryPolicy(), getBatchSize());
                }
            }
        }
        return sender;
    }

    public NetworkAdapter2 getServerConfig() {
        return getSettings().adapter;
    }

    public JSONObject getExtras() {
        if (extras == null) {
            extras = new JSONObject();
        }
        return extras;
    }

    public EventReporter getDispatcher() {
        if (TrackUtils.isNull(dispatcher)) {
            synchronized (TrackerCore.class) {
                if (TrackUtils.isNull(dispatcher)) {
                    dispatcher = new EventReporter(this);
                }
            }
        }
        return dispatcher;
    }

    public int getBatchSize() {
        return getSettings().batchSize;
    }

    public RetryPolicy getRetryPolicy() {
        return getSettings().retryPolicy;
    }

    public String getSessionId() {
        // Generated as a random UUID when empty; later calls return the same value.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public String getServiceName() {
        return StringDecoder.d(43436);
    }

    public TrackerManager getManager() {
        return manager;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String start() {
        // Checks the raw settings field rather than getSettings, so default settings do not count,
        // and a missing context or settings returns "" without starting anything.
        if (TrackUtils.isNull(context) || TrackUtils.isNull(settings)) {
            return "";
        }
        try {
            getDispatcher().start();
            // The flag is cleared only after the dispatcher starts; if starting throws, the flag
            // is set back to true and "" is returned.
            enabled = false;
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
            }
            return sessionId;
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43437), e);
            }
            enabled = true;
            return "";
        }
    }
}
