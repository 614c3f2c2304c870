/*
 * Feature with a decoded key that adds no lookups of its own; copy carries key, reader, extras and
 * providers to a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

public final class ViewFeature extends BaseFeature {
    public ViewFeature() {
        super(StringDecoder.decode(28352));
    }

    @Override
    public final BaseFeature copy() {
        ViewFeature viewFeature = new ViewFeature();
        super.copyTo(viewFeature);
        return viewFeature;
    }
}
