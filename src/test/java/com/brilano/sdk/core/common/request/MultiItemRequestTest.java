package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.batch.event.item.model.RequestItemResult;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The multi-item upload: each item with a record goes with its own code; one without a record is left out. */
@RunWith(RobolectricTestRunner.class)
public class MultiItemRequestTest {

    @Test
    public void eachRecordGoesWithItsOwnCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        RequestItemResult first = new RequestItemResult(3, new JSONObject().put("event", "a"));
        RequestItemResult empty = new RequestItemResult(4, null);
        RequestItemResult last = new RequestItemResult(5, new JSONObject().put("event", "b"));

        JSONObject body = new JSONObject(new MultiItemRequest(app, 1, Arrays.asList(first, empty, last)).buildSignature());
        JSONArray items = new JSONArray(CommonUtil.decode(body.getString(StringDecoder.d(184))));

        assertEquals(2, items.length());
        assertEquals(3, items.getJSONObject(0).getInt(StringDecoder.d(6216)));
        assertEquals("b", items.getJSONObject(1).getString("event"));
        assertEquals(5, items.getJSONObject(1).getInt(StringDecoder.d(6216)));
    }
}
