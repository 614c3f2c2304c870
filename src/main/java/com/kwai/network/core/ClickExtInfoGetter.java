/*
 * Stateless extractor, shared through INSTANCE, that reads the ext info from a click record; a
 * null input throws NullPointerException, and any other type fails the cast.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class ClickExtInfoGetter implements ReflectionCache.ValueExtractor {
    public static final ClickExtInfoGetter INSTANCE = new ClickExtInfoGetter();

    @Override
    public final Object get(Object obj) {
        if (obj != null) {
            return ((UserAdDataCenter.ClickInfo) obj).getExtInfo();
        }
        throw new NullPointerException(StringDecoder.decode(2895));
    }
}
