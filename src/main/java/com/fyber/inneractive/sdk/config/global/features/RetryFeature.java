/*
 * Feature with a decoded key and FeatureMarker; it adds no lookups, and copy carries key, reader,
 * extras and providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class RetryFeature extends BaseFeature implements FeatureMarker {
    public RetryFeature() {
        super(StringDecoder.decode(28340));
    }

    @Override
    public final BaseFeature copy() {
        RetryFeature retryFeature = new RetryFeature();
        super.copyTo(retryFeature);
        return retryFeature;
    }
}
