/*
 * Singleton value extractor that returns the size of a UserAdDataCenter.ClickInfo passed in as a
 * plain Object.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class ClickSizeExtractor implements ReflectionCache.ValueExtractor {
    public static final ClickSizeExtractor INSTANCE = new ClickSizeExtractor();

    @Override
    public final Object get(Object p) {
        if (p != null) {
            return ((UserAdDataCenter.ClickInfo) p).getSize();
        }
        // A null argument throws NullPointerException; a non-ClickInfo argument fails the cast
        // above with ClassCastException instead.
        throw new NullPointerException(StringDecoder.decode(2895));
    }
}
