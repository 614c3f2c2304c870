/*
 * Reporter settings for the DEFAULT event type, with a threshold of 1 for every detect key and a
 * decoded tag.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class DefaultLayerConfig extends BaseEventReporter {

    @Override
    public BlendMode2 getEventType() {
        return BlendMode2.DEFAULT;
    }

    @Override
    public float getThreshold(String detectKey) {
        return 1;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(2776);
    }
}
