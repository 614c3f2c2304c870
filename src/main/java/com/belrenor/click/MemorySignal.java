package com.belrenor.click;

import com.belrenor.stats.ClickData;

/**
 * The loading state a click runs under (the ad's loader shows while the click resolves): reset
 * clears it when the click ends in an app, end closes it.
 */
public final class MemorySignal {
    public volatile boolean loading;
    public volatile boolean ended;
    /** The click's report data, which the click handlers fill and send with their tracking. */
    public volatile ClickData clickData;

    /** The launched link is loading: the loader shows until reset or end. */
    public final void begin() {
        loading = true;
    }

    public final void reset() {
        loading = false;
    }

    public final void end() {
        loading = false;
        ended = true;
    }
}
