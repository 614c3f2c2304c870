package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

import java.util.EnumMap;

/** One queue of past-session counters per session type other than NONE. */
public final class AcSignals extends EnumMap {
    public AcSignals() {
        super(SessionType.class);
        for (SessionType type : SessionType.values()) {
            if (type != SessionType.NONE) {
                put(type, new SessionQueue());
            }
        }
    }
}
