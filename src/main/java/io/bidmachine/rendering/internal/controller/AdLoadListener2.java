package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.Error;

/** Hears how the load of one phase ended. */
public interface AdLoadListener2 {

    void onAdLoaded(AdInstance ad);

    void onAdLoadFailed(AdInstance ad, Error error);
}
