package com.kwai.network.core;

/** An event's kind (TypedOption key paths; an unknown name is UNKNOWN) and the stage it is dispatched at. */
public final class EventType2 {
    public enum Kind {
        UNKNOWN
    }

    public enum Stage {
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_BACKGROUND
    }
}
