/*
 * Event reporter configuration with a fixed tag and a threshold of 1.0 for every key passed in.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class DefaultFloatConfig extends BaseEventReporter {
    @Override
    public String getTag() {
        return StringDecoder.decode(77058);
    }

    @Override
    public float getThreshold(String str) {
        return 1.0f;
    }
}
