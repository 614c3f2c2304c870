package com.bykv.vk.openvk.preload.core.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners registered for one step class, as one.
 */
public class AcSignalProvider implements AcSignals {
    private final List<AcSignals> signals = new CopyOnWriteArrayList<>();

    public void addSignal(AcSignals signal) {
        signals.add(signal);
    }
}
