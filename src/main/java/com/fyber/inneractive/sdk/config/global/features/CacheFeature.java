/*
 * Feature with a decoded key that adds no lookups of its own; copy carries key, reader, extras and
 * providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class CacheFeature extends BaseFeature {
    public CacheFeature() {
        super(StringDecoder.decode(28332));
    }

    @Override
    public final BaseFeature copy() {
        CacheFeature cacheFeature = new CacheFeature();
        super.copyTo(cacheFeature);
        return cacheFeature;
    }
}
