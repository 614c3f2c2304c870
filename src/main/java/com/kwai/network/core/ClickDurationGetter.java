/*
 * Stateless extractor, shared through INSTANCE, that reads the click duration in milliseconds from
 * a UserAdDataCenter.ClickInfo.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public final class ClickDurationGetter implements ReflectionCache.ValueExtractor
{
    public static final ClickDurationGetter INSTANCE = new ClickDurationGetter();

    @Override
    public final Object get(Object target)
    {
        if (target == null)
        {
            throw new NullPointerException(StringDecoder.decode(2895));
        }
        else
        {
            // A non-null target must be a ClickInfo, or this cast throws ClassCastException.
            return ((UserAdDataCenter.ClickInfo) target).getClickDurationMS();
        }
    }
}
