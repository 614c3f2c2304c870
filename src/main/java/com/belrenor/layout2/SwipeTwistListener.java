package com.belrenor.layout2;

import com.belrenor.guide.TwistGuideListener;

/**
 * The twist guide's owner: a finished twist reaches the feature (splash3.TwistSensorListener
 * hands it to the feature's ad callback).
 */
public final class SwipeTwistListener implements TwistGuideListener {
    public final SwipeFeature feature;

    public SwipeTwistListener(SwipeFeature feature) {
        this.feature = feature;
    }
}
