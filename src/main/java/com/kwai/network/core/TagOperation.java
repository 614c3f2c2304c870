package com.kwai.network.core;

import com.StringDecoder;

/**
 * A tag command's operation: its event kind (the TypedOption key path) and the store and loader
 * expressions. Its cache suffix is the key path it came from, as KeyedRequest's is.
 */
public class TagOperation extends CacheLoader {
    public final EventType2.Kind key;

    public TagOperation(EventType2.Kind key, RpnEvaluable store, RpnEvaluable loader) {
        super(store, loader);
        this.key = key;
    }

    @Override
    public String getCacheSuffix() {
        return StringDecoder.decode(2879) + key.name();
    }
}
