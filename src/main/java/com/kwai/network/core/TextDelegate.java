package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces the texts a composition's text layers draw (CompositionDrawable.textDelegate, which TextLayer reads): with
 * the cache on, a text that has an entry draws as that entry.
 */
public class TextDelegate {
    public final Map<String, String> cache = new HashMap<>();
    public boolean cacheEnabled = true;
}
