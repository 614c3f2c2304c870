/*
 * Cache loader keyed by an id: the constructor keeps the id as tag and joins a fixed prefix with
 * it into the suffix getCacheSuffix returns.
 */
package com.kwai.network.core;

import com.StringDecoder;

import evbelor.vfito.StringConcat;

public class KeyedRequest extends CacheLoader {
    public final String tag;

    public final String signedValue;

    public KeyedRequest(String id, RpnEvaluable selector, RpnEvaluable strategy) {
        super(selector, strategy);

        this.tag = id;
        this.signedValue = StringConcat.concatStrings(StringDecoder.d(30677), id);
    }

    @Override
    public String getCacheSuffix() {
        return signedValue;
    }
}
