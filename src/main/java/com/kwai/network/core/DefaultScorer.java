/*
 * Reporter variant that uses the same threshold of 1.0 for every placement, the DEFAULT event
 * type, and a fixed tag.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class DefaultScorer extends BaseEventReporter {

    @Override
    public float getThreshold(String placement)  {
        return 1.0f;
    }

    @Override
    public BlendMode2 getEventType() {
        return BlendMode2.DEFAULT;
    }

    @Override public String getTag() {
        return StringDecoder.decode(2849);
    }

}
