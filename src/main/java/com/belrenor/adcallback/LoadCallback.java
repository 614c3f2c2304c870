package com.belrenor.adcallback;

import com.belrenor.stats.KeyValuePair2;

/** How one account load of the bid chain ends (activation.ActivationCallback). */
public interface LoadCallback {
    void onStart();

    void onFailure(KeyValuePair2 result);

    void onLoaded();
}
