package com.kwai.network.core;

import com.StringDecoder;

/**
 * A fill command's operation: its key type (the LegacyConfigKey key path) and the store and loader
 * expressions. Its cache suffix is the key path it came from, as KeyedRequest's is.
 */
public class FillOperation extends CacheLoader {
    public final ConfigKeySpec.KeyType key;

    public FillOperation(ConfigKeySpec.KeyType key, RpnEvaluable store, RpnEvaluable loader) {
        super(store, loader);
        this.key = key;
    }

    @Override
    public String getCacheSuffix() {
        return StringDecoder.decode(22827) + key.name();
    }
}
