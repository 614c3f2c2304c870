/*
 * Builds a constant agent string from a decoded prefix followed by the OS version.
 */
package com.belrenor.loader;

import com.StringDecoder;
import com.belrenor.device2.DeviceUtils2;

public abstract class AgentInfo {

    public static final String agent = StringDecoder.decode(97409) + DeviceUtils2.getOsVersion();
}
