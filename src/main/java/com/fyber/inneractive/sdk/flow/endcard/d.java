package com.fyber.inneractive.sdk.flow.endcard;

import com.fyber.inneractive.sdk.flow.x0;

/** The default end card, shown when no companion is: it shows no companion resource. */
public final class d extends c {
    public d(int flags, x0 adData) {
        super(adData, null, flags);
    }
}
