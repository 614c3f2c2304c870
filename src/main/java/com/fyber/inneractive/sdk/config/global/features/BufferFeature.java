/*
 * Feature with a decoded key and FeatureMarker; it adds no lookups, and copy carries key, reader,
 * extras and providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class BufferFeature extends BaseFeature implements FeatureMarker {
    public BufferFeature() {
        super(StringDecoder.decode(28345));
    }

    @Override
    public final BaseFeature copy() {
        BufferFeature bufferFeature = new BufferFeature();
        super.copyTo(bufferFeature);
        return bufferFeature;
    }
}
