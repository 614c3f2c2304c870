package com.belrenor.download;

import java.util.HashMap;

/**
 * The video downloads by URL (callers lock the instance while they look one up and change it);
 * nothing in the tree registers a download yet.
 */
public final class AdiSignalProvider {
    private static final AdiSignalProvider instance = new AdiSignalProvider();
    public final HashMap tasks = new HashMap();

    public static AdiSignalProvider getInstance() {
        return instance;
    }
}
