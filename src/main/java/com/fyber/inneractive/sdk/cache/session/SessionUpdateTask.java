/*
 * Applies one session event to a SessionStore and then persists the whole store. A NEW_SESSION
 * event replaces the stats with a fresh SessionStats. Click, completion and impression events
 * increment the matching field of the counter for this task's type. The update and the file write
 * both run under statsLock, so tasks using that lock never interleave a change with another task's
 * write.
 */
package com.fyber.inneractive.sdk.cache.session;

import com.SigL360;
import com.fyber.inneractive.sdk.cache.session.enums.SessionEvent;
import com.fyber.inneractive.sdk.cache.session.enums.SessionType;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class SessionUpdateTask implements Runnable {

    public final SessionStore store;
    public final SessionEvent action;
    public final SessionType type;

    public SessionUpdateTask(SessionStore store, SessionEvent action, SessionType type) {
        this.store = store;
        this.action = action;
        this.type = type;
    }

    @Override
    public final void run() {
        // synchronized block here guarantees thread-safe updates of underlying structures
        synchronized (store.statsLock) {
            if (action == SessionEvent.NEW_SESSION) {
                // new session event implies resetting stats data
                store.stats = new SessionStats();
            } else {
                // update appropriate counter with event
                SessionCounter counter = (SessionCounter) store.stats.counters.get(type);
                // A type with no counter in the stats map is not updated, but the store is still
                // written.
                if (counter != null) {
                    switch (action) {
                        case CLICK:
                            counter.clicks++;
                            break;
                        case COMPLETION:
                            counter.completions++;
                            break;
                        case IMPRESSION:
                            counter.impressions++;
                            break;
                        default:
                            break;
                    }
                }
            }
            // dump updated session to disk
            JSONObject jsonObject = SessionStore.toJson(store);
            try {
                // The JSON text is encoded with the charset this constant names. An unsupported
                // charset skips the write silently.
                AppContextHolder.writeFile(AppContextHolder.context, jsonObject.toString().getBytes(SigL360.d(251)));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
    }
}
