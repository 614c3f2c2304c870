package com.kwai.network.core;

/**
 * An event's kind (TypedOption key paths; an unknown name is UNKNOWN) and the stage it is dispatched at;
 * an instance is a script listener that EventDispatcher2 runs for its stage (its name and dispatch are
 * what EventDispatcher2 calls).
 */
public abstract class EventType2 {
    public final String name;

    protected EventType2(String name) {
        this.name = name;
    }

    /** Runs this listener for eventName; owner is the dispatch's context, or null. */
    public abstract void dispatch(Object owner, String eventName);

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
