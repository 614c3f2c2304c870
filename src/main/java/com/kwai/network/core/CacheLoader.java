/*
 * Looks up a named value through two RpnEvaluable hooks that share one CommandContext scoped to
 * the caller's context: store decides whether the entry is present, and loader fetches it.
 */
package com.kwai.network.core;

import com.StringDecoder;

import text.builder.TextConcat;

public abstract class CacheLoader {
    public final RpnEvaluable store;
    public final RpnEvaluable loader;
    
    public CacheLoader(RpnEvaluable store, RpnEvaluable loader) {
        this.store = store;
        this.loader = loader;
    }
    
    public Object loadFromCache(Object context, String name) {
        CommandContext req = new CommandContext();
        req.scope = context;
        // The key is the first decoded string, then the name, then the second decoded string, then
        // getCacheSuffix(). Subclasses differ only by that suffix.
        String key = TextConcat.concat(StringDecoder.decode(822), name, StringDecoder.decode(824)).append(getCacheSuffix()).toString();
        // A falsy answer from store returns null, and loader is never evaluated.
        if (ValueHelper.isTruthy(this.store.evaluate(req, key))) {
            return this.loader.evaluate(req, key);
        }
        return null;
    }
    
    public abstract String getCacheSuffix();
}
