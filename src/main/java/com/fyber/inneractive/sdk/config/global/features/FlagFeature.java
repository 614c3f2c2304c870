/*
 * Feature with a decoded key that adds no lookups of its own; copy carries key, reader, extras and
 * providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class FlagFeature extends BaseFeature {
    public FlagFeature() {
        super(StringDecoder.decode(28338));
    }

    @Override
    public final BaseFeature copy() {
        FlagFeature flagFeature = new FlagFeature();
        super.copyTo(flagFeature);
        return flagFeature;
    }
}
