package com.belrenor.config2;

import com.belrenor.adextra.AdData;

/** Hears how reading a wrapper chain into an ad ended. */
public interface LoadEventListener {
    void onLoadError(String event, String reason);

    void onLoadSuccess(AdData data);
}
