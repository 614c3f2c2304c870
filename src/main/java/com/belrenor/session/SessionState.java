package com.belrenor.session;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The keys that this session blocks, and whether the block list is on. */
public final class SessionState {
    public final Set<String> entries = ConcurrentHashMap.newKeySet();
    public volatile boolean enabled;
}
