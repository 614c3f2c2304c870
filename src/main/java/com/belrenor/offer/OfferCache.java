package com.belrenor.offer;

import com.belrenor.error.ApiError;

/**
 * Receives the outcome of a reward ad load in webview3: refresh when loading starts again, complete
 * when the offers are ready, fail with the error otherwise.
 */
public interface OfferCache {
    void refresh();

    void complete();

    void fail(ApiError error);
}
