package com.fyber.inneractive.sdk.flow.vast;

import com.fyber.inneractive.sdk.measurement.h;
import com.fyber.inneractive.sdk.response.AdResponse3;

import java.util.ArrayList;

/** The measurement verification scripts of a VAST answer's ad. */
public final class i extends ArrayList<h> {
    public i(AdResponse3 response) {
        if (response.mediaContainer != null) {
            addAll(response.mediaContainer.verifications);
        }
    }
}
