package com.kwai.network.core;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What the loaded config scripts declared, as CommandRegistry.dispatch stores it: each operation
 * table is keyed by the operation's key and by the scope, the key of the config item whose script
 * declared it (EventDispatcher2 sets it while the item is evaluated). The tag flags say which tag
 * kinds were declared at all.
 */
public class Snapshot {
    public final Table<Object, Object, StateOperation> states = HashBasedTable.create();
    public final Table<ConfigKeySpec.KeyType, Object, FillOperation> fills = HashBasedTable.create();
    public final Table<String, Object, KeyedRequest> strokes = HashBasedTable.create();
    public final Table<String, Object, StyleOperation> styles = HashBasedTable.create();
    public final Table<EventType2.Kind, Object, TagOperation> tags = HashBasedTable.create();
    public final Table<Signals.AcSignals, Object, LinkOperation> links = HashBasedTable.create();
    public String scope;
    public boolean hasLowTag;
    public boolean hasMidTag;
    public boolean hasHighTag;
    /** The script listeners per lifecycle stage and event name, which EventDispatcher2.dispatch runs. */
    public final StageListeners registry = new StageListeners();

    public Snapshot() {
    }

    /** A copy to layer one more item onto: the tables and flags of {@code other}, no scope. */
    public Snapshot(Snapshot other) {
        states.putAll(other.states);
        fills.putAll(other.fills);
        strokes.putAll(other.strokes);
        styles.putAll(other.styles);
        tags.putAll(other.tags);
        links.putAll(other.links);
        hasLowTag = other.hasLowTag;
        hasMidTag = other.hasMidTag;
        hasHighTag = other.hasHighTag;
        registry.listeners.putAll(other.registry.listeners);
    }

    /** Listeners by stage, then by event name (EventDispatcher2 reads them so; nothing in the tree adds one yet). */
    public static class StageListeners {
        public final Map<EventType2.Stage, Map<String, ArrayList<EventType2>>> listeners = new HashMap<>();
    }
}
