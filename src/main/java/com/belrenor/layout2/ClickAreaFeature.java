package com.belrenor.layout2;

import java.util.HashMap;

/**
 * The feature for the click area (flag bit 1: types 1 and 3 with ad style 1). The host builds it from its flags and passes it every event; what it draws
 * has no trace in this part, so it keeps what init hands it and acts on no event.
 */
public final class ClickAreaFeature extends BaseFeature {
    @Override
    public final void handleEvent(int event, HashMap extras) {
    }
}
