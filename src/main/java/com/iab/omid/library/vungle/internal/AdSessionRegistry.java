package com.iab.omid.library.vungle.internal;

import com.iab.omid.library.vungle.adsession.AdSession2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The sessions that have started and not finished. */
public final class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();
    private final ArrayList<AdSession2> sessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public synchronized void add(AdSession2 session) {
        sessions.add(session);
    }

    public synchronized void remove(AdSession2 session) {
        sessions.remove(session);
    }

    public synchronized Collection<AdSession2> getAdSessions() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }
}
