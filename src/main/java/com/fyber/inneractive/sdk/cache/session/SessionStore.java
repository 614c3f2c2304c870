package com.fyber.inneractive.sdk.cache.session;

import com.SigL360;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the two persisted parts of a session: per-type counter queues and aggregate stats.
 * SessionRestoreTask reads the toJson output back.
 */
public final class SessionStore {

    // session statistics
    public SessionStats stats = new SessionStats();

    // session queues per type
    public final AcSignals queues;

    // lock to synchronize writes to session stats
    public final Object statsLock = new Object();
    // lock to synchronize writes to session queue
    public final Object queueLock = new Object();

    public SessionStore() {
        queues = new AcSignals();
    }

    // converts session store contents to json (including queue and stats)
    public static JSONObject toJson(SessionStore store) {
        // Any exception midway returns what was put so far, so a partial object can be written.
        JSONObject sessionJson = new JSONObject();
        try {
            // save stats
            sessionJson.put(SigL360.d(99853), store.stats.toJson());
            // save session queue
            synchronized (store.queueLock) {
                for (Map.Entry entry : (Set<Map.Entry>) store.queues.entrySet()) {
                    JSONArray array = new JSONArray();
                    SessionType type = (SessionType) entry.getKey();
                    // Timestamp and completions are included because fromJson rejects a counter that
                    // lacks either.
                    for (SessionCounter counter : (PriorityQueue<SessionCounter>) entry.getValue()) {
                        array.put(counter.toJson(true, true));
                    }
                    sessionJson.put(type.name(), array);
                }
            }
        } catch (Exception ignored) {
        }
        return sessionJson;
    }

    // insert session counter at its position in the queue associated to the given type
    public final void addCounter(SessionType type, SessionCounter counter) {
        synchronized (queueLock) {
            SessionQueue queue = (SessionQueue) queues.get(type);
            // Types without a queue drop the counter silently.
            if (queue != null) {
                queue.add(counter);
            }
        }
    }
}
