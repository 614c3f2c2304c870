/*
 * Singleton logger whose only customisation is a tag taken from a decoded constant string.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class EmptyNameProvider extends BaseLogger {
    public static final EmptyNameProvider INSTANCE = new EmptyNameProvider();

    @Override
    public final String getTag() {
        return StringDecoder.decode(70376);
    }
}
