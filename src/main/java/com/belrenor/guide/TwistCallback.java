package com.belrenor.guide;

import com.belrenor.sdk.basead.ui.guidetoclickv2.TwistG2CV2View;

/**
 * Ties a twist sensor listener (splash3.TwistSensorListener) to the guide view it serves; the
 * listener reaches the guide's owner through the view's twistListener.
 */
public final class TwistCallback {
    public final TwistG2CV2View view;

    public TwistCallback(TwistG2CV2View view) {
        this.view = view;
    }
}
