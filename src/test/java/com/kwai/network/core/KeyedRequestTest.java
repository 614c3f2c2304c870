package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A keyed request runs its loader on the given data only when its store expression finds the data ready. */
public class KeyedRequestTest {
    @Test
    public void loaderRunsOnTheDataOnlyWhenTheStoreSaysReady() {
        KeyedRequest request = new KeyedRequest("feed", new KeyPath("ready", "ready", null),
                new KeyPath("value", "value", null));
        Map<String, Object> data = new HashMap<>();
        data.put("ready", 1);
        data.put("value", "cached");
        assertEquals("cached", request.loadFromCache(data, "item"));

        data.put("ready", 0);
        assertNull(request.loadFromCache(data, "item"));
    }
}
