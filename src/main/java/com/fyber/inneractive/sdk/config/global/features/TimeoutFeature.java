/*
 * Feature with a decoded key and FeatureMarker; copy carries key, reader, extras and providers to
 * a new instance.
 */
package com.fyber.inneractive.sdk.config.global.features;

import com.StringDecoder;

import java.util.concurrent.TimeUnit;

public final class TimeoutFeature extends BaseFeature implements FeatureMarker {
    // The converted values are not kept.
    static {
        // The static block runs once, when the class is initialised, before the first instance is
        // built.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        timeUnit.toMillis(45);
        timeUnit.toMillis(5);
        timeUnit.toMillis(5);
        timeUnit.toMillis(45);
        timeUnit.toMillis(10);
        timeUnit.toMillis(2);
        timeUnit.toMillis(15);
        timeUnit.toMillis(8);
    }

    public TimeoutFeature() {
        super(StringDecoder.decode(28346));
    }

    @Override
    public final BaseFeature copy() {
        TimeoutFeature timeoutFeature = new TimeoutFeature();
        super.copyTo(timeoutFeature);
        return timeoutFeature;
    }
}
