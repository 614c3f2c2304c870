package com.iab.omid.library.applovin.internal;

import com.iab.omid.library.applovin.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The sessions that have started and not finished. */
public final class c {
    private static final c instance = new c();
    private final ArrayList<a_2> sessions = new ArrayList<>();

    public static c c() {
        return instance;
    }

    public synchronized void add(a_2 session) {
        sessions.add(session);
    }

    public synchronized void remove(a_2 session) {
        sessions.remove(session);
    }

    public synchronized Collection<a_2> b() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }
}
