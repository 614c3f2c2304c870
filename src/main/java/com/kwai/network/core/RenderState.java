package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A page builder's page and overlay state, which ContentManager.refresh reapplies from the page's
 * data before the refresh actions run. Written from that call alone: nothing in the tree says more
 * of either state than that it takes the data it is given.
 */
public class RenderState {
    public final State pageState = new State();
    public final State overlayState = new State();

    public static class State {
        public final Map<String, String> values = new HashMap<>();

        public void apply(Map<String, String> data) {
            values.clear();
            if (data != null) {
                values.putAll(data);
            }
        }
    }
}
