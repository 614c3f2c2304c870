package com.bytedance.sdk.openadsdk.bidding.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keys come from the stand-in decoder ("s" + id): "s13974" the report's slot text, which carries the task body;
// in it "s412" realtime, "s12861" retries, "s35365" stage, "s1281" error codes, "s13794" errors; "s587" splits lists.
@RunWith(RobolectricTestRunner.class)
public class RequestBodyBuilderTest {

    private static JSONObject body(boolean realtime, StoredTask task) throws Exception {
        return new JSONObject(new RequestBodyBuilder(realtime, task).execute().toJson().getString("s13974"));
    }

    @Test
    public void storedTaskReportCarriesItsStageRetriesAndErrorLists() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        StoredTask task = new StoredTask("t1", "http://127.0.0.1/track", false, 2, "tag");
        task.setRetryCount(2);
        task.setErrorCodes("404s587500");
        task.setErrors("timeouts587reset");

        JSONObject retried = body(true, task);
        assertEquals(2, retried.getInt("s35365"));
        assertEquals(2, retried.getInt("s12861"));
        assertEquals("500", retried.getJSONArray("s1281").getString(1));
        assertEquals("reset", retried.getJSONArray("s13794").getString(1));

        task.setCancelled(true);
        assertEquals(3, body(true, task).getInt("s35365"));
        assertEquals(4, body(false, task).getInt("s35365"));

        StoredTask fresh = new StoredTask("t2", "http://127.0.0.1/track", false, 1, "tag");
        JSONObject first = body(true, fresh);
        assertEquals(1, first.getInt("s35365"));
        assertEquals(0, first.getInt("s12861"));
        assertFalse(first.has("s1281"));
        assertNull(new RequestBodyBuilder(true, null).execute());
    }
}
