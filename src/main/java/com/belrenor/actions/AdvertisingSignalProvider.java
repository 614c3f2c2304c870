package com.belrenor.actions;

import com.belrenor.adview.AdViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner of the ad view listeners that AddListenerTask and RemoveListenerTask add and remove:
 * each list under its key. The tasks lock on this object around every read and write of the map.
 * Nothing in the tree creates one or starts the tasks yet.
 */
public final class AdvertisingSignalProvider {
    public final Map<String, List<AdViewListener>> listeners = new HashMap<>();
}
