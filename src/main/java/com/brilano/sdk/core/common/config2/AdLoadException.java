package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.api.AdError;

/** A load step's refusal: carries the AdError that the load fails with (PlacementAdManager's checks throw it undeclared: unchecked). */
public class AdLoadException extends RuntimeException {
    public final AdError error;

    public AdLoadException(AdError error, String message) {
        super(message);
        this.error = error;
    }
}
