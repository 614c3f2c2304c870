package com.belrenor.layout2;

import java.util.HashMap;

/**
 * The twist feature (flag bit 8: sensor type 3 with a rotation threshold, a gyroscope and the
 * frequency manager's leave). The host builds it and passes it every event.
 */
public final class SwipeFeature extends BaseFeature {
    @Override
    public final void handleEvent(int event, HashMap extras) {
    }
}
