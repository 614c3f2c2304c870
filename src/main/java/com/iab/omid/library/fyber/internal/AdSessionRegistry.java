package com.iab.omid.library.fyber.internal;

import com.iab.omid.library.fyber.adsession.AdSessionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The sessions that have started and not finished. */
public final class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();
    private final ArrayList<AdSessionImpl> adSessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public synchronized void add(AdSessionImpl session) {
        adSessions.add(session);
    }

    public synchronized void remove(AdSessionImpl session) {
        adSessions.remove(session);
    }

    public synchronized Collection<AdSessionImpl> getAdSessions() {
        return Collections.unmodifiableList(new ArrayList<>(adSessions));
    }
}
