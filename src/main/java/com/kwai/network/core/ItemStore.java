package com.kwai.network.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** The page's item states by item id; PageLayoutBuilder fills it from the AdState's items. */
public class ItemStore {
    public final Container container;
    public final AdState config;
    public final Map<Integer, ItemState> states = new LinkedHashMap<>();

    public ItemStore(Container container, AdState config) {
        this.container = container;
        this.config = config;
    }
}
