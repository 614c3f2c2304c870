package com.bytedance.sdk.openadsdk.core.eventcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evbelor.vfito.TextJoiner;

@RunWith(RobolectricTestRunner.class)
public class EventCacheManagerTest {

    private static class Result implements EventCacheManager.Callback {
        JSONObject data;
        String extra;
        int code;

        @Override
        public void onFailure(int code, String message, String extra) {
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void onSuccess(JSONObject data, String extra) {
            this.data = data;
            this.extra = extra;
        }
    }

    @Test
    public void aStoredTemplateIsAnsweredFromTheCacheForItsVersionOnly() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        EventCacheManager cache = EventCacheManager.getInstance();
        // What submitRecord's background task stores: the key is the prefix, the separator and the id.
        EventCacheManager.insertRecord(cache, TextJoiner.join("ugen", StringDecoder.d(638), "tpl1"),
                "http://127.0.0.1/t.json", "v1", "{\"layout\":3}", "tag");

        Result hit = new Result();
        cache.getValue("ugen", "http://127.0.0.1/t.json", "tpl1", "v1", "tag", hit);
        assertEquals(3, hit.data.getInt("layout"));
        assertEquals(StringDecoder.d(11670), hit.extra);
        assertEquals("{\"layout\":3}", cache.getValue("ugen", "tpl1", "v1"));
        assertNull(cache.getValue("ugen", "tpl1", "v2"));

        // Stored content that is not JSON is answered with code 2; a missing version with code 1.
        EventCacheManager.insertRecord(cache, TextJoiner.join("ugen", StringDecoder.d(638), "tpl2"),
                "http://127.0.0.1/b.json", "v1", "not json", "tag");
        Result broken = new Result();
        cache.getValue("ugen", "http://127.0.0.1/b.json", "tpl2", "v1", "tag", broken);
        assertEquals(2, broken.code);
        Result missing = new Result();
        cache.getValue("ugen", "http://127.0.0.1/t.json", "tpl3", "", "tag", missing);
        assertEquals(1, missing.code);
        assertEquals(StringDecoder.d(8675), missing.extra);
    }
}
