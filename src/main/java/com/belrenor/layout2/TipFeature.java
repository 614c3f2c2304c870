package com.belrenor.layout2;

import java.util.HashMap;

/**
 * The feature for the tip in the draw area (flag bit 5). The host builds it from its flags and passes it every event; what it draws
 * has no trace in this part, so it keeps what init hands it and acts on no event.
 */
public final class TipFeature extends BaseFeature {
    @Override
    public final void handleEvent(int event, HashMap extras) {
    }
}
