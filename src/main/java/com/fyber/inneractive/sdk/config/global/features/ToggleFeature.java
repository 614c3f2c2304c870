package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class ToggleFeature extends BaseFeature {
    public ToggleFeature() {
        super(StringDecoder.decode(28339));
    }

    @Override
    public final BaseFeature copy() {
        ToggleFeature toggleFeature = new ToggleFeature();
        super.copyTo(toggleFeature);
        return toggleFeature;
    }
}
