package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class SkipFeature extends BaseFeature {
    public SkipFeature() {
        super(StringDecoder.decode(28347));
    }

    @Override
    public final BaseFeature copy() {
        SkipFeature skipFeature = new SkipFeature();
        super.copyTo(skipFeature);
        return skipFeature;
    }
}
