/*
 * Feature with a decoded key and FeatureMarker; it adds no lookups, and copy carries key, reader,
 * extras and providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class LimitFeature extends BaseFeature implements FeatureMarker {
    public LimitFeature() {
        super(StringDecoder.decode(16736));
    }

    @Override
    public final BaseFeature copy() {
        LimitFeature limitFeature = new LimitFeature();
        super.copyTo(limitFeature);
        return limitFeature;
    }
}
