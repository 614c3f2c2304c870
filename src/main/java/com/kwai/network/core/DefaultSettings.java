/*
 * Event reporter settings that apply a threshold of 1.0 to every event type and report the DEFAULT
 * event type under a fixed tag.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class DefaultSettings extends BaseEventReporter
{
    @Override
    public float getThreshold(String eventType)
    {
        return 1.0F;
    }

    @Override
    public BlendMode2 getEventType()
    {
        return BlendMode2.DEFAULT;
    }

    @Override
    public String getTag()
    {
        return StringDecoder.decode(64619);
    }
}
