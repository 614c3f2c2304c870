package com.belrenor.webbridge3;

import com.belrenor.stats.KeyValuePair2;

/** The outcome of one MRAID page load (PageLoadTask's callback, told by PageLoadListener once). */
public interface MemorySignal {
    void onSuccess();

    void onFailure(KeyValuePair2 error);
}
