package com.belrenor.cache;

/** Told when the show registered under an id is closed (callback2.ShowCloseListener). */
public interface ShowCloseHandler {
    void onShowClosed(String showId);
}
