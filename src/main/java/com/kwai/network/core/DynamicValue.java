package com.kwai.network.core;

/**
 * A value a page computes when it is read (PlaybackDurationValue is one: a video's length or its
 * played time): made with the page's Container and its parameters. Written from that subclass.
 */
public abstract class DynamicValue {
    public final Container container;
    public final Object params;

    public DynamicValue(Container container, Object params) {
        this.container = container;
        this.params = params;
    }

    /** The value now, or null when it can't be told. */
    public abstract Object computeValue();
}
