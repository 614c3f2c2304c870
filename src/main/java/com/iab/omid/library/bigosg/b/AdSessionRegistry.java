package com.iab.omid.library.bigosg.b;

import java.util.ArrayList;
import java.util.Collection;

import com.iab.omid.library.bigosg.adsession.AdSession2;

/** AdSessionRegistry, written from its callers in the part: the live ad sessions, one registry. */
public class AdSessionRegistry {
    private static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    private final ArrayList<AdSession2> adSessions = new ArrayList<>();

    public Collection<AdSession2> getAdSessions() { return adSessions; }
    public static com.iab.omid.library.bigosg.b.AdSessionRegistry getInstance() { return INSTANCE; }
}
