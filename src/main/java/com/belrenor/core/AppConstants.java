/*
 * Holds SDK-wide string constants, each made by passing a numeric code through
 * StringDecoder.decode and then StringResolver.resolve when the class first loads.
 */
package com.belrenor.core;

import com.StringDecoder;
import com.belrenor.device2.StringResolver;

/**
 * SDK内部常量定义
 */
public abstract class AppConstants {
    public static final String sdkTag = StringResolver.resolve(StringDecoder.decode(71396));
    public static final String sdkLogTag = StringResolver.resolve(StringDecoder.decode(71397));
    /**
     * Assigned at the end of the static block, after five resolve calls whose results are dropped,
     * so those calls always run before this value exists.
     */
    public static final String sdkConfig;

    static {
        // These entries are resolved but their results are not kept
        StringResolver.resolve(StringDecoder.decode(71398));
        StringResolver.resolve(StringDecoder.decode(71399));
        StringResolver.resolve(StringDecoder.decode(71400));
        StringResolver.resolve(StringDecoder.decode(71401));
        StringResolver.resolve(StringDecoder.decode(71402));
        sdkConfig = StringResolver.resolve(StringDecoder.decode(71403));
    }
}
