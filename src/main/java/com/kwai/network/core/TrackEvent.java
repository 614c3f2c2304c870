package com.kwai.network.core;

/** One track event of a view (TrackSet holds one per player status); its fields come in with its readers. */
public class TrackEvent {
    /** The event's values: a node's track or item values (NodeBuilderRegistry copies them). */
    public int[] values;
}
