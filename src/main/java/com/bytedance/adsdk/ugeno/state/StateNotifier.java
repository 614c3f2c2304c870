package com.bytedance.adsdk.ugeno.state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one named state of a node. */
public class StateNotifier {

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
