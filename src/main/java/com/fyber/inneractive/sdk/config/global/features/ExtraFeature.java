/*
 * Feature with a decoded key that adds no lookups of its own; copy carries key, reader, extras and
 * providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class ExtraFeature extends BaseFeature {
    public ExtraFeature() {
        super(StringDecoder.decode(28337));
    }

    @Override
    public final BaseFeature copy() {
        ExtraFeature extraFeature = new ExtraFeature();
        super.copyTo(extraFeature);
        return extraFeature;
    }
}
