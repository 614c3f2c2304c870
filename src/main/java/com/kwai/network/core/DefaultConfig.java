/*
 * Event reporter for the DEFAULT event type with a fixed tag; getThreshold returns 1.0 for every
 * event type.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

public class DefaultConfig extends BaseEventReporter {

    @Override
    public String getTag() {
        return decode(2909);
    }

    @Override
    public BlendMode2 getEventType() {
        return BlendMode2.DEFAULT;
    }

    @Override
    public float getThreshold(String eventType) {
        return 1.0f;
    }
}
