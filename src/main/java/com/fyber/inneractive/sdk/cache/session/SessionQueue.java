package com.fyber.inneractive.sdk.cache.session;

import java.util.PriorityQueue;

/** The counters of past sessions of one type, oldest first. */
public final class SessionQueue extends PriorityQueue<SessionCounter> {
    public SessionQueue() {
        super(11, (a, b) -> Long.compare(a.timestamp, b.timestamp));
    }
}
