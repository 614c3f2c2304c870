package com.iab.omid.library.appodeal.internal2;

import com.iab.omid.library.appodeal.adsession.AdSession2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The sessions that have started and not finished. */
public final class c {
    private static final c instance = new c();
    private final ArrayList<AdSession2> sessions = new ArrayList<>();

    public static c c() {
        return instance;
    }

    public synchronized void add(AdSession2 session) {
        sessions.add(session);
    }

    public synchronized void remove(AdSession2 session) {
        sessions.remove(session);
    }

    public synchronized Collection<AdSession2> b() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }
}
