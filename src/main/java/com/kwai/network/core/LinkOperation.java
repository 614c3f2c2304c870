package com.kwai.network.core;

import com.StringDecoder;

/**
 * A link command's operation: the signal kind of its EnumSetting key path, the link's target name
 * and the store and loader expressions. Its cache suffix is the key path it came from, as
 * KeyedRequest's is.
 */
public class LinkOperation extends CacheLoader {
    public final Signals.AcSignals kind;
    public final String target;

    public LinkOperation(Signals.AcSignals kind, String target, RpnEvaluable store, RpnEvaluable loader) {
        super(store, loader);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String getCacheSuffix() {
        return StringDecoder.decode(64554) + kind.name();
    }
}
