package com.belrenor.session;

import com.StringDecoder;
import com.belrenor.model2.Campaign3;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The preloaded campaign pages (AdSession2) by key (unit, campaign and preview link joined by the
 * separator, or a show type and the campaign's secondary query): kept apart for pages loaded from a
 * cached file (offline) and from the network. The maps are raw: the page clients walk their entries
 * as plain entries.
 */
public final class AdReporter {
    public static final ConcurrentHashMap offlineSessions = new ConcurrentHashMap();
    public static final ConcurrentHashMap onlineSessions = new ConcurrentHashMap();

    private AdReporter() {
    }

    /** Keeps the session under the key, marked ready or not. */
    @SuppressWarnings("unchecked")
    public static void report(String key, AdSession2 session, boolean ready, boolean offline) {
        if (key == null || session == null) return;
        session.ready = ready;
        (offline ? offlineSessions : onlineSessions).put(key, session);
    }

    /** Keeps a ready page of a show type (94 reward, 287 interstitial) under the type and the query, with the cached pages. */
    public static void reportExtended(int type, String query, AdSession2 session) {
        report(type + StringDecoder.decode(638) + query, session, true, true);
    }

    /** Keeps a ready page of a show type under the type and the query, with the network pages. */
    public static void reportDefault(int type, String query, AdSession2 session) {
        report(type + StringDecoder.decode(638) + query, session, true, false);
    }

    /** The campaign's page kept under the show type and its secondary query is ready. */
    public static void report(int type, Campaign3 campaign) {
        AdSession2 session = find(type + StringDecoder.decode(638) + campaign.getSecondaryQuery());
        if (session != null) {
            session.ready = true;
        }
    }

    /** The session kept under the key, the cached one first; null when there is none. */
    public static AdSession2 find(String key) {
        if (key == null) return null;
        AdSession2 session = (AdSession2) offlineSessions.get(key);
        return session != null ? session : (AdSession2) onlineSessions.get(key);
    }
}
