package com.belrenor.registry;

import com.belrenor.session.AdCampaignSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

/**
 * The keys (a unit id with a show-kind suffix) of the ads now on screen: registered when an ad
 * view or activity starts showing, unregistered when it closes. suspended and eventsDisabled
 * are the SDK-wide switches that the reward activity and the advanced native view read.
 */
public final class AdRegistry {
    public static boolean suspended;
    public static boolean eventsDisabled;
    public final Set<String> keys = Collections.synchronizedSet(new HashSet<String>());
    /** Each unit's show session, made on first use (the native advanced show adds its listeners). */
    public final Map<String, AdCampaignSession> sessions = new HashMap<>();

    public void register(String key) {
        keys.add(key);
    }

    /** Same as register (the video listener's name for it). */
    public void add(String key) {
        register(key);
    }

    public void unregister(String key) {
        keys.remove(key);
    }

    public synchronized AdCampaignSession getSession(String unitId) {
        AdCampaignSession session = sessions.get(unitId);
        if (session == null) {
            session = new AdCampaignSession();
            sessions.put(unitId, session);
        }
        return session;
    }
}
