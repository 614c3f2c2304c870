package com.brilano.sdk.core.common.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A placement's settings from the server: rules by network firm id, the enabled flag and how long they stay valid. */
@RunWith(RobolectricTestRunner.class)
public class PlacementSettingsTest {

    private static PlacementConfig parse(JSONObject rules) throws Exception {
        JSONObject data = new JSONObject().put(SigL360.d(32081), "p").put(SigL360.d(32082), 1)
                .put(SigL360.d(32084), 60000L).put(SigL360.d(10138), rules);
        return PlacementConfig.parse(new JSONObject().put(SigL360.d(32080), data));
    }

    @Test
    public void rulesAreKeptByFirmIdAndSettingsExpire() throws Exception {
        JSONObject rule = new JSONObject().put(SigL360.d(37), 5)
                .put(SigL360.d(5278), new JSONArray().put("net"));
        PlacementConfig config = parse(new JSONObject().put("07", rule).put("9", "not an object"));

        assertTrue(config.isEnabled());
        assertFalse(config.isNameEmpty());
        assertEquals(2, config.getRules().size());
        assertTrue(config.getRules().containsKey(7));
        long now = System.currentTimeMillis();
        assertTrue(config.isNotExpired(now - 30000L));
        assertFalse(config.isNotExpired(now - 90000L));
        assertFalse(config.isNotExpired(0L));

        assertNull(parse(new JSONObject(Collections.singletonMap("x", rule))).getRules());
    }
}
