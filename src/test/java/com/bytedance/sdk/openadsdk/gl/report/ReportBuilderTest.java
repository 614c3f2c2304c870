package com.bytedance.sdk.openadsdk.gl.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.SdkSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keys come from the stand-in decoder ("s" + id): "s13973" app id, "s10698" device, "s5198" its OS, "s6211" its
// screen, "s185" report type, "s1281" ad type, "s4954" ad count, "s13974" the slot JSON, "s13975" its OS level.
@RunWith(RobolectricTestRunner.class)
public class ReportBuilderTest {

    @Test
    public void payloadCarriesDeviceAppAndSlotWithOptionalFieldsLeftOut() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        SdkSettings.getInstance().setAppId("app-1");

        JSONObject json = ReportBuilder.newInstance().setSdkType("load").setAdCount(2)
                .setAdSlotId(new JSONObject().put("slot", "s1").toString()).toJson();

        assertEquals("app-1", json.getString("s13973"));
        assertEquals("load", json.getString("s185"));
        assertEquals(0, json.getInt("s1281"));
        assertEquals(2, json.getInt("s4954"));
        JSONObject device = json.getJSONObject("s10698");
        assertEquals("Android " + Build.VERSION.RELEASE, device.getString("s5198"));
        assertTrue(device.getString("s6211").matches("\\d+x\\d+"));
        JSONObject slot = new JSONObject(json.getString("s13974"));
        assertEquals("s1", slot.getString("slot"));
        assertEquals(Build.VERSION.SDK_INT, slot.getInt("s13975"));
        assertFalse(json.has("s644"));

        JSONObject bare = ReportBuilder.newInstance().setAdSlotId("not json").toJson();
        assertEquals("not json", bare.getString("s13974"));
        assertFalse(bare.has("s4954"));
    }
}
