package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event upload: one entry per named event, each with its time and the device and memory state. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    @Test
    public void eachNamedEventGoesWithTheDeviceAndMemoryState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);

        JSONObject body = new JSONObject(new EventReport(app, 1, Arrays.asList("open", "close"), 7L).buildSignature());
        JSONArray events = new JSONArray(CommonUtil.decode(body.getString(SigL360.d(184))));

        assertEquals(2, events.length());
        JSONObject first = events.getJSONObject(0);
        assertEquals(7L, first.getLong(SigL360.d(6226)));
        assertEquals("open", new JSONObject(first.getString(SigL360.d(6230))).getString(SigL360.d(6225)));
        assertTrue(new JSONObject(first.getString(SigL360.d(6228))).has(SigL360.d(6223)));
        assertTrue(new JSONObject(first.getString(SigL360.d(6229))).has(SigL360.d(6224)));
    }
}
