/*
 * Holds a labelled map of values on top of BaseConfig; toString formats the label, the inherited
 * reader and the values through a decoded format string.
 */
package com.fyber.inneractive.sdk.config.global;

import com.StringDecoder;

import java.util.HashMap;

public final class ConfigEntry extends BaseConfig {
    public String label;
    public final HashMap values = new HashMap();

    @Override
    public final String toString() {
        Object[] args = {this.label, this.reader, this.values};
        return String.format(StringDecoder.decode(35874), args);
    }
}
