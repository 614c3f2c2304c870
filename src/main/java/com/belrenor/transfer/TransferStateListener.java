package com.belrenor.transfer;

/** Told when a url's video fetch starts (preload.TaskListener); the name is the project's own. */
public interface TransferStateListener {
    void onStarted();
}
