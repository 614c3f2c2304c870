package com.belrenor.request;

import java.util.LinkedHashMap;

/** The name/value pairs of a request's query, in the order they were put. */
public final class RequestBodyWriter {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public final void put(String key, String value) {
        params.put(key, value);
    }
}
