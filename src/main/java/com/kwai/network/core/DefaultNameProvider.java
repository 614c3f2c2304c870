/*
 * Singleton logger that differs from BaseLogger only in the fixed tag it returns.
 */
package com.kwai.network.core;

import com.StringDecoder;

public final class DefaultNameProvider extends BaseLogger {
    public static final DefaultNameProvider INSTANCE = new DefaultNameProvider();

    @Override
    public String getTag() {
        return StringDecoder.decode(76993);
    }
}
