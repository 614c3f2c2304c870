package com.belrenor.click;

/**
 * The loading state a click runs under (the ad's loader shows while the click resolves): reset
 * clears it when the click ends in an app, end closes it.
 */
public final class MemorySignal {
    public volatile boolean loading;
    public volatile boolean ended;

    public final void reset() {
        loading = false;
    }

    public final void end() {
        loading = false;
        ended = true;
    }
}
