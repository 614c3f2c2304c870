package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;

/** A page's key/value variables (a data event writes one; the page's release clears them). */
public class DataStore {
    public final Map<String, String> values = new HashMap<>();
}
