package com.bytedance.sdk.openadsdk.bidding.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.SigL360;
import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestBodyBuilderTest {

    private static JSONObject body(boolean realtime, StoredTask task) throws Exception {
        return new JSONObject(new RequestBodyBuilder(realtime, task).execute().toJson().getString(SigL360.d(13974)));
    }

    @Test
    public void storedTaskReportCarriesItsStageRetriesAndErrorLists() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        StoredTask task = new StoredTask("t1", "http://127.0.0.1/track", false, 2, "tag");
        task.setRetryCount(2);
        task.setErrorCodes("404" + SigL360.d(587) + "500");
        task.setErrors("timeout" + SigL360.d(587) + "reset");

        JSONObject retried = body(true, task);
        assertEquals(2, retried.getInt(SigL360.d(35365)));
        assertEquals(2, retried.getInt(SigL360.d(12861)));
        assertEquals("500", retried.getJSONArray(SigL360.d(1281)).getString(1));
        assertEquals("reset", retried.getJSONArray(SigL360.d(13794)).getString(1));

        task.setCancelled(true);
        assertEquals(3, body(true, task).getInt(SigL360.d(35365)));
        assertEquals(4, body(false, task).getInt(SigL360.d(35365)));

        StoredTask fresh = new StoredTask("t2", "http://127.0.0.1/track", false, 1, "tag");
        JSONObject first = body(true, fresh);
        assertEquals(1, first.getInt(SigL360.d(35365)));
        assertEquals(0, first.getInt(SigL360.d(12861)));
        assertFalse(first.has(SigL360.d(1281)));
        assertNull(new RequestBodyBuilder(true, null).execute());
    }
}
