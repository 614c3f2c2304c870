package com.belrenor.adcache;

/** Loads the saved config off the caller's thread (the database read), then refreshes it when stale. */
public final class ConfigLoadTask implements Runnable {
    public final ConfigManager manager;

    public ConfigLoadTask(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.getConfig();
        manager.refresh(false);
    }
}
