/*
 * Fixed request settings: a constant content type, with caching, secure transport and retries all
 * turned off.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class NoOpSettings extends ExtraJsonBuilder {

    @Override
    public String getContentType() {
        return StringDecoder.decode(273);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public List<String> getHeaderList() {
        // This returns null rather than an empty list, so callers must check for null.
        return null;
    }
}
