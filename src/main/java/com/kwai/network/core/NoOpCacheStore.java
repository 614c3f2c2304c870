/*
 * Implements CacheStrategy with near-empty bodies: onResult, recordError and reset ignore their
 * input, encrypt yields null, and the name comes from the string table.
 */
package com.kwai.network.core;

import com.StringTable;

/**
 * Stores nothing. Every lookup returns null, and loadContent returns its argument unchanged.
 */
public final class NoOpCacheStore implements CacheStrategy {
    @Override
    public String resolveUrl(String dir) {
        return null;
    }

    @Override
    public byte[] encrypt(String dir) {
        return null;
    }

    @Override
    public void onResult(boolean always, String dir) {
    }

    @Override
    public String loadContent(String dir) {
        return dir;
    }

    @Override
    public void recordError(String dir) {
    }

    @Override
    public void reset() {
    }

    /**
     * Reports itself enabled even though it stores nothing, so an isEnabled check does not filter
     * it out.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return StringTable.get(823);
    }

}
