/*
 * Looks up item states by id in an item store built from the container and ad state. An unknown id
 * is logged as a warning and treated as absent.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

public class ItemRegistry {
    public final Container container;
    public Map<Integer, TaskConfig> viewMap;
    public final ItemStore registry;

    public ItemRegistry(Container container, AdState config) {
        this.container = container;
        this.registry = new ItemStore(container, config);
    }

    public boolean isEnabled(int itemId) {
        ItemState itemState = this.getItem(itemId);
        // False both for an unknown id and for an item that is not active.
        return itemState != null && itemState.isActive();
    }

    public ItemState getItem(int itemId) {
        ItemStore registry = this.registry;
        ItemState itemState;
        // An id that is present but mapped to null returns null without the warning.
        if (registry.states.containsKey(itemId)) {
            itemState = registry.states.get(itemId);
        } else {
            String message = new StringBuilder(StringDecoder.decode(81234)).append(itemId).toString();
            Logger4.logWarn(StringDecoder.decode(2686), message);
            itemState = null;
        }
        return itemState;
    }

    /** Restarts the item with this id: it stops and starts again. An unknown id does nothing. */
    public void refreshItem(int itemId) {
        ItemState itemState = this.getItem(itemId);
        if (itemState != null) {
            itemState.stop();
            itemState.start();
        }
    }
}
