package com.kwai.network.core;

import com.StringTable;

/**
 * Stores nothing. Every lookup returns null, and resolve returns its argument unchanged.
 */
public final class NoOpCacheStore implements CacheStrategy {
    @Override
    public String get(String dir) {
        return null;
    }

    @Override
    public byte[] getBytes(String dir) {
        return null;
    }

    @Override
    public void put(boolean always, String dir) {
    }

    @Override
    public String resolve(String dir) {
        return dir;
    }

    @Override
    public void remove(String dir) {
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isEnabled() {
        // Reports enabled, yet every lookup through this store returns null.
        return true;
    }

    @Override
    public String getSeparator() {
        return StringTable.get(823);
    }

}
