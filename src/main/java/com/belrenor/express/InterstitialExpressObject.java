package com.belrenor.express;

import com.belrenor.callback.ShowListener;

import java.util.concurrent.ConcurrentHashMap;

/** The show listeners of the reward and interstitial shows, by unit id: the reward activity hears its outcome through the one of its unit. */
public final class InterstitialExpressObject {
    public static final ConcurrentHashMap<String, ShowListener> showListeners = new ConcurrentHashMap<>();
}
