/*
 * Event reporter that returns a threshold of 1.0 for every key and a fixed tag.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class UnitScale extends BaseEventReporter {
    @Override
    public float getThreshold(String key) {
        return 1.0F;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(64539);
    }
}
