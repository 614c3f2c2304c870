package com.belrenor.guide;

/**
 * What a twist guide (sdk.basead.ui.guidetoclickv2.TwistG2CV2View) reports a finished twist to:
 * its owner, the layout feature that put it up (layout2.SwipeTwistListener).
 */
public interface TwistGuideListener {
}
