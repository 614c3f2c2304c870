package com.belrenor.manager;

import com.belrenor.adcache.ConfigManager;

/** Shortly after the first load, makes sure the SDK config is loaded (from the database or the server). */
public final class PreloadRecord implements Runnable {
    public final SdkManager manager;

    public PreloadRecord(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ConfigManager.getInstance().ensureLoaded();
    }
}
