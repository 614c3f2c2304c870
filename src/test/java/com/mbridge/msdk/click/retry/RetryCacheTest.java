package com.mbridge.msdk.click.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.TreeSet;

import org.junit.Test;

public class RetryCacheTest {
    @Test
    public void fullCacheDropsTheLeastRecentlyUsedUrl() {
        RetryCache cache = new RetryCache(2);
        RetryEntry first = new RetryEntry("http://t/a", "u1");
        cache.put("a", first);
        cache.put("b", new RetryEntry("http://t/b", "u1"));
        assertEquals(first, cache.get("a"));

        cache.put("c", new RetryEntry("http://t/c", "u1"));

        assertNull(cache.get("b"));
        assertEquals("[a, c]", new TreeSet<>(cache.keys()).toString());
        cache.remove("a");
        assertEquals("[c]", cache.keys().toString());
    }
}
