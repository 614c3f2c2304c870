package com.belrenor.webbridge4;

import com.belrenor.stats.KeyValuePair2;

// Told once how a template page load that WebLoader.dispatch started ends: loaded, or failed with
// its error key and message.
public interface LoadResultListener {
    void onLoadSuccess();

    void onLoadFailed(KeyValuePair2 error);
}
