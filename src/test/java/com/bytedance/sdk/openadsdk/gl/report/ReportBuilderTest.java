package com.bytedance.sdk.openadsdk.gl.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.SdkSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keys are hidden ids, named in the test by the same decoder calls as in the code: 13973 app id, 10698 device, 5198 its OS, 6211 its
// screen, 185 report type, 1281 ad type, 4954 ad count, 13974 the slot JSON, 13975 its OS level.
@RunWith(RobolectricTestRunner.class)
public class ReportBuilderTest {

    @Test
    public void payloadCarriesDeviceAppAndSlotWithOptionalFieldsLeftOut() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        SdkSettings.getInstance().setAppId("app-1");

        JSONObject json = ReportBuilder.newInstance().setSdkType("load").setAdCount(2)
                .setAdSlotId(new JSONObject().put("slot", "s1").toString()).toJson();

        assertEquals("app-1", json.getString(StringDecoder.d(13973)));
        assertEquals("load", json.getString(StringDecoder.decode(185)));
        assertEquals(0, json.getInt(StringDecoder.decode(1281)));
        assertEquals(2, json.getInt(StringDecoder.decode(4954)));
        JSONObject device = json.getJSONObject(StringDecoder.d(10698));
        assertEquals("Android " + Build.VERSION.RELEASE, device.getString(StringDecoder.decode(5198)));
        assertTrue(device.getString(StringDecoder.decode(6211)).matches("\\d+x\\d+"));
        JSONObject slot = new JSONObject(json.getString(StringDecoder.d(13974)));
        assertEquals("s1", slot.getString("slot"));
        assertEquals(Build.VERSION.SDK_INT, slot.getInt(StringDecoder.d(13975)));
        assertFalse(json.has(StringDecoder.decode(644)));

        JSONObject bare = ReportBuilder.newInstance().setAdSlotId("not json").toJson();
        assertEquals("not json", bare.getString(StringDecoder.d(13974)));
        assertFalse(bare.has(StringDecoder.decode(4954)));
    }
}
