package com.kwai.network.core;

import com.StringDecoder;

/**
 * A style command's operation: the signal kind and the suffix of its ParsedEnumValue key path
 * (type and key; the key is null when the path has no suffix), the style number and the store and
 * loader expressions. Its cache suffix is the key path it came from, as KeyedRequest's is.
 */
public class StyleOperation extends CacheLoader {
    public final Signals.AcSignals type;
    public final String key;
    public final int style;

    public StyleOperation(Signals.AcSignals type, String key, int style, RpnEvaluable store, RpnEvaluable loader) {
        super(store, loader);
        this.type = type;
        this.key = key;
        this.style = style;
    }

    @Override
    public String getCacheSuffix() {
        return key == null ? StringDecoder.decode(30847) + type.name() : StringDecoder.decode(30847) + type.name() + '.' + key;
    }
}
