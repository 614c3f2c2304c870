/*
 * A singleton extractor that returns getPressure of a UserAdDataCenter.ClickInfo. A null argument
 * throws NullPointerException with a decoded message, and an argument of another type throws
 * ClassCastException.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class PressureGetter implements ReflectionCache.ValueExtractor {

    public static final PressureGetter INSTANCE = new PressureGetter();

    @Override
    public final Object get(Object pressure) {
        if (pressure != null) {
            return ((UserAdDataCenter.ClickInfo) pressure).getPressure();
        } else {
            throw new NullPointerException(StringDecoder.decode(2895));
        }
    }
}
