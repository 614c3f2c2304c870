package com.kwai.network.core;

/** Hears a player's status changes (TrackDispatcher reports statuses 3 to 7 as their track events). */
public interface StatusCallback {
    void onStatusChanged(int status);
}
