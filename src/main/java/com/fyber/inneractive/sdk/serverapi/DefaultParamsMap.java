/*
 * A raw HashMap preloaded with two decoded keys mapped to 4 and 1, read by DeviceInfoUtils as
 * per-manufacturer setting values.
 */
package com.fyber.inneractive.sdk.serverapi;

import com.StringDecoder;

import java.util.HashMap;

public final class DefaultParamsMap extends HashMap {

    public DefaultParamsMap() {
        put(StringDecoder.decode(39930), 4);
        put(StringDecoder.decode(51186), 1);
    }
}
