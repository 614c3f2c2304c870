/*
 * Feature with a decoded key and FeatureMarker; it adds no lookups, and copy carries key, reader,
 * extras and providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class ClickFeature extends BaseFeature implements FeatureMarker {
    public ClickFeature() {
        super(StringDecoder.decode(15877));
    }

    @Override
    public final BaseFeature copy() {
        ClickFeature clickFeature = new ClickFeature();
        super.copyTo(clickFeature);
        return clickFeature;
    }
}
